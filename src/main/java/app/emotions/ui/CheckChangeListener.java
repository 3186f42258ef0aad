/*
 * Handles toggles of a compound button for one of five owners, picked by kind. Kind 0 adds or
 * removes an emotion's id in an AddJourneyEntryViewModel reached through an EmotionListAdapter,
 * and the others save a reminder preference for a time picker, notification sheet, settings screen
 * or reminder time fragment. owner and argument are plain Objects cast per kind, so each kind must
 * be built with matching owner and argument types or onCheckedChanged throws ClassCastException.
 * The two reminder-enabled kinds also refresh a status text and, when switched on, call
 * ReminderScheduler.scheduleAll with the database.
 */
package app.emotions.ui;

import android.content.Context;
import android.os.Build;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import app.calendar.ui.ActivityAddEditEmotionBinding;
import app.calendar.ui.NotificationSheetBinding;
import app.emotion.EmotionListAdapter;
import app.journal.EmotionDatabase;
import app.journal.EmotionsData;
import app.reminder2.ReminderTimeFragment;
import app.reminder.ReminderScheduler;
import app.util.EmojiTextUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.reminder.TimePickerFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationBottomSheet;
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.SettingsFragment;
import kotlin.jvm.internal.Intrinsics;
import listeners.ButtonListener;

