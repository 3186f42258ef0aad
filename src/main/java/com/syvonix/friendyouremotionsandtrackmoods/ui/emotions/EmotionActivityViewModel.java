package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions;

import B0.d_2;

import S4.g_2;

import app.debug.DebugLog;

import app.emotion.ActivityTimeRange;
import app.emotion.EmotionStatsLoader;

import app.journal.EmotionCallbacks;
import app.journal.EmotionDatabase;
import app.journal.EmotionsData;

import androidx.lifecycle.B_2;
import androidx.lifecycle.M_2;
import androidx.lifecycle.S_2;

import app.eventloop.C_2;
import app.eventloop.v_2;

import java.util.Calendar;
import java.util.Locale;

public final class EmotionActivityViewModel extends S_2 implements EmotionCallbacks {

    public final EmotionDatabase dataBaseHandler;

    public final B_2 mutableEmotion = new B_2();
    public final B_2 emotion;
    public final B_2 mutableTrend = new B_2();
    public final B_2 trend;
    public final B_2 mutableStats = new B_2();
    public final B_2 stats;
    public final B_2 mutableDaily = new B_2();
    public final B_2 daily;
    public final B_2 mutableWeekly = new B_2();
    public final B_2 weekly;
    public final B_2 mutableCount = new B_2();
    public final B_2 count;
    public final B_2 mutableNotes = new B_2();
    public final B_2 notes;
    public ActivityTimeRange period;

    public Long emotionId;

    public EmotionActivityViewModel(EmotionDatabase dataBaseHandler) {
        g_2.f(dataBaseHandler, "dataBaseHandler");

        this.dataBaseHandler = dataBaseHandler;

        this.emotion = this.mutableEmotion;
        this.trend = this.mutableTrend;
        this.stats = this.mutableStats;
        this.daily = this.mutableDaily;
        this.weekly = this.mutableWeekly;
        this.count = this.mutableCount;
        this.notes = this.mutableNotes;
        this.period = ActivityTimeRange.WEEK;

        // Registered for database callbacks for the view model's whole life; d() removes it again.
        dataBaseHandler.listeners.add(this);
    }

    @Override
    public final void d() {
        dataBaseHandler.listeners.remove(this);
    }

    @Override
    public final void onChanged() {
    }

    @Override
    public final void onRemoved() {
        DebugLog.log();
        Long currentId = this.emotionId;
        // emotionId stays null until the activity sets it, so callbacks that arrive earlier do
        // nothing.
        if (currentId != null) {
            long nullSafeId = currentId.longValue();
            EmotionsData emotionRecord = dataBaseHandler.getEmotion(nullSafeId);
            mutableEmotion.g(emotionRecord);
            loadEntriesForPeriod(period);
        }
    }

    // Computes the start of the selected period (midnight-aligned) and loads its entries.
    public final void loadEntriesForPeriod(ActivityTimeRange state) {
        g_2.f(state, "state");
        // Stored first, so a later onRemoved reloads the same range.
        period = state;
        Calendar calendarInstance = Calendar.getInstance(Locale.US);
        // Fields 11 to 14 are hour of day, minute, second and millisecond, so the start is local
        // midnight today.
        calendarInstance.set(11, 0);
        calendarInstance.set(12, 0);
        calendarInstance.set(13, 0);
        calendarInstance.set(14, 0);
        long startTimeMillis = 0L;
        // The cases follow ActivityTimeRange's declaration order, so reordering that enum changes
        // the ranges. Case 0 goes back 6 days, covering 7 days including today; case 4 keeps 0,
        // the epoch.
        switch (state.ordinal()) {
            case 0:
                calendarInstance.add(6, -6);
                startTimeMillis = calendarInstance.getTimeInMillis();
                break;
            case 1:
                // Month arithmetic clamps the day: from the 31st, one month back into a 30-day
                // month lands on the 30th.
                calendarInstance.add(2, -1);
                startTimeMillis = calendarInstance.getTimeInMillis();
                break;
            case 2:
                calendarInstance.add(2, -3);
                startTimeMillis = calendarInstance.getTimeInMillis();
                break;
            case 3:
                calendarInstance.add(1, -1);
                startTimeMillis = calendarInstance.getTimeInMillis();
                break;
            case 4:
                break;
            default:
                throw new d_2();
        }
        v_2.j(M_2.g(this), C_2.a, new EmotionStatsLoader(this, startTimeMillis, null), 2);
    }
}
