/*
 * Handles the buttons on the add-today-mood sheet, with one listener instance per action code.
 * Codes 0 and 1 open info sheets, 2 opens mood settings, 3 opens a date picker that starts from
 * the view model's calendar, 4 closes the sheet, 5 deletes today's stored mood, and any other code
 * saves the current mood; the last two show a toast and then close the sheet. Each dialog opened
 * here is shown through the fragment's child FragmentManager, so it is tied to this sheet.
 */
package app.mood.sheet;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.SingleDateSelector;

import com.google.android.material.textfield.TextInputEditText;
import com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel;

import app.calendar.ui.SliderDialogBinding;
import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;
import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.MoodData;
import app.emotions.ui.IndexedCallback;
import app.work.CallbackLambda;
import app.logging.DebugLog;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ButtonClickListener implements View.OnClickListener {
   /**
    * Set by whoever builds the listener; every value above 5 means save.
    */
   public final int action;
   public final AddTodayMoodFragment fragment;

   public ButtonClickListener(AddTodayMoodFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         // Cases 0 and 1 differ only in the info type set before show.
         case 0: {
            Fragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
            infoSheet.infoType = InfoSheetType.INFO_ADD_TODAY_MOOD_BOTTOM_SHEET;
            FragmentManager manager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            infoSheet.show(manager, "InfoBottomSheet");
            return;
         }
         case 1: {
            Fragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
            infoSheet.infoType = InfoSheetType.INFO_ADD_TODAY_MOOD_COMMENT_BOTTOM_SHEET;
            FragmentManager manager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            infoSheet.show(manager, "InfoBottomSheet");
            return;
         }
         case 2: {
            Fragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The settings sheet is shown with no arguments, under its own tag.
            DialogFragment settingsSheet = new MoodSettingsFragment();
            FragmentManager manager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            settingsSheet.show(manager, "MoodSettingsBottomSheet");
            return;
         }
         case 3: {
            AddTodayMoodFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            long timeInMillis = fragment.getAddMoodViewModel().calendar.getTimeInMillis();
            CalendarConstraints.Builder constraintsBuilder = new CalendarConstraints.Builder();
            // setOpenAt only picks the month shown first; it neither preselects nor restricts any
            // date.
            constraintsBuilder.setOpenAt(timeInMillis);
            SingleDateSelector selector = new SingleDateSelector();
            MaterialDatePicker.Builder pickerBuilder = MaterialDatePicker.Builder.customDatePicker(selector);
            pickerBuilder.setCalendarConstraints(constraintsBuilder.build());
            MaterialDatePicker picker = pickerBuilder.build();
            // The positive-button listener is an IndexedCallback at index 2 wrapping
            // CallbackLambda 7 with this fragment; cancelling or dismissing the picker runs
            // nothing here.
            CallbackLambda callback = new CallbackLambda(7, fragment);
            IndexedCallback listener = new IndexedCallback(callback, 2);
            picker.addOnPositiveButtonClickListener(listener);
            picker.show(fragment.getChildFragmentManager(), MaterialDatePicker.class.getCanonicalName());
            return;
         }
         case 4: {
            BottomSheetDialogFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.dismiss();
            return;
         }
         case 5: {
            AddTodayMoodFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            MoodData todayMood = fragment.getAddMoodViewModel().repository;
            // With no mood stored for today, nothing is deleted, but the toast and dismiss still run.
            if (todayMood != null) {
               EmotionDatabase database = fragment.getDataBaseHandler();
               long date = todayMood.date;
               DebugLog.log(new Object[]{date});
               // Deletes every row of todaysMoodDb whose date column equals the stored value; with
               // date 42 the where clause is "date=42", and because date is a long the clause is
               // always a bare number.
               database.getReadableDatabase().delete("todaysMoodDb", "date=" + date, null);

               // Each registered listener's onChanged runs synchronously on this click thread, in
               // list order, after the delete.
               for (EmotionCallbacks callbacks : (ArrayList<EmotionCallbacks>) database.listeners) {
                  callbacks.onChanged();
               }
            }

            FragmentActivity activity = fragment.requireActivity();
            // Delete and save use different message resources; the toast is shown before dismiss,
            // while requireActivity still succeeds.
            Toast.makeText(activity, 2131886509, Toast.LENGTH_LONG).show();
            fragment.dismiss();
            return;
         }
         default: {
            AddTodayMoodFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The default branch saves the mood score, the calendar's time and the comment field's
            // text together as one MoodData.
            EmotionDatabase database = fragment.getDataBaseHandler();
            long date = fragment.getAddMoodViewModel().calendar.getTimeInMillis();
            SliderDialogBinding binding = fragment.binding;
            // Throws NullPointerException if binding is null at click time.
            Intrinsics.checkNotNull(binding);
            // String.valueOf turns a null Editable into the text "null", and an empty field into
            // "".
            String comment = String.valueOf(((TextInputEditText)binding.labelText).getText());
            int mood = fragment.getAddMoodViewModel().moodScore;
            database.saveTodaysMood(new MoodData(mood, date, comment));
            // The threshold is inclusive: a score of 80 sets askedRate, while 79 leaves it
            // unchanged. The editor-action save in MoodEditorActionListener does not set it.
            if (fragment.getAddMoodViewModel().moodScore >= 80) {
               ((RateAppViewModel)fragment.rateAppViewModel$delegate.getValue()).askedRate = true;
            }

            FragmentActivity activity = fragment.requireActivity();
            Toast.makeText(activity, 2131886510, Toast.LENGTH_LONG).show();
            fragment.dismiss();
            return;
         }
      }
   }
}
