package app.emotion;

import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;

/**
 * Supplies the activity's view-model factory for kind 0, its store for kind 1, and its creation
 * extras for any other kind. Each invoke() call reads the activity at that time.
 */
public final class EmotionActivityProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final EmotionActivity activity;

    public EmotionActivityProvider(EmotionActivity emotionActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = emotionActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                ViewModelStore viewModelStore = this.activity.getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
