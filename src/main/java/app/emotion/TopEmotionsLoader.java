/*
 * Loads the emotions used in the three newest distinct journey entries and posts them to the
 * select-emotion view model. The body runs to the end in one call of invokeSuspend without
 * suspending: it queries ownJourney newest first, collects the first three distinct emotion ids,
 * closes the cursor, resolves each id through the database handler and posts the list through
 * postValue. Ids that no longer resolve are dropped, so the posted list holds between zero and
 * three emotions, in newest-first order.
 */
package app.emotion;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.SelectEmotionViewModel;

import java.util.ArrayList;

import app.journal.EmotionDatabase;
import app.journal.EmotionsData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TopEmotionsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectEmotionViewModel viewModel;

    public TopEmotionsLoader(SelectEmotionViewModel selectEmotionViewModel, Continuation resumable) {
        // Arity 2 matches the scope and continuation that invoke takes.
        super(2, resumable);
        this.viewModel = selectEmotionViewModel;
    }

    // create a fresh instance of this task
    @Override
    public final Continuation create(Object obj, Continuation resumable) {
        // Each run gets a new instance that shares the same view model.
        return new TopEmotionsLoader(this.viewModel, resumable);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh task for the given scope and runs it right away, starting from Unit.
        return ((TopEmotionsLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SelectEmotionViewModel selectEmotionViewModel = viewModel;
        EmotionDatabase dBHandler = selectEmotionViewModel.dataBaseHandler;
        SQLiteDatabase readableDatabase = dBHandler.getReadableDatabase();
        ArrayList arrayList = new ArrayList();

        // Newest journey entries first, so the first ids met are the most recent ones.
        String query = "select * from ownJourney ORDER BY date DESC";
        Cursor rawQuery = readableDatabase.rawQuery(query, null);

        // collect up to three distinct emotion ids, newest entries first
        ArrayList arrayList2 = new ArrayList();
        if (rawQuery.getCount() > 0) {
            while (rawQuery.moveToNext()) {
                // The id is boxed to a Long, and contains compares by equals, so a repeated
                // emotion is skipped: ids 5, 5, 2, 9 collect as [5, 2, 9] and the scan stops
                // there.
                long j = rawQuery.getLong(rawQuery.getColumnIndex("emotion"));
                if (!arrayList2.contains(j)) {
                    arrayList2.add(j);
                }

                // Stops reading as soon as three distinct ids are held.
                if (arrayList2.size() >= 3) {
                    break;
                }
            }
        }
        // Closed before the emotion lookups, which run queries of their own.
        rawQuery.close();

        // Keeps the newest-first order of the collected ids.
        for (Number next : (ArrayList<Number>) arrayList2) {
            EmotionsData emotion = dBHandler.getEmotion(next.longValue());
            // An id whose emotion is gone is left out instead of adding a null.
            if (emotion != null) {
                arrayList.add(emotion);
            }
        }

        // hand the loaded emotions to the view model
        selectEmotionViewModel.emotionsData.postValue(arrayList);
        // The coroutine finishes with Unit; its result is what was posted above, not this return
        // value.
        return Unit.INSTANCE;
    }
}
