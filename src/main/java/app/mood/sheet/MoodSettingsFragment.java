/*
 * Shows a settings sheet for two mood presets: it inflates the layout, checks that every required
 * child view exists and keeps the ones it needs in a binding, then fills texts and rounded colour
 * backgrounds from the stored MoodSettings and gives each control its own click listener.
 * onCreateView must run before onViewCreated, because the latter reads the binding through
 * non-null checks, and onDestroyView drops the binding again. Stored settings flow from the
 * database into the view model first, and the views are then filled from the view model, so both
 * hold the same values after setup. The view model is created lazily on the first getViewModel
 * call.
 */
package app.mood.sheet;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.mood.MoodSettingsViewModel;

import app.calendar.ui.FragmentSettingsBinding;
import app.emotion.BottomSheetExpander;
import app.journal.EmotionDatabase;
import app.journal.MoodSettings;
import app.ui.helpers.EmojiViewUtils;

import app.util.EmojiTextUtils;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class MoodSettingsFragment extends HiltSettingsFragment {
    /**
     * Builds the view model delegate once per fragment instance; the three ViewModelLambda objects
     * hold this fragment and differ only by the index 0, 1 or 2, and nothing is resolved until the
     * delegate is first read.
     */
    public MoodSettingsFragment() {
        this.viewModelDelegate = com.bumptech.glide.c.createViewModelLazy(
                this,
                Reflection.getOrCreateKotlinClass(MoodSettingsViewModel.class),
                new ViewModelLambda(this, 0),
                new ViewModelLambda(this, 1),
                new ViewModelLambda(this, 2)
        );
    }
    /**
     * Read only through getViewModel; the first read resolves the MoodSettingsViewModel instance
     * and later reads reuse it.
     */
    public final Lazy viewModelDelegate;

    /**
     * Holds the views found in onCreateView; it is null before onCreateView and after
     * onDestroyView, so reading it outside that window fails the non-null checks in onViewCreated.
     */
    public FragmentSettingsBinding emoji;

    /**
     * Must be assigned from outside before onViewCreated runs; if it is still null there,
     * onViewCreated throws an UninitializedPropertyAccessException naming this property.
     */
    public EmotionDatabase dataBaseHandler;

    /**
     * Corner radius, in pixels, for the sheet background; onViewCreated sets it to 10 before
     * building the drawable.
     */
    public float shape;

    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Rejects a null inflater with an exception naming the parameter before any view work
        // starts.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // When the fragment is recreated from saved state, dismiss is requested, yet inflation
        // below still proceeds and a view is returned.
        if (savedInstanceState != null) {
            dismiss();
        }
        // Inflated with attachToRoot false, so the view is not added to the container here.
        final View root = inflater.inflate(R.layout.fragment_settings, container, false);
        // ailing always holds the ID of the lookup in progress, so when a lookup returns null the
        // nesting falls through to the throw below with the first missing ID; for example, if
        // btn_edit_quick is absent, ailing is R.id.btn_edit_quick and no later lookup runs.
        int ailing = R.id.btn_edit_good;
        MaterialButton rawHelper = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_edit_good);
        if (rawHelper != null) {
            ailing = R.id.btn_edit_good_red;
            MaterialButton initAuthService = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_edit_good_red);
            if (initAuthService != null) {
                ailing = R.id.btn_edit_quick;
                MaterialButton launchUrl = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_edit_quick);
                if (launchUrl != null) {
                    ailing = R.id.btn_edit_quick_blue;
                    MaterialButton debugSection = (MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_edit_quick_blue);
                    if (debugSection != null) {
                        ailing = R.id.btn_edit_quick_purple;
                        // Some views, such as this one, are only checked for presence and not
                        // stored in the binding; the layout must still contain them or inflation
                        // fails.
                        if ((MaterialButton) ViewBindings.findChildViewById(root, R.id.btn_edit_quick_purple) != null) {
                            ailing = R.id.btn_qui;
                            ImageButton localEditText = (ImageButton) ViewBindings.findChildViewById(root, R.id.btn_qui);
                            if (localEditText != null) {
                                ailing = R.id.btn_quick_purple;
                                if ((TextView) ViewBindings.findChildViewById(root, R.id.btn_quick_purple) != null) {
                                    ailing = R.id.description_text;
                                    MaterialTextView maskStart = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.description_text);
                                    if (maskStart != null) {
                                        ailing = R.id.description_text_quick;
                                        if ((MaterialTextView) ViewBindings.findChildViewById(root, R.id.description_text_quick) != null) {
                                            ailing = R.id.emoji_container_default;
                                            RelativeLayout isReversed = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.emoji_container_default);
                                            if (isReversed != null) {
                                                ailing = R.id.emoji_container_selected;
                                                RelativeLayout recentThumbnailCornerRadius = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.emoji_container_selected);
                                                if (recentThumbnailCornerRadius != null) {
                                                    ailing = R.id.emotion_text;
                                                    MaterialTextView onCancelled = (MaterialTextView) ViewBindings.findChildViewById(root, R.id.emotion_text);
                                                    if (onCancelled != null) {
                                                        ailing = R.id.emotion_text_bad_day;
                                                        if ((MaterialTextView) ViewBindings.findChildViewById(root, R.id.emotion_text_bad_day) != null) {
                                                            ailing = R.id.expandCollapse;
                                                            ImageButton segmentedDotsDrawable = (ImageButton) ViewBindings.findChildViewById(root, R.id.expandCollapse);
                                                            if (segmentedDotsDrawable != null) {
                                                                ailing = R.id.footer_button;
                                                                FloatingActionButton mAttributeStrings = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.footer_button);
                                                                if (mAttributeStrings != null) {
                                                                    ailing = R.id.header;
                                                                    if (ViewBindings.findChildViewById(root, R.id.header) != null) {
                                                                        ailing = R.id.quick_items_layout;
                                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.quick_items_layout) != null) {
                                                                            // Reached only when all seventeen lookups succeeded;
                                                                            // the layout root is cast to NestedScrollView, so a
                                                                            // layout with a different root type fails here with
                                                                            // a ClassCastException.
                                                                            final NestedScrollView scrollView = (NestedScrollView) root;
                                                                            // Only the eleven views that onViewCreated uses are
                                                                            // copied into the binding.
                                                                            final FragmentSettingsBinding binding = new FragmentSettingsBinding();
                                                                            binding.btnEditGood = rawHelper;
                                                                            binding.btnEditGoodRed = initAuthService;
                                                                            binding.btnEditQuick = launchUrl;
                                                                            binding.btnEditQuickBlue = debugSection;
                                                                            binding.btnQui = localEditText;
                                                                            binding.descriptionText = maskStart;
                                                                            binding.emojiContainerDefault = isReversed;
                                                                            binding.emojiContainerSelected = recentThumbnailCornerRadius;
                                                                            binding.emotionText = onCancelled;
                                                                            binding.expandCollapse = segmentedDotsDrawable;
                                                                            binding.footerButton = mAttributeStrings;
                                                                            // Stored before returning so onViewCreated, which
                                                                            // runs after this method, can read it.
                                                                            this.emoji = binding;
                                                                            Intrinsics.checkNotNullExpressionValue(scrollView, "getRoot(...)");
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
        // getResourceName gives the full package:type/entry name of the missing ID, so the
        // exception message names the view the layout lacks.
        final String getResourceName = root.getResources().getResourceName(ailing);
        throw new NullPointerException("Missing required view with ID: ".concat(getResourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base class tears down the view so the fragment keeps no references to
        // destroyed views; a later onCreateView builds a fresh binding.
        this.emoji = null;
    }

    @Override
    public final void onViewCreated(final View doOnLayout, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(doOnLayout, "view");
        // The listener receives the root view, this fragment and the value 8, and is called on
        // each global layout pass of the view tree.
        doOnLayout.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(doOnLayout, this, 8));
        this.shape = 10.0f;
        // A new drawable is built on each onViewCreated call and replaces any background the root
        // had.
        final GradientDrawable _getGradientDrawable = new GradientDrawable();
        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left, so the
        // first four entries set both top corners to 10 pixels.
        final float radius = this.shape;
        // Only the top corners are rounded.
        _getGradientDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f});
        doOnLayout.setBackground(_getGradientDrawable);
        final EmotionDatabase dataBaseHandler = this.dataBaseHandler;
        if (dataBaseHandler == null) {
            // This call throws, so the throw null after it is never reached; the else branch runs
            // only with a database handler present.
            Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
            throw null;
        } else {
            // Stored presets are copied into the view model first; greatDay and badDay are turned
            // into strings and passed through emojify before being held as CharSequence.
            final MoodSettings moodSettings = dataBaseHandler.getMoodSettings();
            this.getViewModel().greatDay = EmojiTextUtils.emojify(moodSettings.greatDay.toString());
            this.getViewModel().badDay = EmojiTextUtils.emojify(moodSettings.badDay.toString());
            this.getViewModel().colorGreat = moodSettings.colorGreat;
            this.getViewModel().colorBad = moodSettings.colorBad;
            // Each binding read below is checked for null again; it is non-null here because
            // onCreateView stored it before this method runs.
            final FragmentSettingsBinding fragmentSettingsBinding = this.emoji;
            Intrinsics.checkNotNull(fragmentSettingsBinding);
            // The great-day text goes to emotionText and its colour to the selected container,
            // while the bad-day pair below goes to descriptionText and the default container.
            CharSequence s = this.getViewModel().greatDay;
            CharSequence title = s;
            ((MaterialTextView) fragmentSettingsBinding.emotionText).setText(title);
            final FragmentSettingsBinding fragmentSettingsBinding2 = this.emoji;
            Intrinsics.checkNotNull(fragmentSettingsBinding2);
            final RelativeLayout isReversed = (RelativeLayout) fragmentSettingsBinding2.emojiContainerSelected;
            final int selectedColor = this.getViewModel().colorGreat;
            // setRoundedBackground receives the container and the stored colour integer unchanged.
            EmojiViewUtils.setRoundedBackground(isReversed, selectedColor);
            final FragmentSettingsBinding fragmentSettingsBinding3 = this.emoji;
            Intrinsics.checkNotNull(fragmentSettingsBinding3);
            s = this.getViewModel().badDay;
            title = s;
            ((MaterialTextView) fragmentSettingsBinding3.descriptionText).setText(title);
            final FragmentSettingsBinding fragmentSettingsBinding4 = this.emoji;
            Intrinsics.checkNotNull(fragmentSettingsBinding4);
            final RelativeLayout relativeLayout = (RelativeLayout) fragmentSettingsBinding4.emojiContainerDefault;
            final int defaultColor = this.getViewModel().colorBad;
            EmojiViewUtils.setRoundedBackground(relativeLayout, defaultColor);
            final FragmentSettingsBinding fragmentSettingsBinding5 = this.emoji;
            Intrinsics.checkNotNull(fragmentSettingsBinding5);
            // Each clickable view gets its own SettingsClickListener holding this fragment and a
            // distinct index: expandCollapse 0, btnEditGood 1, btnEditQuick 2, btnEditGoodRed 3,
            // btnEditQuickBlue 4, btnQui 5 and footerButton 6.
            SettingsClickListener getCameraAdapter = new SettingsClickListener(this, 0);
            ((ImageButton) fragmentSettingsBinding5.expandCollapse).setOnClickListener(getCameraAdapter);
            final FragmentSettingsBinding fragmentSettingsBinding6 = this.emoji;
            Intrinsics.checkNotNull(fragmentSettingsBinding6);
            getCameraAdapter = new SettingsClickListener(this, 1);
            ((MaterialButton) fragmentSettingsBinding6.btnEditGood).setOnClickListener(getCameraAdapter);
            final FragmentSettingsBinding fragmentSettingsBinding7 = this.emoji;
            Intrinsics.checkNotNull(fragmentSettingsBinding7);
            getCameraAdapter = new SettingsClickListener(this, 2);
            ((MaterialButton) fragmentSettingsBinding7.btnEditQuick).setOnClickListener(getCameraAdapter);
            final FragmentSettingsBinding fragmentSettingsBinding8 = this.emoji;
            Intrinsics.checkNotNull(fragmentSettingsBinding8);
            getCameraAdapter = new SettingsClickListener(this, 3);
            ((MaterialButton) fragmentSettingsBinding8.btnEditGoodRed).setOnClickListener(getCameraAdapter);
            final FragmentSettingsBinding fragmentSettingsBinding9 = this.emoji;
            Intrinsics.checkNotNull(fragmentSettingsBinding9);
            getCameraAdapter = new SettingsClickListener(this, 4);
            ((MaterialButton) fragmentSettingsBinding9.btnEditQuickBlue).setOnClickListener(getCameraAdapter);
            final FragmentSettingsBinding fragmentSettingsBinding10 = this.emoji;
            Intrinsics.checkNotNull(fragmentSettingsBinding10);
            getCameraAdapter = new SettingsClickListener(this, 5);
            ((ImageButton) fragmentSettingsBinding10.btnQui).setOnClickListener(getCameraAdapter);
            final FragmentSettingsBinding fragmentSettingsBinding11 = this.emoji;
            Intrinsics.checkNotNull(fragmentSettingsBinding11);
            getCameraAdapter = new SettingsClickListener(this, 6);
            ((FloatingActionButton) fragmentSettingsBinding11.footerButton).setOnClickListener(getCameraAdapter);
        }
    }

    /**
     * Returns the value held by the lazy delegate, creating it on the first call; onViewCreated
     * calls this repeatedly and gets the same instance each time.
     */
    public final MoodSettingsViewModel getViewModel() {
        return (MoodSettingsViewModel)this.viewModelDelegate.getValue();
    }
}
