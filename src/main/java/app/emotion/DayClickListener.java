/*
 * Routes a click on an EmotionDayFragment to one action chosen by clickType: dismissing the
 * fragment, handing noon of the day in its day view model to the fragment's listener, or showing
 * an info bottom sheet. The middle action first asks the fragment's EmotionDatabase through
 * needsJournalPrompt. When that is false, it shows a PremiumOfferDialogFragment instead. The
 * database must be assigned before such a click.
 */
package app.emotion;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;
import app.journal.EmotionDatabase;
import app.premium.ui.PremiumOfferDialogFragment;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DayClickListener implements View.OnClickListener {
    /**
     * Fixed per instance, so one EmotionDayFragment needs a separate listener for each action.
     */
    public final int clickType;
    /**
     * Every branch acts on this fragment; branch 1 also reads its database, day view model and
     * listener fields.
     */
    public final EmotionDayFragment fragment;

    public DayClickListener(EmotionDayFragment emotionDayFragment, int clickType) {
        this.clickType = clickType;
        this.fragment = emotionDayFragment;
    }

    @Override
    public final void onClick(View view) {
        // A clickType of 0 dismisses the sheet, 1 checks needsJournalPrompt before adding, and every
        // other value opens the info sheet.
        switch (this.clickType) {
            case 0: {
                EmotionDayFragment dayFragment = this.fragment;
                // Throws before dismiss if the stored fragment is null.
                Intrinsics.checkNotNullParameter(dayFragment, "this$0");
                dayFragment.dismiss();
                break;
            }
            case 1: {
                EmotionDayFragment dayFragment = this.fragment;
                Intrinsics.checkNotNullParameter(dayFragment, "this$0");
                EmotionDatabase emotionDatabase = dayFragment.database;
                if (emotionDatabase != null) {
                    // Only when needsJournalPrompt is true is a time passed on and the sheet dismissed.
                    // Otherwise the dialog opens and the sheet stays.
                    if (emotionDatabase.needsJournalPrompt(dayFragment.requireContext())) {
                        // Noon of the selected day
                        Calendar calendar = Calendar.getInstance(Locale.US);
                        // Year, day-of-year, hour and minute are set; seconds and milliseconds
                        // stay as of now.
                        calendar.set(Calendar.YEAR, dayFragment.getDayViewModel().calendar.get(Calendar.YEAR));
                        // E.g. a selected day-of-year 45 with now at 09:30:17.250 gives day 45 at
                        // 12:00:17.250 in the device's default time zone; Locale.US does not
                        // change the zone.
                        calendar.set(Calendar.DAY_OF_YEAR, dayFragment.getDayViewModel().calendar.get(Calendar.DAY_OF_YEAR));
                        calendar.set(Calendar.HOUR_OF_DAY, 12);
                        calendar.set(Calendar.MINUTE, 0);
                        Function1 dayPickedListener = dayFragment.listener;
                        // With no listener set the picked time is dropped, but the sheet is still
                        // dismissed.
                        if (dayPickedListener != null) {
                            // The time is boxed because the listener is a Function1 over objects;
                            // its return value is ignored.
                            dayPickedListener.invoke(Long.valueOf(calendar.getTimeInMillis()));
                        }
                        dayFragment.dismiss();
                    } else {
                        PremiumOfferDialogFragment premiumOfferDialogFragment = new PremiumOfferDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putBoolean("isOffer", false);
                        premiumOfferDialogFragment.setArguments(bundle);
                        // Shown through the child fragment manager under this tag, so it belongs
                        // to the day fragment; the arguments go under the keys type and isOffer.
                        premiumOfferDialogFragment.show(dayFragment.getChildFragmentManager(), "ALREADY_ADDED_EMOTION_REACTIONS");
                    }
                } else {
                    // Throws an UninitializedPropertyAccessException naming dataBaseHandler; the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                    throw null;
                }
                break;
            }
            default: {
                EmotionDayFragment dayFragment = this.fragment;
                Intrinsics.checkNotNullParameter(dayFragment, "this$0");
                InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
                // The info type is assigned on the new instance before show rather than passed as
                // arguments.
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_EMOTION_DAY_BOTTOM_SHEET;
                FragmentManager childFragmentManager = dayFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                infoBottomSheetFragment.show(childFragmentManager, "InfoBottomSheet");
                break;
            }
        }
    }
}
