/*
 * Saves today's mood when the keyboard's done action fires, storing the score, the calendar time
 * and the text of the field, then shows the saved toast and closes the sheet. Unlike the save
 * button, it never sets the rate-app flag, whatever the score.
 */
package app.mood.sheet;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import app.journal.EmotionDatabase;
import app.journal.MoodData;
import kotlin.jvm.internal.Intrinsics;

public final class MoodEditorActionListener implements TextView.OnEditorActionListener {
   public final AddTodayMoodFragment fragment;

   public MoodEditorActionListener(AddTodayMoodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      AddTodayMoodFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      boolean handled;
      // 6 is EditorInfo.IME_ACTION_DONE
      if (actionId == 6) {
         // The saved comment is the text of the field the action came from, as in the save
         // button's default branch.
         EmotionDatabase database = fragment.getDataBaseHandler();
         long date = fragment.getAddMoodViewModel().calendar.getTimeInMillis();
         String comment = String.valueOf(view.getText());
         int mood = fragment.getAddMoodViewModel().moodScore;
         database.saveTodaysMood(new MoodData(mood, date, comment));
         FragmentActivity activity = fragment.requireActivity();
         Toast.makeText(activity, 2131886510, Toast.LENGTH_LONG).show();
         fragment.dismiss();
         handled = true;
      } else {
         // Returning false leaves any other action, such as next or a hardware key event, to the
         // TextView's default handling.
         handled = false;
      }

      return handled;
   }
}
