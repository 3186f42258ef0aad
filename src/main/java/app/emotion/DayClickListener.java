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

public final class DayClickListener implements View.OnClickListener {
    public final int clickType;
    public final EmotionDayFragment fragment;

    public DayClickListener(EmotionDayFragment emotionDayFragment, int clickType) {
        this.clickType = clickType;
        this.fragment = emotionDayFragment;
    }

    @Override
    public final void onClick(View view) {
        // A clickType of 0 runs l0, 1 checks needsJournalPrompt for the selected date, and every
        // other value opens the info sheet.
        switch (this.clickType) {
            case 0: {
                EmotionDayFragment dayFragment = this.fragment;
                S4.g_2.f(dayFragment, "this$0");
                dayFragment.l0();
                break;
            }
            case 1: {
                EmotionDayFragment dayFragment = this.fragment;
                S4.g_2.f(dayFragment, "this$0");
                EmotionDatabase emotionDatabase = dayFragment.dataBaseHandler;
                if (emotionDatabase != null) {
                    // Only when needsJournalPrompt is true is a time passed on and l0 run.
                    // Otherwise the dialog opens and l0 is not called.
                    if (emotionDatabase.needsJournalPrompt(dayFragment.getSelectedDate())) {
                        // Noon of the selected day
                        Calendar calendar = Calendar.getInstance(Locale.US);
                        // Only day-of-year, hour and minute are set, so year, seconds and
                        // milliseconds stay as of now. Calendar field 6 is DAY_OF_YEAR, 11 is
                        // HOUR_OF_DAY and 12 is MINUTE.
                        calendar.set(6, dayFragment.getDayViewModel().selectedDay.get(6));
                        calendar.set(11, 12);
                        calendar.set(12, 0);
                        DayPickedListener dayPickedListener = dayFragment.dayPickedListener;
                        // With no listener set the picked time is dropped, but l0 still runs.
                        if (dayPickedListener != null) {
                            dayPickedListener.onDayPicked(calendar.getTimeInMillis());
                        }
                        dayFragment.l0();
                    } else {
                        PremiumOfferDialogFragment premiumOfferDialogFragment = new PremiumOfferDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putBoolean("isOffer", false);
                        premiumOfferDialogFragment.setArguments(bundle);
                        premiumOfferDialogFragment.show(dayFragment.getChildFragmentManager(), "ALREADY_ADDED_EMOTION_REACTIONS");
                    }
                } else {
                    // With a null dataBaseHandler this branch never returns normally; if this call
                    // returns, throw null raises a NullPointerException.
                    S4.g_2.i("dataBaseHandler");
                    throw null;
                }
                break;
            }
            default: {
                EmotionDayFragment dayFragment = this.fragment;
                S4.g_2.f(dayFragment, "this$0");
                InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_EMOTION_DAY_BOTTOM_SHEET;
                FragmentManager childFragmentManager = dayFragment.getChildFragmentManager();
                S4.g_2.e(childFragmentManager, "getChildFragmentManager(...)");
                infoBottomSheetFragment.show(childFragmentManager, "InfoBottomSheet");
                break;
            }
        }
    }
}
