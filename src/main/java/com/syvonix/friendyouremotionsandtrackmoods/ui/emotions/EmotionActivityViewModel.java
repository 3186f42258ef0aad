/*
 * Holds the emotion screen's data in LiveData and refreshes it from EmotionDatabase. The
 * constructor registers the view model as a database listener, and onCleared removes it. When the
 * database reports a removal and an emotion id is set, onRemoved reloads that record and the
 * current period's entries. loadEntriesForPeriod records the chosen ActivityTimeRange, turns it
 * into a midnight-aligned start time and launches EmotionStatsLoader on the IO dispatcher within
 * viewModelScope.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions;

import app.logging.DebugLog;

import app.emotion.ActivityTimeRange;
import app.emotion.EmotionStatsLoader;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.EmotionsData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.Calendar;
import java.util.Locale;

public final class EmotionActivityViewModel extends ViewModel implements EmotionCallbacks {

    public final EmotionDatabase dataBaseHandler;

    // Each value has two names: EmotionStatsLoader posts to the first, the activity's observers
    // (EmotionObserverLambda) read the second; both name the same LiveData.
    public final MutableLiveData mutableEmotion = new MutableLiveData();
    public final MutableLiveData emotion;
    public final MutableLiveData reasonCounts = new MutableLiveData();
    public final MutableLiveData dayItems;
    public final MutableLiveData chartData = new MutableLiveData();
    public final MutableLiveData triggerItems;
    public final MutableLiveData associatedEmotions = new MutableLiveData();
    public final MutableLiveData yearItems;
    public final MutableLiveData primaryAssociatedEmotions = new MutableLiveData();
    public final MutableLiveData monthItems;
    public final MutableLiveData entryCount = new MutableLiveData();
    public final MutableLiveData uiMessage;
    public final MutableLiveData averageStrength = new MutableLiveData();
    public final MutableLiveData periodProgress;
    public ActivityTimeRange period;

    /**
     * Null until the activity sets it, and onRemoved does nothing while it is null.
     */
    public Long emotionId;

    public EmotionActivityViewModel(EmotionDatabase dataBaseHandler) {
        Intrinsics.checkNotNullParameter(dataBaseHandler, "dataBaseHandler");

        this.dataBaseHandler = dataBaseHandler;

        this.emotion = this.mutableEmotion;
        this.dayItems = this.reasonCounts;
        this.triggerItems = this.chartData;
        this.yearItems = this.associatedEmotions;
        this.monthItems = this.primaryAssociatedEmotions;
        this.uiMessage = this.entryCount;
        this.periodProgress = this.averageStrength;
        // Period used by onRemoved until loadEntriesForPeriod records another.
        this.period = ActivityTimeRange.WEEK;

        // Registered for database callbacks for the view model's whole life; onCleared() removes it again.
        dataBaseHandler.listeners.add(this);
    }

    @Override
    public final void onCleared() {
        dataBaseHandler.listeners.remove(this);
    }

    @Override
    public final void onChanged() {
    }

    @Override
    public final void onRemoved() {
        DebugLog.log();
        // The id and the period are read when the callback fires, so the reload uses whatever was
        // set last. The record is fetched by a direct call on the calling thread, and postValue
        // hands it to observers on the main thread.
        Long currentId = this.emotionId;
        if (currentId != null) {
            long nullSafeId = currentId.longValue();
            EmotionsData emotionRecord = dataBaseHandler.getEmotion(nullSafeId);
            mutableEmotion.postValue(emotionRecord);
            loadEntriesForPeriod(period);
        }
    }

    // Computes the start of the selected period (midnight-aligned) and loads its entries.
    public final void loadEntriesForPeriod(ActivityTimeRange state) {
        Intrinsics.checkNotNullParameter(state, "state");
        period = state;
        // Locale.US sets only the calendar's locale; the time zone stays the device default.
        Calendar calendarInstance = Calendar.getInstance(Locale.US);
        // The start is local midnight today.
        calendarInstance.set(Calendar.HOUR_OF_DAY, 0);
        calendarInstance.set(Calendar.MINUTE, 0);
        calendarInstance.set(Calendar.SECOND, 0);
        calendarInstance.set(Calendar.MILLISECOND, 0);
        long startTimeMillis = 0L;
        switch (state.ordinal()) {
            case 0:
                // Ordinal 0 goes back six days from today's midnight, covering seven calendar days
                // including today. On day-of-year 100, the start is midnight of day 94.
                calendarInstance.add(Calendar.DAY_OF_YEAR, -6);
                startTimeMillis = calendarInstance.getTimeInMillis();
                break;
            case 1:
                // Calendar.add keeps the day of month where it can and clamps it otherwise. One
                // month back from the 31st lands on the last day of a shorter month.
                calendarInstance.add(Calendar.MONTH, -1);
                startTimeMillis = calendarInstance.getTimeInMillis();
                break;
            case 2:
                calendarInstance.add(Calendar.MONTH, -3);
                startTimeMillis = calendarInstance.getTimeInMillis();
                break;
            case 3:
                calendarInstance.add(Calendar.YEAR, -1);
                startTimeMillis = calendarInstance.getTimeInMillis();
                break;
            // Ordinal 4 leaves startTimeMillis at 0, so the loader receives 0 as the start and the
            // midnight adjustment above goes unused.
            case 4:
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The loader runs on the IO dispatcher inside viewModelScope and is cancelled if the view
        // model is cleared. Each call starts a new loader without cancelling an earlier one.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new EmotionStatsLoader(this, startTimeMillis, null));
    }
}
