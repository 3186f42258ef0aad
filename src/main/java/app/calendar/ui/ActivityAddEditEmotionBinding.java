/*
 * Holds direct references to the views of two layouts in one class, and a factory decides which
 * set is filled. inflate builds the add/edit emotion screen and looks up each view by id once,
 * while bind wraps an existing settings-screen view and looks up that screen's views instead. Each
 * instance fills only one group of fields, and the other group stays null. EmojiHeader and
 * EmojiInput look up their children inside their own frames. Callers must know which factory
 * produced an instance before reading its fields.
 */
package app.calendar.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.syvonix.friendyouremotionsandtrackmoods.R;

/**
 * Views of the add/edit emotion screen (layout activity_add_edit_emotion).
 */
public final class ActivityAddEditEmotionBinding {

    /** The emoji or picture circle of the header (layout emoji_item); emojiItem is the same circle in the form. */
    public static final class EmojiHeader {
        public final FrameLayout root;
        public final RelativeLayout imageLayout;
        public final TextView emojiText;

        /**
         * root must be non-null. findViewById searches only root and its descendants, so a view
         * with the same id elsewhere on the screen is not picked up, and a missing id leaves the
         * field null.
         */
        EmojiHeader(FrameLayout root) {
            this.root = root;
            this.imageLayout = root.findViewById(R.id.note_image);
            this.emojiText = root.findViewById(R.id.emoji_label);
        }
    }

    /** The field where the user types the emoji. */
    public static final class EmojiInput {
        public final FrameLayout root;
        public final TextView emojiText;

        /**
         * Same lookup rule as EmojiHeader: emojiText is searched only inside the emoji-input
         * frame.
         */
        EmojiInput(FrameLayout root) {
            this.root = root;
            this.emojiText = root.findViewById(R.id.emojiText);
        }
    }

    /**
     * Null on instances built by bind, and so are all the final fields below it.
     */
    public final CoordinatorLayout root;
    public final Toolbar toolbar;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final EmojiHeader emotionHeader;
    public final TextView titleEdit;
    public final TextView counterText;
    public final TextInputLayout titleInputLayout;
    public final TextInputEditText titleEditText;
    public final TextInputLayout descriptionInputLayout;
    public final TextInputEditText descriptionEditText;
    public final MaterialButtonToggleGroup moodToggleGroup;
    public final FrameLayout emojiItem;
    public final EmojiInput emojiInput;
    public final RelativeLayout colorLayout;
    public final MaterialButton cancelButton;
    public final MaterialButton saveButton;
    public final FloatingActionButton addPhotoFab;

    /**
     * Every lookup runs once, here. Views that are added or replaced later are not reflected in
     * these fields.
     */
    private ActivityAddEditEmotionBinding(CoordinatorLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.collapsingToolbarLayout = root.findViewById(R.id.collapsingToolbarLayout);
        // The cast runs before the nested holder searches the frame, so a layout whose
        // emotionHeader is not a FrameLayout fails here with ClassCastException. If the id is
        // missing, the new EmojiHeader throws on a null root.
        this.emotionHeader = new EmojiHeader((FrameLayout) root.findViewById(R.id.emotionHeader));
        this.titleEdit = root.findViewById(R.id.titleEdit);
        this.counterText = root.findViewById(R.id.counterText);
        this.titleInputLayout = root.findViewById(R.id.titleInputLayout);
        this.titleEditText = root.findViewById(R.id.titleEditText);
        this.descriptionInputLayout = root.findViewById(R.id.descriptionInputLayout);
        this.descriptionEditText = root.findViewById(R.id.descriptionEditText);
        this.moodToggleGroup = root.findViewById(R.id.moodToggleGroup);
        this.emojiItem = root.findViewById(R.id.emojiItem);
        this.emojiInput = new EmojiInput((FrameLayout) root.findViewById(R.id.emojiInput));
        this.colorLayout = root.findViewById(R.id.colorLayout);
        this.cancelButton = root.findViewById(R.id.cancelButton);
        this.saveButton = root.findViewById(R.id.saveButton);
        this.addPhotoFab = root.findViewById(R.id.addPhotoFab);
    }

