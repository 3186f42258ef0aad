/*
 * Holds draft values for one mood entry as public fields: a MoodData reference, a date set to the
 * start of today, an empty note and a score of 80.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.mood;

import app.journal.MoodData;

import androidx.lifecycle.ViewModel;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AddTodayMoodViewModel extends ViewModel {
    public MoodData repository;
    public Calendar calendar;
    public String note;
    public int moodScore;

    public AddTodayMoodViewModel() {
        Calendar instance = Calendar.getInstance(Locale.US);
        Intrinsics.checkNotNullExpressionValue(instance,
                "getInstance(...)");
        this.calendar = instance;
        this.note = "";
        this.moodScore = 80;
        // Zeroing these four fields turns a creation time of, say, 14:35:20.123 into 00:00:00.000
        // of the same day, in the default time zone.
        instance.set(Calendar.HOUR_OF_DAY, 0);
        this.calendar.set(Calendar.MINUTE, 0);
        this.calendar.set(Calendar.SECOND, 0);
        this.calendar.set(Calendar.MILLISECOND, 0);
    }
}
