/*
 * Posted work that refreshes the activity's emotion lists: id 0 calls updatePrimaryEmotions and
 * any other id calls updateSecondaryEmotions. EmotionReactionResultCallback posts it 100 ms later
 * to repeat an update it has just made.
 */
package app.emotions.ui;

import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity;

public final class EmotionReactionDelayedRunnable implements Runnable {
    public final int $id;
    public final AddEmotionReactionActivity activity;

    public EmotionReactionDelayedRunnable(AddEmotionReactionActivity addEmotionReactionActivity, int i) {
        this.$id = i;
        this.activity = addEmotionReactionActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AddEmotionReactionActivity addEmotionReactionActivity = this.activity;
        switch (this.$id) {
            case 0:
                addEmotionReactionActivity.updatePrimaryEmotions();
                return;
            default:
                addEmotionReactionActivity.updateSecondaryEmotions();
                return;
        }
    }
}
