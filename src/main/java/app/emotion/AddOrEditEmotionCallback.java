/*
 * When the activity's context becomes available, asks the AddOrEditEmotionActivity to run
 * injectIfNeeded.
 */
package app.emotion;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class AddOrEditEmotionCallback implements OnContextAvailableListener {

    public final AddOrEditEmotionActivity activity;
    public final int kind;
    public AddOrEditEmotionCallback(AddOrEditEmotionActivity addOrEditEmotionActivity, int i) {
        this.kind = i;
        this.activity = addOrEditEmotionActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Kind does not change the outcome, because 0 and every other value make the same call.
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
