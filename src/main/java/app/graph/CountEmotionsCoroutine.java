/*
 * Counts how often each emotion id appears in a list of journal items and hands the tallies to the
 * graph view model. RefreshChartCoroutine launches it on the IO dispatcher. invokeSuspend builds
 * one GraphEmotionData per distinct id and sorts the list with CountComparator(5). It then copies
 * the first entry's count into every entry's maxCount and posts the list through the view model's
 * emotionsData with postValue, which may be called off the main thread.
 */
package app.graph;

import app.journal.EmotionJourneyItem;
import app.sorting.CountComparator;

import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

public final class CountEmotionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList moodList;
    public final GraphViewModel viewModel;

    public CountEmotionsCoroutine(Continuation continuation, GraphViewModel graphViewModel, ArrayList arrayList) {
        super(2, continuation);
        this.moodList = arrayList;
        this.viewModel = graphViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CountEmotionsCoroutine(continuation, this.viewModel, this.moodList);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The linear search per item keeps first-seen order until the sort, at a cost of items ×
        // distinct emotions comparisons.
        ArrayList emotionStats = new ArrayList();
        Iterator it = this.moodList.iterator();
        while (it.hasNext()) {
            EmotionJourneyItem moodAndEmotionsData = (EmotionJourneyItem) it.next();
            Iterator it2 = emotionStats.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    // obj is reused as the search result, and null here means this emotion has no
                    // entry yet.
                    obj = null;
                    break;
                }
                obj = it2.next();
                if (((GraphEmotionData) obj).emotionId == moodAndEmotionsData.emotion) {
                    break;
                }
            }
            GraphEmotionData existingStat = (GraphEmotionData) obj;
            if (existingStat != null) {
                existingStat.count++;
            } else {
                // A new entry starts with count 1, so it already counts this item. Example:
                // emotions 3, 5, 3 give entries (3, count 2) and (5, count 1).
                emotionStats.add(new GraphEmotionData(moodAndEmotionsData.emotion));
            }
        }
        // An empty mood list skips the sort and the maxCount step, and an empty list is still
        // posted.
        if (!emotionStats.isEmpty()) {
            if (emotionStats.size() > 1) {
                CollectionsKt.sortWith(emotionStats, new CountComparator(5));
            }
            // Index 0 after the sort supplies the shared reference value. Example: if the
            // comparator orders counts as 4, 2, 1, every entry gets maxCount 4.
            int maxCount = ((GraphEmotionData) emotionStats.get(0)).count;
            Iterator it3 = emotionStats.iterator();
            while (it3.hasNext()) {
                GraphEmotionData stat = (GraphEmotionData) it3.next();
                stat.maxCount = maxCount;
            }
        }
        this.viewModel.emotionsData.postValue(emotionStats);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance bound to the given continuation and runs its body
        // directly, which works because the body never suspends.
        CountEmotionsCoroutine countEmotionsCoroutine = (CountEmotionsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        countEmotionsCoroutine.invokeSuspend(unit);
        return unit;
    }
}
