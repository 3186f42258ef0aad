package app.emotion;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivityViewModel;

public final class EmotionRecordLoader extends M4.g_2 implements R4.p_2 {
    public final EmotionActivityViewModel viewModel;
    public final long journalId;

    public EmotionRecordLoader(EmotionActivityViewModel emotionActivityViewModel, long journalId, K4.d_2 continuation) {
        super(continuation);
        this.viewModel = emotionActivityViewModel;
        this.journalId = journalId;
    }

    @Override
    public final K4.d_2 a(Object obj, K4.d_2 continuation) {
        // The scope argument is dropped; only viewModel and journalId carry over to the new
        // instance.
        return new EmotionRecordLoader(this.viewModel, this.journalId, continuation);
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        EmotionRecordLoader loader = (EmotionRecordLoader) a((b5.t_2) scope, (K4.d_2) continuation);
        H4.i_2 unit = H4.i_2.c;
        loader.f(unit);
        return unit;
    }

    @Override
    public final Object f(Object obj) {
        o3.Z_2.y(obj);
        // The lookup uses this loader's journalId, and the result goes straight to the emotion
        // value, even when it is null.
        this.viewModel.emotion.g(this.viewModel.database.getEmotion(this.journalId));
        return H4.i_2.c;
    }
}
