/*
 * Handles two MainActivity buttons, chosen by the stored id. Id 0 starts GoPremiumActivity, and
 * any other id shows a new AddTodayMoodFragment bottom sheet through the activity's support
 * FragmentManager.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity;

import app.mood.sheet.AddTodayMoodFragment;

public final class MainActivityClickListener implements View.OnClickListener {
   public final int id;
   public final MainActivity activity;

   public MainActivityClickListener(MainActivity activity, int id) {
      this.id = id;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if(this.id != 0) {
         MainActivity activity = this.activity;
         int startIndex = MainActivity.START_INDEX;
         // Both branches check that the stored activity is non-null before using it.
         Intrinsics.checkNotNullParameter(activity, "this$0");
         AddTodayMoodFragment fragment = new AddTodayMoodFragment();
         // The sheet gets zero for pendingTimeMillis and no dismiss listener.
         fragment.pendingTimeMillis = 0L;
         fragment.dismissListener = null;
         FragmentManager fragmentManager = activity.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
         // The sheet is added under this tag, so it can later be found by it.
         fragment.show(fragmentManager, "AddTodayMoodBottomSheet");
      } else {
         MainActivity activity = this.activity;
         int startIndex = MainActivity.START_INDEX;
         Intrinsics.checkNotNullParameter(activity, "this$0");
         // The explicit intent names GoPremiumActivity directly, with no extras.
         activity.startActivity(new Intent(activity, GoPremiumActivity.class));
      }

   }
}
