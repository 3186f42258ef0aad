/*
 * Hands out the activity's view-model plumbing on demand. Ids 0 and 3 return the default
 * ViewModelProvider factory, ids 1 and 4 the ViewModelStore, and 2 and any other id the default
 * creation extras. Both triples read from the same activity, so a view model requested through
 * either one lives in the activity's store and survives as long as that activity's scope.
 */
package app.emotions.ui;

import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmotionReactionViewModelStoreProvider extends Lambda implements Function0 {
    public final int $id;
    public final AddEmotionReactionActivity activity;

    public EmotionReactionViewModelStoreProvider(AddEmotionReactionActivity addEmotionReactionActivity, int i) {
        super(0);
        this.$id = i;
        this.activity = addEmotionReactionActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AddEmotionReactionActivity addEmotionReactionActivity = this.activity;
        switch (this.$id) {
            case 0:
                return addEmotionReactionActivity.getDefaultViewModelProviderFactory();
            case 1:
                ViewModelStore viewModelStore = addEmotionReactionActivity.getViewModelStore();
                // Fails at once with a named not-null check if the activity returns no store.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            case 2:
                return addEmotionReactionActivity.getDefaultViewModelCreationExtras();
            case 3:
                return addEmotionReactionActivity.getDefaultViewModelProviderFactory();
            case 4:
                ViewModelStore viewModelStore2 = addEmotionReactionActivity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "viewModelStore");
                return viewModelStore2;
            default:
                return addEmotionReactionActivity.getDefaultViewModelCreationExtras();
        }
    }
}
