package app.emotions.ui;

import android.os.Bundle;
import android.view.View;

import app.journal.EmotionDatabase;
import app.premium.ui.PremiumOfferDialogFragment;
import app.util.IntentFactory;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Handles three buttons of JourneyEntryFragment. type 0 is the add button, 1 and 2 are the two
 * confirm buttons.
 */
public final class JourneyEntryClickListener implements View.OnClickListener {

    public final int type;
    public final JourneyEntryFragment fragment;

    public JourneyEntryClickListener(JourneyEntryFragment journeyEntryFragment, int i) {
        this.type = i;
        this.fragment = journeyEntryFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JourneyEntryFragment journeyEntryFragment = this.fragment;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(journeyEntryFragment, "this$0");
                // The database must be injected before the view can be clicked.
                EmotionDatabase emotionDatabase = journeyEntryFragment.dataBaseHandler;
                if (emotionDatabase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                    throw null;
                }
                // When setup is needed, the emotion editor opens with id 0L. Otherwise the premium
                // offer dialog is shown instead.
                if (emotionDatabase.needsEmotionSetup(journeyEntryFragment.requireContext())) {
                    int requestCode = AddOrEditEmotionActivity.REQUEST_CODE;
                    journeyEntryFragment.j0(IntentFactory.createEmotionIntent(0L, journeyEntryFragment.requireContext()));
                    break;
                } else {
                    PremiumOfferDialogFragment premiumOfferDialogFragment = new PremiumOfferDialogFragment();
                    Bundle bundle = new Bundle();
                    // The dialog reads "type" and "isOffer" from its arguments, so these keys must
                    // match what it expects.
                    bundle.putInt("type", 1);
                    bundle.putBoolean("isOffer", false);
                    premiumOfferDialogFragment.setArguments(bundle);
                    premiumOfferDialogFragment.show(journeyEntryFragment.o(), "TYPE_ALREADY_ADDED_EMOTIONS_3");
                    break;
                }
            // Types 1 and 2 behave the same. They publish the current secondary list, then the
            // primary list, and only then call l0.
            case 1:
                Intrinsics.checkNotNullParameter(journeyEntryFragment, "this$0");
                AddJourneyEntryViewModel addJourneyEntryViewModel = (AddJourneyEntryViewModel) journeyEntryFragment.viewModel.getValue();
                ArrayList arrayList = addJourneyEntryViewModel.secondaryEmotionIds;
                addJourneyEntryViewModel.secondaryEmotionsState.g(arrayList);
                ArrayList arrayList2 = addJourneyEntryViewModel.primaryEmotionIds;
                addJourneyEntryViewModel.primaryEmotionsState.g(arrayList2);
                journeyEntryFragment.l0();
                break;
            default:
                Intrinsics.checkNotNullParameter(journeyEntryFragment, "this$0");
                AddJourneyEntryViewModel addJourneyEntryViewModel2 = (AddJourneyEntryViewModel) journeyEntryFragment.viewModel.getValue();
                ArrayList arrayList3 = addJourneyEntryViewModel2.secondaryEmotionIds;
                addJourneyEntryViewModel2.secondaryEmotionsState.g(arrayList3);
                ArrayList arrayList4 = addJourneyEntryViewModel2.primaryEmotionIds;
                addJourneyEntryViewModel2.primaryEmotionsState.g(arrayList4);
                journeyEntryFragment.l0();
                break;
        }
    }
}
