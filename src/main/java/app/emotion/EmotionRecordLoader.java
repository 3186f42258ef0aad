/*
 * Coroutine body that looks up one emotion by journalId through the view model's dataBaseHandler
 * and posts it to the view model's emotion LiveData. create makes a fresh instance carrying the
 * same view model and id, and invoke runs that instance's body at once with Unit. postValue hands
 * the result to the main thread, so the read may run on another thread.
 */
package app.emotion;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivityViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class EmotionRecordLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmotionActivityViewModel viewModel;
    public final long journalId;

    public EmotionRecordLoader(EmotionActivityViewModel emotionActivityViewModel, long journalId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = emotionActivityViewModel;
        this.journalId = journalId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new EmotionRecordLoader(this.viewModel, this.journalId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        EmotionRecordLoader loader = (EmotionRecordLoader) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure carried by the resumed value before the database is read.
        ResultKt.throwOnFailure(obj);
        this.viewModel.emotion.postValue(this.viewModel.dataBaseHandler.getEmotion(this.journalId));
        return Unit.INSTANCE;
    }
}
