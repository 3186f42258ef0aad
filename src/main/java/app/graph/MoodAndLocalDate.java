/*
 * Pairs one day's MoodData with its LocalDate as a value object. equals compares both fields with
 * Intrinsics.areEqual. hashCode combines them as localDate's hash plus 31 times moodData's hash,
 * so equal pairs hash alike.
 */
package app.graph;

import app.journal.MoodData;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.LocalDate;

public final class MoodAndLocalDate {
    public final LocalDate localDate;
    public final MoodData moodData;


    public MoodAndLocalDate(MoodData moodData2, LocalDate localDate2) {
        this.moodData = moodData2;
        this.localDate = localDate2;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MoodAndLocalDate)) return false;
        MoodAndLocalDate that = (MoodAndLocalDate) other;
        if (!Intrinsics.areEqual(this.moodData, that.moodData)) return false;
        if (!Intrinsics.areEqual(this.localDate, that.localDate)) return false;
        return true;
    }

    public final int hashCode() {
        return this.localDate.hashCode()
                + 31 * this.moodData.hashCode();
    }

    public final String toString() {
        return "MoodAndLocalDate(moodData=" + this.moodData + ", localDate=" + this.localDate + ")";
    }
}