import java.util.ArrayList;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Chooses the branch in onCheckedChanged; any value above 3 runs the reminder time fragment
     * branch.
     */
    public final int kind;
    /**
     * Cast to EmotionListAdapter, TimePickerFragment, NotificationBottomSheet or SettingsFragment
     * for kinds 0 to 3, and to ReminderTimeFragment for the rest. argument is the EmotionsData row
     * for kind 0 and a Context otherwise.
     */
    public final Object owner;
    public final Object argument;

    public CheckChangeListener(Object owner, int kind, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                EmotionListAdapter emotionListAdapter = (EmotionListAdapter) this.owner;
                Intrinsics.checkNotNullParameter(emotionListAdapter, "this$0");
                EmotionsData emotion = (EmotionsData) this.argument;
                // The adapter's source is the shared view model, and its loaded flag decides which
                // list this toggle edits: true edits primaryEmotionIds, false edits
                // secondaryEmotionIds.
                AddJourneyEntryViewModel addJourneyEntryViewModel = (AddJourneyEntryViewModel) emotionListAdapter.source;
                if (addJourneyEntryViewModel.loaded) {
                    ArrayList primaryIds = addJourneyEntryViewModel.primaryEmotionIds;
                    if (isChecked) {
                        // The contains check keeps ids unique, so checking an emotion that is
                        // already listed changes nothing and falls through to the break below.
                        if (!primaryIds.contains(Long.valueOf(emotion.createdId))) {
                            primaryIds.add(Long.valueOf(emotion.createdId));
                            break;
                        }
                    } else {
                        // The id is boxed to a Long, so remove(Object) runs and removes that value
                        // rather than the element at that index; unchecking an id that isn't
                        // listed leaves the list as it is.
                        primaryIds.remove(Long.valueOf(emotion.createdId));
                        break;
                    }
                } else {
                    ArrayList secondaryIds = addJourneyEntryViewModel.secondaryEmotionIds;
                    if (isChecked) {
                        if (!secondaryIds.contains(Long.valueOf(emotion.createdId))) {
                            secondaryIds.add(Long.valueOf(emotion.createdId));
                            break;
                        }
                    } else {
                        secondaryIds.remove(Long.valueOf(emotion.createdId));
                        break;
                    }
                }
                break;
            case 1:
                TimePickerFragment timePickerFragment = (TimePickerFragment) this.owner;
                Intrinsics.checkNotNullParameter(timePickerFragment, "this$0");
                Context pickerContext = (Context) this.argument;
                // The channel is ensured before the preference is written; kind 1 and the last
                // kind do the same thing with different owners.
                EmojiTextUtils.ensureNotificationChannel(timePickerFragment);
                EmojiTextUtils.savePreference(pickerContext, "PREFERENCES_REMINDER_SOUND_ENABLED", isChecked);
                break;
            case 2:
                NotificationBottomSheet notificationBottomSheet = (NotificationBottomSheet) this.owner;
                Intrinsics.checkNotNullParameter(notificationBottomSheet, "this$0");
                Context sheetContext = (Context) this.argument;
                // The preference is saved before any permission prompt, so it records the switch
                // position even if notification permission is later refused.
                EmojiTextUtils.ensureNotificationChannel(notificationBottomSheet);
                EmojiTextUtils.savePreference(sheetContext, "PREFERENCES_REMINDERS_ENABLED", isChecked);
                if (isChecked) {
                    // Only API 33 and above need the runtime POST_NOTIFICATIONS permission; older
                    // versions skip the prompt entirely.
                    if (Build.VERSION.SDK_INT >= 33) {
                        ActivityResultLauncher<String> permissionLauncher = notificationBottomSheet.getPermissionLauncher();
                        // The launcher is checked for initialization even when the permission is
                        // already granted and the launcher goes unused.
                        if (permissionLauncher == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("permissionLauncher");
                            throw null;
                        }
                        // A result other than 0, which is PackageManager.PERMISSION_GRANTED, shows
                        // a dialog whose positive button gets a ButtonListener holding the
                        // launcher.
                        if (ContextCompat.checkSelfPermission(notificationBottomSheet.requireContext(), "android.permission.POST_NOTIFICATIONS") != 0) {
                            MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(notificationBottomSheet.requireContext());
                            String message = EmojiTextUtils.getPermissionMessage(notificationBottomSheet.requireActivity());
                            dialogBuilder.setMessage(message);
                            String buttonText = EmojiTextUtils.getCancelText(notificationBottomSheet.requireActivity());
                            ButtonListener launchListener = new ButtonListener(3, permissionLauncher);
                            dialogBuilder.setPositiveButton(buttonText, launchListener);
                            dialogBuilder.show();
                        }
                    }
                    // Whether or not the dialog was shown, the status text is updated and all
                    // reminders are scheduled, so scheduleAll runs before the user answers the
                    // dialog.
                    NotificationSheetBinding sheetBinding = notificationBottomSheet.binding;
                    Intrinsics.checkNotNull(sheetBinding);
                    String updatedText = notificationBottomSheet.getString(2131886599);
                    sheetBinding.reminderStatusText.setText(updatedText);
                    EmotionDatabase emotionDatabase = notificationBottomSheet.dataBaseHandler;
                    if (emotionDatabase != null) {
                        ReminderScheduler.scheduleAll(emotionDatabase, sheetContext);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                        throw null;
                    }
                } else {
                    // Switching off writes the preference and swaps the status text; this branch
                    // makes no call to ReminderScheduler.
                    NotificationSheetBinding sheetBinding = notificationBottomSheet.binding;
                    Intrinsics.checkNotNull(sheetBinding);
                    String updatedText = notificationBottomSheet.getString(2131886598);
                    sheetBinding.reminderStatusText.setText(updatedText);
                    break;
                }
            case 3:
                SettingsFragment settingsFragment = (SettingsFragment) this.owner;
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Context settingsContext = (Context) this.argument;
                // Same order as the notification sheet branch, minus the permission prompt:
                // channel, preference, status text, then scheduleAll when switched on.
                EmojiTextUtils.ensureNotificationChannel(settingsFragment);
                EmojiTextUtils.savePreference(settingsContext, "PREFERENCES_REMINDERS_ENABLED", isChecked);
                if (isChecked) {
                    ActivityAddEditEmotionBinding settingsBinding = settingsFragment.binding;
                    Intrinsics.checkNotNull(settingsBinding);
                    String updatedText = settingsFragment.getString(2131886599);
                    ((MaterialTextView) settingsBinding.statusText).setText(updatedText);
                    EmotionDatabase emotionDatabase = settingsFragment.dataBaseHandler;
                    if (emotionDatabase != null) {
                        ReminderScheduler.scheduleAll(emotionDatabase, settingsContext);
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                        throw null;
                    }
                } else {
                    ActivityAddEditEmotionBinding settingsBinding = settingsFragment.binding;
                    Intrinsics.checkNotNull(settingsBinding);
                    String updatedText = settingsFragment.getString(2131886598);
                    ((MaterialTextView) settingsBinding.statusText).setText(updatedText);
                    break;
                }
            default:
                // Any kind other than 0 to 3 lands here and saves the reminder sound preference,
                // just as kind 1 does.
                ReminderTimeFragment reminderTimeFragment = (ReminderTimeFragment) this.owner;
                Intrinsics.checkNotNullParameter(reminderTimeFragment, "this$0");
                Context reminderContext = (Context) this.argument;
                EmojiTextUtils.ensureNotificationChannel(reminderTimeFragment);
                EmojiTextUtils.savePreference(reminderContext, "PREFERENCES_REMINDER_SOUND_ENABLED", isChecked);
                break;
        }
    }
}
