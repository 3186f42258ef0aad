package app.emotion;

import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * {@code ActivityLambda} supplies ViewModel-related objects of an
 * {@link AddOrEditEmotionActivity}.
 *
 * <p>For {@code kind} 1 and 4 it returns the activity's {@link ViewModelStore};
 * for 0 and 3 its default view-model factory; for any other value its default creation extras.</p>
 *
 * @see AddOrEditEmotionActivity
 */
public final class ActivityLambda extends Lambda implements Function0 {
   public final int kind;
   public final AddOrEditEmotionActivity activity;

   public ActivityLambda(AddOrEditEmotionActivity activity, int kind) {
      super(0);
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 and 3, and kinds 1 and 4, give the same results. Any other value, including 2 and
      // negatives, falls through to the creation extras.
      int i = this.kind;
      Object result;
      if (i != 0 && i != 3) {
         if (i != 1 && i != 4) {
            result = this.activity.getDefaultViewModelCreationExtras();
         } else {
            ViewModelStore store = this.activity.getViewModelStore();
            // A null store throws here instead of being returned.
            Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
            result = store;
         }
      } else {
         result = this.activity.getDefaultViewModelProviderFactory();
      }

      return result;
   }
}
