/*
 * Supplies one of four values for the hosting activity, chosen by kind: 0 gives its
 * ViewModelStore, 1 its default CreationExtras, 2 its default ViewModelProvider.Factory, and any
 * other kind returns the fragment itself. Each call reads the activity afresh, so invoke only
 * works while the fragment is attached.
 */
package app.mood.sheet;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreSupplier extends Lambda implements Function0 {
   /**
    * Fixed at construction; any value outside 0 to 2 falls to the default branch.
    */
   public final int kind;
   public final AddTodayMoodFragment fragment;

   public ActivityStoreSupplier(AddTodayMoodFragment fragment, int kind) {
      super(0);
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // requireActivity throws IllegalStateException when the fragment has no activity.
            ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
            return store;
         case 1:
            return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
         case 2:
            ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
            return factory;
         default:
            return this.fragment;
      }
   }
}
