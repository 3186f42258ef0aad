/*
 * Callback for the add-journey-entry fragment. Id 0 reloads both emotion adapters from the emotion
 * ids held in the fragment's journey view model. Any other id passes its Long argument to
 * updateDateLabel. Both adapters must exist before id 0 runs.
 */
package app.emotions.ui;

import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JourneyEntryEmotionsCallback extends Lambda implements Function1 {
    public final int $id;
    public final AddJourneyEntryFragment fragment;

    public JourneyEntryEmotionsCallback(AddJourneyEntryFragment addJourneyEntryFragment, int i) {
        super(1);
        this.$id = i;
        this.fragment = addJourneyEntryFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AddJourneyEntryFragment addJourneyEntryFragment = this.fragment;
        switch (this.$id) {
            case 0: {
                EmojiAdapter secondaryEmotionsAdapter = addJourneyEntryFragment.secondaryEmotionsAdapter;
                // A lateinit adapter that was never assigned throws
                // UninitializedPropertyAccessException here, so the throw null after it is never
                // reached.
                if (secondaryEmotionsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("secondaryEmotionsAdapter");
                    throw null;
                }
                GetEmotionsViewModel emotionsViewModel = addJourneyEntryFragment.getEmotionsViewModel();
                // findEmotionsByIds turns the stored secondary ids into emotion entries, and
                // setEmojis copies and shows them; the same view model instance then serves the
                // primary list.
                secondaryEmotionsAdapter.setEmojis(emotionsViewModel.findEmotionsByIds(addJourneyEntryFragment.getAddJourneyViewModel().secondaryEmotionIds));
                EmojiAdapter primaryEmotionsAdapter = addJourneyEntryFragment.primaryEmotionsAdapter;
                if (primaryEmotionsAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("primaryEmotionsAdapter");
                    throw null;
                }
                primaryEmotionsAdapter.setEmojis(emotionsViewModel.findEmotionsByIds(addJourneyEntryFragment.getAddJourneyViewModel().primaryEmotionIds));
                return Unit.INSTANCE;
            }
            default:
                // The argument must be a Long; any other type throws ClassCastException.
                addJourneyEntryFragment.updateDateLabel(((Long) obj).longValue());
                return Unit.INSTANCE;
        }
    }
}
