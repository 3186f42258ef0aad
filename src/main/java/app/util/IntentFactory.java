package app.util;

import android.content.Context;
import android.content.Intent;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;

/**
 * Intents for the emotion editor and the emotion screen.
 */
public final class IntentFactory {

    private IntentFactory() {
    }

    /**
     * Opens AddOrEditEmotionActivity; an id of 0 means a new emotion, any other id edits that emotion.
     */
    public static Intent createIntent(long emotionId, Context context) {
        Intent intent = new Intent(context, AddOrEditEmotionActivity.class);
        if (emotionId != 0L) {
            intent.putExtra("EMOTION_ID_EXTRA", emotionId);
        }
        return intent;
    }

    /**
     * Opens EmotionActivity, the detail screen of the emotion with this id.
     */
    public static Intent openEmotionIntent(long emotionId, Context context) {
        Intent intent = new Intent(context, EmotionActivity.class);
        intent.putExtra("EMOTION_ID_EXTRA", emotionId);
        return intent;
    }
}
