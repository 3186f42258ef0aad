package app.emotion;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.journal.AssociatedEmotion;
import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivityViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public final class EmotionStatsLoader extends M4.g_2 implements R4.p_2 {
    public final EmotionActivityViewModel viewModel;
    public final long journalId;
    public Object scope;

    public EmotionStatsLoader(EmotionActivityViewModel emotionActivityViewModel, long journalId, K4.d_2 continuation) {
        super(continuation);
        this.viewModel = emotionActivityViewModel;
        this.journalId = journalId;
    }

    @Override
    public final K4.d_2 a(Object scope, K4.d_2 continuation) {
        // Each call builds a fresh loader with the same viewModel and journalId and keeps the
        // given scope.
        EmotionStatsLoader emotionstatsloader = new EmotionStatsLoader(viewModel, journalId, continuation);
        emotionstatsloader.scope = scope;
        return emotionstatsloader;
    }

    @Override
    public final Object h(Object scope, Object continuation) {
        // The arguments must be a b5.t_2 and a K4.d_2, or these casts throw ClassCastException.
        EmotionStatsLoader loader = (EmotionStatsLoader) this.a((b5.t_2) scope, (K4.d_2) continuation);
        H4.i_2 unit = H4.i_2.c;
        loader.f(unit);
        return unit;
    }

    @Override
    public final Object f(Object result) {
        o3.Z_2.y(result);
        Long emotionID = viewModel.emotionId;
        // With no emotionId set, none of the view model values are updated.
        if (emotionID != null) {
            EmotionDatabase emotionsDB = viewModel.database;
            long j = emotionID.longValue();
            int defaultFlag = EmotionDatabase.DEFAULT_FLAG;
            long currenttimestamp = System.currentTimeMillis();
            ArrayList emotionsJourney = emotionsDB.getJournalEntriesForEmotion(j, this.journalId, currenttimestamp);
            // The number of entries returned is posted before any other statistic.
            int todaysEmotions = emotionsJourney.size();
            viewModel.entryCount.g(new Integer(todaysEmotions));
            ArrayList lastRecord = new ArrayList();
            ArrayList associatingEmotions = new ArrayList();
            ArrayList emotions = new ArrayList();
            ArrayList weeklyEmotions = new ArrayList();
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            int counter = 0;
            for (Object journeyEntry : emotionsJourney) {
                EmotionJourneyItem currentEntry = (EmotionJourneyItem) journeyEntry;
                // Count each distinct reason and sum up its strengths
                if (currentEntry.reason.length() > 0) {
                    // This is a linear search by exact, case-sensitive reason text. The first
                    // occurrence creates the EmotionCount and later ones raise its count and
                    // strength total, so reasons stay in order of first appearance.
                    Object matchingCount = null;
                    for (Object candidate : associatingEmotions) {
                        if (((EmotionCount) candidate).text.equals(currentEntry.reason)) {
                            matchingCount = candidate;
                            break;
                        }
                    }
                    EmotionCount similarEmotion = (EmotionCount) matchingCount;
                    if (similarEmotion != null) {
                        ++similarEmotion.count;
                        similarEmotion.strengthTotalCount += currentEntry.emotionStrength;
                    }
                    else {
                        associatingEmotions.add(new EmotionCount(currentEntry.reason, currentEntry.emotionStrength));
                    }
                }
                // Every entry adds its strength to the int sum, including entries skipped above
                // for an empty reason.
                counter += currentEntry.emotionStrength;
                // Keep each calendar day only once
                g5.o_2 currentDay = new g5.o_2(currentEntry.date);
                // This is a linear scan over the days kept so far, comparing i, g and f of g5.o_2.
                // The list keeps days in order of first appearance.
                Object matchingDay = null;
                for (Object candidate : lastRecord) {
                    g5.o_2 recordedDay = (g5.o_2) candidate;
                    if (recordedDay.i() == currentDay.i() && recordedDay.g() == currentDay.g() && recordedDay.f() == currentDay.f()) {
                        matchingDay = candidate;
                        break;
                    }
                }
                if (matchingDay == null) {
                    lastRecord.add(currentDay);
                }
            }
            // The chart data gets the full entry list plus the distinct days.
            EmotionChartData stats = new EmotionChartData(emotionsJourney, lastRecord);
            viewModel.chartData.g(stats);
            viewModel.reasonCounts.g(associatingEmotions);
            emotionsDB = viewModel.database;
            SQLiteDatabase readableDatabase = emotionsDB.getReadableDatabase();
            Collection collection = new ArrayList();
            // Only associations whose journalId is strictly greater than this loader's journalId
            // are read, newest first. Each de-duplication below therefore keeps the row with the
            // highest journalId.
            String query = "select * from associatedDb where emotion=" + j + " and journalId>" + this.journalId + " ORDER BY journalId DESC";
            Cursor cursor = readableDatabase.rawQuery(query, null);
            S4.g_2.e(cursor, "rawQuery(...)");
            Cursor dbCursor = cursor;
            // The count check only skips the loop; the cursor is closed either way.
            if (dbCursor.getCount() > 0) {
                while (dbCursor.moveToNext()) {
                    long emotion = dbCursor.getLong(dbCursor.getColumnIndex("emotion"));
                    long associated = dbCursor.getLong(dbCursor.getColumnIndex("associated"));
                    long jId = dbCursor.getLong(dbCursor.getColumnIndex("journalId"));
                    boolean flag = dbCursor.getInt(dbCursor.getColumnIndex("isPrimary")) == 1;
                    AssociatedEmotion emotion1 = new AssociatedEmotion(emotion, associated, jId, flag);
                    Object element = emotion1;
                    ((ArrayList) collection).add((AssociatedEmotion) element);
                }
            }
            dbCursor.close();
            for (Object associatedEntry : collection) {
                AssociatedEmotion associatedEmotion = (AssociatedEmotion) associatedEntry;
                EmotionsData associatedEmotionObj = (EmotionsData) linkedHashMap.get(new Long(associatedEmotion.associatedEmotion));
                if (associatedEmotionObj == null) {
                    associatedEmotionObj = emotionsDB.getEmotion(associatedEmotion.associatedEmotion);
                }
                // Associations whose emotion getEmotion cannot find are dropped and affect neither
                // list.
                if (associatedEmotionObj == null) {
                    continue;
                }
                EmotionsData associatedAdd = associatedEmotionObj;
                // Primary and secondary associations go to separate lists, each emotion once
                if (associatedEmotion.isPrimary) {
                    // An emotion can land in both lists, because duplicates are only checked
                    // within one list. Identity is by createdId, not by object.
                    Object matchingItem = null;
                    for (Object candidate : weeklyEmotions) {
                        EmotionsData added = (EmotionsData) candidate;
                        if (added.createdId == associatedAdd.createdId) {
                            matchingItem = candidate;
                            break;
                        }
                    }
                    if (matchingItem == null) {
                        weeklyEmotions.add(associatedAdd);
                    }
                }
                else {
                    Object matchingItem = null;
                    for (Object candidate : emotions) {
                        EmotionsData added = (EmotionsData) candidate;
                        if (added.createdId == associatedAdd.createdId) {
                            matchingItem = candidate;
                            break;
                        }
                    }
                    if (matchingItem == null) {
                        emotions.add(associatedAdd);
                    }
                }
            }
            viewModel.primaryAssociatedEmotions.g(weeklyEmotions);
            viewModel.associatedEmotions.g(emotions);
            androidx.lifecycle.B_2 notes = viewModel.averageStrength;
            // This guards the division: with no entries, 0f/0 would be NaN, so 0.0 is posted
            // instead. A zero sum also posts 0.0, which equals the mean anyway.
            if (counter == 0 || emotionsJourney.isEmpty()) {
                notes.g(new Float(0.0f));
                return H4.i_2.c;
            }
            // The cast comes before the division so the mean keeps its fraction. Strengths 3, 4
            // and 4 give counter 11 over 3 entries, which is 3.6666667f rather than 3.
            float avg = (float) counter / ((Collection) emotionsJourney).size();
            notes.g(new Float(avg));
            return H4.i_2.c;
        }
        return H4.i_2.c;
    }
}
