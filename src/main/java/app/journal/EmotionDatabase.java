package app.journal;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import com.bumptech.glide.MediaAndParcelUtils;

import comparators.EmotionComparator;

import app.logging.DebugLog;
import app.reminder.ActiveAlarm;
import app.util.DateTextUtils;
import app.util.EmojiTextUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.StringsKt;

/**
 * SQLiteOpenHelper for FriendYourEmotions.db at schema version 1. Write methods notify each
 * registered listener on the calling thread. The listeners list is a plain ArrayList, so adding or
 * removing a listener inside a callback makes the running for-each throw
 * ConcurrentModificationException.
 */
public final class EmotionDatabase extends SQLiteOpenHelper {
    public static final int DEFAULT_FLAG = 0;
    public final Context context;
    public final ArrayList listeners;

    /**
     * Opening is lazy: the file and tables are created through onCreate on the first get*Database
     * call.
     */
    public EmotionDatabase(Context context) {
        super(context, "FriendYourEmotions.db", (SQLiteDatabase.CursorFactory) null, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listeners = new ArrayList();
    }

    /**
     * True when the full-access check passes. Otherwise true while fewer than 2 journal rows are
     * dated after today's local midnight.
     */
    public final boolean needsJournalPrompt(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (EmojiTextUtils.hasFullAccess(context)) {
            DebugLog.log();
            return true;
        }
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Calendar calendarA = Calendar.getInstance(Locale.US);
        // Clearing the time fields gives local midnight in the default time zone; Locale.US does
        // not change the zone.
        calendarA.set(Calendar.HOUR_OF_DAY, 0);
        calendarA.set(Calendar.MINUTE, 0);
        calendarA.set(Calendar.SECOND, 0);
        calendarA.set(Calendar.MILLISECOND, 0);
        // Strictly after midnight: an entry stamped exactly at 00:00:00.000 is not counted.
        Cursor cursorRawQuery = readableDatabase.rawQuery("select * from ownJourney where date>" + calendarA.getTimeInMillis(), null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        boolean z = cursorRawQuery.getCount() < 2;
        cursorRawQuery.close();
        DebugLog.log();
        return z;
    }

    /**
     * True when the full-access check passes. Otherwise true while fewer than 3 emotions have
     * emotion_id 0; insertDefaultEmotions never writes emotion_id 0, so the built-in set does not
     * count.
     */
    public final boolean needsEmotionSetup(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (EmojiTextUtils.hasFullAccess(context)) {
            DebugLog.log();
            return true;
        }
        Cursor cursorRawQuery = getReadableDatabase().rawQuery("select * from emotions2Db WHERE emotion_id=0 ORDER BY order_id", null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        boolean z = cursorRawQuery.getCount() < 3;
        cursorRawQuery.close();
        DebugLog.log();
        return z;
    }

    public final void decrementReactionCount(long j) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int reactionCount = getReactionCount(j);
        // Floor at 0. A missing emotion also reads as 0, so the method returns without writing or
        // notifying.
        if (reactionCount == 0) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("reaction_count", Integer.valueOf(reactionCount - 1));
        try {
            writableDatabase.update("emotions2Db", contentValues, "created = " + j, null);
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                emotionCallbacks.onRemoved();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Removes every alarmType 10011 row, so getActiveAlarm returns null afterwards.
     */
    public final void cancelAlarm() {
        DebugLog.log(10011);
        getReadableDatabase().delete("activeAlarms", "alarmType=10011", null);
    }

    /**
     * Removes the entry rows, lowers the emotion's reaction count and drops its associations. All
     * three steps share one try, so a failure skips the remaining steps and nothing is reported.
     */
    public final void deleteJournalEntry(EmotionJourneyItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        SQLiteDatabase readableDatabase = getReadableDatabase();
        long j = data.emotion;
        long j2 = data.date;
        try {
            // Deletes every row with this entry_id, so all parts of a multi-row entry go together.
            readableDatabase.delete("ownJourney", "entry_id= " + data.entryId, null);
            // Mirrors the increment in insertJournalEntry and never goes below 0.
            decrementReactionCount(j);
            // Associations are keyed by the entry's date, not its entry_id, because
            // insertAssociation stores journalEntryDate in journalId.
            getReadableDatabase().delete("associatedDb", "journalId=" + j2, null);
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                emotionCallbacks.onRemoved();
            }
            for (EmotionCallbacks emotionCallbacks2 : (ArrayList<EmotionCallbacks>) this.listeners) {
                emotionCallbacks2.onRemoved();
            }
        } catch (Exception unused) {
        }
    }

    /** Records the scheduled reminder alarm as an alarmType 10011 row (read back by getActiveAlarm). */
    public final void saveActiveAlarm(long alarmId, long alarmTime) {
        getWritableDatabase().execSQL("insert into activeAlarms (alarmId, alarmType, alarmTime) values (?, 10011, ?)", new Object[]{alarmId, alarmTime});
    }

    /**
     * Returns the time of the last alarmType 10011 row read, or null when there is none.
     */
    public final ActiveAlarm getActiveAlarm() {
        Object[] objArr = new Object[1];
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ActiveAlarm activeAlarm = null;
        Cursor cursorRawQuery = readableDatabase.rawQuery("select * from activeAlarms where alarmType=10011", null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        objArr[0] = Integer.valueOf(cursorRawQuery.getCount());
        DebugLog.log(objArr);
        while (cursorRawQuery.moveToNext()) {
            long j = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("alarmTime"));
            activeAlarm = new ActiveAlarm(10011L, j);
        }
        cursorRawQuery.close();
        return activeAlarm;
    }

    /**
     * Returns the emotion whose created equals j, or null when there is none. With duplicates the
     * first row wins.
     */
    public final EmotionsData getEmotion(long j) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        EmotionsData emotionsData = null;
        Cursor cursorRawQuery = readableDatabase.rawQuery("select * from emotions2Db where created=" + j, null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        if (cursorRawQuery.moveToFirst() && cursorRawQuery.moveToFirst()) {
            long j2 = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("created"));
            int i = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("is_edited"));
            int i2 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("emotion_id"));
            // Unedited built-in emotions take their text from resources when available
            String string;
            // The stored name and note are used only when is_edited is exactly 1. Any other value
            // counts as unedited.
            if (i != 1) {
                string = MediaAndParcelUtils.getStringResourceText(this.context, i2);
                if (string.length() == 0) {
                    string = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("name"));
                }
            } else {
                string = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("name"));
            }
            String string2;
            // For an unedited emotion the note comes from the same getStringResourceText call as the title, so
            // title and note match unless that call returns an empty string.
            if (i != 1) {
                String resourceText = MediaAndParcelUtils.getStringResourceText(this.context, i2);
                string2 = resourceText.length() == 0 ? cursorRawQuery.getString(cursorRawQuery.getColumnIndex("note")) : resourceText;
            } else {
                string2 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("note"));
            }
            String string3 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("icon_path"));
            String string4 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("emotion_icon"));
            int i3 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("color"));
            String string5 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("category"));
            int i4 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("reaction_count"));
            boolean z = i == 1;
            Intrinsics.checkNotNull(string);
            Intrinsics.checkNotNull(string2);
            Intrinsics.checkNotNull(string5);
            Intrinsics.checkNotNull(string4);
            Intrinsics.checkNotNull(string3);
            emotionsData = new EmotionsData(j2, string, string2, i2, string5, i3, string4, string3, i4, z);
        }
        cursorRawQuery.close();
        return emotionsData;
    }

    /**
     * Entries for one emotion dated strictly between j2 and j3 (both bounds excluded), newest
     * first. Returns an empty list when nothing matches.
     */
    public final ArrayList getJournalEntriesForEmotion(long j, long j2, long j3) {
        List n_2VarN = CollectionsKt.emptyList();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursorRawQuery = readableDatabase.rawQuery("select * from ownJourney where emotion=" + j + " and date>" + j2 + " and date<" + j3 + " ORDER BY date DESC, itemIndex ASC", null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        if (cursorRawQuery.getCount() > 0) {
            // Free text of an entry split over several rows is joined back into one item
            String string = "";
            while (cursorRawQuery.moveToNext()) {
                long j5 = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("emotion"));
                String string2 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("reason"));
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // These readers call replace with the two strings in the reverse order from
                // insertJournalEntry, so both places must change together.
                String string3 = StringsKt.replace(string2, "HEITTO", "'", false);
                String string4 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("free_text"));
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                String string5 = StringsKt.replace(string4, "HEITTO", "'", false);
                int i = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("emotion_strength"));
                long j6 = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("length"));
                int i2 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("is_primary"));
                long j7 = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("entry_id"));
                long j8 = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("date"));
                int i3 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("itemIndex"));
                int i4 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("count"));
                int i5 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("itemGroup"));
                String string6 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("associationPrimary"));
                // Any parse failure replaces the whole list with an empty list rather than keeping the ids
                // already parsed. The ':' split matches the separator insertJournalEntry passes
                // when writing these columns.
                List list = n_2VarN;
                try {
                    Intrinsics.checkNotNull(string6);
                    if (string6.length() > 0) {
                        String strE0 = StringsKt.trim((CharSequence) string6).toString();
                        String[] strArr = {":"};
                        Iterable iterableH0 = StringsKt.split(strE0, strArr, false, 0);
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableH0, 10));
                        Iterator it = iterableH0.iterator();
                        while (it.hasNext()) {
                            arrayList2.add(Long.valueOf(Long.parseLong((String) it.next())));
                        }
                        list = arrayList2;
                    }
                } catch (Exception unused) {
                    list = n_2VarN;
                }
                String string7 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("associationSecondary"));
                List list2 = n_2VarN;
                try {
                    Intrinsics.checkNotNull(string7);
                    if (string7.length() > 0) {
                        String strE02 = StringsKt.trim((CharSequence) string7).toString();
                        String[] strArr2 = {":"};
                        Iterable<String> iterableH02 = StringsKt.split(strE02, strArr2, false, 0);
                        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableH02, 10));
                        for (String str : iterableH02) {
                            arrayList3.add(Long.valueOf(Long.parseLong(str)));
                        }
                        list2 = arrayList3;
                    }
                } catch (Exception unused) {
                    list2 = n_2VarN;
                }
                // A row is one part of a multi-row entry when itemIndex is non-zero or count is
                // above 1. Parts are accumulated until itemIndex + 1 equals count. The item then
                // takes its other fields from that closing row and its text from the accumulated
                // parts. Example: count 3 with rows at itemIndex 0, 1, 2 yields one item. A row
                // with itemIndex 0 and count 0 or 1 is emitted on its own.
                if (i3 != 0 || i4 > 1) {
                    int i6 = i3 + 1;
                    // The rows of one group are expected to arrive together, with itemIndex rising
                    // to count - 1. The text buffer is cleared only when a group closes.
                    if (i6 != i4) {
                        string = string + string5;
                    } else {
                        String strK = string + string5;
                        arrayList.add(new EmotionJourneyItem(j5, j7, i, i2 == 1, string3, j8, strK, j6, i5, list, list2));
                        string = "";
                    }
                } else {
                    arrayList.add(new EmotionJourneyItem(j5, j7, i, i2 == 1, string3, j8, string5, j6, i5, list, list2));
                }
            }
        }
        cursorRawQuery.close();
        return arrayList;
    }

    /**
     * Same grouping and association parsing as getJournalEntriesForEmotion, across all emotions.
     * Both date bounds are excluded.
     */
    public final ArrayList getJournalEntriesBetween(long j, long j2) {
        List n_2VarN = CollectionsKt.emptyList();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursorRawQuery = readableDatabase.rawQuery("select * from ownJourney where date>" + j + " and date<" + j2 + " ORDER BY date DESC, itemIndex ASC", null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        if (cursorRawQuery.getCount() > 0) {
            // Free text of an entry split over several rows is joined back into one item
            String string = "";
            while (cursorRawQuery.moveToNext()) {
                long j3 = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("emotion"));
                String string2 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("reason"));
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                String string3 = StringsKt.replace(string2, "HEITTO", "'", false);
                String string4 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("free_text"));
                Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                String string5 = StringsKt.replace(string4, "HEITTO", "'", false);
                int i = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("emotion_strength"));
                long j4 = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("length"));
                int i2 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("is_primary"));
                long j5 = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("entry_id"));
                long j6 = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("date"));
                int i3 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("itemIndex"));
                int i4 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("count"));
                int i5 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("itemGroup"));
                String string6 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("associationPrimary"));
                List list = n_2VarN;
                try {
                    Intrinsics.checkNotNull(string6);
                    if (string6.length() > 0) {
                        String strE0 = StringsKt.trim((CharSequence) string6).toString();
                        String[] strArr = {":"};
                        Iterable iterableH0 = StringsKt.split(strE0, strArr, false, 0);
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableH0, 10));
                        Iterator it = iterableH0.iterator();
                        while (it.hasNext()) {
                            arrayList2.add(Long.valueOf(Long.parseLong((String) it.next())));
                        }
                        list = arrayList2;
                    }
                } catch (Exception unused) {
                    list = n_2VarN;
                }
                String string7 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("associationSecondary"));
                List list2 = n_2VarN;
                try {
                    Intrinsics.checkNotNull(string7);
                    if (string7.length() > 0) {
                        String strE02 = StringsKt.trim((CharSequence) string7).toString();
                        String[] strArr2 = {":"};
                        Iterable<String> iterableH02 = StringsKt.split(strE02, strArr2, false, 0);
                        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableH02, 10));
                        for (String str : iterableH02) {
                            arrayList3.add(Long.valueOf(Long.parseLong(str)));
                        }
                        list2 = arrayList3;
                    }
                } catch (Exception unused) {
                    list2 = n_2VarN;
                }
                if (i3 != 0 || i4 > 1) {
                    int i6 = i3 + 1;
                    if (i6 != i4) {
                        string = string + string5;
                    } else {
                        String strK = string + string5;
                        arrayList.add(new EmotionJourneyItem(j3, j5, i, i2 == 1, string3, j6, strK, j4, i5, list, list2));
                        string = "";
                    }
                } else {
                    arrayList.add(new EmotionJourneyItem(j3, j5, i, i2 == 1, string3, j6, string5, j4, i5, list, list2));
                }
            }
        }
        cursorRawQuery.close();
        return arrayList;
    }

    /**
     * The caller owns the returned cursor and must close it. If the order_id query throws, the
     * list falls back to name order.
     */
    public final Cursor getEmotionsCursor() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        try {
            return readableDatabase.rawQuery("select * from emotions2Db ORDER BY order_id", null);
        } catch (Exception unused) {
            return readableDatabase.rawQuery("select * from emotions2Db ORDER BY name", null);
        }
    }

    /**
     * All emotions in order_id order, with the same title and note rules as getEmotion. Returns an
     * empty list for an empty table.
     */
    public final ArrayList getAllEmotions() {
        Object[] objArr = new Object[1];
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList arrayList = new ArrayList();
        Cursor cursorRawQuery = readableDatabase.rawQuery("select * from emotions2Db  ORDER BY order_id", null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        objArr[0] = Integer.valueOf(cursorRawQuery.getCount());
        DebugLog.log(objArr);
        while (cursorRawQuery.moveToNext()) {
            long j = cursorRawQuery.getLong(cursorRawQuery.getColumnIndex("created"));
            int i = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("is_edited"));
            int i2 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("emotion_id"));
            String string;
            if (i != 1) {
                string = MediaAndParcelUtils.getStringResourceText(this.context, i2);
                if (string.length() == 0) {
                    string = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("name"));
                }
            } else {
                string = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("name"));
            }
            String string2;
            if (i != 1) {
                string2 = MediaAndParcelUtils.getStringResourceText(this.context, i2);
                if (string2.length() == 0) {
                    string2 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("note"));
                }
            } else {
                string2 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("note"));
            }
            String string3 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("icon_path"));
            String string4 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("emotion_icon"));
            int i3 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("color"));
            String string5 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("category"));
            int i4 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("reaction_count"));
            boolean z = i == 1;
            Intrinsics.checkNotNull(string);
            Intrinsics.checkNotNull(string2);
            Intrinsics.checkNotNull(string5);
            Intrinsics.checkNotNull(string4);
            Intrinsics.checkNotNull(string3);
            arrayList.add(new EmotionsData(j, string, string2, i2, string5, i3, string4, string3, i4, z));
        }
        cursorRawQuery.close();
        return arrayList;
    }

    /**
     * Returns the reaction_count of the last matching row, or 0 when the emotion is missing.
     */
    public final int getReactionCount(long j) {
        Cursor cursorRawQuery = getReadableDatabase().rawQuery("select * from emotions2Db where created=" + j, null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        Integer numValueOf = Integer.valueOf(cursorRawQuery.getCount());
        DebugLog.log(numValueOf);
        int i = 0;
        while (cursorRawQuery.moveToNext()) {
            i = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("reaction_count"));
        }
        cursorRawQuery.close();
        return i;
    }

    /**
     * Matches date exactly, so j must be the midnight value saveTodaysMood stored. If several rows
     * match, the last one read wins; returns null when none match.
     */
    public final MoodData getTodaysMood(long j) {
        Object[] objArr = new Object[1];
        SQLiteDatabase readableDatabase = getReadableDatabase();
        MoodData moodData = null;
        Cursor cursorRawQuery = readableDatabase.rawQuery("select * from todaysMoodDb where date=" + j, null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        objArr[0] = Integer.valueOf(cursorRawQuery.getCount());
        DebugLog.log(objArr);
        while (cursorRawQuery.moveToNext()) {
            int i = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("todayMood"));
            String string = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("comment"));
            Intrinsics.checkNotNull(string);
            moodData = new MoodData(i, j, string);
        }
        cursorRawQuery.close();
        return moodData;
    }

    /**
     * Returns the last settings row read, or a built-in default when the table is empty.
     * Constructor arguments follow the order colorBad, colorGreat, badMood, goodMood, as read
     * here.
     */
    public final MoodSettings getMoodSettings() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        MoodSettings moodSettings = null;
        Cursor cursorRawQuery = readableDatabase.rawQuery("select * from todaysMoodSettingsDb", null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        while (cursorRawQuery.moveToNext()) {
            int i = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("colorGreat"));
            int i2 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("colorBad"));
            String string = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("goodMood"));
            String string2 = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("badMood"));
            Intrinsics.checkNotNull(string2);
            Intrinsics.checkNotNull(string);
            moodSettings = new MoodSettings(i2, i, string2, string);
        }
        cursorRawQuery.close();
        // This default differs from the values insertDefaultEmotions saves, so an empty table and
        // a freshly seeded one can differ.
        return moodSettings == null ? new MoodSettings(1727987712, 1711276032, "🙁", "😀") : moodSettings;
    }

    /**
     * Runs once, when the database file is first created. Every table keys rows only on an
     * AUTOINCREMENT _id. The columns other methods match on (created, date, entry_id, type) are
     * not unique, which is why writes update first and insert second.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        DebugLog.log("items5");
        db.execSQL("create table items5 (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, hour INTEGER, minute INTEGER, repeats  VARCHAR(255));");
        db.execSQL("create table todaysMoodDb (_id INTEGER PRIMARY KEY AUTOINCREMENT, todayMood INTEGER, comment VARCHAR(255), date LONG);");
        db.execSQL("create table todaysMoodSettingsDb (_id INTEGER PRIMARY KEY AUTOINCREMENT, goodMood VARCHAR(15), badMood VARCHAR(15), colorGreat INTEGER, colorBad INTEGER);");
        db.execSQL("create table activeAlarms (_id INTEGER PRIMARY KEY AUTOINCREMENT, alarmId LONG, alarmType INTEGER, alarmTime  LONG);");
        db.execSQL("create table associatedDb (_id INTEGER PRIMARY KEY AUTOINCREMENT, emotion LONG, associated LONG, isPrimary INTEGER, journalId  LONG);");
        db.execSQL("create table emotions2Db (_id INTEGER PRIMARY KEY AUTOINCREMENT, created LONG, note  VARCHAR(255), name  VARCHAR(255), icon_path  VARCHAR(255), emotion_id  INTEGER, emotion_icon  VARCHAR(20), color  INTEGER, is_edited  INTEGER, order_id  INTEGER, reaction_count  INTEGER, category  VARCHAR(255));");
        db.execSQL("create table ownJourney (_id INTEGER PRIMARY KEY AUTOINCREMENT, emotion LONG, emotion_strength INTEGER, is_primary INTEGER, length LONG, entry_id LONG, reason VARCHAR(310), free_text VARCHAR(310), associationPrimary  VARCHAR(1000), associationSecondary  VARCHAR(1000), dateString  VARCHAR(40), itemIndex INTEGER, count INTEGER, itemGroup INTEGER, date  LONG);");
    }

    /**
     * Only logs. Raising the version in the constructor leaves existing tables and columns as they
     * are.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int i, int i2) {
        Intrinsics.checkNotNullParameter(db, "db");
        DebugLog.log();
    }

    /**
     * Reads the type 1001 row from items5, or returns null when there is none. repeats is a
     * ':'-separated list of integers. A non-numeric part throws NumberFormatException out of this
     * method, unlike the journal readers, which fall back.
     */
    public final ReminderData getAlarmSettings() {
        Cursor cursorRawQuery = getReadableDatabase().rawQuery("select * from items5 where type=1001", null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        // moveToLast takes the most recently stored row if several exist.
        if (!cursorRawQuery.moveToLast()) {
            cursorRawQuery.close();
            return null;
        }
        int i = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("hour"));
        int i2 = cursorRawQuery.getInt(cursorRawQuery.getColumnIndex("minute"));
        String repeats = cursorRawQuery.getString(cursorRawQuery.getColumnIndex("repeats"));
        cursorRawQuery.close();
        Intrinsics.checkNotNull(repeats);
        List repeatIds;
        if (repeats.length() == 0) {
            repeatIds = CollectionsKt.emptyList();
        } else {
            String strE0 = StringsKt.trim((CharSequence) repeats).toString();
            String[] strArr = {":"};
            Iterable iterableH0 = StringsKt.split(strE0, strArr, false, 0);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterableH0, 10));
            Iterator it = iterableH0.iterator();
            while (it.hasNext()) {
                arrayList.add(Integer.valueOf(Integer.parseInt((String) it.next())));
            }
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                arrayList2.add(Integer.valueOf(((Number) it2.next()).intValue()));
            }
            repeatIds = arrayList2;
        }
        return new ReminderData(repeatIds, i, i2);
    }

    /**
     * Reads reaction_count, then writes it back, keyed by created. If no emotion has this created
     * value, the update touches no rows and nothing is inserted, but listeners are still notified.
     */
    public final void incrementReactionCount(long j) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int reactionCount = getReactionCount(j);
        ContentValues contentValues = new ContentValues();
        contentValues.put("reaction_count", Integer.valueOf(reactionCount + 1));
        try {
            writableDatabase.update("emotions2Db", contentValues, "created = " + j, null);
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                emotionCallbacks.onRemoved();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Seeds 35 built-in emotions, 13 positive then 22 negative. created values descend from 100000
     * to 99680 and must stay distinct, because saveEmotion and every lookup key on created. Each
     * saveEmotion call re-reads and renumbers the table, so the final order is set by
     * reorderEmotions at the end.
     */
    public final void insertDefaultEmotions() {
        Context context = this.context;
        String string = context.getString(R.string.emotion_01_title);
        String strL = context.getString(R.string.emotion_01_title);
        int iA = ContextCompat.getColor(context, R.color.emotion_circle_01_color);
        // emotion_id is the value getEmotion and getAllEmotions later pass to getStringResourceText. Passing false
        // for is_edited keeps that lookup in use.
        saveEmotion(new EmotionsData(100000L, string, strL, 1, "positive", iA, "😀", "", 0, false));
        String string2 = context.getString(R.string.emotion_02_title);
        String strL2 = context.getString(R.string.emotion_02_title);
        int iA2 = ContextCompat.getColor(context, R.color.emotion_circle_02_color);
        saveEmotion(new EmotionsData(100000 - 10, string2, strL2, 11, "positive", iA2, "☺", "", 0, false));
        String string3 = context.getString(R.string.emotion_03_title);
        String strL3 = context.getString(R.string.emotion_03_title);
        int iA3 = ContextCompat.getColor(context, R.color.emotion_circle_03_color);
        saveEmotion(new EmotionsData(100000 - 20, string3, strL3, 12, "positive", iA3, "😊", "", 0, false));
        String string4 = context.getString(R.string.emotion_04_title);
        String strL4 = context.getString(R.string.emotion_04_title);
        int iA4 = ContextCompat.getColor(context, R.color.emotion_circle_04_color);
        saveEmotion(new EmotionsData(100000 - 30, string4, strL4, 13, "positive", iA4, "😇", "", 0, false));
        String string5 = context.getString(R.string.emotion_05_title);
        String strL5 = context.getString(R.string.emotion_05_title);
        int iA5 = ContextCompat.getColor(context, R.color.emotion_circle_05_color);
        saveEmotion(new EmotionsData(100000 - 32, string5, strL5, 14, "positive", iA5, "🤗", "", 0, false));
        String string6 = context.getString(R.string.emotion_06_title);
        String strL6 = context.getString(R.string.emotion_06_title);
        int iA6 = ContextCompat.getColor(context, R.color.emotion_circle_06_color);
        saveEmotion(new EmotionsData(100000 - 40, string6, strL6, 50, "positive", iA6, "🙃", "", 0, false));
        String string7 = context.getString(R.string.emotion_07_title);
        String strL7 = context.getString(R.string.emotion_07_title);
        int iA7 = ContextCompat.getColor(context, R.color.emotion_circle_07_color);
        saveEmotion(new EmotionsData(100000 - 50, string7, strL7, 53, "positive", iA7, "🙂", "", 0, false));
        String string8 = context.getString(R.string.emotion_08_title);
        String strL8 = context.getString(R.string.emotion_08_title);
        int iA8 = ContextCompat.getColor(context, R.color.emotion_circle_08_color);
        saveEmotion(new EmotionsData(100000 - 60, string8, strL8, 51, "positive", iA8, "🥰", "", 0, false));
        String string9 = context.getString(R.string.emotion_09_title);
        String strL9 = context.getString(R.string.emotion_09_title);
        int iA9 = ContextCompat.getColor(context, R.color.emotion_circle_09_color);
        saveEmotion(new EmotionsData(100000 - 70, string9, strL9, 52, "positive", iA9, "😌", "", 0, false));
        String string10 = context.getString(R.string.emotion_22_title);
        String strL10 = context.getString(R.string.emotion_22_title);
        int iA10 = ContextCompat.getColor(context, R.color.emotion_circle_22_color);
        saveEmotion(new EmotionsData(100000 - 80, string10, strL10, 60, "positive", iA10, "😯", "", 0, false));
        String string11 = context.getString(R.string.emotion_23_title);
        String strL11 = context.getString(R.string.emotion_23_title);
        int iA11 = ContextCompat.getColor(context, R.color.emotion_circle_23_color);
        saveEmotion(new EmotionsData(100000 - 90, string11, strL11, 62, "positive", iA11, "😮", "", 0, false));
        String string12 = context.getString(R.string.emotion_24_title);
        Intrinsics.checkNotNullExpressionValue(string12, "getString(...)");
        String string13 = context.getString(R.string.emotion_24_title);
        Intrinsics.checkNotNullExpressionValue(string13, "getString(...)");
        int iA12 = ContextCompat.getColor(context, R.color.emotion_circle_24_color);
        saveEmotion(new EmotionsData(100000 - 100, string12, string13, 63, "positive", iA12, "😲", "", 0, false));
        String string14 = context.getString(R.string.emotion_25_title);
        String strL12 = context.getString(R.string.emotion_25_title);
        int iA13 = ContextCompat.getColor(context, R.color.emotion_circle_25_color);
        saveEmotion(new EmotionsData(100000 - 110, string14, strL12, 61, "positive", iA13, "🤔", "", 0, false));
        String string15 = context.getString(R.string.emotion_18_title);
        String strL13 = context.getString(R.string.emotion_18_title);
        int iA14 = ContextCompat.getColor(context, R.color.emotion_circle_18_color);
        saveEmotion(new EmotionsData(100000 - 120, string15, strL13, 80, "negative", iA14, "🥺", "", 0, false));
        String string16 = context.getString(R.string.emotion_19_title);
        String strL14 = context.getString(R.string.emotion_19_title);
        int iA15 = ContextCompat.getColor(context, R.color.emotion_circle_19_color);
        saveEmotion(new EmotionsData(100000 - 130, string16, strL14, 81, "negative", iA15, "😢", "", 0, false));
        String string17 = context.getString(R.string.emotion_21_title);
        String strL15 = context.getString(R.string.emotion_21_title);
        int iA16 = ContextCompat.getColor(context, R.color.emotion_circle_21_color);
        saveEmotion(new EmotionsData(100000 - 140, string17, strL15, 82, "negative", iA16, "😟", "", 0, false));
        String string18 = context.getString(R.string.emotion_20_title);
        String strL16 = context.getString(R.string.emotion_20_title);
        int iA17 = ContextCompat.getColor(context, R.color.emotion_circle_20_color);
        saveEmotion(new EmotionsData(100000 - 150, string18, strL16, 83, "negative", iA17, "🤥", "", 0, false));
        String string19 = context.getString(R.string.emotion_17_title);
        Intrinsics.checkNotNullExpressionValue(string19, "getString(...)");
        String string20 = context.getString(R.string.emotion_17_title);
        Intrinsics.checkNotNullExpressionValue(string20, "getString(...)");
        int iA18 = ContextCompat.getColor(context, R.color.emotion_circle_17_color);
        saveEmotion(new EmotionsData(100000 - 152, string19, string20, 34, "negative", iA18, "😞", "", 0, false));
        String string21 = context.getString(R.string.emotion_06_title2);
        String strL17 = context.getString(R.string.emotion_06_title2);
        int iA19 = ContextCompat.getColor(context, R.color.emotion_circle_emotion_06_color);
        saveEmotion(new EmotionsData(100000 - 160, string21, strL17, 70, "negative", iA19, "🙄", "", 0, false));
        String string22 = context.getString(R.string.emotion_09_title2);
        String strL18 = context.getString(R.string.emotion_09_title2);
        int iA20 = ContextCompat.getColor(context, R.color.emotion_circle_emotion_09_color);
        saveEmotion(new EmotionsData(100000 - 170, string22, strL18, 71, "negative", iA20, "🤮", "", 0, false));
        String string23 = context.getString(R.string.emotion_08_title2);
        String strL19 = context.getString(R.string.emotion_08_title2);
        int iA21 = ContextCompat.getColor(context, R.color.emotion_circle_emotion_08_color);
        saveEmotion(new EmotionsData(100000 - 180, string23, strL19, 72, "negative", iA21, "🥱", "", 0, false));
        String string24 = context.getString(R.string.emotion_07_title2);
        String strL20 = context.getString(R.string.emotion_07_title2);
        int iA22 = ContextCompat.getColor(context, R.color.emotion_circle_emotion_07_color);
        saveEmotion(new EmotionsData(100000 - 190, string24, strL20, 73, "negative", iA22, "😒", "", 0, false));
        String string25 = context.getString(R.string.emotion_10_title);
        String strL21 = context.getString(R.string.emotion_10_title);
        int iA23 = ContextCompat.getColor(context, R.color.emotion_circle_10_color);
        saveEmotion(new EmotionsData(100000 - 200, string25, strL21, 40, "negative", iA23, "😨", "", 0, false));
        String string26 = context.getString(R.string.emotion_11_title);
        Intrinsics.checkNotNullExpressionValue(string26, "getString(...)");
        String string27 = context.getString(R.string.emotion_11_title);
        Intrinsics.checkNotNullExpressionValue(string27, "getString(...)");
        int iA24 = ContextCompat.getColor(context, R.color.emotion_circle_11_color);
        saveEmotion(new EmotionsData(100000 - 210, string26, string27, 41, "negative", iA24, "😰", "", 0, false));
        String string28 = context.getString(R.string.emotion_12_title);
        String strL22 = context.getString(R.string.emotion_12_title);
        int iA25 = ContextCompat.getColor(context, R.color.emotion_circle_12_color);
        saveEmotion(new EmotionsData(100000 - 220, string28, strL22, 42, "negative", iA25, "😬", "", 0, false));
        String string29 = context.getString(R.string.emotion_13_title);
        String strL23 = context.getString(R.string.emotion_13_title);
        int iA26 = ContextCompat.getColor(context, R.color.emotion_circle_13_color);
        saveEmotion(new EmotionsData(100000 - 230, string29, strL23, 43, "negative", iA26, "😱", "", 0, false));
        String string30 = context.getString(R.string.emotion_26_title);
        String strL24 = context.getString(R.string.emotion_26_title);
        int iA27 = ContextCompat.getColor(context, R.color.emotion_circle_26_color);
        saveEmotion(new EmotionsData(100000 - 240, string30, strL24, 30, "negative", iA27, "🙁", "", 0, false));
        String string31 = context.getString(R.string.emotion_29_title);
        String strL25 = context.getString(R.string.emotion_29_title);
        int iA28 = ContextCompat.getColor(context, R.color.emotion_circle_29_color);
        saveEmotion(new EmotionsData(100000 - 250, string31, strL25, 31, "negative", iA28, "😥", "", 0, false));
        String string32 = context.getString(R.string.emotion_27_title);
        String strL26 = context.getString(R.string.emotion_27_title);
        int iA29 = ContextCompat.getColor(context, R.color.emotion_circle_27_color);
        saveEmotion(new EmotionsData(100000 - 260, string32, strL26, 32, "negative", iA29, "😔", "", 0, false));
        String string33 = context.getString(R.string.emotion_28_title);
        Intrinsics.checkNotNullExpressionValue(string33, "getString(...)");
        String string34 = context.getString(R.string.emotion_28_title);
        Intrinsics.checkNotNullExpressionValue(string34, "getString(...)");
        int iA30 = ContextCompat.getColor(context, R.color.emotion_circle_28_color);
        saveEmotion(new EmotionsData(100000 - 270, string33, string34, 33, "negative", iA30, "😕", "", 0, false));
        String string35 = context.getString(R.string.emotion_30_title);
        String strL27 = context.getString(R.string.emotion_30_title);
        int iA31 = ContextCompat.getColor(context, R.color.emotion_circle_30_color);
        saveEmotion(new EmotionsData(100000 - 280, string35, strL27, 90, "negative", iA31, "😠", "", 0, false));
        String string36 = context.getString(R.string.emotion_37_title);
        String strL28 = context.getString(R.string.emotion_37_title);
        int iA32 = ContextCompat.getColor(context, R.color.emotion_circle_37_color);
        saveEmotion(new EmotionsData(100000 - 290, string36, strL28, 20, "negative", iA32, "😡", "", 0, false));
        String string37 = context.getString(R.string.emotion_39_title);
        String strL29 = context.getString(R.string.emotion_39_title);
        int iA33 = ContextCompat.getColor(context, R.color.emotion_circle_39_color);
        saveEmotion(new EmotionsData(100000 - 300, string37, strL29, 21, "negative", iA33, "😤", "", 0, false));
        String string38 = context.getString(R.string.emotion_38_title);
        String strL30 = context.getString(R.string.emotion_38_title);
        int iA34 = ContextCompat.getColor(context, R.color.emotion_circle_38_color);
        saveEmotion(new EmotionsData(100000 - 310, string38, strL30, 22, "negative", iA34, "🤬", "", 0, false));
        String string39 = context.getString(R.string.emotion_40_title);
        String strL31 = context.getString(R.string.emotion_40_title);
        int iA35 = ContextCompat.getColor(context, R.color.emotion_circle_40_color);
        saveEmotion(new EmotionsData(100000 - 320, string39, strL31, 23, "negative", iA35, "😖", "", 0, false));
        // Applies the comparator order whatever PREFERENCES_EMOTION_LIST_ORDER holds.
        reorderEmotions();
        // Creates or overwrites the single mood settings row.
        saveMoodSettings(new MoodSettings(1711276032, 1711341312, "🙁", "😀"));
    }

    /**
     * journalId receives the entry's date; deleteJournalEntry relies on that to remove these rows.
     */
    public final void insertAssociation(AssociatedEmotion data) {
        Intrinsics.checkNotNullParameter(data, "data");
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("emotion", Long.valueOf(data.emotion));
        contentValues.put("associated", Long.valueOf(data.associatedEmotion));
        contentValues.put("journalId", Long.valueOf(data.journalEntryDate));
        contentValues.put("isPrimary", Integer.valueOf(data.isPrimary ? 1 : 0));
        try {
            // Conflict mode 4 is CONFLICT_IGNORE. With no unique column besides _id, every call
            // adds a row, and failures are dropped without notice.
            writableDatabase.insertWithOnConflict("associatedDb", null, contentValues, 4);
        } catch (Exception unused) {
        }
    }

    /**
     * Inserts or updates the emotion keyed by createdId, renumbers order_id for every row, then
     * notifies listeners once. Saving a second emotion with the same createdId overwrites the
     * first.
     */
    public final void saveEmotion(EmotionsData data) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        long j = data.createdId;
        String title = data.title;
        String note = data.note;
        DebugLog.log(title, note, Long.valueOf(j));
        // The snapshot is taken before the write, so a new emotion is not in it and keeps order_id
        // 0 while the rest move to 1..n. Example: A=0, B=1, C=2 plus a new D gives D=0, A=1, B=2,
        // C=3. Saving the existing B instead gives A=1, B=2, C=3, so an edited emotion keeps its
        // place.
        List list = getAllEmotions();
        Context context = this.context;
        int i = 0;
        ContentValues contentValues = new ContentValues();
        contentValues.put("created", Long.valueOf(j));
        contentValues.put("note", note);
        contentValues.put("name", title);
        contentValues.put("emotion_icon", data.emotionIcon);
        contentValues.put("icon_path", data.iconPath);
        contentValues.put("category", data.category);
        contentValues.put("color", Integer.valueOf(data.color));
        contentValues.put("is_edited", Integer.valueOf(data.isEdited ? 1 : 0));
        // Written as 0 on every save, updates included. The renumbering below gives the row its
        // final position.
        contentValues.put("order_id", Integer.valueOf(0));
        contentValues.put("reaction_count", Integer.valueOf(data.reactionsCount));
        contentValues.put("emotion_id", Integer.valueOf(data.emotionId));
        try {
            // Update first and insert only when no row has this created value. Conflict mode 5
            // (CONFLICT_REPLACE) acts only on a unique constraint, and this table has none besides
            // _id.
            if (writableDatabase.update("emotions2Db", contentValues, "created = " + j, null) == 0) {
                writableDatabase.insertWithOnConflict("emotions2Db", null, contentValues, 5);
            }
            Intrinsics.checkNotNullParameter(context, "context");
            // A stored value of 1 re-sorts the whole list through reorderEmotions. Any other
            // value, including the default 3 when the preference is unset, keeps the new emotion
            // at the top.
            if (EmojiTextUtils.getPreferences(context).getInt("PREFERENCES_EMOTION_LIST_ORDER", 3) == 1) {
                reorderEmotions();
            } else {
                // Shift the existing emotions down behind the saved one
                Iterator it = list.iterator();
                // Numbering starts at 1 here, leaving 0 to the emotion just saved.
                while (it.hasNext()) {
                    int i2 = i + 1;
                    // Reachable only if the running index wraps past Integer.MAX_VALUE.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    EmotionsData emotionsData = (EmotionsData) it.next();
                    ContentValues contentValues2 = new ContentValues();
                    contentValues2.put("order_id", Integer.valueOf(i2));
                    try {
                        writableDatabase.update("emotions2Db", contentValues2, "created = " + emotionsData.createdId, null);
                    } catch (Exception unused) {
                        DebugLog.logError();
                    }
                    i = i2;
                }
            }
            // Listeners run only when nothing above threw. A failed order_id update for one row is
            // logged and the loop goes on.
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                emotionCallbacks.onRemoved();
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * Stores the mood under local midnight of data.date, which is the exact value getTodaysMood
     * looks up.
     */
    public final void saveTodaysMood(MoodData data) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Calendar calendarA = Calendar.getInstance(Locale.US);
        long j = data.date;
        calendarA.setTimeInMillis(j);
        // Midnight of the day, as in needsJournalPrompt.
        calendarA.set(Calendar.HOUR_OF_DAY, 0);
        calendarA.set(Calendar.MINUTE, 0);
        calendarA.set(Calendar.SECOND, 0);
        calendarA.set(Calendar.MILLISECOND, 0);
        ContentValues contentValues = new ContentValues();
        contentValues.put("date", Long.valueOf(calendarA.getTimeInMillis()));
        contentValues.put("comment", data.comment);
        contentValues.put("todayMood", Integer.valueOf(data.mood));
        try {
            // The match uses the same midnight value that is stored, so a day keeps one row.
            if (writableDatabase.update("todaysMoodDb", contentValues, "date = " + calendarA.getTimeInMillis(), null) == 0) {
                writableDatabase.insertWithOnConflict("todaysMoodDb", null, contentValues, 5);
            }
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                // Mood writes raise onChanged, not onRemoved.
                emotionCallbacks.onChanged();
            }
        } catch (Exception unused) {
        }
    }

    public final void saveMoodSettings(MoodSettings settings) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("colorGreat", Integer.valueOf(settings.colorGreat));
        contentValues.put("colorBad", Integer.valueOf(settings.colorBad));
        contentValues.put("goodMood", settings.greatDay.toString());
        contentValues.put("badMood", settings.badDay.toString());
        try {
            // An update with no where clause rewrites every row, and the insert happens only on an
            // empty table. Written only through here, the table holds at most one row.
            if (writableDatabase.update("todaysMoodSettingsDb", contentValues, null, null) == 0) {
                writableDatabase.insertWithOnConflict("todaysMoodSettingsDb", null, contentValues, 5);
            }
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                emotionCallbacks.onChanged();
            }
        } catch (Exception unused) {
        }
    }

    public final void saveAlarmSettings(ReminderData data) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // Stored as the text "1001" in an INTEGER column. SQLite's type affinity turns it into the
        // integer 1001, which both the where clause here and the query in getAlarmSettings match.
        contentValues.put("type", "1001");
        contentValues.put("hour", Integer.valueOf(data.hour));
        contentValues.put("minute", Integer.valueOf(data.minute));
        contentValues.put("repeats", CollectionsKt.joinToString((Iterable) data.repeatIds, ":", "", "", -1, "...", null));
        try {
            // Every existing type 1001 row is updated; a new row is added only when there is none.
            if (writableDatabase.update("items5", contentValues, "type = ?", new String[]{"1001"}) == 0) {
                writableDatabase.insertWithOnConflict("items5", null, contentValues, 5);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Writes the entry as a single row with itemIndex 0 and count 1, so the readers return it
     * without grouping. It then raises the emotion's reaction count, which deleteJournalEntry
     * lowers again.
     */
    public final void insertJournalEntry(EmotionJourneyItem data) {
        long j = data.emotion;
        long j2 = data.date;
        // Apostrophes are stored escaped
        String strF0 = StringsKt.replace(data.reason, "'", "HEITTO", false);
        String strF02 = StringsKt.replace(data.freeText, "'", "HEITTO", false);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Random.Default.getClass();
        // itemGroup is drawn at random per entry, not derived from other rows.
        int iNextInt = Random.Default.nextInt(Integer.MAX_VALUE);
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("emotion", Long.valueOf(j));
            contentValues.put("free_text", strF02);
            contentValues.put("emotion_strength", Integer.valueOf(data.emotionStrength));
            contentValues.put("length", Long.valueOf(data.emotionLasted));
            contentValues.put("is_primary", Integer.valueOf(data.isPrimary ? 1 : 0));
            contentValues.put("entry_id", Long.valueOf(data.entryId));
            contentValues.put("reason", strF0);
            contentValues.put("date", Long.valueOf(j2));
            contentValues.put("itemIndex", (Integer) 0);
            contentValues.put("count", (Integer) 1);
            contentValues.put("itemGroup", Integer.valueOf(iNextInt));
            contentValues.put("dateString", DateTextUtils.formatDay(j2));
            // The ':' passed here is what the readers split on. Changing it alone breaks parsing
            // of rows already stored.
            contentValues.put("associationPrimary", CollectionsKt.joinToString((Iterable) data.associationPrimaryEmojis, ":", "", "", -1, "...", null));
            contentValues.put("associationSecondary", CollectionsKt.joinToString((Iterable) data.associationSecondaryEmojis, ":", "", "", -1, "...", null));
            writableDatabase.insertWithOnConflict("ownJourney", null, contentValues, 5);
            // incrementReactionCount notifies listeners itself, so listeners are called both there
            // and in the loop below.
            incrementReactionCount(j);
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                emotionCallbacks.onRemoved();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Assigns order_id 0..n-1 in the order given by EmotionComparator(6) (titles A to Z), then notifies listeners
     * once at the end.
     */
    public final void reorderEmotions() {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int i = 0;
        DebugLog.log();
        ArrayList list = getAllEmotions();
        EmotionComparator comparator = new EmotionComparator(6);
        Iterable sortedEmotions;
        if (list.size() <= 1) {
            sortedEmotions = CollectionsKt.toList(list);
        } else {
            Object[] objArr = list.toArray(new Object[0]);
            if (objArr.length > 1) {
                // Arrays.sort on objects is stable, so emotions the comparator treats as equal
                // keep their current relative order.
                Arrays.sort(objArr, (Comparator) comparator);
            }
            sortedEmotions = Arrays.asList(objArr);
        }
        for (Object obj : sortedEmotions) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            EmotionsData emotionsData = (EmotionsData) obj;
            ContentValues contentValues = new ContentValues();
            // Starts at 0, unlike saveEmotion's shift, which starts at 1.
            contentValues.put("order_id", Integer.valueOf(i));
            try {
                writableDatabase.update("emotions2Db", contentValues, "created = " + emotionsData.createdId, null);
            } catch (Exception unused) {
                DebugLog.logError();
            }
            i = i2;
        }
        for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
            emotionCallbacks.onRemoved();
        }
    }

    /** The id of a journal entry recorded on the given day key (ownJourney.dateString), or null when there is none. */
    public final Long findEntryByDay(String day) {
        Cursor cursor = getReadableDatabase().rawQuery("select entry_id from ownJourney where dateString=?", new String[]{day});
        Long entryId = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
        cursor.close();
        return entryId;
    }
}
