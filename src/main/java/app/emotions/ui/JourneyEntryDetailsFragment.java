/*
 * Shows one saved journey entry as a bottom sheet: onCreateView inflates the layout and collects
 * its child views into a binding, failing fast when one is missing. onViewCreated then reads the
 * entry from an activity-scoped view model and fills the texts, progress bar, emotion colours and
 * emoji, and the two emotion lists from it. The matched emotions from a second activity-scoped
 * view model are observed for the view's lifetime. The binding exists only between onCreateView
 * and onDestroyView, and every binding access in onViewCreated depends on that order.
 */
package app.emotions.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.SliderDialogBinding;
import app.emotion.BottomSheetExpander;
import app.emotion.DelegatingObserver;
import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;
import app.ui.helpers.EmojiViewUtils;
import app.work.CallbackLambda;

import com.syvonix.friendyouremotionsandtrackmoods.databinding.ActivityNotificationBinding;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel;
import listeners.ActionClickListener;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Shows one saved journey entry; all content comes from the shared view model's journeyEntry, and
 * dismiss() is called instead when none is set.
 */
public final class JourneyEntryDetailsFragment extends HiltInjectedFragmentVariant {
    /**
     * Assigned only when every required view is found in onCreateView and reset to null in
     * onDestroyView, so it is null outside the view's lifetime.
     */
    public SliderDialogBinding binding;
    public float cornerRadius;
    /**
     * Recreated and attached to its list on each onViewCreated call that finds an entry.
     */
    public EmojiAdapter primaryEmotionsAdapter;
    public EmojiAdapter secondaryEmotionsAdapter;
    /**
     * Used in onViewCreated to resolve the entry's emotion id; it must be set before then, or a
     * NullPointerException follows.
     */
    public EmotionDatabase dataBaseHandler;

    /**
     * Both lazies resolve through the activity's store, so other users of the same activity store
     * get the same view model instances.
     */
    public final Lazy addJourneyViewModelLazy;
    public final Lazy getEmotionsViewModelLazy;
    public Lambda onEntrySelected;

    /**
     * The first call creates or fetches the view model and requires the fragment to be attached.
     */
    public final AddJourneyEntryViewModel getAddJourneyViewModel() {
        return (AddJourneyEntryViewModel)this.addJourneyViewModelLazy.getValue();
    }

