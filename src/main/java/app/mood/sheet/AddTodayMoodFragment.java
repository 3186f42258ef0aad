/*
 * Drives the mood-entry sheet for one day. onCreateView builds the view binding and registers the
 * sheet with the database listeners. onViewCreated applies any pending day and calls setupViews,
 * which wires the slider, buttons and note field and then calls updateSelectedDate.
 * updateSelectedDate cuts the day to midnight, loads that day's MoodData into the view model's
 * repository, and picks the score, note and labels. updateMoodValue turns a slider value into the
 * stored score, the colour and the score text, while the view model holds the shared state
 * (calendar, repository, moodScore, note). onResume shows a one-time tap-target prompt, and
 * onDestroyView undoes the registration and drops the binding.
 */
package app.mood.sheet;

import app.calendar.ui.SliderDialogBinding;
import app.providers.ComponentDependencyProvider;
import app.ui.colors.ColorContrast;
import app.logging.DebugLog;
import app.emotion.BottomSheetExpander;
import app.emotions.ui.JourneyLayoutChangeListener;
import app.ui.helpers.EmojiViewUtils;
import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.MoodData;
import app.journal.MoodSettings;
import app.libinfo.DataHandler;
import app.tasks.DelayedTask;
import app.tasks.IndexedTask;
import app.util.EmojiTextUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.mood.AddTodayMoodViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

/**
 * Bottom sheet for recording the mood of one picked day. binding is non-null only between
 * onCreateView and onDestroyView, and every method that reads it must run inside that window. The
 * sheet is registered in dataBaseHandler.listeners for the same span.
 */
public final class AddTodayMoodFragment extends HiltFragmentBase implements EmotionCallbacks {

    /**
     * Read only through getDataBaseHandler, which throws while this is null, so it must be
     * assigned before onCreateView. It supplies the settings and the per-day entries, and it holds
     * the listener set this sheet joins.
     */
    public EmotionDatabase dataBaseHandler;
    /**
     * Corner radius in pixels for the top two corners of the sheet background. It is set to 10 in
     * onViewCreated just before the drawable is built.
     */
    public float cornerRadius;
    /**
     * Day to open on, as epoch milliseconds, where 0 means none. onViewCreated copies it into the
     * view model's calendar once and resets it to 0, so an instant at exactly the epoch cannot be
     * requested.
     */
    public long pendingTimeMillis;
    /**
     * Called from onDismiss only when non-null, and it may stay null.
     */
    public DismissCallback dismissListener;
    public SliderDialogBinding binding;
    /**
     * Resolved on the first getValue through the suppliers set in the constructor.
     */
    public final Lazy addMoodViewModel$delegate;
    public final Lazy rateAppViewModel$delegate;

