/*
 * Routes MaterialButtonToggleGroup check events to one of five screens, picked by kind, and casts
 * target to that screen's class on each call. Kinds 0 and 1 turn a range button into a data load
 * for EmotionActivity and GraphFragment. Without full access, any range but week opens a premium
 * offer instead of loading. Kinds 2 and 3 keep a journey view model's noEmotions flag in step with
 * the option_notLikeAnything button and wipe the chosen primary emotions while the flag is set.
 * Every other kind refreshes SortEmotionsFragment from its matched emotions.
 */
package app.emotion;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.sortemotionlist.SortEmotionsFragment;
import app.graph.TimeRange;
import app.calendar.ui.CalendarLayoutBinding;
import app.calendar.ui.GraphFragmentBinding;
import app.premium.ui.PremiumOfferDialogFragment;
import app.util.EmojiTextUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonCheckedListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    // Selects which screen's toggle handling runs below.
    public final int kind;
    /**
     * Held as Object and cast per kind in onButtonChecked. A target whose class does not match its
     * kind throws ClassCastException on the first callback, and a null target is rejected by the
     * checkNotNullParameter call.
     */
    public final Object target;

    /**
     * Both fields are final, so the kind chosen here fixes which cast and handler apply to target
     * for the listener's lifetime.
     */
    public ButtonCheckedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int i, boolean z) {
        // Kotlin's shared empty list, passed by kinds 1, 2 and 3 wherever a list must be cleared.
        kotlin.collections.EmptyList emptyState = kotlin.collections.EmptyList.INSTANCE;
        Object target = this.target;
        // Kinds 0 to 3 have their own cases. Every other value, negative ones included, falls to
        // the sort fragment handler.
        switch (this.kind) {
            case 0:
                int defaultIndex = EmotionActivity.DEFAULT_INDEX;
                EmotionActivity emotionActivity = (EmotionActivity) target;
                Intrinsics.checkNotNullParameter(emotionActivity, "this$0");
                // Only checks of a button are gated: clearChecked reports every button as
                // unchecked and then View.NO_ID as checked, which must not open the offer again.
                // Without premium, only the week button passes. Any other id opens the offer and
                // clears the group, so no range stays selected.
                if (z && i != View.NO_ID && !EmojiTextUtils.hasFullAccess(emotionActivity) && i != R.id.week) {
                    PremiumOfferDialogFragment premiumOfferDialogFragment = new PremiumOfferDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putBoolean("isOffer", false);
                    premiumOfferDialogFragment.setArguments(bundle);
                    premiumOfferDialogFragment.show(emotionActivity.getSupportFragmentManager(), "TYPE_SEE_CALENDAR");
                    materialButtonToggleGroup.clearChecked();
                    return;
                }
                // Past the gate, z alone decides. With full access every range id loads. Without
                // it, only week or View.NO_ID can get here checked, and NO_ID ends in the default
                // branch. Unchecks fall through to the final return and do nothing.
                if (z) {
                    switch (i) {
                        // Each range branch sets leftPanel's alpha to 0 before calling
                        // loadEntriesForPeriod, and quarter maps to THREE_MONTH. If binding was
                        // never assigned, UninitializedPropertyAccessException is thrown and
                        // nothing loads.
                        case R.id.all:
                            CalendarLayoutBinding allTimeBinding = emotionActivity.binding;
                            if (allTimeBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            allTimeBinding.leftPanel.setAlpha(0.0f);
                            emotionActivity.getViewModel().loadEntriesForPeriod(ActivityTimeRange.ALL_TIME);
                            return;
                        case R.id.month:
                            CalendarLayoutBinding monthBinding = emotionActivity.binding;
                            if (monthBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            monthBinding.leftPanel.setAlpha(0.0f);
                            emotionActivity.getViewModel().loadEntriesForPeriod(ActivityTimeRange.MONTH);
                            return;
                        case R.id.week:
                            CalendarLayoutBinding weekBinding = emotionActivity.binding;
                            if (weekBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            weekBinding.leftPanel.setAlpha(0.0f);
                            emotionActivity.getViewModel().loadEntriesForPeriod(ActivityTimeRange.WEEK);
                            return;
                        case R.id.year:
                            CalendarLayoutBinding yearBinding = emotionActivity.binding;
                            if (yearBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            yearBinding.leftPanel.setAlpha(0.0f);
                            emotionActivity.getViewModel().loadEntriesForPeriod(ActivityTimeRange.YEAR);
                            return;
                        case R.id.quarter:
                            CalendarLayoutBinding quarterBinding = emotionActivity.binding;
                            if (quarterBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            quarterBinding.leftPanel.setAlpha(0.0f);
                            emotionActivity.getViewModel().loadEntriesForPeriod(ActivityTimeRange.THREE_MONTH);
                            return;
                        // Any other checked id loads nothing and leaves the panel as it was.
                        default:
                            return;
                    }
                }
                return;
            case 1:
                // Unlike kind 0, this kind records the loaded button id in the graph view model's
                // selectedRangeIndex and compares against it before doing any work.
                GraphFragment graphFragment = (GraphFragment) target;
                Intrinsics.checkNotNullParameter(graphFragment, "this$0");
                // The premium check sits inside z, so unchecking a button never opens the offer;
                // View.NO_ID, which clearChecked reports as checked, is ignored as well.
                if (z && i != View.NO_ID) {
                    // Without full access, every range but week opens the offer. Week, and every
                    // range when access is granted, goes on to the load below.
                    if (!EmojiTextUtils.hasFullAccess(graphFragment.requireContext()) && i != R.id.week) {
                        // Same arguments and tag as kind 0, but shown on the fragment's child
                        // fragment manager rather than an activity's support fragment manager.
                        PremiumOfferDialogFragment premiumOfferDialogFragment2 = new PremiumOfferDialogFragment();
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("type", 3);
                        bundle2.putBoolean("isOffer", false);
                        premiumOfferDialogFragment2.setArguments(bundle2);
                        premiumOfferDialogFragment2.show(graphFragment.getChildFragmentManager(), "TYPE_SEE_CALENDAR");
                        if (i != R.id.week) {
                            materialButtonToggleGroup.clearChecked();
                            return;
                        }
                        return;
                    }
                    // Reselecting the range already in selectedRangeIndex does nothing. The list is not
                    // emptied and the progress view is not shown.
                    if (graphFragment.getGraphViewModel().selectedRangeIndex != i) {
                        // A new range first empties the list and shows the progress view, so rows
                        // of the previous range are gone before the new load starts. adapter must
                        // have been assigned, or UninitializedPropertyAccessException is thrown.
                        // binding must also be non-null, and checkNotNull throws when it is null.
                        EmotionListAdapter emotionListAdapter = graphFragment.adapter;
                        if (emotionListAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        emotionListAdapter.replaceItems(emptyState);
                        GraphFragmentBinding graphFragmentBinding = graphFragment.binding;
                        Intrinsics.checkNotNull(graphFragmentBinding);
                        graphFragmentBinding.progressView.setVisibility(View.VISIBLE);
                        // Worked case: selectedRangeIndex holds R.id.week and month is checked
                        // with full access. The list is emptied and the progress view shown,
                        // selectedRangeIndex becomes R.id.month, emptyView fades to alpha 0 and
                        // loadEmotionsForRange(TimeRange.MONTH) runs. A second month event then
                        // stops at the check above.
                        switch (i) {
                            case R.id.all:
                                if (graphFragment.getGraphViewModel().selectedRangeIndex != i) {
                                    // selectedRangeIndex is stored before loading, so a repeat callback
                                    // for the same id is ignored.
                                    graphFragment.getGraphViewModel().selectedRangeIndex = i;
                                    GraphFragmentBinding allTimeBinding = graphFragment.binding;
                                    Intrinsics.checkNotNull(allTimeBinding);
                                    allTimeBinding.emptyView.setAlpha(0.0f);
                                    graphFragment.getGraphViewModel().loadEmotionsForRange(TimeRange.ALL_TIME);
                                    return;
                                }
                                return;
                            case R.id.month:
                                if (graphFragment.getGraphViewModel().selectedRangeIndex != i) {
                                    graphFragment.getGraphViewModel().selectedRangeIndex = i;
                                    GraphFragmentBinding monthBinding = graphFragment.binding;
                                    Intrinsics.checkNotNull(monthBinding);
                                    monthBinding.emptyView.setAlpha(0.0f);
                                    graphFragment.getGraphViewModel().loadEmotionsForRange(TimeRange.MONTH);
                                    return;
                                }
                                return;
                            case R.id.week:
                                if (graphFragment.getGraphViewModel().selectedRangeIndex != i) {
                                    graphFragment.getGraphViewModel().selectedRangeIndex = i;
                                    GraphFragmentBinding weekBinding = graphFragment.binding;
                                    Intrinsics.checkNotNull(weekBinding);
                                    weekBinding.emptyView.setAlpha(0.0f);
                                    graphFragment.getGraphViewModel().loadEmotionsForRange(TimeRange.WEEK);
                                    return;
                                }
                                return;
                            case R.id.year:
                                if (graphFragment.getGraphViewModel().selectedRangeIndex != i) {
                                    graphFragment.getGraphViewModel().selectedRangeIndex = i;
                                    GraphFragmentBinding yearBinding = graphFragment.binding;
                                    Intrinsics.checkNotNull(yearBinding);
                                    yearBinding.emptyView.setAlpha(0.0f);
                                    graphFragment.getGraphViewModel().loadEmotionsForRange(TimeRange.YEAR);
                                    return;
                                }
                                return;
                            // quarter maps to THREE_MONTH of the app.graph TimeRange type, which
                            // is separate from the ActivityTimeRange used by kind 0.
                            case R.id.quarter:
                                if (graphFragment.getGraphViewModel().selectedRangeIndex != i) {
                                    graphFragment.getGraphViewModel().selectedRangeIndex = i;
                                    GraphFragmentBinding quarterBinding = graphFragment.binding;
                                    Intrinsics.checkNotNull(quarterBinding);
                                    quarterBinding.emptyView.setAlpha(0.0f);
                                    graphFragment.getGraphViewModel().loadEmotionsForRange(TimeRange.THREE_MONTH);
                                    return;
                                }
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                }
                return;
            case 2:
                int defaultValue = AddEmotionReactionActivity.DEFAULT_VALUE;
                AddEmotionReactionActivity addEmotionReactionActivity = (AddEmotionReactionActivity) target;
                Intrinsics.checkNotNullParameter(addEmotionReactionActivity, "this$0");
                // Only a check event updates noEmotions. It becomes true for option_notLikeAnything
                // and false for any other button, and an uncheck keeps the previous value.
                if (z) {
                    addEmotionReactionActivity.getJourneyViewModel().noEmotions = i == R.id.option_notLikeAnything;
                }
                // While noEmotions is true, every callback, unchecks included, empties both
                // primaryEmotionsState and primaryEmotionIds, so the two are always reset
                // together.
                if (addEmotionReactionActivity.getJourneyViewModel().noEmotions) {
                    AddJourneyEntryViewModel journeyViewModel = addEmotionReactionActivity.getJourneyViewModel();
                    journeyViewModel.primaryEmotionsState.setValue(emptyState);
                    journeyViewModel.primaryEmotionIds.clear();
                }
                // Runs on every event of this kind, after the flag and any clearing, so it sees
                // their final values.
                addEmotionReactionActivity.updatePrimaryEmotions();
                return;
            case 3:
                // Same flow as kind 2, applied to the journey entry fragment's view model and
                // finished with updateSectionVisibility instead of updatePrimaryEmotions.
                AddJourneyEntryFragment addJourneyEntryFragment = (AddJourneyEntryFragment) target;
                Intrinsics.checkNotNullParameter(addJourneyEntryFragment, "this$0");
                if (z) {
                    addJourneyEntryFragment.getAddJourneyViewModel().noEmotions = i == R.id.option_notLikeAnything;
                }
                if (addJourneyEntryFragment.getAddJourneyViewModel().noEmotions) {
                    AddJourneyEntryViewModel addJourneyViewModel = addJourneyEntryFragment.getAddJourneyViewModel();
                    addJourneyViewModel.primaryEmotionsState.setValue(emptyState);
                    addJourneyViewModel.primaryEmotionIds.clear();
                }
                addJourneyEntryFragment.updateSectionVisibility();
                return;
            default:
                // The checked id is not passed on. A check of any button other than R.id.any
                // re-runs updateEmotions with the view model's current matchedEmotions. Unchecks,
                // the any button and a matchedEmotions value that is still null do nothing.
                SortEmotionsFragment sortEmotionsFragment = (SortEmotionsFragment) target;
                Intrinsics.checkNotNullParameter(sortEmotionsFragment, "this$0");
                if (!z || i == R.id.any) {
                    return;
                }
                List matchedEmotions = (List) ((GetEmotionsViewModel) sortEmotionsFragment.viewModel.getValue()).matchedEmotions.getValue();
                if (matchedEmotions != null) {
                    sortEmotionsFragment.updateEmotions(matchedEmotions);
                    return;
                }
                return;
        }
    }
}
