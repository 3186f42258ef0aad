package app.emotion;

import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.emotions.AddOrEditEmotionFragment;
import app.ui.emotions.ImagePickerFragment;
import app.info.sheet.InfoBottomSheetFragment;
import app.emotions.ui.AddJourneyEntryFragment2;
import app.emotions.ui.JourneyEntryFragment;
import app.mood.sheet.AddTodayMoodFragment;
import app.mood.sheet.MoodDayFragment;
import app.mood.sheet.MoodFragment;
import app.mood.sheet.MoodSettingsFragment;
import app.moodsheet.MoodSheet;
import app.reminder.ReminderTimeSheet;
import app.reminder2.ReminderTimeFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationBottomSheet;
import com.syvonix.friendyouremotionsandtrackmoods.ui.slideshow.FragmentSlideRecurringBottomSheet;

// Expands the host's bottom sheet once its view has been laid out
public final class BottomSheetExpander implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * This value selects which host class to cast to. Values 0 to 14 map to fixed classes, and any
     * other value maps to ReminderTimeFragment.
     */
    public final int sheetType;
    public final View view;
    /**
     * The host must be an instance of the class that matches sheetType, or onGlobalLayout throws
     * ClassCastException.
     */
    public final D2.q_2 host;

    public BottomSheetExpander(View view, D2.q_2 host, int sheetType) {
        this.sheetType = sheetType;
        this.view = view;
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        // Every case runs the same steps. They differ only in the host cast and the first D2.n_2
        // argument, which is always sheetType + 1, so the default passes 16.
        switch (this.sheetType) {
            case 0: {
                View view = this.view;
                // The listener is removed before anything else, so the work runs on the first
                // layout pass only.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // x0 is read from the host when layout happens, not when this listener is built.
                EmotionDayFragment emotionDayFragment = (EmotionDayFragment) this.host;
                D2.p_2 dialog = (D2.p_2) emotionDayFragment.x0;
                // If the dialog is not there yet, nothing is applied. Since the listener is
                // already removed, there is no retry on a later layout.
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    // The same three calls run in this order in every case, so keep all cases in
                    // step when editing one.
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(1, emotionDayFragment));
                    return;
                }
                return;
            }
            case 1: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                EmotionSheetFragment emotionSheetFragment = (EmotionSheetFragment) this.host;
                D2.p_2 dialog = (D2.p_2) emotionSheetFragment.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(2, emotionSheetFragment));
                    return;
                }
                return;
            }
            case 2: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                InfoBottomSheetFragment infoBottomSheetFragment = (InfoBottomSheetFragment) this.host;
                D2.p_2 dialog = (D2.p_2) infoBottomSheetFragment.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(3, infoBottomSheetFragment));
                    return;
                }
                return;
            }
            case 3: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                JourneyEntryFragment journeyEntryFragment = (JourneyEntryFragment) this.host;
                D2.p_2 dialog = (D2.p_2) journeyEntryFragment.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(4, journeyEntryFragment));
                    return;
                }
                return;
            }
            case 4: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AddJourneyEntryFragment2 addJourneyEntryFragment2 = (AddJourneyEntryFragment2) this.host;
                D2.p_2 dialog = (D2.p_2) addJourneyEntryFragment2.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(5, addJourneyEntryFragment2));
                    return;
                }
                return;
            }
            case 5: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AddTodayMoodFragment addTodayMoodFragment = (AddTodayMoodFragment) this.host;
                D2.p_2 dialog = (D2.p_2) addTodayMoodFragment.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(6, addTodayMoodFragment));
                    return;
                }
                return;
            }
            case 6: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MoodDayFragment moodDayFragment = (MoodDayFragment) this.host;
                D2.p_2 dialog = (D2.p_2) moodDayFragment.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(7, moodDayFragment));
                    return;
                }
                return;
            }
            case 7: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MoodFragment moodFragment = (MoodFragment) this.host;
                D2.p_2 dialog = (D2.p_2) moodFragment.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(8, moodFragment));
                    return;
                }
                return;
            }
            case 8: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MoodSettingsFragment moodSettingsFragment = (MoodSettingsFragment) this.host;
                D2.p_2 dialog = (D2.p_2) moodSettingsFragment.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(9, moodSettingsFragment));
                    return;
                }
                return;
            }
            case 9: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AddOrEditEmotionFragment addOrEditEmotionFragment = (AddOrEditEmotionFragment) this.host;
                D2.p_2 dialog = (D2.p_2) addOrEditEmotionFragment.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(10, addOrEditEmotionFragment));
                    return;
                }
                return;
            }
            case 10: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ImagePickerFragment imagePickerFragment = (ImagePickerFragment) this.host;
                D2.p_2 dialog = (D2.p_2) imagePickerFragment.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(11, imagePickerFragment));
                    return;
                }
                return;
            }
            case 11: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ReminderTimeSheet reminderTimeSheet = (ReminderTimeSheet) this.host;
                D2.p_2 dialog = (D2.p_2) reminderTimeSheet.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(12, reminderTimeSheet));
                    return;
                }
                return;
            }
            case 12: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MoodSheet moodSheet = (MoodSheet) this.host;
                D2.p_2 dialog = (D2.p_2) moodSheet.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(13, moodSheet));
                    return;
                }
                return;
            }
            case 13: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                NotificationBottomSheet notificationBottomSheet = (NotificationBottomSheet) this.host;
                D2.p_2 dialog = (D2.p_2) notificationBottomSheet.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(14, notificationBottomSheet));
                    return;
                }
                return;
            }
            case 14: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FragmentSlideRecurringBottomSheet fragmentSlideRecurringBottomSheet = (FragmentSlideRecurringBottomSheet) this.host;
                D2.p_2 dialog = (D2.p_2) fragmentSlideRecurringBottomSheet.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(15, fragmentSlideRecurringBottomSheet));
                    return;
                }
                return;
            }
            // This branch is reached for sheetType 15 and for any value outside 0 to 14, negatives
            // included.
            default: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ReminderTimeFragment reminderTimeFragment = (ReminderTimeFragment) this.host;
                D2.p_2 dialog = (D2.p_2) reminderTimeFragment.x0;
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.i();
                    S4.g_2.e(behavior, "getBehavior(...)");
                    behavior.D(3);
                    behavior.C(0);
                    behavior.A(new D2.n_2(16, reminderTimeFragment));
                    return;
                }
                return;
            }
        }
    }
}
