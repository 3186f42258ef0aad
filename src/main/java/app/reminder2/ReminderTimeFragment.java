package app.reminder2;

import app.calendar.ui.CalendarStyles;
import app.common.ComponentFactory;
import app.databinding.ActivityNotificationBinding;
import app.emotion.BottomSheetExpander;
import app.emotions.ui.CheckChangeListener;
import app.journal.EmotionDatabase;
import app.journal.ReminderData;
import app.log.DebugLog;
import app.reminder.ActiveAlarm;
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
import androidx.fragment.app.I;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import com.bumptech.glide.e_2;

import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public final class ReminderTimeFragment extends BaseBottomSheetFragment implements Refreshable {
   public androidx.fragment.app.o_2 pickerLauncher;
   public EmotionDatabase dbHandler;
   public float cornerRadius;
   public CalendarStyles binding;
   public ReminderSettingsFragment host;
   /**
    * Fixed request code; only results carrying this code and non-null data update the ringtone.
    */
   public final int requestCode = 103754;
   public final r3.b_2 viewModel$delegate;

   public ReminderTimeFragment() {
      super();
      // RepeatDaysViewModel is reached only through this delegate; getViewModel reads it.
      this.viewModel$delegate = com.bumptech.glide.c.e(this, S4.l_2.a(RepeatDaysViewModel.class), new ViewModelProducer(this, 0), new ViewModelProducer(this, 1), new ViewModelProducer(this, 2));
   }

   @Override
   public final void E(int requestCode, int resultCode, Intent data) {
      // Results without data, or with another request code, never touch the stored ringtone.
      if (this.requestCode == requestCode && data != null) {
         Uri pickedUri = (Uri) data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
         // The generic default ringtone is stored as the default notification sound instead.
         if (Settings.System.DEFAULT_RINGTONE_URI.equals(pickedUri)) {
            pickedUri = Settings.System.DEFAULT_NOTIFICATION_URI;
         }

         EmojiTextUtils.checkFragment(this);
         Context context = this.b0();
         String uriString;
         // A null pick is stored as the SILENT_SOUND marker, so "no sound" is saved explicitly.
         if (pickedUri == null || (uriString = pickedUri.toString()) == null) {
            uriString = "SILENT_SOUND";
         }

         EmojiTextUtils.saveRingtoneUri(context, uriString);
         // The title is read back from storage, so it shows what was saved; an empty saved value
         // falls back to a string resource.
         String savedUri = EmojiTextUtils.getSavedRingtoneUri(this.b0());
         CalendarStyles currentBinding = this.binding;
         String title = savedUri.length() == 0
               ? this.b0().getString(2131886302)
               : com.bumptech.glide.d_2.w(this.b0(), Uri.parse(savedUri));
         ((MaterialTextView) currentBinding.ringtoneTitle).setText(title);
      } else if (requestCode == 1265) {
         this.saveReminder();
      }
   }

   @Override
   public final void H(Bundle savedInstanceState) {
      super.H(savedInstanceState);
      I contract = new I(2);
      this.pickerLauncher = this.Z(new ComponentFactory(20, this), contract);
   }

   @Override
   public final View I(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (savedInstanceState != null) {
         this.l0();
      }

      View view = inflater.inflate(2131558597, container, false);
      // Looks up every required view and fails with the id of the first one missing.
      int missingId = 2131361920;
      if ((TextView) e_2.h(view, 2131361920) != null) {
         missingId = 2131362247;
         if ((LinearLayout) e_2.h(view, 2131362247) != null) {
            missingId = 2131362287;
            if ((ShapeableImageView) e_2.h(view, 2131362287) != null) {
               missingId = 2131362303;
               if ((MaterialTextView) e_2.h(view, 2131362303) != null) {
                  missingId = 2131362304;
                  if ((MaterialCardView) e_2.h(view, 2131362304) != null) {
                     missingId = 2131362541;
                     MaterialTextView ringtoneTitle = (MaterialTextView) e_2.h(view, 2131362541);
                     if (ringtoneTitle != null) {
                        missingId = 2131362543;
                        View optionCard = (MaterialCardView) e_2.h(view, 2131362543);
                        if (optionCard != null) {
                           missingId = 2131362544;
                           MaterialTextView summaryText = (MaterialTextView) e_2.h(view, 2131362544);
                           if (summaryText != null) {
                              missingId = 2131362556;
                              MaterialButton button = (MaterialButton) e_2.h(view, 2131362556);
                              if (button != null) {
                                 missingId = 2131362593;
                                 MaterialCardView card = (MaterialCardView) e_2.h(view, 2131362593);
                                 if (card != null) {
                                    missingId = 2131362606;
                                    ImageButton imageButton = (ImageButton) e_2.h(view, 2131362606);
                                    if (imageButton != null) {
                                       missingId = 2131362612;
                                       if ((MaterialCardView) e_2.h(view, 2131362612) != null) {
                                          missingId = 2131362627;
                                          SwitchMaterial reminderSwitch = (SwitchMaterial) e_2.h(view, 2131362627);
                                          if (reminderSwitch != null) {
                                             missingId = 2131362700;
                                             TimePicker timePicker = (TimePicker) e_2.h(view, 2131362700);
                                             if (timePicker != null) {
                                                missingId = 2131362708;
                                                if ((ConstraintLayout) e_2.h(view, 2131362708) != null) {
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
                                                   this.binding = newBinding;
                                                   optionCard.setOnClickListener(new ReminderTimeClickListener(this, 0));
                                                   // The picker follows the device's 12- or 24-hour
                                                   // setting.
                                                   Boolean is24Hour = DateFormat.is24HourFormat(this.b0());
                                                   ((TimePicker) this.binding.timePicker).setIs24HourView(is24Hour);
                                                   Context context = this.b0();
                                                   ((SwitchMaterial) this.binding.reminderSwitch)
                                                         .setChecked(EmojiTextUtils.areRemindersEnabled(context));
                                                   CheckChangeListener checkListener = new CheckChangeListener(this, 4, context);
                                                   ((SwitchMaterial) this.binding.reminderSwitch)
                                                         .setOnCheckedChangeListener(checkListener);
                                                   // Same title rule as the ringtone result handler;
                                                   // keep the two in step.
                                                   String savedUri = EmojiTextUtils.getSavedRingtoneUri(this.b0());
                                                   CalendarStyles currentBinding = this.binding;
                                                   String title = savedUri.length() == 0
                                                         ? this.b0().getString(2131886302)
                                                         : com.bumptech.glide.d_2.w(this.b0(), Uri.parse(savedUri));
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

      // missingId holds the id of the first lookup that returned null.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   @Override
   public final void K() {
      super.K();
      // The binding is valid only while the view exists; nothing may read it after this.
      this.binding = null;
   }

   @Override
   public final void S() {
      S = true;
      CalendarStyles currentBinding = this.binding;
      // Reapplied on every call, so day changes made elsewhere show when this runs again.
      String summary = this.getViewModel().getSummary(this.b0());
      ((MaterialTextView) currentBinding.summaryText).setText(summary);
   }

   @Override
   public final void W(View view) {
      view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 15));
      this.cornerRadius = 10.0F;
      GradientDrawable drawable = new GradientDrawable();
      float radius = this.cornerRadius;
      // Eight values are four x/y pairs from top-left clockwise: the top corners get a 10px radius
      // and the bottom corners stay square.
      drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0.0F, 0.0F, 0.0F, 0.0F});
      view.setBackground(drawable);
      // An hour of 0 counts as unset, so the stored reminder or, failing that, the current time
      // fills the view model.
      if (this.getViewModel().hour == 0) {
         ReminderData reminder = this.getDbHandler().getReminder();
         // Field 11 is HOUR_OF_DAY (0 to 23) and field 12 is MINUTE.
         this.getViewModel().hour = reminder != null ? reminder.hour : Calendar.getInstance(Locale.US).get(11);
         this.getViewModel().minute = reminder != null ? reminder.minute : Calendar.getInstance(Locale.US).get(12);
      }

      // When the hour is still 0, the picker keeps its own initial time.
      if (this.getViewModel().hour != 0) {
         int hour = this.getViewModel().hour;
         int minute = this.getViewModel().minute;
         ((TimePicker) this.binding.timePicker).setHour(hour);
         ((TimePicker) this.binding.timePicker).setMinute(minute);
      }
   }

   @Override
   public final void updateSummary() {
      CalendarStyles currentBinding = this.binding;
      String summary = this.getViewModel().getSummary(this.b0());
      ((MaterialTextView) currentBinding.summaryText).setText(summary);
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      super.onDismiss(dialog);
      ReminderSettingsFragment settings = this.host;
      if (settings != null) {
         EmotionDatabase database = settings.dataBaseHandler;
         // Only once a reminder exists does the settings screen hide its secondary button (8 is
         // GONE) and rebind the primary one.
         if (database.getReminder() != null) {
            ((MaterialButton) settings.getBinding().secondaryButton).setVisibility(8);
            ActivityNotificationBinding settingsBinding = settings.getBinding();
            String label = settings.u(2131886216);
            ((MaterialButton) settingsBinding.primaryButton).setText(label);
            ActivityNotificationBinding listenerBinding = settings.getBinding();
            OnClickActionListener listener = new OnClickActionListener(settings, 2);
            ((MaterialButton) listenerBinding.primaryButton).setOnClickListener(listener);
         }
      }

      // Dropping the host keeps the dismissed sheet from holding the settings fragment.
      this.host = null;
   }

   public final EmotionDatabase getDbHandler() {
      return this.dbHandler;
   }

   public final RepeatDaysViewModel getViewModel() {
      return (RepeatDaysViewModel) this.viewModel$delegate.getValue();
   }

   public final Calendar getPickedTime() {
      // Only hour and minute are replaced; date, seconds and milliseconds stay current. Picking
      // 7:30 at 14:05:42 gives today 07:30:42.
      Calendar calendar = Calendar.getInstance(Locale.US);
      TimePicker timePicker = (TimePicker) this.binding.timePicker;
      calendar.set(11, timePicker.getHour());
      TimePicker picker = (TimePicker) this.binding.timePicker;
      calendar.set(12, picker.getMinute());
      return calendar;
   }

   public final void saveReminder() {
      try {
         Calendar picked = this.getPickedTime();
         int hour = picked.get(11);
         int minute = picked.get(12);
         ActiveAlarm alarm = this.getDbHandler().getActiveAlarm();
         int alarmId;
         if (alarm != null) {
            alarmId = (int) alarm.id;
         } else {
            alarmId = 0;
         }

         // An existing alarm id is passed to e_2.b before the new reminder is stored.
         if (alarmId != 0) {
            e_2.b(this.getDbHandler(), this.a0(), alarmId);
         }

         // The existing id is reused so the schedule keeps its id; otherwise a random value from 0
         // up to Integer.MAX_VALUE - 1 is drawn.
         int scheduleId = alarmId != 0 ? alarmId : new Random().nextInt(Integer.MAX_VALUE);
         ReminderData reminder = new ReminderData(this.getViewModel().getSelectedDays(), hour, minute);
         this.getDbHandler().insertReminder(reminder);
         e_2.C(this.getDbHandler(), this.b0(), scheduleId);
         // Set after scheduling, so the enabled flag that seeds the switch reads true.
         EmojiTextUtils.putBoolean(this.b0(), "PREFERENCES_REMINDERS_ENABLED", true);
         // A different message is shown depending on whether an existing alarm was replaced.
         Toast.makeText(this.a0(), alarmId != 0 ? 2131886603 : 2131886597, 1).show();
         // The view model is reset only after a successful save; a failure keeps the picked days.
         this.getViewModel().reset();
         this.l0();
      } catch (Exception e) {
         // Any failure in saving is logged and reported with a toast, not rethrown.
         DebugLog.logError();

         // A failure while showing the error toast is swallowed, so this method never throws.
         try {
            Toast.makeText(this.a0(), 2131886620, 1).show();
         } catch (Exception ignored) {
         }
      }
   }
}
