package app.graph;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.IntentFactory;

import java.util.Objects;

/**
 * View.OnClickListener that opens the screen for the emotion it represents.
 */
public final class EmotionClickListener implements View.OnClickListener{

    public final Context context;
    public final long emotionId; //current emotion which is clicked

    /**
     * The context is kept for the listener's lifetime and is used both to build and to start the
     * intent.
     */
    public EmotionClickListener(long emotionId, Context context){
        this.context = context;
        this.emotionId = emotionId;
    }

    /**
     * A null context throws NullPointerException on the click, not at construction.
     */
    @Override
    public void onClick(View v) {
        // Starts the activity built for this emotion id
        Intent intent = IntentFactory.openEmotionIntent(emotionId, Objects.requireNonNull(context));
        context.startActivity(intent);
    }
}
