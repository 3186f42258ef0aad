/*
 * Coroutine body that builds statistics for the view model's current emotion and posts them to
 * LiveData fields. It reads that emotion's journal entries through getJournalEntriesForEmotion
 * with journalId and the current time, and posts their count. In one pass it then groups non-empty
 * reasons, sums strengths and collects distinct days for the chart. Next it reads associatedDb
 * rows for the emotion with a greater journalId, newest first, resolves each associated id to an
 * EmotionsData and splits the results into primary and secondary lists without repeats. The
 * average strength is posted last.
 */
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

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import org.joda.time.LocalDate;

public final class EmotionStatsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EmotionActivityViewModel viewModel;
    public final long journalId;
    /**
     * Set by create to the scope it receives; invokeSuspend does not read it.
     */
    public Object scope;

    public EmotionStatsLoader(EmotionActivityViewModel emotionActivityViewModel, long journalId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = emotionActivityViewModel;
        this.journalId = journalId;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each run gets a new instance with the same view model and journalId.
        EmotionStatsLoader emotionstatsloader = new EmotionStatsLoader(viewModel, journalId, continuation);
        emotionstatsloader.scope = scope;
        return emotionstatsloader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The arguments must be a CoroutineScope and a Continuation, or these casts throw
        // ClassCastException.
        EmotionStatsLoader loader = (EmotionStatsLoader) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs at once on the new instance; its return value is dropped and Unit is
        // returned.
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null emotionId skips every query and posts nothing, so earlier LiveData values stay as
        // they were.
        Long emotionID = viewModel.emotionId;
        if (emotionID != null) {
            EmotionDatabase emotionsDB = viewModel.dataBaseHandler;
            long j = emotionID.longValue();
            int defaultFlag = EmotionDatabase.DEFAULT_FLAG;
            long currenttimestamp = System.currentTimeMillis();
            // The timestamp is taken once here and passed with journalId to select the entries.
            ArrayList emotionsJourney = emotionsDB.getJournalEntriesForEmotion(j, this.journalId, currenttimestamp);
            int todaysEmotions = emotionsJourney.size();
            // Posted before the loops, so entryCount can update ahead of the other stats.
            viewModel.entryCount.postValue(new Integer(todaysEmotions));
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
                    // occurrence creates the TriggerTexts and later ones raise its count and
                    // strength total, so reasons stay in order of first appearance.
                    Object matchingCount = null;
                    for (Object candidate : associatingEmotions) {
                        if (((TriggerTexts) candidate).text.equals(currentEntry.reason)) {
                            matchingCount = candidate;
                            break;
                        }
                    }
                    TriggerTexts similarEmotion = (TriggerTexts) matchingCount;
                    if (similarEmotion != null) {
                        // E.g. entries work/3, home/2, work/5: the first work makes a TriggerTexts
                        // with strength 3 and home makes another. The second work raises work's
                        // count by one and its total by 5, giving 8.
                        ++similarEmotion.count;
                        similarEmotion.strengthTotalCount += currentEntry.emotionStrength;
                    }
                    else {
                        associatingEmotions.add(new TriggerTexts(currentEntry.reason, currentEntry.emotionStrength));
                    }
                }
                // Every entry's strength is added, including entries with an empty reason, so the
                // average below covers all entries.
                counter += currentEntry.emotionStrength;
                // Keep each calendar day only once
                LocalDate currentDay = new LocalDate(currentEntry.date);
                // This is a linear scan over the days kept so far, comparing year, month and day.
                // The list keeps days in order of first appearance.
                Object matchingDay = null;
                for (Object candidate : lastRecord) {
                    LocalDate recordedDay = (LocalDate) candidate;
                    // Comparing only year, month and day makes two entries on the same date at
                    // different times count as one day.
                    if (recordedDay.getYear() == currentDay.getYear() && recordedDay.getMonthOfYear() == currentDay.getMonthOfYear() && recordedDay.getDayOfMonth() == currentDay.getDayOfMonth()) {
                        matchingDay = candidate;
                        break;
                    }
                }
                if (matchingDay == null) {
                    lastRecord.add(currentDay);
                }
            }
            // chartData gets all entries together with the distinct days in first-seen order.
            EmotionJournalItems stats = new EmotionJournalItems(emotionsJourney, lastRecord);
            viewModel.chartData.postValue(stats);
            viewModel.reasonCounts.postValue(associatingEmotions);
            emotionsDB = viewModel.dataBaseHandler;
            SQLiteDatabase readableDatabase = emotionsDB.getReadableDatabase();
            Collection collection = new ArrayList();
            // Both ids are longs concatenated into the query; only rows with a strictly greater
            // journalId are read, newest first.
            String query = "select * from associatedDb where emotion=" + j + " and journalId>" + this.journalId + " ORDER BY journalId DESC";
            Cursor cursor = readableDatabase.rawQuery(query, null);
            Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
            Cursor dbCursor = cursor;
            // An empty result skips the loop, and the cursor is closed either way.
            if (dbCursor.getCount() > 0) {
                while (dbCursor.moveToNext()) {
                    long emotion = dbCursor.getLong(dbCursor.getColumnIndex("emotion"));
                    long associated = dbCursor.getLong(dbCursor.getColumnIndex("associated"));
                    long jId = dbCursor.getLong(dbCursor.getColumnIndex("journalId"));
                    // Only a stored value of exactly 1 counts as primary; any other value goes to
                    // the secondary list.
                    boolean flag = dbCursor.getInt(dbCursor.getColumnIndex("isPrimary")) == 1;
                    AssociatedEmotion emotion1 = new AssociatedEmotion(emotion, associated, jId, flag);
                    Object element = emotion1;
                    ((ArrayList) collection).add((AssociatedEmotion) element);
                }
            }
            dbCursor.close();
            for (Object associatedEntry : collection) {
                AssociatedEmotion associatedEmotion = (AssociatedEmotion) associatedEntry;
                // The map is read with a boxed id; when it has no entry, the emotion is fetched
                // with getEmotion.
                EmotionsData associatedEmotionObj = (EmotionsData) linkedHashMap.get(new Long(associatedEmotion.associatedEmotion));
                if (associatedEmotionObj == null) {
                    associatedEmotionObj = emotionsDB.getEmotion(associatedEmotion.associatedEmotion);
                }
                // An id that neither lookup resolves is skipped and lands in no list.
                if (associatedEmotionObj == null) {
                    continue;
                }
                EmotionsData associatedAdd = associatedEmotionObj;
                // Primary and secondary associations go to separate lists, each emotion once
                if (associatedEmotion.isPrimary) {
                    Object matchingItem = null;
                    for (Object candidate : weeklyEmotions) {
                        EmotionsData added = (EmotionsData) candidate;
                        // Repeats match by createdId, and rows come newest first, so each emotion
                        // keeps the position of its highest journalId.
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
            viewModel.primaryAssociatedEmotions.postValue(weeklyEmotions);
            viewModel.associatedEmotions.postValue(emotions);
            MutableLiveData notes = viewModel.averageStrength;
            // No entries, or strengths summing to 0, post 0.0 and so avoid dividing by zero.
            if (counter == 0 || emotionsJourney.isEmpty()) {
                notes.postValue(new Float(0.0f));
                return Unit.INSTANCE;
            }
            // E.g. strengths 3, 2 and 5 over three entries give 10 / 3 ≈ 3.33; casting counter to
            // float keeps the fraction.
            float avg = (float) counter / ((Collection) emotionsJourney).size();
            notes.postValue(new Float(avg));
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
