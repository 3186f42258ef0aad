package app.emotion;

import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;

/**
 * Supplies the activity's view-model factory for kind 0, its store for kind 1, and its creation
 * extras for any other kind. Each c() call reads the activity at that time.
 */
public final class EmotionActivityProvider extends S4.h_2 implements R4.a_2 {
    public final int kind;
    public final EmotionActivity activity;

    public EmotionActivityProvider(EmotionActivity emotionActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = emotionActivity;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                ViewModelStore viewModelStore = this.activity.getViewModelStore();
                S4.g_2.e(viewModelStore, "viewModelStore");
                return viewModelStore;
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
