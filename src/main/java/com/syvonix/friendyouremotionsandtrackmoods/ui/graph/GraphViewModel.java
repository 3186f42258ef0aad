/*
 * Drives the mood graph by keeping the selected time range, turning it into a start timestamp at
 * local midnight and launching LoadMoodsLauncher, which receives this view model, to fill the
 * emotions, stats and trend LiveData. Any database change or removal rereads the mood settings
 * into repository and reloads the current range, so the graph follows edits without the screen
 * asking. Only the latest load job is kept, because every reload cancels the one before it.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.graph;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import app.logging.DebugLog;

import app.graph.LoadMoodsLauncher;
import app.graph.TimeRange;

import java.util.Calendar;
import java.util.Locale;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.MoodSettings;

import kotlin.NoWhenBranchMatchedException;

public final class GraphViewModel extends AndroidViewModel implements EmotionCallbacks {
    public final EmotionDatabase dataBaseHandler;
    public final MutableLiveData emotionsData;
    public final MutableLiveData emotions;
    public final MutableLiveData statsData;
    public final MutableLiveData stats;
    public final MutableLiveData trendData;
    public final MutableLiveData trend;
    /**
     * Defaults to TimeRange.WEEK and is replaced on every loadEmotionsForRange call; the database
     * callbacks reload whatever range it holds.
     */
    public TimeRange selectedRange;
    public Job loadJob;
    public int selectedRangeIndex;
    public MoodSettings repository;

    public GraphViewModel(Application application, EmotionDatabase dataBaseHandler) {
        super(application);
        this.dataBaseHandler = dataBaseHandler;
        MutableLiveData emotionsLiveData = new MutableLiveData();
        this.emotionsData = emotionsLiveData;
        this.emotions = emotionsLiveData;
        MutableLiveData statsLiveData = new MutableLiveData();
        this.statsData = statsLiveData;
        this.stats = statsLiveData;
        MutableLiveData trendLiveData = new MutableLiveData();
        this.trendData = trendLiveData;
        this.trend = trendLiveData;
        this.selectedRange = TimeRange.WEEK;
        dataBaseHandler.listeners.add(this);
        // Read once here and read again before every callback-driven reload.
        this.repository = dataBaseHandler.getMoodSettings();
    }

    @Override
    public final void onCleared() {
        this.dataBaseHandler.listeners.remove(this);
    }

    @Override
    public final void onChanged() {
        DebugLog.log();
        this.repository = this.dataBaseHandler.getMoodSettings();
        loadEmotionsForRange(this.selectedRange);
    }

    public final void loadEmotionsForRange(TimeRange state) {
        this.selectedRange = state;
        // Any previous job is cancelled and dropped, so loadJob only ever holds the latest
        // launch.
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.loadJob = null;
        // The start is always counted back from today's midnight in the device time zone, never
        // from the current time of day.
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(calendar.MILLISECOND, 0);
        // Start of the range; stays 0 for the range without a lower bound.
        long timeInMillis = 0;
        // Ordinals 0 to 3 go six days, one month, three months and one year back, and ordinal 4
        // keeps the start at 0. Any other ordinal throws NoWhenBranchMatchedException, so a
        // constant added to TimeRange needs its own branch here.
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        calendar.add(Calendar.YEAR, -1);
                        timeInMillis = calendar.getTimeInMillis();
                    }
                } else {
                    calendar.add(Calendar.MONTH, -3);
                    timeInMillis = calendar.getTimeInMillis();
                }
            } else {
                // Calendar.add clamps the day of the month: run on the 31st of a month that
                // follows a 30-day month, the window starts at midnight on the 30th of that
                // earlier month.
                calendar.add(Calendar.MONTH, -1);
                timeInMillis = calendar.getTimeInMillis();
            }
        } else {
            // Six days back plus today gives seven calendar days,
            // e.g. on a Sunday the start is the previous Monday's midnight.
            calendar.add(Calendar.DAY_OF_YEAR, -6);
            timeInMillis = calendar.getTimeInMillis();
        }
        // Only the start is passed. The returned Job is kept so that the next call can cancel it.
        this.loadJob = BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadMoodsLauncher(this, timeInMillis, null));
    }

    @Override
    public final void onRemoved() {
        DebugLog.log();
        this.repository = this.dataBaseHandler.getMoodSettings();
        loadEmotionsForRange(this.selectedRange);
    }
}