    public AddTodayMoodFragment() {
        ActivityStoreSupplier ownerProducer = new ActivityStoreSupplier(this, 3);
        // The store, extras and factory suppliers below share this one Lazy, so they all come from
        // the same owner.
        Lazy lazyOwner$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, ownerProducer);
        // The three lambdas read the view model store, the creation extras and the factory from
        // lazyOwner$delegate's value. The extras and factory lambdas cast that value to
        // AddTodayMoodFragment, so it must be one, or the first access throws ClassCastException.
        this.addMoodViewModel$delegate = com.bumptech.glide.c.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AddTodayMoodViewModel.class), () -> ((ViewModelStoreOwner) lazyOwner$delegate.getValue()).getViewModelStore(), () -> ((AddTodayMoodFragment) lazyOwner$delegate.getValue()).getDefaultViewModelCreationExtras(), () -> ((AddTodayMoodFragment) lazyOwner$delegate.getValue()).getDefaultViewModelProviderFactory());
        // The rate-app view model takes its store, extras and factory from three separate
        // ActivityStoreSupplier instances, numbered 0 to 2, not from lazyOwner$delegate.
        this.rateAppViewModel$delegate = com.bumptech.glide.c.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RateAppViewModel.class), new ActivityStoreSupplier(this, 0), new ActivityStoreSupplier(this, 1), new ActivityStoreSupplier(this, 2));
    }

    /**
     * Each call goes through the Lazy, so the first call obtains the view model and later calls
     * return that same instance.
     */
    public final AddTodayMoodViewModel getAddMoodViewModel() {
        return (AddTodayMoodViewModel) this.addMoodViewModel$delegate.getValue();
    }

    /**
     * Requires binding to be set, so it runs from onViewCreated. The order matters: the day's
     * entry is stored in repository first, so updateSelectedDate sees it as the previous entry.
     * When the day has no entry, moodScore and note therefore keep the values the view model holds
     * instead of being reset.
     */
    public final void setupViews() {
        final MoodSettings moodSettings = this.getDataBaseHandler().getMoodSettings();
        MoodData todaysMood = this.getDataBaseHandler().getTodaysMood(this.getAddMoodViewModel().calendar.getTimeInMillis());
        this.getAddMoodViewModel().repository = todaysMood;
        SliderDialogBinding binding = this.binding;
        // The two end captions come from the settings' bad-day and great-day values, passed
        // through emojify before display.
        CharSequence badDayText = EmojiTextUtils.emojify(moodSettings.badDay.toString());
        binding.subtitleText.setText(badDayText);
        SliderDialogBinding captionBinding = this.binding;
        CharSequence greatDayText = EmojiTextUtils.emojify(moodSettings.greatDay.toString());
        captionBinding.captionText.setText(greatDayText);
        // Called before the slider is configured, and it may already set the slider and the score
        // text, which the lines below set again from moodScore.
        this.updateSelectedDate(this.getAddMoodViewModel().calendar.getTimeInMillis());
        SliderDialogBinding sliderBackgroundBinding = this.binding;
        SliderDialogBinding sliderWidthBinding = this.binding;
        // The gradient is sized from the slider's layout-params width, not from a measured width.
        GradientDrawable drawable = ColorContrast.createGradient(((Slider) sliderWidthBinding.footerView).getLayoutParams().width, moodSettings);
        ((Slider) sliderBackgroundBinding.footerView).setBackground(drawable);
        SliderDialogBinding sliderSetBinding = this.binding;
        float moodScore = this.getAddMoodViewModel().moodScore;
        ((Slider) sliderSetBinding.footerView).setValue(moodScore);
        SliderDialogBinding sliderReadBinding = this.binding;
        // Reading the value back and passing it to updateMoodValue makes the colour and the score
        // text match what the slider actually holds.
        float value = ((Slider) sliderReadBinding.footerView).getValue();
        this.updateMoodValue(moodSettings, value);
        SliderDialogBinding sliderListenerBinding = this.binding;
        // Added only after the initial value is set, so the setValue calls above do not reach this
        // listener, while later value changes do.
        SliderChangeListener sliderListener = new SliderChangeListener(this, moodSettings);
        ((Slider) sliderListenerBinding.footerView).addOnChangeListener(sliderListener);
        SliderDialogBinding dividerBottomBinding = this.binding;
        // Each ButtonClickListener gets this sheet and an index from 0 to 6, and the index is the
        // only thing that differs between the seven handlers.
        ButtonClickListener dividerBottomListener = new ButtonClickListener(this, 0);
        ((ImageButton) dividerBottomBinding.dividerBottom).setOnClickListener(dividerBottomListener);
        SliderDialogBinding dividerMiddleBinding = this.binding;
        ButtonClickListener dividerMiddleListener = new ButtonClickListener(this, 1);
        ((ImageButton) dividerMiddleBinding.dividerMiddle).setOnClickListener(dividerMiddleListener);
        SliderDialogBinding spacerTwoBinding = this.binding;
        ButtonClickListener spacerTwoListener = new ButtonClickListener(this, 2);
        ((ImageButton) spacerTwoBinding.spacerTwo).setOnClickListener(spacerTwoListener);
        SliderDialogBinding actionTextBinding = this.binding;
        ButtonClickListener actionTextListener = new ButtonClickListener(this, 3);
        actionTextBinding.actionText.setOnClickListener(actionTextListener);
        SliderDialogBinding closeButtonBinding = this.binding;
        ButtonClickListener closeButtonListener = new ButtonClickListener(this, 4);
        closeButtonBinding.closeButton.setOnClickListener(closeButtonListener);
        SliderDialogBinding dividerTopBinding = this.binding;
        ButtonClickListener dividerTopListener = new ButtonClickListener(this, 5);
        ((ImageButton) dividerTopBinding.dividerTop).setOnClickListener(dividerTopListener);
        SliderDialogBinding spacerOneBinding = this.binding;
        ButtonClickListener spacerOneListener = new ButtonClickListener(this, 6);
        ((FloatingActionButton) spacerOneBinding.spacerOne).setOnClickListener(spacerOneListener);
        SliderDialogBinding labelTextBinding = this.binding;
        // The note field's editor action is handled by a MoodEditorActionListener holding this
        // sheet.
        MoodEditorActionListener editorListener = new MoodEditorActionListener(this);
        ((TextInputEditText) labelTextBinding.labelText).setOnEditorActionListener(editorListener);
    }

    /**
     * Moves the view model to a new Calendar set to 00:00:00.000 of the given day in the default
     * time zone. For example,
     * 14:37:05.120 becomes 00:00:00.000 of the same day. It then reloads that day's entry and
     * refreshes the date label, the button, the slider and the note.
     */
    public final void updateSelectedDate(long timeMillis) {
        // Locale.US keeps a Gregorian calendar and US week rules whatever the device locale is.
        Locale locale = Locale.US;
        Calendar calendar = Calendar.getInstance(locale);

        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A fresh Calendar replaces the view model's, so anything still holding the old instance
        // keeps the old time.
        this.getAddMoodViewModel().calendar = calendar;

        SliderDialogBinding binding = this.binding;
        // The date label is rewritten before the entry is loaded, so it changes even when the day
        // has no entry.
        String dateText = app.util.DateTextUtils.formatDay(this.getAddMoodViewModel().calendar.getTimeInMillis());
        binding.actionText.setText(dateText);

        final MoodSettings moodSettings = this.getDataBaseHandler().getMoodSettings();
        // Kept to know whether the previously shown day had an entry, and used only when the new
        // day has none.
        MoodData previousMood = this.getAddMoodViewModel().repository;
        MoodData todaysMood = this.getDataBaseHandler().getTodaysMood(this.getAddMoodViewModel().calendar.getTimeInMillis());
        this.getAddMoodViewModel().repository = todaysMood;

        // Unit.INSTANCE marks that a branch ran on a non-null entry, and null means it did not,
        // which selects the fallback that follows.
        Unit entryFound, startEntryFound;

        MoodData repository = this.getAddMoodViewModel().repository;
        if (repository != null) {
            int mood = repository.mood;
            // Scores outside 0 to 100 fall back to 50, so a stored 120 or -5 shows as 50. The
            // stored entry itself is not changed.
            if (mood > 100 || mood < 0) {
                mood = 50;
            }
            this.getAddMoodViewModel().moodScore = mood;
            SliderDialogBinding valueTextBinding = this.binding;
            // With an entry, this resource's label is shown and dividerTop becomes visible. The
            // no-entry branch below reverses both.
            String editLabel = this.getString(2131886417);
            valueTextBinding.valueText.setText(editLabel);
            SliderDialogBinding dividerTopBinding = this.binding;
            ((ImageButton) dividerTopBinding.dividerTop).setVisibility(View.VISIBLE);
            String comment = repository.comment;
            // The entry's comment replaces whatever note the view model held.
            this.getAddMoodViewModel().note = comment;
            SliderDialogBinding sliderSetBinding = this.binding;
            Slider slider = (Slider) sliderSetBinding.footerView;
            float moodScore = this.getAddMoodViewModel().moodScore;
            slider.setValue(moodScore);
            SliderDialogBinding sliderReadBinding = this.binding;
            float value = ((Slider) sliderReadBinding.footerView).getValue();
            // As in setupViews, the slider value read back drives the colour and the score text.
            this.updateMoodValue(moodSettings, value);
            entryFound = Unit.INSTANCE;
        } else {
            entryFound = null;
        }

        // Runs only when the selected day has no entry: it hides dividerTop, chooses between two
        // labels and sets the slider.
        if (entryFound == null) {
            SliderDialogBinding dividerTopBinding = this.binding;
            ((ImageButton) dividerTopBinding.dividerTop).setVisibility(View.GONE);
            SliderDialogBinding valueTextBinding = this.binding;

            // Read once, so both bounds of the day are compared with the same instant.
            long currentTimeMillis = System.currentTimeMillis();

            // Start of the selected day
            Calendar startOfDay = Calendar.getInstance(locale);

            // The window's start comes from the entry's date when repository is set, and otherwise
            // from the selected day, then it is cut back to midnight.
            MoodData startEntry = this.getAddMoodViewModel().repository;
            if (startEntry != null) {
                startOfDay.setTimeInMillis(startEntry.date);
                startEntryFound = Unit.INSTANCE;
            } else {
                startEntryFound = null;
            }
            if (startEntryFound == null) {
                long selectedDayMillis = this.getAddMoodViewModel().calendar.getTimeInMillis();
                startOfDay.setTimeInMillis(selectedDayMillis);
            }
            startOfDay.set(Calendar.HOUR_OF_DAY, 0);
            startOfDay.set(Calendar.MINUTE, 0);
            startOfDay.set(Calendar.SECOND, 0);
            startOfDay.set(Calendar.MILLISECOND, 0);

            // End of the selected day
            Calendar endOfDay = Calendar.getInstance(locale);

            MoodData endEntry = this.getAddMoodViewModel().repository;
            if (endEntry != null) {
                endOfDay.setTimeInMillis(endEntry.date);
                entryFound = Unit.INSTANCE;
            } else {
                entryFound = null;
            }
            if (entryFound == null) {
                long selectedDayMillis = this.getAddMoodViewModel().calendar.getTimeInMillis();
                endOfDay.setTimeInMillis(selectedDayMillis);
            }
            // The end of the window is 23:59:59.999 and the test below includes it. A current time
            // of 23:59:59.500 therefore gets the today label.
            endOfDay.set(Calendar.HOUR_OF_DAY, 23);
            endOfDay.set(Calendar.MINUTE, 59);
            endOfDay.set(Calendar.SECOND, 59);
            endOfDay.set(Calendar.MILLISECOND, 999);
            endOfDay.getTimeInMillis();
            endOfDay.getTimeInMillis();
            DebugLog.trace();
            // Both bounds are inclusive. A current time inside the selected day picks the first
            // resource, and any other day, past or future, picks the second. For example, with
            // today selected at 09:00 the first is used, and with yesterday selected the second is
            // used.
            String addLabel = currentTimeMillis >= startOfDay.getTimeInMillis() && currentTimeMillis <= endOfDay.getTimeInMillis() ? this.getString(2131886415) : this.getString(2131886414);
            valueTextBinding.valueText.setText(addLabel);
            SliderDialogBinding sliderSetBinding = this.binding;
            // With no entry, moodScore and note keep their current view-model values, unless they
            // were loaded from another day's entry, in which case they are cleared.
            if (previousMood != null) {
                // For example, leaving a day whose entry scored 35 for a day with none shows 80
                // and an empty note.
                this.getAddMoodViewModel().moodScore = 80;
                this.getAddMoodViewModel().note = "";
            }
            float moodScore = this.getAddMoodViewModel().moodScore;
            ((Slider) sliderSetBinding.footerView).setValue(moodScore);
            // Passes the stored score rather than the slider's read-back value, unlike the entry
            // branch.
            this.updateMoodValue(moodSettings, this.getAddMoodViewModel().moodScore);
        }

        SliderDialogBinding labelTextBinding = this.binding;
        // Runs after both branches, so the note field always shows the view model's note for the
        // new day.
        String note = this.getAddMoodViewModel().note;
        ((TextInputEditText) labelTextBinding.labelText).setText(note, TextView.BufferType.EDITABLE);
    }

    /**
     * Keeps moodScore, the holder colour and the title text in step with one slider value.
     * moodScore takes the value cut to an int, while the text uses the unrounded value divided by
     * 10 with one decimal in the default locale. For example, 73.6 stores 73 and shows 7.4, and 80
     * stores 80 and shows 8.0, with a decimal comma in some locales.
     */
    public final void updateMoodValue(MoodSettings moodSettings, float moodValue) {
        this.getAddMoodViewModel().moodScore = (int) moodValue;
        // The colour is computed from the truncated int score and the mood settings, and it is
        // applied to both the holder background and the title text.
        int colorForMood = com.bumptech.glide.c.blendMoodColor(this.getAddMoodViewModel().moodScore, moodSettings);
        SliderDialogBinding binding = this.binding;
        EmojiViewUtils.setRoundedBackground((RelativeLayout) binding.sliderHolder, colorForMood);
        SliderDialogBinding titleColorBinding = this.binding;
        EmojiViewUtils.setTextColorForEmotion(titleColorBinding.titleText, colorForMood, true);
        String scoreText = String.format("%.1f", Arrays.copyOf(new Object[]{moodValue / 10}, 1));

        // The formatted score and the fixed maximum 10 are the two format arguments of this string
        // resource.
        String conclusion = this.getString(2131886140, scoreText, 10);
        SliderDialogBinding titleTextBinding = this.binding;
        titleTextBinding.titleText.setText(conclusion);
    }

    /**
     * Throws UninitializedPropertyAccessException naming dataBaseHandler instead of returning
     * null, so callers can rely on a non-null handler.
     */
    public final EmotionDatabase getDataBaseHandler() {
        EmotionDatabase emotionDatabase = this.dataBaseHandler;
        if (emotionDatabase != null) {
            return emotionDatabase;
        }
        throw new UninitializedPropertyAccessException("dataBaseHandler");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.dismiss();
        }

        this.getDataBaseHandler().listeners.add(this);
        View view = inflater.inflate(2131558437, container, false);
        // id always holds the ID being looked up, so the exception at the end names the first
        // required child that is missing.
        int id = 2131361865;
        // Some children, such as this one, are only checked for presence and are not kept in the
        // binding.
        if ((MaterialButton) ViewBindings.findChildViewById(view, 2131361865) != null) {
            id = 2131361912;
            if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131361912) != null) {
                id = 2131361915;
                ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(view, 2131361915);
                if (closeButton != null) {
                    id = 2131361982;
                    MaterialTextView titleText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131361982);
                    if (titleText != null) {
                        id = 2131361990;
                        MaterialTextView subtitleText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131361990);
                        if (subtitleText != null) {
                            id = 2131362077;
                            RelativeLayout sliderBackground = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362077);
                            if (sliderBackground != null) {
                                id = 2131362088;
                                TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(view, 2131362088);
                                if (noteInput != null) {
                                    id = 2131362137;
                                    MaterialTextView actionText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362137);
                                    if (actionText != null) {
                                        id = 2131362147;
                                        ImageButton dividerTopButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362147);
                                        if (dividerTopButton != null) {
                                            id = 2131362248;
                                            if ((TextInputLayout) ViewBindings.findChildViewById(view, 2131362248) != null) {
                                                id = 2131362261;
                                                MaterialTextView captionText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362261);
                                                if (captionText != null) {
                                                    id = 2131362299;
                                                    ImageButton dividerBottomButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362299);
                                                    if (dividerBottomButton != null) {
                                                        id = 2131362388;
                                                        Slider slider = (Slider) ViewBindings.findChildViewById(view, 2131362388);
                                                        if (slider != null) {
                                                            id = 2131362390;
                                                            TextView moodText = (TextView) ViewBindings.findChildViewById(view, 2131362390);
                                                            if (moodText != null) {
                                                                id = 2131362532;
                                                                ImageButton dividerMiddleButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362532);
                                                                if (dividerMiddleButton != null) {
                                                                    id = 2131362557;
                                                                    FloatingActionButton floatingButton = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131362557);
                                                                    if (floatingButton != null) {
                                                                        id = 2131362603;
                                                                        ImageButton spacerTwoButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362603);
                                                                        if (spacerTwoButton != null) {
                                                                            id = 2131362708;
                                                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362708) != null) {
                                                                                // Reached only when every required child was found,
                                                                                // and the root view itself must be a
                                                                                // NestedScrollView or this cast throws.
                                                                                NestedScrollView root = (NestedScrollView) view;
                                                                                this.binding = new SliderDialogBinding(root, closeButton, titleText, subtitleText, sliderBackground, noteInput, actionText, dividerTopButton, captionText, dividerBottomButton, slider, moodText, dividerMiddleButton, floatingButton, spacerTwoButton);
                                                                                return root;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null, and getResourceName turns the numeric ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Targets the date label actionText and uses white text and focal colours, a rectangular
     * focal, auto-dismiss, auto-finish and touch capture outside the prompt. The prompt is shown
     * for 5000 ms. Any exception, such as one from a null binding after the view is gone, is
     * caught and the prompt is skipped.
     */
    public static final void showTooltip(AddTodayMoodFragment fragment, Context context) {
        try {
            MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder((DialogFragment) fragment);

            SliderDialogBinding binding = fragment.binding;
            builder.setTarget(binding.actionText);
            builder.setSecondaryText(2131886558);
            builder.setBackgroundColour(ContextCompat.getColor(context, 2131100278));
            builder.setPrimaryTextColour(-1);
            builder.setFocalColour(-1);
            builder.setSecondaryTextColour(-1);
            builder.setAutoDismiss(true);
            builder.setAutoFinish(true);
            builder.setPromptFocal(new RectanglePromptFocal());
            builder.setCaptureTouchEventOutsidePrompt(true);
            // The state-change listener is a DataHandler holding this sheet, the code 6 and the
            // context.
            builder.setPromptStateChangeListener(new DataHandler(fragment, 6, context));
            builder.showFor(5000L);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Context context = this.requireContext();
        if (EmojiTextUtils.getPreferences(context).getBoolean("PREFERENCES_FIRST_ADD_MOOD_INFO_SHOWN", false)) {
            return;
        }
        EmojiTextUtils.savePreference(this.requireContext(), "PREFERENCES_FIRST_ADD_MOOD_INFO_SHOWN", true);

        SliderDialogBinding binding = this.binding;
        NestedScrollView root = (NestedScrollView) binding.scrollContainer;
        // If the scroll root has been laid out and no new layout is pending, an IndexedTask is
        // posted to the main thread after 100 ms. Otherwise a JourneyLayoutChangeListener waits
        // for the root's next layout change.
        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested()) {
            IndexedTask runnable = new IndexedTask(this, 26, context);
            new Handler(Looper.getMainLooper()).postDelayed(runnable, 100L);
        } else {
            View.OnLayoutChangeListener listener = new JourneyLayoutChangeListener(this, context, 1);
            root.addOnLayoutChangeListener(listener);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A BottomSheetExpander holding the root, this sheet and code 5 is registered as a global
        // layout listener on the root.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 5));
        GradientDrawable background;
        // A pending day is applied before setupViews, which then cuts it to midnight through
        // updateSelectedDate.
        if (this.pendingTimeMillis != 0) {
            this.getAddMoodViewModel().calendar.setTimeInMillis(this.pendingTimeMillis);
            this.pendingTimeMillis = 0;
        }
        this.cornerRadius = 10f;
        background = new GradientDrawable();
        // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top corners are rounded, by 10 pixels.
        background.setCornerRadii(new float[]{this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0f, 0f, 0f, 0f});
        view.setBackground(background);
        this.setupViews();
    }

    @Override
    public void onChanged() {
        try {
            Runnable runnable = new DelayedTask(10, this);
            this.requireView().postDelayed(runnable, 100L);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRemoved() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.getDataBaseHandler().listeners.remove(this);
        this.binding = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DismissCallback dismissCallback = this.dismissListener;
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    /**
     * Uses the same prompt setup as showTooltip, but aims at the floating button spacerOne, has no
     * rectangular focal, and uses a ComponentDependencyProvider with code 14 as its state
     * listener. Exceptions are caught and the prompt is skipped.
     */
    public final void showFabTooltip(Context activity) {
        try {
            MaterialTapTargetPrompt.Builder builder = new MaterialTapTargetPrompt.Builder((DialogFragment) this);

            SliderDialogBinding binding = this.binding;
            builder.setTarget((FloatingActionButton) binding.spacerOne);
            builder.setSecondaryText(2131886559);
            builder.setBackgroundColour(ContextCompat.getColor(activity, 2131100278));
            builder.setPrimaryTextColour(-1);
            builder.setFocalColour(-1);
            builder.setSecondaryTextColour(-1);
            builder.setAutoDismiss(true);
            builder.setAutoFinish(true);
            builder.setCaptureTouchEventOutsidePrompt(true);
            builder.setPromptStateChangeListener(new ComponentDependencyProvider(14));
            builder.showFor(5000L);
        } catch (Exception e) {
        }
    }

}
