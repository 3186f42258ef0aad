/*
 * Click listener whose type picks the action. It either opens emotion setup or an offer dialog,
 * publishes the view model's id lists to its state holders before closing JourneyEntryFragment, or
 * stores a chosen emotion and journey item in the view model of JourneyEntryDetailsFragment. The
 * first constructor fills only the JourneyEntryFragment, and the second fills only the details
 * fragment, emotion and item, so each branch reads the fields its constructor set.
 */
package app.emotions.ui;

import android.os.Bundle;
import android.view.View;

import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;
import app.premium.ui.PremiumOfferDialogFragment;
import app.util.IntentFactory;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

/**
 * Handles three buttons of JourneyEntryFragment. type 0 is the add button, 1 and 2 are the two
 * confirm buttons. type 3 is the edit button of JourneyEntryDetailsFragment; it ties one emotion and
 * one journey entry to the click, and the fields are final, so each listener keeps the pair it was
 * built with.
 */
public final class JourneyEntryClickListener implements View.OnClickListener {

    /**
     * Any value other than 0, 1 and 3 takes the default branch, which does the same as type 1.
     */
    public final int type;
    public final JourneyEntryFragment fragment;
    public final JourneyEntryDetailsFragment entryFragment;
    public final EmotionsData journeyEntry;
    public final EmotionJourneyItem journeyItem;

    /**
     * Used by JourneyEntryFragment for types 0, 1 and 2; the details fields stay null.
     */
    public JourneyEntryClickListener(JourneyEntryFragment journeyEntryFragment, int i) {
        this.type = i;
        this.fragment = journeyEntryFragment;
        this.entryFragment = null;
        this.journeyEntry = null;
        this.journeyItem = null;
    }

    /**
     * Used by the details fragment; type is always 3 here and fragment stays null.
     */
    public JourneyEntryClickListener(JourneyEntryDetailsFragment fragment, EmotionsData journeyEntry, EmotionJourneyItem journeyItem) {
        this.type = 3;
        this.fragment = null;
        this.entryFragment = fragment;
        this.journeyEntry = journeyEntry;
        this.journeyItem = journeyItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Null for type 3, which is why that branch reads entryFragment instead.
        JourneyEntryFragment journeyEntryFragment = this.fragment;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(journeyEntryFragment, "this$0");
                // The database must be set before the click; an unset handler throws
                // UninitializedPropertyAccessException.
                EmotionDatabase emotionDatabase = journeyEntryFragment.dataBaseHandler;
                if (emotionDatabase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                    throw null;
                }
                // When needsEmotionSetup returns true, the intent from IntentFactory.createIntent
                // with id 0 is started. Otherwise a PremiumOfferDialogFragment is shown with type
                // 1 and isOffer false, under a fixed tag in the child fragment manager.
                if (emotionDatabase.needsEmotionSetup(journeyEntryFragment.requireContext())) {
                    journeyEntryFragment.startActivity(IntentFactory.createIntent(0L, journeyEntryFragment.requireContext()));
                    break;
                } else {
                    PremiumOfferDialogFragment premiumOfferDialogFragment = new PremiumOfferDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putBoolean("isOffer", false);
                    premiumOfferDialogFragment.setArguments(bundle);
                    premiumOfferDialogFragment.show(journeyEntryFragment.getChildFragmentManager(), "TYPE_ALREADY_ADDED_EMOTIONS_3");
                    break;
                }
            // Types 1 and 2 behave the same. They publish the current secondary list, then the
            // primary list, and only then call dismiss.
            case 1:
                Intrinsics.checkNotNullParameter(journeyEntryFragment, "this$0");
                // getValue resolves the activity-scoped view model, so these are the same id lists
                // that CheckChangeListener kind 0 edits.
                AddJourneyEntryViewModel addJourneyEntryViewModel = (AddJourneyEntryViewModel) journeyEntryFragment.viewModel.getValue();
                ArrayList arrayList = addJourneyEntryViewModel.secondaryEmotionIds;
                addJourneyEntryViewModel.secondaryEmotionsState.setValue(arrayList);
                ArrayList arrayList2 = addJourneyEntryViewModel.primaryEmotionIds;
                addJourneyEntryViewModel.primaryEmotionsState.setValue(arrayList2);
                journeyEntryFragment.dismiss();
                break;
            case 3:
                JourneyEntryDetailsFragment entryFragment = this.entryFragment;
                EmotionJourneyItem journeyItem = this.journeyItem;
                // Both view model fields are set before onEntrySelected runs, so the callback
                // already sees the new emotion and journey item.
                entryFragment.getAddJourneyViewModel().selectedEmotion = this.journeyEntry;
                entryFragment.getAddJourneyViewModel().journeyEntry = journeyItem;
                // Optional; a non-null value must also implement Function0 or the cast throws.
                Lambda onEntrySelected = entryFragment.onEntrySelected;
                if (onEntrySelected != null) {
                    ((Function0) onEntrySelected).invoke();
                }

                // Dismiss comes last, after the callback has run.
                entryFragment.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(journeyEntryFragment, "this$0");
                AddJourneyEntryViewModel addJourneyEntryViewModel2 = (AddJourneyEntryViewModel) journeyEntryFragment.viewModel.getValue();
                ArrayList arrayList3 = addJourneyEntryViewModel2.secondaryEmotionIds;
                addJourneyEntryViewModel2.secondaryEmotionsState.setValue(arrayList3);
                ArrayList arrayList4 = addJourneyEntryViewModel2.primaryEmotionIds;
                addJourneyEntryViewModel2.primaryEmotionsState.setValue(arrayList4);
                journeyEntryFragment.dismiss();
                break;
        }
    }
}
