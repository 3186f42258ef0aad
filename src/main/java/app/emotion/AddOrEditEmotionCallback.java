package app.emotion;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

import app.callback.ActivityCallback;

/**
 * Both kind branches call injectIfNeeded on the activity. The value of kind therefore never
 * changes the outcome.
 */
public final class AddOrEditEmotionCallback implements ActivityCallback {

    public final AddOrEditEmotionActivity activity;
    public final int kind;
    public AddOrEditEmotionCallback(AddOrEditEmotionActivity addOrEditEmotionActivity, int i) {
        this.kind = i;
        this.activity = addOrEditEmotionActivity;
    }

    @Override
    public final void onResult() {
        switch (this.kind) {
            case 0:
                this.activity.injectIfNeeded();
                break;
            default:
                this.activity.injectIfNeeded();
                break;
        }
    }
}
