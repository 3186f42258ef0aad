/*
 * Runs in the caller's coroutine and launches the counting work as a separate coroutine in the
 * view model's scope on the IO dispatcher. The counting therefore does not depend on the caller's
 * scope and is cancelled when the view model is cleared. invokeSuspend does not wait for it: it
 * returns Unit as soon as launch returns, and the tallies arrive later through the view model's
 * emotionsData.
 */
package app.graph;

import androidx.lifecycle.ViewModelKt;

import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Coroutine body that hands the mood list to a CountEmotionsCoroutine on the IO dispatcher inside the view model's scope.
 */
public final class RefreshChartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GraphViewModel viewModel;
    public final ArrayList moodList;

    public RefreshChartCoroutine(Continuation continuation, GraphViewModel graphViewModel, ArrayList arrayList) {
        super(2, continuation);
        this.viewModel = graphViewModel;
        this.moodList = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshChartCoroutine(continuation, this.viewModel, this.moodList);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        GraphViewModel graphViewModel = this.viewModel;
        Objects.requireNonNull(graphViewModel);
        // The null continuation is replaced, because launch creates the actual coroutine through
        // CountEmotionsCoroutine.create with its own completion.
        BuildersKt.launch(ViewModelKt.getViewModelScope(graphViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CountEmotionsCoroutine(null, graphViewModel, this.moodList));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke makes a fresh copy bound to the given continuation and runs the body
        // synchronously, which works because the body never suspends.
        RefreshChartCoroutine refreshChartCoroutine = (RefreshChartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshChartCoroutine.invokeSuspend(unit);
        return unit;
    }
}
