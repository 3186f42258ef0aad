package app.emotion;

import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

import functions.Function0;
import runtime.Intrinsics;
import runtime.Lambda;

/**
 * {@code ActivityLambda} supplies ViewModel-related objects of an
 * {@link AddOrEditEmotionActivity}.
 *
 * <p>For {@code kind} 1 and 4 it returns the activity's {@link ViewModelStore};
 * for 0 and 3 the value of {@code k()}; for any other value the value of {@code a()}.</p>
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
      // negatives, falls through to a().
      int i = this.kind;
      Object result;
      if (i != 0 && i != 3) {
         if (i != 1 && i != 4) {
            result = this.activity.a();
         } else {
            ViewModelStore store = this.activity.getViewModelStore();
            // A null store throws here instead of being returned.
            Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
            result = store;
         }
      } else {
         result = this.activity.k();
      }

      return result;
   }
}
