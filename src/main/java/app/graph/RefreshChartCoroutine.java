package app.graph;

import androidx.lifecycle.ViewModelKt;

import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Coroutine body that hands the mood list to a PostGraphCoroutine inside the view model's scope.
 */
public final class RefreshChartCoroutine extends SuspendLambda implements Function2 {
    public final GraphViewModel viewModel;
    public final ArrayList moodList;

    public RefreshChartCoroutine(Continuation continuation, GraphViewModel graphViewModel, ArrayList arrayList) {
        super(continuation);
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
        // A null view model throws here before anything is scheduled.
        Objects.requireNonNull(graphViewModel);
        // viewModelScope is cancelled when the view model is cleared, so work started in it does
        // not outlive the view model.
        b5.v_2.j(ViewModelKt.getViewModelScope(graphViewModel), null, new PostGraphCoroutine(null, graphViewModel, this.moodList), 3);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create and runs its body directly; it always
        // returns Unit.
        RefreshChartCoroutine refreshChartCoroutine = (RefreshChartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshChartCoroutine.invokeSuspend(unit);
        return unit;
    }
}
