/*
 * Defers expanding a bottom sheet dialog until its content view has been laid out. The object
 * serves as a global layout listener on view's ViewTreeObserver. On the first callback it removes
 * itself, casts host to the fragment class picked by sheetType and, if that host has a dialog,
 * opens its BottomSheetBehavior fully, drops the peek height to zero and adds a
 * SheetCollapseCallback built from a numeric code and the host. sheetType and host must agree,
 * since each branch casts to one fixed class and a mismatch throws ClassCastException.
 */
package app.emotion;

import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.emotions.AddOrEditEmotionFragment;
import app.ui.emotions.ImagePickerFragment;
import app.info.sheet.InfoBottomSheetFragment;
import app.emotions.ui.JourneyEntryDetailsFragment;
import app.emotions.ui.JourneyEntryFragment;
import app.mood.sheet.AddTodayMoodFragment;
import app.mood.sheet.MoodDayFragment;
import app.mood.sheet.MoodFragment;
import app.mood.sheet.MoodSettingsFragment;
import app.reminder.ReminderTimeSheet;
import app.reminder2.ReminderTimeFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationBottomSheet;
import com.syvonix.friendyouremotionsandtrackmoods.ui.slideshow.FragmentSlideRecurringBottomSheet;

// Expands the host's bottom sheet once its view has been laid out
public final class BottomSheetExpander implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Picks the switch branch. Values 0 to 14 each name a host class, and any other value,
     * negatives included, falls to the default branch, which expects a ReminderTimeFragment.
     */
    public final int sheetType;
    /**
     * This listener is removed through this view's observer, so it must be the view the listener
     * was registered on.
     */
    public final View view;
    /**
     * Only its dialog is used, and that is looked up at layout time; its runtime class must fit
     * sheetType.
     */
    public final BottomSheetDialogFragment host;

    /**
     * Only stores the three values; nothing is registered here.
     */
    public BottomSheetExpander(View view, BottomSheetDialogFragment host, int sheetType) {
        this.sheetType = sheetType;
        this.view = view;
        this.host = host;
    }

    /**
     * Each branch unregisters this listener before anything else, so the work runs at most once
     * per instance, even when no dialog is found and nothing is expanded.
     */
    @Override
    public final void onGlobalLayout() {
        // Every case runs the same steps. They differ only in the host cast and the first SheetCollapseCallback
        // argument, which is always sheetType + 1, so the default passes 16.
        switch (this.sheetType) {
            // Branch 0 needs an EmotionDayFragment host.
            case 0: {
                View view = this.view;
                // Without this removal, every later layout pass would set the state again and
                // stack one more SheetCollapseCallback on the same behavior.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The dialog is read from the host when layout happens, not when this listener is built.
                EmotionDayFragment emotionDayFragment = (EmotionDayFragment) this.host;
                // getDialog() gives null when the fragment has no dialog; the cast lets null
                // through but throws ClassCastException for a dialog that is not a
                // BottomSheetDialog.
                BottomSheetDialog dialog = (BottomSheetDialog) emotionDayFragment.getDialog();
                // With a null dialog the listener is already removed, so the expansion is not
                // retried on a later layout.
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    // Throws if getBehavior returned null, before the state is touched.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height
                    // instead of at its peek.
                    behavior.setState(3);
                    // With a peek height of 0, the collapsed state shows none of the sheet.
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(1, emotionDayFragment));
                    return;
                }
                return;
            }
            // Branch 1 needs an EmotionJournalFragment host; the remaining steps match branch 0.
            case 1: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                EmotionJournalFragment emotionSheetFragment = (EmotionJournalFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) emotionSheetFragment.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(2, emotionSheetFragment));
                    return;
                }
                return;
            }
            // Branch 2 needs an InfoBottomSheetFragment host.
            case 2: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                InfoBottomSheetFragment infoBottomSheetFragment = (InfoBottomSheetFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) infoBottomSheetFragment.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(3, infoBottomSheetFragment));
                    return;
                }
                return;
            }
            // Branch 3 needs a JourneyEntryFragment host.
            case 3: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                JourneyEntryFragment journeyEntryFragment = (JourneyEntryFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) journeyEntryFragment.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(4, journeyEntryFragment));
                    return;
                }
                return;
            }
            // Branch 4 needs a JourneyEntryDetailsFragment host.
            case 4: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                JourneyEntryDetailsFragment journeyEntryDetailsFragment = (JourneyEntryDetailsFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) journeyEntryDetailsFragment.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(5, journeyEntryDetailsFragment));
                    return;
                }
                return;
            }
            // Branch 5 needs an AddTodayMoodFragment host.
            case 5: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AddTodayMoodFragment addTodayMoodFragment = (AddTodayMoodFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) addTodayMoodFragment.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(6, addTodayMoodFragment));
                    return;
                }
                return;
            }
            // Branch 6 needs a MoodDayFragment host.
            case 6: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MoodDayFragment moodDayFragment = (MoodDayFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) moodDayFragment.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(7, moodDayFragment));
                    return;
                }
                return;
            }
            // Branch 7 needs a MoodFragment host, as does branch 12; the two differ only in the
            // callback code, 8 here and 13 there.
            case 7: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MoodFragment moodFragment = (MoodFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) moodFragment.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(8, moodFragment));
                    return;
                }
                return;
            }
            // Branch 8 needs a MoodSettingsFragment host.
            case 8: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MoodSettingsFragment moodSettingsFragment = (MoodSettingsFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) moodSettingsFragment.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(9, moodSettingsFragment));
                    return;
                }
                return;
            }
            // Branch 9 needs an AddOrEditEmotionFragment host.
            case 9: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AddOrEditEmotionFragment addOrEditEmotionFragment = (AddOrEditEmotionFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) addOrEditEmotionFragment.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(10, addOrEditEmotionFragment));
                    return;
                }
                return;
            }
            // Branch 10 needs an ImagePickerFragment host.
            case 10: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ImagePickerFragment imagePickerFragment = (ImagePickerFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) imagePickerFragment.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(11, imagePickerFragment));
                    return;
                }
                return;
            }
            // Branch 11 needs a ReminderTimeSheet host, a different class from the
            // ReminderTimeFragment of the default branch.
            case 11: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ReminderTimeSheet reminderTimeSheet = (ReminderTimeSheet) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) reminderTimeSheet.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(12, reminderTimeSheet));
                    return;
                }
                return;
            }
            // Branch 12 repeats branch 7's MoodFragment cast, so a MoodFragment host works with
            // either code and only the callback's first argument changes.
            case 12: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                MoodFragment moodSheet = (MoodFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) moodSheet.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(13, moodSheet));
                    return;
                }
                return;
            }
            // Branch 13 needs a NotificationBottomSheet host.
            case 13: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                NotificationBottomSheet notificationBottomSheet = (NotificationBottomSheet) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) notificationBottomSheet.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(14, notificationBottomSheet));
                    return;
                }
                return;
            }
            // Branch 14 needs a FragmentSlideRecurringBottomSheet host and is the last numbered
            // branch.
            case 14: {
                View view = this.view;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FragmentSlideRecurringBottomSheet fragmentSlideRecurringBottomSheet = (FragmentSlideRecurringBottomSheet) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) fragmentSlideRecurringBottomSheet.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(15, fragmentSlideRecurringBottomSheet));
                    return;
                }
                return;
            }
            // Reached for every sheetType outside 0 to 14, such as 15 or -1; a host that is not a
            // ReminderTimeFragment throws ClassCastException at the cast below.
            default: {
                View view = this.view;
                // Removal comes before the cast, so a ClassCastException below still leaves this
                // listener unregistered and it is not called again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ReminderTimeFragment reminderTimeFragment = (ReminderTimeFragment) this.host;
                BottomSheetDialog dialog = (BottomSheetDialog) reminderTimeFragment.getDialog();
                if (dialog != null) {
                    BottomSheetBehavior behavior = dialog.getBehavior();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(behavior, "getBehavior(...)");
                    behavior.setState(3);
                    behavior.setPeekHeight(0);
                    // The code stays 16 whatever sheetType reached this branch, so -1 and 99 give
                    // the same callback as 15.
                    behavior.addBottomSheetCallback(new SheetCollapseCallback(16, reminderTimeFragment));
                    return;
                }
                return;
            }
        }
    }
}
