/*
 * A bottom sheet where the user picks a reminder time, turns the sound on or off, chooses a
 * ringtone and saves the reminder. onCreateView looks up the views, stores them in binding and
 * attaches click and check listeners. An activity-scoped RepeatDaysViewModel holds the chosen
 * hour, minute and days and produces the summary line shown on resume and on refresh. saveReminder
 * reads the picker, cancels any active alarm, stores and schedules the new reminder, then
 * dismisses. On dismiss, the host settings fragment's buttons are updated if settings are stored.
 * dbHandler and host are not set in this class, so the caller must assign dbHandler before the
 * view is created.
 */
package app.reminder2;

import app.calendar.ui.CalendarStyles;
import app.emotion.BottomSheetExpander;
import app.emotions.ui.CheckChangeListener;
import app.journal.EmotionDatabase;
import app.journal.ReminderData;
import app.logging.DebugLog;
import app.reminder.ActiveAlarm;
import app.reminder.ReminderScheduler;
import app.reminder.RepeatDaysViewModel;
import app.util.EmojiTextUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bumptech.glide.MediaAndParcelUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;


import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public final class ReminderTimeFragment extends BottomSheetDialogFragment implements Refreshable {
   /**
    * Launches the permission request registered in onCreate; its result always leads to
    * saveReminder.
    */
   public ActivityResultLauncher<String> pickerLauncher;
   public EmotionDatabase dbHandler;
   public float cornerRadius;
   /**
    * Holds the looked-up views between onCreateView and onDestroyView; it is null outside that
    * span, and the methods that read it assume a live view.
    */
   public CalendarStyles binding;
   /**
    * Settings fragment whose buttons onDismiss updates; it is cleared after each dismissal.
    */
   public ReminderSettingsFragment host;
   /**
    * Matched in onActivityResult to recognise the ringtone picker's result.
    */
   public final int requestCode = 103754;
   public final Lazy viewModel$delegate;

   public ReminderTimeFragment() {
      super();
      // The view model comes from the activity's store, so it is shared with other fragments of
      // the same activity and outlives this sheet. The lambdas run on first access, so the
      // fragment must be attached by then.
      this.viewModel$delegate = com.bumptech.glide.c.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RepeatDaysViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> requireActivity().getDefaultViewModelProviderFactory());
   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only the ringtone result carrying data takes this branch, and resultCode is not checked.
      // Code 1265 saves the reminder whether or not data is present.
      if (this.requestCode == requestCode && data != null) {
         Uri pickedUri = (Uri) data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
         // Choosing the default ringtone stores the default notification sound instead.
         if (Settings.System.DEFAULT_RINGTONE_URI.equals(pickedUri)) {
            pickedUri = Settings.System.DEFAULT_NOTIFICATION_URI;
         }

         // The notification channel is ensured before the new sound is stored.
         EmojiTextUtils.ensureNotificationChannel(this);
         Context context = this.requireContext();
         String uriString;
         // A null pick means the user chose silence, so it is stored as "SILENT_SOUND".
         if (pickedUri == null || (uriString = pickedUri.toString()) == null) {
            uriString = "SILENT_SOUND";
         }

         EmojiTextUtils.saveRingtoneUri(context, uriString);
         // The title is built from the value read back from storage, not from the local uriString.
         // An empty stored value shows a fixed string resource.
         String savedUri = EmojiTextUtils.getRingtoneUri(this.requireContext());
         CalendarStyles currentBinding = this.binding;
         String title = savedUri.length() == 0
               ? this.requireContext().getString(2131886302)
               : MediaAndParcelUtils.getRingtoneTitle(this.requireContext(), Uri.parse(savedUri));
         ((MaterialTextView) currentBinding.ringtoneTitle).setText(title);
      } else if (requestCode == 1265) {
         // Reached when the request code is 1265, and saves the reminder.
         this.saveReminder();
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // registerForActivityResult must be called before the fragment is started, which is why the
      // launcher is created here.
      ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
      // Asked for on save (API 33+); the reminder is saved whatever the answer.
      this.pickerLauncher = this.registerForActivityResult(contract, granted -> this.saveReminder());
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A sheet restored from saved state is dismissed at once; its view is still inflated and
      // returned below.
      if (savedInstanceState != null) {
         this.dismiss();
      }

      View view = inflater.inflate(2131558597, container, false);
      // Looks up every required view and fails with the id of the first one missing.
      int missingId = 2131361920;
      if ((TextView) ViewBindings.findChildViewById(view, 2131361920) != null) {
         missingId = 2131362247;
         if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362247) != null) {
            missingId = 2131362287;
            if ((ShapeableImageView) ViewBindings.findChildViewById(view, 2131362287) != null) {
               missingId = 2131362303;
               if ((MaterialTextView) ViewBindings.findChildViewById(view, 2131362303) != null) {
                  missingId = 2131362304;
                  if ((MaterialCardView) ViewBindings.findChildViewById(view, 2131362304) != null) {
                     missingId = 2131362541;
                     MaterialTextView ringtoneTitle = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362541);
                     if (ringtoneTitle != null) {
                        missingId = 2131362543;
                        View optionCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362543);
                        if (optionCard != null) {
                           missingId = 2131362544;
                           MaterialTextView summaryText = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362544);
                           if (summaryText != null) {
                              missingId = 2131362556;
                              MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131362556);
                              if (button != null) {
                                 missingId = 2131362593;
                                 MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362593);
                                 if (card != null) {
                                    missingId = 2131362606;
                                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, 2131362606);
                                    if (imageButton != null) {
                                       missingId = 2131362612;
                                       if ((MaterialCardView) ViewBindings.findChildViewById(view, 2131362612) != null) {
                                          missingId = 2131362627;
                                          SwitchMaterial reminderSwitch = (SwitchMaterial) ViewBindings.findChildViewById(view, 2131362627);
                                          if (reminderSwitch != null) {
                                             missingId = 2131362700;
                                             TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(view, 2131362700);
                                             if (timePicker != null) {
                                                missingId = 2131362708;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362708) != null) {
                                                   // The layout's root view must be a LinearLayout for
                                                   // this cast to succeed.
                                                   LinearLayout root = (LinearLayout) view;
                                                   CalendarStyles newBinding = new CalendarStyles();
                                                   newBinding.root = root;
                                                   newBinding.ringtoneTitle = ringtoneTitle;
                                                   newBinding.summaryText = summaryText;
                                                   newBinding.button = button;
                                                   newBinding.card = card;
                                                   newBinding.imageButton = imageButton;
                                                   newBinding.reminderSwitch = reminderSwitch;
                                                   newBinding.timePicker = timePicker;
                                                   // binding is assigned before the setup below, which
                                                   // reads the views through this.binding.
                                                   this.binding = newBinding;
                                                   optionCard.setOnClickListener(new ReminderTimeClickListener(this, 0));
                                                   // The picker follows the device's 12- or 24-hour
                                                   // setting.
                                                   Boolean is24Hour = DateFormat.is24HourFormat(this.requireContext());
                                                   ((TimePicker) this.binding.timePicker).setIs24HourView(is24Hour);
                                                   Context context = this.requireContext();
                                                   ((SwitchMaterial) this.binding.reminderSwitch)
                                                         .setChecked(EmojiTextUtils.isSoundEnabled(context));
                                                   CheckChangeListener checkListener = new CheckChangeListener(this, 4, context);
                                                   ((SwitchMaterial) this.binding.reminderSwitch)
                                                         .setOnCheckedChangeListener(checkListener);
                                                   // Same title lookup as in onActivityResult, so the
                                                   // card shows the stored ringtone when the sheet
                                                   // opens.
                                                   String savedUri = EmojiTextUtils.getRingtoneUri(this.requireContext());
                                                   CalendarStyles currentBinding = this.binding;
                                                   String title = savedUri.length() == 0
                                                         ? this.requireContext().getString(2131886302)
                                                         : MediaAndParcelUtils.getRingtoneTitle(this.requireContext(), Uri.parse(savedUri));
                                                   ((MaterialTextView) currentBinding.ringtoneTitle).setText(title);
                                                   ReminderTimeClickListener cardListener = new ReminderTimeClickListener(this, 1);
                                                   ((MaterialCardView) this.binding.card).setOnClickListener(cardListener);
                                                   ReminderTimeClickListener imageButtonListener = new ReminderTimeClickListener(this, 2);
                                                   ((ImageButton) this.binding.imageButton).setOnClickListener(imageButtonListener);
                                                   ReminderTimeClickListener buttonListener = new ReminderTimeClickListener(this, 3);
                                                   ((MaterialButton) this.binding.button).setOnClickListener(buttonListener);
                                                   return (LinearLayout) this.binding.root;
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached when any lookup fails; missingId then holds the first id not found, and the
      // message gives its resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public final void onDestroyView() {
      super.onDestroyView();
      // The views are released with the view, so binding is not used again until the next
      // onCreateView.
      this.binding = null;
   }

   @Override
   public final void onResume() {
      super.onResume();
      CalendarStyles currentBinding = this.binding;
      // The summary is rebuilt on every resume, so changes made to the shared view model while the
      // sheet was hidden are shown.
      String summary = this.getViewModel().getSummary(this.requireContext());
      ((MaterialTextView) currentBinding.summaryText).setText(summary);
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Attaches the sheet's global-layout listener to the view.
      view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 15));
      this.cornerRadius = 10.0F;
      GradientDrawable drawable = new GradientDrawable();
      float radius = this.cornerRadius;
      // GradientDrawable takes radii in x/y pairs for top-left, top-right, bottom-right and
      // bottom-left, so only the two top corners are rounded, by 10.
      drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F});
      view.setBackground(drawable);
      // An hour of 0 counts as not yet loaded. The saved reminder's time is used, or the current
      // time when none is saved. For example, a saved 7:30 gives hour 7 and minute 30. A saved
      // time in the midnight hour also reads as 0, so it is loaded again on each view creation.
      if (this.getViewModel().hour == 0) {
         ReminderData reminder = this.getDbHandler().getAlarmSettings();
         // HOUR_OF_DAY is 0–23, matching the picker's setHour.
         this.getViewModel().hour = reminder != null ? reminder.hour : Calendar.getInstance(Locale.US).get(Calendar.HOUR_OF_DAY);
         this.getViewModel().minute = reminder != null ? reminder.minute : Calendar.getInstance(Locale.US).get(Calendar.MINUTE);
         ((TimePicker) this.binding.timePicker).setHour(this.getViewModel().hour);
         ((TimePicker) this.binding.timePicker).setMinute(this.getViewModel().minute);
      }

      // When the hour is still 0, the picker keeps the time set above.
      if (this.getViewModel().hour != 0) {
         // Copies the view model's time into the picker, both after the load above and when the
         // view is recreated with a time already held.
         int hour = this.getViewModel().hour;
         int minute = this.getViewModel().minute;
         ((TimePicker) this.binding.timePicker).setHour(hour);
         ((TimePicker) this.binding.timePicker).setMinute(minute);
      }
   }

   @Override
   public final void refresh() {
      // Same update as onResume, callable through Refreshable while the sheet stays open.
      CalendarStyles currentBinding = this.binding;
      String summary = this.getViewModel().getSummary(this.requireContext());
      ((MaterialTextView) currentBinding.summaryText).setText(summary);
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      ReminderSettingsFragment settings = this.host;
      if (settings != null) {
         EmotionDatabase database = settings.dataBaseHandler;
         // Checks the host's own database handler, not this sheet's. When a reminder is stored,
         // the secondary button is hidden and the primary button gets a new label and action mode
         // 2.
         if (database.getAlarmSettings() != null) {
            ((MaterialButton) settings.getBinding().secondaryButton).setVisibility(View.GONE);
            ReminderSettingsBinding settingsBinding = settings.getBinding();
            String label = settings.getString(2131886216);
            settingsBinding.primaryButton.setText(label);
            ReminderSettingsBinding listenerBinding = settings.getBinding();
            OnClickActionListener listener = new OnClickActionListener(settings, 2);
            listenerBinding.primaryButton.setOnClickListener(listener);
         }
      }

      // Drops the reference so the dismissed sheet does not keep the settings fragment.
      this.host = null;
   }

   public final EmotionDatabase getDbHandler() {
      return this.dbHandler;
   }

   public final RepeatDaysViewModel getViewModel() {
      // The first call creates the view model through the lazy delegate.
      return (RepeatDaysViewModel) this.viewModel$delegate.getValue();
   }

   /**
    * Keeps today's date and the current seconds and milliseconds; only the hour and minute come
    * from the picker. Picking 21:05 at 14:12:33 gives today 21:05:33.
    */
   public final Calendar getPickedTime() {
      Calendar calendar = Calendar.getInstance(Locale.US);
      TimePicker timePicker = (TimePicker) this.binding.timePicker;
      calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
      TimePicker picker = (TimePicker) this.binding.timePicker;
      calendar.set(Calendar.MINUTE, picker.getMinute());
      return calendar;
   }

   public final void saveReminder() {
      // Any failure while saving is logged and shown as a failure toast instead of propagating.
      try {
         Calendar picked = this.getPickedTime();
         int hour = picked.get(Calendar.HOUR_OF_DAY);
         int minute = picked.get(Calendar.MINUTE);
         // alarmId stays 0 when no active alarm is stored, and 0 means there is nothing to cancel.
         ActiveAlarm alarm = this.getDbHandler().getActiveAlarm();
         int alarmId;
         if (alarm != null) {
            alarmId = (int) alarm.alarmId;
         } else {
            alarmId = 0;
         }

         // An existing alarm is cancelled before the new reminder is stored.
         if (alarmId != 0) {
            // Cancelling needs the activity as well as the database handler.
            ReminderScheduler.cancel(this.getDbHandler(), this.requireActivity(), alarmId);
         }

         // The existing id is reused so the schedule keeps its id; otherwise the reminder's id
         // 10011, the id getActiveAlarm reports, so a later cancel finds this alarm.
         int scheduleId = alarmId != 0 ? alarmId : ReminderScheduler.DEFAULT_ALARM_ID;
         // The days come from the shared view model and the time from the picker. The settings are
         // stored before schedule is called with the same handler.
         ReminderData reminder = new ReminderData(this.getViewModel().getSelectedDayCodes(), hour, minute);
         this.getDbHandler().saveAlarmSettings(reminder);
         ReminderScheduler.schedule(this.getDbHandler(), this.requireContext(), scheduleId);
         // Saving turns the reminders preference on.
         EmojiTextUtils.savePreference(this.requireContext(), "PREFERENCES_REMINDERS_ENABLED", true);
         // The message differs for an updated alarm and a new one.
         Toast.makeText(this.requireActivity(), alarmId != 0 ? 2131886603 : 2131886597, Toast.LENGTH_LONG).show();
         // The shared selection is reset only after a successful save and before dismissing.
         this.getViewModel().reset();
         this.dismiss();
      } catch (Exception e) {
         DebugLog.logError();

         // Kept in its own try because requireActivity throws if the fragment is no longer
         // attached, and that must not escape the handler.
         try {
            Toast.makeText(this.requireActivity(), 2131886620, Toast.LENGTH_LONG).show();
         } catch (Exception ignored) {
         }
      }
   }
}