    public JourneyEntryDetailsFragment() {
        super();
        // Each lookup only keeps a reference to this fragment and reads from it when invoke() is
        // called, so passing this during construction does not touch the fragment yet.
        Lazy lazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AddJourneyEntryViewModel.class), new ActivityViewModelLookup(this, 0), new ActivityViewModelLookup(this, 2), new ActivityViewModelLookup(this, 1));
        this.addJourneyViewModelLazy = lazy;
        // ViewModelLazy takes the store, factory and extras producers in that order, hence ids 3,
        // 5, 4 here and 0, 2, 1 above.
        lazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GetEmotionsViewModel.class), new ActivityViewModelLookup(this, 3), new ActivityViewModelLookup(this, 5), new ActivityViewModelLookup(this, 4));
        this.getEmotionsViewModelLazy = lazy;
    }

    @Override  // androidx.fragment.app.Fragment
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup group, final Bundle bundle) {
        // Throws NullPointerException if the inflater is null.
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // With saved state present dismiss() is called, yet inflation still continues and a view is
        // returned.
        if (bundle != null) {
            this.dismiss();
        }

        // Inflated with attachToRoot false because the fragment attaches the returned view itself.
        View root = inflater.inflate(2131558509, group, false);
        // Set just before each lookup, so after a break it holds the id of the view that was not
        // found.
        int missingId;
        // Look up every required child view; stop at the first one that is missing
        lookup: {
            // For example, if the lookup of 2131361915 returns null, the break skips the binding
            // and the thrown message names that resource.
            missingId = 2131361923;
            MaterialTextView firstText = (MaterialTextView) ViewBindings.findChildViewById(root, 2131361923);
            if (firstText == null) break lookup;
            missingId = 2131361924;
            MaterialTextView secondText = (MaterialTextView) ViewBindings.findChildViewById(root, 2131361924);
            if (secondText == null) break lookup;
            missingId = 2131361915;
            ImageButton firstButton = (ImageButton) ViewBindings.findChildViewById(root, 2131361915);
            if (firstButton == null) break lookup;
            missingId = 2131362089;
            MaterialTextView thirdText = (MaterialTextView) ViewBindings.findChildViewById(root, 2131362089);
            if (thirdText == null) break lookup;
            missingId = 2131362091;
            // Only its presence is checked; the view is not kept in the binding, as with the last
            // lookup.
            if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362091) == null) break lookup;
            missingId = 2131362136;
            MaterialTextView fourthText = (MaterialTextView) ViewBindings.findChildViewById(root, 2131362136);
            if (fourthText == null) break lookup;
            missingId = 2131362185;
            ImageButton secondButton = (ImageButton) ViewBindings.findChildViewById(root, 2131362185);
            if (secondButton == null) break lookup;
            missingId = 2131362209;
            View emojiHolderView = ViewBindings.findChildViewById(root, 2131362209);
            if (emojiHolderView == null) break lookup;
            ActivityNotificationBinding emojiHolder = ActivityNotificationBinding.bind(emojiHolderView);
            missingId = 2131362312;
            TextView fifthText = (TextView) ViewBindings.findChildViewById(root, 2131362312);
            if (fifthText == null) break lookup;
            missingId = 2131362313;
            TextView sixthText = (TextView) ViewBindings.findChildViewById(root, 2131362313);
            if (sixthText == null) break lookup;
            missingId = 2131362514;
            RecyclerView firstList = (RecyclerView) ViewBindings.findChildViewById(root, 2131362514);
            if (firstList == null) break lookup;
            missingId = 2131362518;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, 2131362518);
            if (progressBar == null) break lookup;
            missingId = 2131362584;
            RecyclerView secondList = (RecyclerView) ViewBindings.findChildViewById(root, 2131362584);
            if (secondList == null) break lookup;
            missingId = 2131362651;
            MaterialTextView seventhText = (MaterialTextView) ViewBindings.findChildViewById(root, 2131362651);
            if (seventhText == null) break lookup;
            missingId = 2131362708;
            ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362708);
            if (layout == null) break lookup;
            missingId = 2131362733;
            MaterialTextView eighthText = (MaterialTextView) ViewBindings.findChildViewById(root, 2131362733);
            if (eighthText == null) break lookup;
            missingId = 2131362735;
            if ((MaterialTextView) ViewBindings.findChildViewById(root, 2131362735) == null) break lookup;

            // Assumes the inflated root is a NestedScrollView; any other root type throws
            // ClassCastException.
            NestedScrollView scrollView = (NestedScrollView) root;
            // Arguments are positional, so their order must match the binding constructor's
            // parameters.
            this.binding = new SliderDialogBinding(scrollView, firstText, secondText, firstButton, thirdText,
                    fourthText, secondButton, emojiHolder, fifthText, sixthText, firstList, progressBar,
                    secondList, seventhText, layout, eighthText);
            return scrollView;
        }

        // getResourceName throws Resources.NotFoundException if the id has no resource.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override  // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not kept alive; later use of the binding's
        // views until the next onCreateView throws NullPointerException.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 4));

        // Read from the activity-scoped view model, so the entry is whatever was set there before
        // this view was created.
        EmotionJourneyItem journeyEntry = getAddJourneyViewModel().journeyEntry;
        // Stays null unless an entry was found; null at the end means dismiss() is called.
        Unit result = null;

        if (journeyEntry != null) {
            // May return null; the emotion-specific styling below is then skipped, while the rest
            // of the entry is still shown.
            final EmotionsData selectedEmotion = dataBaseHandler.getEmotion(journeyEntry.emotion);
            final float defaultCornerRadius = 10f; // px
            cornerRadius = defaultCornerRadius;
            GradientDrawable defaultBg = new GradientDrawable();
            // The eight values are x and y radius pairs for the top-left, top-right, bottom-right
            // and bottom-left corners, so the top corners get 10 px and the bottom ones stay
            // square.
            defaultBg.setCornerRadii(new float[]{
                    defaultCornerRadius, defaultCornerRadius,
                    defaultCornerRadius, defaultCornerRadius,
                    0f, 0f, 0f, 0f
            });
            view.setBackground(defaultBg);

            final float radius = defaultCornerRadius;

            // With no emotion found, the title, colours, emoji, button tints and label are left as
            // inflated, and the click listener later receives a null emotion.
            if (selectedEmotion != null) {
                EmotionsData selectedEmotion2 = selectedEmotion;
                binding.valueText.setText(selectedEmotion2.title);
                EmojiViewUtils.setEmotionTextColor(binding.valueText, selectedEmotion2, true);

                GradientDrawable background = new GradientDrawable();
                background.setCornerRadii(new float[]{
                        radius, radius,
                        radius, radius,
                        0f, 0f, 0f, 0f
                });
                // Fills the rounded header shape with the emotion's colour.
                background.setColor(selectedEmotion2.color);
                ((ConstraintLayout) binding.dividerMiddle).setBackground(background);

                EmojiViewUtils.bindEmojiItem(
                        (FrameLayout) ((ActivityNotificationBinding) binding.sliderHolder).emojiRoot,
                        selectedEmotion2.emotionIcon,
                        selectedEmotion2.iconPath,
                        selectedEmotion2.color,
                        selectedEmotion2.createdId, true
                );
                EmojiViewUtils.tintEmotionButton(binding.closeButton, selectedEmotion);
                EmojiViewUtils.tintEmotionButton((ImageButton) binding.scrollContainer, selectedEmotion);
                // The label shows only a note that is non-empty and differs from the title; for
                // example, a note equal to the title hides the label. A null note throws
                // NullPointerException here.
                if (!selectedEmotion2.note.isEmpty() && !selectedEmotion2.note.equals(selectedEmotion2.title)) {
                    EmojiViewUtils.setEmotionTextColor(binding.labelText, selectedEmotion2, true);
                    // The note is passed as the single format argument of the string resource.
                    binding.labelText.setText(requireContext().getString(2131886623, selectedEmotion2.note));
                } else {
                    binding.labelText.setVisibility(View.GONE);
                }
            }

            // First section
            ProgressBar seekBar = (ProgressBar) binding.spacerOne;
            // Drives both the progress bar and the footer text below; ProgressBar clamps values
            // outside its range.
            int strength = journeyEntry.emotionStrength;
            seekBar.setProgress(strength);

            // Formatting uses the current context, so the date follows the device locale.
            binding.captionText.setText(app.util.DateTextUtils.formatDateTime(journeyEntry.date, requireContext()));

            String reason = journeyEntry.reason;
            // An empty reason falls back to a fixed string resource; a null reason throws
            // NullPointerException.
            if (!reason.isEmpty()) {
                ((MaterialTextView) binding.spacerTwo).setText(reason);
            } else {
                ((MaterialTextView) binding.spacerTwo).setText(getString(2131886375));
            }

            // Second section
            ((MaterialTextView) binding.footerView).setText(requireContext().getString(2131886622, Integer.valueOf(strength)));

            String freeText = journeyEntry.freeText;
            // Same fallback rule as for the reason, with its own string resource.
            if (!freeText.isEmpty()) {
                binding.actionText.setText(freeText);
            } else {
                binding.actionText.setText(getString(2131886373));
            }
            // emotion matchings
            primaryEmotionsAdapter = new EmojiAdapter();
            ((RecyclerView) binding.dividerTop).setAdapter(primaryEmotionsAdapter);

            // New adapters on each call mean a recreated view never reuses a list bound to a
            // destroyed view.
            secondaryEmotionsAdapter = new EmojiAdapter();
            ((RecyclerView) binding.dividerBottom).setAdapter(secondaryEmotionsAdapter);

            // Re-reads the entry from the model rather than reusing the local value, hence the
            // repeated null check.
            AddJourneyEntryViewModel model = this.getAddJourneyViewModel();
            EmotionJourneyItem journeyItem = model.journeyEntry;
            if (journeyItem != null) {
                // The entry's association ids are added to the model's collections, with nothing
                // here clearing them first.
                model.primaryEmotionIds.addAll((Collection) journeyItem.associationPrimaryEmojis);
                model.secondaryEmotionIds.addAll((Collection) journeyItem.associationSecondaryEmojis);
            }
            // The first access here creates or fetches the emotions view model from the activity
            // store.
            GetEmotionsViewModel emotionsViewModel = (GetEmotionsViewModel)this.getEmotionsViewModelLazy.getValue();
            LifecycleOwner owner = this.getViewLifecycleOwner();
            // A new observer is registered on every call, scoped to the view lifecycle owner.
            DelegatingObserver observer = new DelegatingObserver(new CallbackLambda(4, this), 4);
            // Because the observer is bound to the view lifecycle owner, it stops receiving
            // updates once the view is destroyed.
            emotionsViewModel.matchedEmotions.observe(owner, observer);

            // Kept in a local so both listener registrations below use the binding of this view.
            final SliderDialogBinding bindingLocal = binding;

            // Registered after the content is filled, so a click always acts on a fully bound
            // view.
            bindingLocal.closeButton.setOnClickListener(new ActionClickListener(3, this));

            ((ImageButton) bindingLocal.scrollContainer).setOnClickListener(new JourneyEntryClickListener(this, selectedEmotion, journeyEntry));

            // Marks that an entry was present, so the dismiss() call below is skipped.
            result = Unit.INSTANCE;
        }

        // Null only when no entry was set, so dismiss() runs exactly when nothing was shown.
        if (result == null) {
            this.dismiss();
        }
    }
}
