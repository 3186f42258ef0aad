/*
 * Click listener that passes one fixed EmotionsData to the listener function held by a
 * JourneyEntryAdapter.
 */
package app.emotion;

import android.view.View;

import app.journal.EmotionsData;
import kotlin.jvm.internal.Intrinsics;

public final class EmotionClickListener implements View.OnClickListener {

    public final JourneyEntryAdapter adapter;
    public final EmotionsData emotion;
    /**
     * Picks between two branches that both call adapter.listener; only the default branch also
     * null-checks emotion.
     */
    public final int mode;

    public EmotionClickListener(JourneyEntryAdapter adapter, EmotionsData emotion, int argument) {
        this.mode = argument;
        this.adapter = adapter;
        this.emotion = emotion;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                JourneyEntryAdapter adapter = this.adapter;
                // A null adapter throws NullPointerException naming this$0 before the listener is
                // reached.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                EmotionsData emotion = this.emotion;
                adapter.listener.invoke(emotion);
                break;
            default:
                JourneyEntryAdapter adapter2 = this.adapter;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                EmotionsData emotion2 = this.emotion;
                // A null emotion fails here, whereas mode 0 passes it on to the listener
                // unchecked.
                Intrinsics.checkNotNullParameter(emotion2, "$emotion");
                adapter2.listener.invoke(emotion2);
                break;
        }
    }
}
