package app.mood.sheet;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel;

import activity.BaseActivity;
import app.calendar.ui.SliderDialogBinding;
import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;
import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.MoodData;
import app.emotions.ui.IndexedCallback;
import app.work.CallbackLambda;
import base.BaseEmotionFragment;
import kotlin.jvm.internal.Intrinsics;
import logging.DebugLog;
import picker.DatePickerBuilder;

import java.util.ArrayList;

/**
 * One class serves several buttons; action picks the branch, and any value outside 0 to 5 takes
 * the default save path.
 */
public final class ButtonClickListener implements View.OnClickListener {
   public final int action;
   public final AddTodayMoodFragment fragment;

   public ButtonClickListener(AddTodayMoodFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0: {
            Fragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
            infoSheet.infoType = InfoSheetType.INFO_ADD_TODAY_MOOD_BOTTOM_SHEET;
            FragmentManager manager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            infoSheet.q0(manager, "InfoBottomSheet");
            return;
         }
         case 1: {
            Fragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
            infoSheet.infoType = InfoSheetType.INFO_ADD_TODAY_MOOD_COMMENT_BOTTOM_SHEET;
            FragmentManager manager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            infoSheet.q0(manager, "InfoBottomSheet");
            return;
         }
         case 2: {
            Fragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            DialogFragment settingsSheet = new MoodSettingsBottomSheet();
            FragmentManager manager = fragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            settingsSheet.q0(manager, "MoodSettingsBottomSheet");
            return;
         }
         case 3: {
            AddTodayMoodFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // The picker is seeded from the view model's current calendar time.
            long timeInMillis = fragment.getAddMoodViewModel().calendar.getTimeInMillis();
            com.google.android.material.datepicker.a_2 constraintsBuilder = new com.google.android.material.datepicker.a_2();
            constraintsBuilder.c = timeInMillis;
            com.google.android.material.datepicker.v_2 selector = new com.google.android.material.datepicker.v_2();
            DatePickerBuilder pickerBuilder = new DatePickerBuilder(selector);
            pickerBuilder.constraints = constraintsBuilder.a();
            com.google.android.material.datepicker.m_2 picker = pickerBuilder.build();
            // The date the user picks is delivered through this listener.
            CallbackLambda callback = new CallbackLambda(7, fragment);
            IndexedCallback listener = new IndexedCallback(callback, 2);
            picker.C0.add(listener);
            // The canonical class name serves as the fragment tag.
            picker.q0(fragment.getChildFragmentManager(), com.google.android.material.datepicker.m_2.class.getCanonicalName());
            return;
         }
         case 4: {
            BaseEmotionFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.l0();
            return;
         }
         case 5: {
            AddTodayMoodFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            MoodData todayMood = fragment.getAddMoodViewModel().todayMood;
            // With no mood stored for today, nothing is deleted, but the toast and l0 still run.
            if (todayMood != null) {
               EmotionDatabase database = fragment.getDataBaseHandler();
               long date = todayMood.date;
               DebugLog.log(new Object[]{date});
               // Rows are matched by exact date in millis. This delete goes straight to the
               // database, so the listeners are notified here.
               database.getReadableDatabase().delete("todaysMoodDb", "date=" + date, null);

               for (EmotionCallbacks callbacks : (ArrayList<EmotionCallbacks>) database.listeners) {
                  callbacks.onChanged();
               }
            }

            BaseActivity activity = fragment.requireActivity();
            Toast.makeText(activity, 2131886509, Toast.LENGTH_LONG).show();
            fragment.l0();
            return;
         }
         default: {
            AddTodayMoodFragment fragment = this.fragment;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            EmotionDatabase database = fragment.getDataBaseHandler();
            long date = fragment.getAddMoodViewModel().calendar.getTimeInMillis();
            SliderDialogBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            // The comment is read from the text field. binding must be non-null, so this only
            // works while the view exists.
            String comment = String.valueOf(((TextInputEditText)binding.labelText).getText());
            int mood = fragment.getAddMoodViewModel().mood;
            database.saveMood(new MoodData(mood, date, comment));
            // A mood of 80 or more sets askedRate to true; lower moods leave it as it was.
            if (fragment.getAddMoodViewModel().mood >= 80) {
               ((RateAppViewModel)fragment.rateAppViewModel.getValue()).askedRate = true;
            }

            BaseActivity activity = fragment.requireActivity();
            // Same message id as the editor-action save.
            Toast.makeText(activity, 2131886510, Toast.LENGTH_LONG).show();
            fragment.l0();
            return;
         }
      }
   }
}
