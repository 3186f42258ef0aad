/*
 * Handles clicks for MoodDayFragment, with the action code given at construction choosing the
 * effect. Codes 0 and 2 both open AddTodayMoodFragment on the owner's selected day through the
 * owner's child fragment manager. Code 1 dismisses the owner, and code 3 opens the day-mood info
 * sheet. Any other code checks needsJournalPrompt: when it is true, a time on the matching
 * day-of-year goes to the owner's graphCallback and the owner is dismissed, and otherwise a
 * PremiumOfferDialogFragment is shown.
 */
package app.mood.sheet;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;
import app.graph.GraphFragmentCallback;
import app.premium.ui.PremiumOfferDialogFragment;

import java.util.Calendar;
import java.util.Locale;

public final class MoodActionClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, and values other than 0 to 3 fall to the default branch.
     */
    public final int action;
    public final MoodDayFragment owner;

    public MoodActionClickListener(MoodDayFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                MoodDayFragment owner = this.owner;
                AddTodayMoodFragment addNewMoodFragment = new AddTodayMoodFragment();
                // Throws IllegalStateException when the owner is not attached to an activity, so
                // the sheet is not shown from a detached owner. The result itself is not used.
                owner.requireActivity();
                // The new sheet copies this into its view model in onViewCreated and then cuts it
                // to midnight. The value must be non-zero, as 0 there means no day.
                addNewMoodFragment.pendingTimeMillis = owner.getAddTodayMoodViewModel().calendar.getTimeInMillis();
                addNewMoodFragment.dismissListener = null;
                FragmentManager childFragmentManager = owner.getChildFragmentManager();
                // Shown on the owner's child fragment manager, so the sheet belongs to the owner
                // rather than to the activity.
                addNewMoodFragment.show(childFragmentManager, "AddTodayMoodBottomSheet");
                return;
            }
            case 1: {
                MoodDayFragment owner = this.owner;
                owner.dismiss();
                return;
            }
            case 2: {
                MoodDayFragment owner = this.owner;
                AddTodayMoodFragment addNewMoodFragment = new AddTodayMoodFragment();
                owner.requireActivity();
                addNewMoodFragment.pendingTimeMillis = owner.getAddTodayMoodViewModel().calendar.getTimeInMillis();
                addNewMoodFragment.dismissListener = null;
                FragmentManager childFragmentManager = owner.getChildFragmentManager();
                addNewMoodFragment.show(childFragmentManager, "AddTodayMoodBottomSheet");
                return;
            }
            case 3: {
                MoodDayFragment owner = this.owner;
                InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
                infoSheet.infoType = InfoSheetType.INFO_DAY_MOOD_BOTTOM_SHEET;
                FragmentManager childFragmentManager = owner.getChildFragmentManager();
                infoSheet.show(childFragmentManager, "InfoBottomSheet");
                return;
            }
            default: {
                MoodDayFragment owner = this.owner;
                if (owner.getDataBaseHandler().needsJournalPrompt(owner.requireContext())) {
                    // Starts from the current time and copies only DAY_OF_YEAR. A day
                    // from another year therefore maps to the same day-of-year in the current
                    // year.
                    Calendar calendar = Calendar.getInstance(Locale.US);
                    calendar.set(Calendar.DAY_OF_YEAR, owner.getAddTodayMoodViewModel().calendar.get(Calendar.DAY_OF_YEAR));
                    // Sets noon with minute 0, while seconds and milliseconds keep the current
                    // time's values. For example, at 08:15:42.300 with the owner on day-of-year
                    // 70, the result is day 70 of this year at 12:00:42.300.
                    calendar.set(Calendar.HOUR_OF_DAY, 12);
                    calendar.set(Calendar.MINUTE, 0);
                    GraphFragmentCallback callback = owner.graphCallback;
                    if (callback != null) {
                        // Called only when graphCallback is set, and the owner is dismissed either
                        // way.
                        callback.invoke(calendar.getTimeInMillis());
                    }
                    owner.dismiss();
                } else {
                    PremiumOfferDialogFragment offerDialog = new PremiumOfferDialogFragment();
                    Bundle bundle = new Bundle();
                    // The dialog receives type 2 and isOffer false through these arguments.
                    bundle.putInt("type", 2);
                    bundle.putBoolean("isOffer", false);
                    offerDialog.setArguments(bundle);
                    offerDialog.show(owner.getChildFragmentManager(), "ALREADY_ADDED_EMOTION_REACTIONS");
                }
                return;
            }
        }
    }
}