    /**
     * Returns null for an instance built by bind, so it is meaningful only after inflate.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /** Set only by bind(View): the app settings screen (layout fragment_app_settings, SettingsFragment); the fields above stay null then. */
    public View settingsRoot;
    /** The reminder status line; statusText is the same view (CheckChangeListener writes it). */
    public TextView titleText;
    public View statusText;
    public TextView descriptionText;
    public TextView subtitleText;
    public View iconImage;
    /**
     * Typed as CompoundButton, so the lookup accepts any switch or check box and exposes its
     * checked state.
     */
    public android.widget.CompoundButton toggleSwitch;
    public View batteryCard;
    /** The app-lock (biometric) heading and card. */
    public View exactAlarmText;
    public View exactAlarmCard;
    public View pinWidgetCard;
    public View pinWidgetDivider;
    public View settingsCard;
    public View changelogCard;
    public View reviewCard;
    public View mailCard;
    public View privacyCard;
    public View licenseCard;
    public View privacyApp;
    public View secondsEmotionsApp;
    public TextView version;

    /**
     * Each final field of the add/edit screen is assigned null explicitly because Java requires
     * every final field to be set in each constructor. Only then are the settings views looked up
     * under settingsRoot.
     */
    private ActivityAddEditEmotionBinding(View settingsRoot, boolean settings) {
        this.root = null;
        this.toolbar = null;
        this.collapsingToolbarLayout = null;
        this.emotionHeader = null;
        this.titleEdit = null;
        this.counterText = null;
        this.titleInputLayout = null;
        this.titleEditText = null;
        this.descriptionInputLayout = null;
        this.descriptionEditText = null;
        this.moodToggleGroup = null;
        this.emojiItem = null;
        this.emojiInput = null;
        this.colorLayout = null;
        this.cancelButton = null;
        this.saveButton = null;
        this.addPhotoFab = null;
        this.settingsRoot = settingsRoot;
        this.titleText = settingsRoot.findViewById(R.id.titleText);
        // statusText is declared as View, so writing text needs titleText or a cast.
        this.statusText = this.titleText;
        this.descriptionText = settingsRoot.findViewById(R.id.descriptionText);
        this.subtitleText = settingsRoot.findViewById(R.id.subtitleText);
        this.iconImage = settingsRoot.findViewById(R.id.iconImage);
        this.toggleSwitch = settingsRoot.findViewById(R.id.toggleSwitch);
        this.batteryCard = settingsRoot.findViewById(R.id.batteryCard);
        this.exactAlarmText = settingsRoot.findViewById(R.id.exactAlarmText);
        this.exactAlarmCard = settingsRoot.findViewById(R.id.exactAlarmCard);
        this.pinWidgetCard = settingsRoot.findViewById(R.id.pinWidgetCard);
        this.pinWidgetDivider = settingsRoot.findViewById(R.id.pinWidgetDivider);
        this.settingsCard = settingsRoot.findViewById(R.id.settingsCard);
        this.changelogCard = settingsRoot.findViewById(R.id.changelogCard);
        this.reviewCard = settingsRoot.findViewById(R.id.reviewCard);
        this.mailCard = settingsRoot.findViewById(R.id.mailCard);
        this.privacyCard = settingsRoot.findViewById(R.id.privacyCard);
        this.licenseCard = settingsRoot.findViewById(R.id.licenseCard);
        this.privacyApp = settingsRoot.findViewById(R.id.privacyApp);
        this.secondsEmotionsApp = settingsRoot.findViewById(R.id.secondsEmotionsApp);
        this.version = settingsRoot.findViewById(R.id.version);
    }

    /** Binds the app settings screen (layout fragment_app_settings). */
    public static ActivityAddEditEmotionBinding bind(View settingsRoot) {
        // settingsRoot is not type-checked. If it lacks these ids, the fields are null rather than
        // raising an error, and a null settingsRoot throws at the first lookup.
        return new ActivityAddEditEmotionBinding(settingsRoot, true);
    }

    /**
     * Inflates with no parent and attachToParent false, so the root gets no layout params from its
     * XML attributes until the caller adds it to a container. The cast assumes the layout's root
     * is a CoordinatorLayout.
     */
    public static ActivityAddEditEmotionBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_add_edit_emotion, null, false);
        return new ActivityAddEditEmotionBinding((CoordinatorLayout) view);
    }
}
