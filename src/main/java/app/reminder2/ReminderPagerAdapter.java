package app.reminder2;

import androidx.fragment.app.N_2;
import androidx.lifecycle.w_2;

import java.util.ArrayList;

public final class ReminderPagerAdapter extends androidx.viewpager2.adapter.d_2 {
   public final ArrayList fragments;

   public ReminderPagerAdapter(ArrayList fragments, N_2 fragmentManager, w_2 lifecycle) {
      super(fragmentManager, lifecycle);
      // The caller's list itself is kept, so later changes alter the page count.
      this.fragments = fragments;
   }

   @Override
   public final int a() {
      return this.fragments.size();
   }
}
