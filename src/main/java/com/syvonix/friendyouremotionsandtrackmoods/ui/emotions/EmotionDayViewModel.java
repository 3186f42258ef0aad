/*
 * Holds one user's journal entries for a single calendar day and republishes them whenever the
 * database reports a removal. The view model adds itself to the database listeners on construction
 * and removes itself in onCleared, so it gets callbacks only while it is alive. A caller picks the
 * day through the shared calendar and the user through userId, then calls loadTodayEmotions, which
 * queries the database and posts the list.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.logging.DebugLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.EmotionsData;

public final class EmotionDayViewModel extends ViewModel implements EmotionCallbacks {
    public final EmotionDatabase dataBaseHandler;
    public final MutableLiveData dayEmotionsData;
    public final MutableLiveData dayEmotions;
    public long userId;
    public final Calendar calendar;
    public EmotionsData selectedEmotion;

    public EmotionDayViewModel(EmotionDatabase dataBaseHandler) {
        this.dataBaseHandler = dataBaseHandler;
        Calendar calendar = Calendar.getInstance(Locale.US);
        this.calendar = calendar;
        // Both public LiveData fields point at this one object, so observing either one sees every
        // posted list.
        MutableLiveData liveData = new MutableLiveData();
        this.dayEmotionsData = liveData;
        this.dayEmotions = liveData;
        dataBaseHandler.listeners.add(this);
    }

    // Loads the entries between the start and the end of the calendar's day.
    public final void loadTodayEmotions() {
        // Only the time fields are overwritten, so the date the calendar already holds chooses the
        // day: a calendar at 15:42 gives that same day's 00:00:00.000 as the start. The call
        // leaves the calendar at 23:59:59.999, which the next call resets to the same day.
        Calendar calendar = this.calendar;
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(calendar.MILLISECOND, 0);
        long timeInMillis = calendar.getTimeInMillis();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // The window ends at the day's last millisecond, 23:59:59.999.
        calendar.set(calendar.MILLISECOND, 999);
        long timeInMillis2 = calendar.getTimeInMillis();
        ArrayList arrayList = this.dataBaseHandler.getJournalEntriesForEmotion(this.userId, timeInMillis, timeInMillis2);
        // postValue hands the list to the main thread, so this method may run on a worker thread;
        // until a caller sets userId the query uses user 0.
        this.dayEmotionsData.postValue(arrayList);
    }

    @Override
    public final void onCleared() {
        this.dataBaseHandler.listeners.remove(this);
    }

    @Override
    public final void onChanged() {

    }

    @Override
    public final void onRemoved() {
        DebugLog.log();
        loadTodayEmotions();
    }
}
