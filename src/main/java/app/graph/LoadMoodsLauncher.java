/*
 * Runs one suspending mood load as a two-state coroutine: invoke builds a fresh copy through
 * create and starts it, and label tells invokeSuspend whether it is starting or resuming. The
 * load's own return value is discarded.
 */
package app.graph;

import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that GraphViewModel launches for a range: runs loadMoodsLuncher for the moods
 * from the given start (millis).
 */
public final class LoadMoodsLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GraphViewModel viewModel;
    public final long from;
    /**
     * 0 before the load starts, 1 once it has been called.
     */
    public int label;

    public LoadMoodsLauncher(GraphViewModel viewModel, long from, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.from = from;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadMoodsLauncher(this.viewModel, this.from, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so a resumption after suspension enters case 1, which only
                // rethrows a failure.
                this.label = 1;
                if (LoadMoodsLauncherKt.loadMoodsLuncher(this.viewModel, this.from, this) == suspended) {
                    // Hands suspension back to the caller; invokeSuspend runs again once the load
                    // resumes it.
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke starts a new instance at label 0 with Unit as the first result.
        return ((LoadMoodsLauncher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
