/*
 * Serves a fixed list of fragments to a ViewPager2: the page count is the list's size, and each
 * position returns the instance stored at that index.
 */
package app.reminder2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class ReminderPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
   /**
    * Raw list, so every element must be a Fragment or createFragment fails with a
    * ClassCastException.
    */
   public final ArrayList fragments;

   public ReminderPagerAdapter(ArrayList fragments, FragmentManager fragmentManager, Lifecycle lifecycle) {
      super(fragmentManager, lifecycle);
      this.fragments = fragments;
   }

   @Override
   public final int getItemCount() {
      return this.fragments.size();
   }

   @Override
   public final Fragment createFragment(int position) {
      // Hands back the stored instance rather than a new one; a position outside the list throws
      // from ArrayList.get.
      return (Fragment) this.fragments.get(position);
   }
}
