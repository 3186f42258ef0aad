/*
 * Holder that bundles four results for the graph screen: journal items, calendar day decorators,
 * LocalDate values and mood-and-date pairs. The constructor keeps each list by reference without
 * copying, so later changes to a list show through. equals, hashCode and toString cover all four
 * lists, which gives the class value semantics. A null field makes equals on this side, or
 * hashCode, throw.
 */
package app.graph;

import com.prolificinteractive.materialcalendarview.DayViewDecorator;

import org.joda.time.LocalDate;

import java.util.ArrayList;

import app.journal.EmotionJourneyItem;

public final class MoodAndEmotionsData {
    public final ArrayList<EmotionJourneyItem> journalList;
    /**
     * The wildcard element type lets this field hold a list typed to one decorator class, such as
     * DayDotDecorator or MoodDayDecorator.
     */
    public final ArrayList<? extends DayViewDecorator> decorations;
    public final ArrayList<LocalDate> localDates;
    public final ArrayList<MoodAndLocalDate> moodAndLocalDate;

    public MoodAndEmotionsData(ArrayList<EmotionJourneyItem> arrayList, ArrayList<? extends DayViewDecorator> arrayList2, ArrayList<LocalDate> arrayList3, ArrayList<MoodAndLocalDate> allMoodAndLocalDates) {
        this.journalList = arrayList;
        this.decorations = arrayList2;
        this.localDates = arrayList3;
        this.moodAndLocalDate = allMoodAndLocalDates;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MoodAndEmotionsData)) return false;
        MoodAndEmotionsData that = (MoodAndEmotionsData) other;
        if (!this.journalList.equals(that.journalList)) return false;
        if (!this.decorations.equals(that.decorations)) return false;
        if (!this.localDates.equals(that.localDates)) return false;
        if (!this.moodAndLocalDate.equals(that.moodAndLocalDate)) return false;
        return true;
    }

    public final int hashCode() {
        return this.moodAndLocalDate.hashCode()
                + 31 * (this.localDates.hashCode()
                + 31 * (this.decorations.hashCode()
                + 31 * this.journalList.hashCode()));
    }

    public final String toString() {
        return "MoodAndEmotionsData(journalList=" + this.journalList
                + ", decorations=" + this.decorations
                + ", localDates=" + this.localDates
                + ", moodAndLocalDate=" + this.moodAndLocalDate + ")";
    }
}
