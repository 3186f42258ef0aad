/*
 * Keeps the list produced by LoadEmotionsContinuation in a LiveData, starting it from the
 * constructor and rerunning it on every database removal. It also looks up loaded entries by
 * createdId for callers that hold lists of ids. The view model is a database listener from
 * construction until onCleared.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.home;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.logging.DebugLog;

import java.util.ArrayList;
import java.util.List;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.EmotionsData;

import app.emotions.tasks.LoadEmotionsContinuation;

public final class GetEmotionsViewModel extends ViewModel implements EmotionCallbacks {
    public final MutableLiveData matchedEmotionsData;
    public final MutableLiveData matchedEmotions;
    public final EmotionDatabase dataBaseHandler;

    public GetEmotionsViewModel(EmotionDatabase dataBaseHandler) {
        this.dataBaseHandler = dataBaseHandler;
        MutableLiveData liveData = new MutableLiveData();
        this.matchedEmotionsData = liveData;
        this.matchedEmotions = liveData;
        dataBaseHandler.listeners.add(this);
        loadEmotions();
    }

    @Override
    public final void onCleared() {
        this.dataBaseHandler.listeners.remove(this);
    }

    // Returns the first loaded emotion for each of the given ids, in the order of the ids.
    public final ArrayList findEmotionsByIds(ArrayList emotions) {
        ArrayList result = new ArrayList<>();
        // Ids with no loaded match are skipped, and repeated ids repeat their entry: ids 5, 9, 5
        // checked against entries with createdId 5 and 7 give the entry for 5 twice. Each element
        // must be a Number or the cast fails.
        for (Number number : (ArrayList<Number>) emotions) {
            long longValue = number.longValue();
            // If nothing has been loaded yet, the value is null, no match list is built and this
            // id adds nothing; each id rescans the whole loaded list.
            Iterable iterable = (List) this.matchedEmotionsData.getValue();
            ArrayList matches = null;
            if (iterable != null) {
                matches = new ArrayList<>();
                for (Object obj : iterable) {
                    if (((EmotionsData) obj).createdId == longValue) {
                        matches.add(obj);
                    }
                }
            }
            List list = matches;
            if (list != null && !list.isEmpty()) {
                result.add((EmotionsData) list.get(0));
            }
        }
        return result;
    }

    public final void loadEmotions() {
        new LoadEmotionsContinuation(this).launch();
    }

    @Override
    public final void onRemoved() {
        DebugLog.log();
        loadEmotions();
    }

    @Override
    public final void onChanged() {

    }
}
