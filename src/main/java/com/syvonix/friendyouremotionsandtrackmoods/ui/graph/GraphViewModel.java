package com.syvonix.friendyouremotionsandtrackmoods.ui.graph;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;
import androidx.lifecycle.M_2;

import app.eventloop.T_2;
import app.eventloop.c0_2;
import app.eventloop.v_2;

import debug.DebugLog;

import app.graph.LoadMoodsLauncher;
import app.graph.TimeRange;

import java.util.Calendar;
import java.util.Locale;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.MoodSettings;

import kotlin.NoWhenBranchMatchedException;

/**
 * Loads moods for the selected range and reloads them, together with the mood settings, on any
 * database change or removal.
 */
public final class GraphViewModel extends AndroidViewModel implements EmotionCallbacks {
    public final EmotionDatabase dataBaseHandler;
    public final B_2 emotionsData;
    public final B_2 emotions;
    public final B_2 statsData;
    public final B_2 stats;
    public final B_2 trendData;
    public final B_2 trend;
    public TimeRange selectedRange;
    public T_2 loadJob;
    public int selectedRangeIndex;
    public MoodSettings repository;

    public GraphViewModel(Application application, EmotionDatabase dataBaseHandler) {
        super(application);
        this.dataBaseHandler = dataBaseHandler;
        B_2 emotionsLiveData = new B_2();
        this.emotionsData = emotionsLiveData;
        this.emotions = emotionsLiveData;
        B_2 statsLiveData = new B_2();
        this.statsData = statsLiveData;
        this.stats = statsLiveData;
        B_2 trendLiveData = new B_2();
        this.trendData = trendLiveData;
        this.trend = trendLiveData;
        this.selectedRange = TimeRange.WEEK;
        dataBaseHandler.listeners.add(this);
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
        // Stored first, so onChanged and onRemoved reload this same range.
        this.selectedRange = state;
        // Any previous job gets m(null) and is dropped, so loadJob only ever holds the latest
        // launch.
        T_2 job = this.loadJob;
        if (job != null) {
            ((c0_2) job).m(null);
        }
        this.loadJob = null;
        // A fresh calendar set to today's local midnight; each lower bound below counts back from
        // that midnight.
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(calendar.MILLISECOND, 0);
        // Start of the range; stays 0 for the range without a lower bound.
        long timeInMillis = 0;
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            // A constant beyond the five handled ones throws instead of loading
                            // with a wrong start.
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
                calendar.add(Calendar.MONTH, -1);
                timeInMillis = calendar.getTimeInMillis();
            }
        } else {
            // Field 6 is Calendar.DAY_OF_YEAR; six days back plus today gives seven calendar days,
            // e.g. on a Sunday the start is the previous Monday's midnight.
            calendar.add(6, -6);
            timeInMillis = calendar.getTimeInMillis();
        }
        this.loadJob = v_2.j(M_2.g(this), null, new LoadMoodsLauncher(this, timeInMillis, null), 3);
    }

    @Override
    public final void onRemoved() {
        DebugLog.log();
        this.repository = this.dataBaseHandler.getMoodSettings();
        loadEmotionsForRange(this.selectedRange);
    }
}
