/*
 * Keeps the app's journal data in one SQLite file. It holds a list of emotions with a display
 * order and a reaction count for each, journal entries tied to an emotion, one mood row per day
 * with its display settings, the reminder time and repeat days, and a saved alarm. Reads turn
 * cursor rows into data objects, and unedited emotions take their text from string resources. Most
 * writes update first and insert only when no row matched, then call back each listener in the
 * shared list. Journal inserts and deletes also move the reaction count of their emotion,
 * list-valued columns are stored as ':'-joined text, and apostrophes in journal text are stored
 * escaped.
 */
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
 * The database name and schema version 1 are fixed in the super call. onCreate builds the tables
 * when the file is first created, and onUpgrade does no migration.
 */
public final class EmotionDatabase extends SQLiteOpenHelper {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Used to read string resources, colors and preferences while rows are mapped or default
     * emotions are built.
     */
    public final Context context;
    /**
     * Public and empty at construction; its entries are EmotionCallbacks, cast in each notify
     * loop. Writes to emotions and journal entries call onRemoved, and mood writes call onChanged.
     */
    public final ArrayList listeners;

    public EmotionDatabase(Context context) {
        // A null CursorFactory means rawQuery returns the platform's default cursors.
        super(context, "FriendYourEmotions.db", (SQLiteDatabase.CursorFactory) null, 1);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listeners = new ArrayList();
    }

    /**
     * Returns true at once when hasFullAccess reports true; otherwise it counts today's journal
     * rows. It counts rows rather than entries, and one entry may span several rows. Example: one
     * row after midnight gives 1 < 2, so true; a second row makes it false.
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
        // The bound is strict, so a row dated exactly at midnight does not count as today. The
        // whole row set is fetched only so getCount can be read.
        Cursor cursorRawQuery = readableDatabase.rawQuery("select * from ownJourney where date>" + calendarA.getTimeInMillis(), null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        boolean z = cursorRawQuery.getCount() < 2;
        cursorRawQuery.close();
        DebugLog.log();
        return z;
    }

    /**
     * Uses the same hasFullAccess gate as needsJournalPrompt; otherwise returns true while fewer
     * than three emotions have emotion_id 0. The defaults from insertDefaultEmotions all use
     * nonzero ids, so they do not count toward the three.
     */
    public final boolean needsEmotionSetup(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (EmojiTextUtils.hasFullAccess(context)) {
            DebugLog.log();
            return true;
        }
        // ORDER BY has no effect on the count used below.
        Cursor cursorRawQuery = getReadableDatabase().rawQuery("select * from emotions2Db WHERE emotion_id=0 ORDER BY order_id", null);
        Intrinsics.checkNotNullExpressionValue(cursorRawQuery, "rawQuery(...)");
        boolean z = cursorRawQuery.getCount() < 3;
        cursorRawQuery.close();
        DebugLog.log();
        return z;
    }

    /**
     * Keyed by the emotion's created value, which is the same id that journal rows store in their
     * emotion column.
     */
    public final void decrementReactionCount(long createdId) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // A result of 0 covers both a missing row and a count already at zero, so this method
        // never lowers the stored count below zero.
        int reactionCount = getReactionCount(createdId);
        if (reactionCount == 0) {
            return;
        }
        ContentValues contentValues = new ContentValues();
        // The read above and this write are separate statements, so the new value is based on
        // whatever count was read at that moment.
        contentValues.put("reaction_count", Integer.valueOf(reactionCount - 1));
        try {
            // Updates every row whose created matches. Exceptions are swallowed, and when one is
            // thrown the listeners are not called.
            writableDatabase.update("emotions2Db", contentValues, "created = " + createdId, null);
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                emotionCallbacks.onRemoved();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Removes every alarmType 10011 row, so getActiveAlarm returns null until saveActiveAlarm adds
     * another. Rows of other alarm types stay.
     */
    public final void cancelAlarm() {
        DebugLog.log(10011);
        getReadableDatabase().delete("activeAlarms", "alarmType=10011", null);
    }

    /**
     * Removes one journal entry and undoes its side effects: the reaction count of its emotion and
     * its association rows.
     */
    public final void deleteJournalEntry(EmotionJourneyItem data) {
        Intrinsics.checkNotNullParameter(data, "data");
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // data.emotion is the emotion's created id, which is what decrementReactionCount expects.
        long emotion = data.emotion;
        long entryDate = data.date;
        try {
            // Deletes all rows with this entry_id, but the reaction count below drops by one no
            // matter how many rows were removed.
            readableDatabase.delete("ownJourney", "entry_id= " + data.entryId, null);
            decrementReactionCount(emotion);
            // Association rows are keyed by the entry's date, because insertAssociation stores
            // journalEntryDate in journalId. Entries that share a date therefore share these rows.
            getReadableDatabase().delete("associatedDb", "journalId=" + entryDate, null);
            // Listeners get onRemoved once from decrementReactionCount and twice more from these
            // two loops.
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
        // Each call adds a row and replaces nothing, and getActiveAlarm returns the last row it
        // reads. alarmId is stored but not read back there. The values go in as bind args rather
        // than being concatenated into the SQL.
        getWritableDatabase().execSQL("insert into activeAlarms (alarmId, alarmType, alarmTime) values (?, 10011, ?)", new Object[]{alarmId, alarmTime});
    }

    /**
     * Returns null when no row of type 10011 exists.
     */
    public final ActiveAlarm getActiveAlarm() {
        Object[] logArgs = new Object[1];
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ActiveAlarm activeAlarm = null;
        Cursor cursor = readableDatabase.rawQuery("select * from activeAlarms where alarmType=10011", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        // Logs the number of matching rows before reading them.
        logArgs[0] = Integer.valueOf(cursor.getCount());
        DebugLog.log(logArgs);
        while (cursor.moveToNext()) {
            long alarmTime = cursor.getLong(cursor.getColumnIndex("alarmTime"));
            // The first argument is the type constant, not the stored alarmId. With several rows
            // the last one read wins.
            activeAlarm = new ActiveAlarm(10011L, alarmTime);
        }
        cursor.close();
        return activeAlarm;
    }

    /**
     * Returns the emotion whose created equals createdId, or null when there is none. With duplicates the
     * first row wins.
     */
    public final EmotionsData getEmotion(long createdId) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        EmotionsData emotionsData = null;
        // createdId is concatenated as a number, so the match is numeric against the created
        // column.
        Cursor cursor = readableDatabase.rawQuery("select * from emotions2Db where created=" + createdId, null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        if (cursor.moveToFirst() && cursor.moveToFirst()) {
            long created = cursor.getLong(cursor.getColumnIndex("created"));
            int editedFlag = cursor.getInt(cursor.getColumnIndex("is_edited"));
            int emotionId = cursor.getInt(cursor.getColumnIndex("emotion_id"));
            // Unedited built-in emotions take their text from resources when available
            String title;
            if (editedFlag != 1) {
                // emotion_id selects the resource text; an empty result falls back to the stored
                // name.
                title = MediaAndParcelUtils.getStringResourceText(this.context, emotionId);
                if (title.length() == 0) {
                    title = cursor.getString(cursor.getColumnIndex("name"));
                }
            } else {
                title = cursor.getString(cursor.getColumnIndex("name"));
            }
            String note;
            // For an unedited emotion the note comes from the same getStringResourceText call as the title, so
            // title and note match unless that call returns an empty string.
            if (editedFlag != 1) {
                String resourceText = MediaAndParcelUtils.getStringResourceText(this.context, emotionId);
                note = resourceText.length() == 0 ? cursor.getString(cursor.getColumnIndex("note")) : resourceText;
            } else {
                note = cursor.getString(cursor.getColumnIndex("note"));
            }
            String iconPath = cursor.getString(cursor.getColumnIndex("icon_path"));
            String emotionIcon = cursor.getString(cursor.getColumnIndex("emotion_icon"));
            int color = cursor.getInt(cursor.getColumnIndex("color"));
            String category = cursor.getString(cursor.getColumnIndex("category"));
            int reactionCount = cursor.getInt(cursor.getColumnIndex("reaction_count"));
            boolean isEdited = editedFlag == 1;
            // Each checkNotNull throws NullPointerException when its column is NULL, for example a
            // row saved with a null icon_path. A bad row therefore makes this call fail rather
            // than return null.
            Intrinsics.checkNotNull(title);
            Intrinsics.checkNotNull(note);
            Intrinsics.checkNotNull(category);
            Intrinsics.checkNotNull(emotionIcon);
            Intrinsics.checkNotNull(iconPath);
            // isEdited is true only for a stored 1; any other value is treated as unedited, so
            // that row's text comes from resources.
            emotionsData = new EmotionsData(created, title, note, emotionId, category, color, emotionIcon, iconPath, reactionCount, isEdited);
        }
        // The cursor is closed on both paths, whether or not a row was found.
        cursor.close();
        return emotionsData;
    }

    /**
     * Entries for one emotion dated strictly between fromDate and toDate (both bounds excluded), newest
     * first. Returns an empty list when nothing matches.
     */
    public final ArrayList getJournalEntriesForEmotion(long emotionId, long fromDate, long toDate) {
        // One shared empty list is given to every row whose association text is empty or cannot be
        // parsed.
        List emptyIds = CollectionsKt.emptyList();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList entries = new ArrayList();
        // Sorting by date and then itemIndex keeps the rows of a multi-row entry next to each
        // other and in part order, which the joining below relies on.
        Cursor cursor = readableDatabase.rawQuery("select * from ownJourney where emotion=" + emotionId + " and date>" + fromDate + " and date<" + toDate + " ORDER BY date DESC, itemIndex ASC", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        // An empty result skips the loop and returns the empty list.
        if (cursor.getCount() > 0) {
            // Free text of an entry split over several rows is joined back into one item
            String pendingText = "";
            while (cursor.moveToNext()) {
                long emotion = cursor.getLong(cursor.getColumnIndex("emotion"));
                String rawReason = cursor.getString(cursor.getColumnIndex("reason"));
                // A NULL reason or free_text throws NullPointerException here and aborts the whole
                // read.
                Intrinsics.checkNotNullExpressionValue(rawReason, "getString(...)");
                // These readers call replace with the two strings in the reverse order from
                // insertJournalEntry, so both places must change together.
                String reason = StringsKt.replace(rawReason, "HEITTO", "'", false);
                String rawFreeText = cursor.getString(cursor.getColumnIndex("free_text"));
                Intrinsics.checkNotNullExpressionValue(rawFreeText, "getString(...)");
                String freeText = StringsKt.replace(rawFreeText, "HEITTO", "'", false);
                int emotionStrength = cursor.getInt(cursor.getColumnIndex("emotion_strength"));
                long emotionLasted = cursor.getLong(cursor.getColumnIndex("length"));
                int primaryFlag = cursor.getInt(cursor.getColumnIndex("is_primary"));
                long entryId = cursor.getLong(cursor.getColumnIndex("entry_id"));
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"));
                int count = cursor.getInt(cursor.getColumnIndex("count"));
                int itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"));
                // Parsing example: "12:34" becomes [12, 34] and "" stays empty. "12: 34" fails on
                // " 34", because trim removes only outer spaces, so that row gets no primary ids.
                String associationPrimary = cursor.getString(cursor.getColumnIndex("associationPrimary"));
                // Any parse failure replaces the whole list with an empty list rather than keeping the ids
                // already parsed. The ':' split matches the separator insertJournalEntry passes
                // when writing these columns.
                List primaryIds = emptyIds;
                try {
                    Intrinsics.checkNotNull(associationPrimary);
                    if (associationPrimary.length() > 0) {
                        String trimmedPrimary = StringsKt.trim((CharSequence) associationPrimary).toString();
                        String[] primarySeparators = {":"};
                        Iterable primaryParts = StringsKt.split(trimmedPrimary, primarySeparators, false, 0);
                        ArrayList parsedPrimary = new ArrayList(CollectionsKt.collectionSizeOrDefault(primaryParts, 10));
                        Iterator it = primaryParts.iterator();
                        while (it.hasNext()) {
                            parsedPrimary.add(Long.valueOf(Long.parseLong((String) it.next())));
                        }
                        primaryIds = parsedPrimary;
                    }
                } catch (Exception unused) {
                    primaryIds = emptyIds;
                }
                // Parsed exactly like associationPrimary, with the same fallback to the shared
                // empty list.
                String associationSecondary = cursor.getString(cursor.getColumnIndex("associationSecondary"));
                List secondaryIds = emptyIds;
                try {
                    Intrinsics.checkNotNull(associationSecondary);
                    if (associationSecondary.length() > 0) {
                        String trimmedSecondary = StringsKt.trim((CharSequence) associationSecondary).toString();
                        String[] secondarySeparators = {":"};
                        Iterable<String> secondaryParts = StringsKt.split(trimmedSecondary, secondarySeparators, false, 0);
                        ArrayList parsedSecondary = new ArrayList(CollectionsKt.collectionSizeOrDefault(secondaryParts, 10));
                        for (String part : secondaryParts) {
                            parsedSecondary.add(Long.valueOf(Long.parseLong(part)));
                        }
                        secondaryIds = parsedSecondary;
                    }
                } catch (Exception unused) {
                    secondaryIds = emptyIds;
                }
                // A row with itemIndex 0 and a count of 0 or 1 is a whole entry and goes to the
                // else branch. insertJournalEntry writes itemIndex 0 and count 1, so the rows it
                // writes take that path.
                if (itemIndex != 0 || count > 1) {
                    int nextIndex = itemIndex + 1;
                    // Example with count 3: indexes 0 and 1 give 1 and 2, neither equal to 3, so
                    // their text is appended. Index 2 gives 3, so the joined text is emitted and
                    // the buffer cleared. Every field other than the text comes from that last
                    // part's row.
                    if (nextIndex != count) {
                        pendingText = pendingText + freeText;
                    } else {
                        String joinedText = pendingText + freeText;
                        entries.add(new EmotionJourneyItem(emotion, entryId, emotionStrength, primaryFlag == 1, reason, date, joinedText, emotionLasted, itemGroup, primaryIds, secondaryIds));
                        // Clearing the buffer here keeps one entry's text from running into the
                        // next.
                        pendingText = "";
                    }
                } else {
                    entries.add(new EmotionJourneyItem(emotion, entryId, emotionStrength, primaryFlag == 1, reason, date, freeText, emotionLasted, itemGroup, primaryIds, secondaryIds));
                }
            }
        }
        cursor.close();
        return entries;
    }

    /**
     * Maps and joins rows the same way as getJournalEntriesForEmotion, but across all emotions.
     * Both bounds are exclusive, results are newest first, and an empty list comes back when
     * nothing matches. A change to the parsing in one of the two methods needs the same change in
     * the other.
     */
    public final ArrayList getJournalEntriesBetween(long fromDate, long toDate) {
        List emptyIds = CollectionsKt.emptyList();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList entries = new ArrayList();
        // The dates are concatenated as numbers, so the date column is compared numerically.
        Cursor cursor = readableDatabase.rawQuery("select * from ownJourney where date>" + fromDate + " and date<" + toDate + " ORDER BY date DESC, itemIndex ASC", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        if (cursor.getCount() > 0) {
            // Free text of an entry split over several rows is joined back into one item
            String pendingText = "";
            while (cursor.moveToNext()) {
                long emotion = cursor.getLong(cursor.getColumnIndex("emotion"));
                String rawReason = cursor.getString(cursor.getColumnIndex("reason"));
                Intrinsics.checkNotNullExpressionValue(rawReason, "getString(...)");
                // Reverses the apostrophe escaping done by insertJournalEntry.
                String reason = StringsKt.replace(rawReason, "HEITTO", "'", false);
                String rawFreeText = cursor.getString(cursor.getColumnIndex("free_text"));
                Intrinsics.checkNotNullExpressionValue(rawFreeText, "getString(...)");
                String freeText = StringsKt.replace(rawFreeText, "HEITTO", "'", false);
                int emotionStrength = cursor.getInt(cursor.getColumnIndex("emotion_strength"));
                long emotionLasted = cursor.getLong(cursor.getColumnIndex("length"));
                int primaryFlag = cursor.getInt(cursor.getColumnIndex("is_primary"));
                long entryId = cursor.getLong(cursor.getColumnIndex("entry_id"));
                long date = cursor.getLong(cursor.getColumnIndex("date"));
                int itemIndex = cursor.getInt(cursor.getColumnIndex("itemIndex"));
                int count = cursor.getInt(cursor.getColumnIndex("count"));
                int itemGroup = cursor.getInt(cursor.getColumnIndex("itemGroup"));
                // Text like "5:9" parses to [5, 9]; a non-numeric part replaces the whole list
                // with the shared empty one.
                String associationPrimary = cursor.getString(cursor.getColumnIndex("associationPrimary"));
                List primaryIds = emptyIds;
                try {
                    Intrinsics.checkNotNull(associationPrimary);
                    if (associationPrimary.length() > 0) {
                        String trimmedPrimary = StringsKt.trim((CharSequence) associationPrimary).toString();
                        String[] primarySeparators = {":"};
                        Iterable primaryParts = StringsKt.split(trimmedPrimary, primarySeparators, false, 0);
                        ArrayList parsedPrimary = new ArrayList(CollectionsKt.collectionSizeOrDefault(primaryParts, 10));
                        Iterator it = primaryParts.iterator();
                        while (it.hasNext()) {
                            parsedPrimary.add(Long.valueOf(Long.parseLong((String) it.next())));
                        }
                        primaryIds = parsedPrimary;
                    }
                } catch (Exception unused) {
                    primaryIds = emptyIds;
                }
                String associationSecondary = cursor.getString(cursor.getColumnIndex("associationSecondary"));
                List secondaryIds = emptyIds;
                try {
                    Intrinsics.checkNotNull(associationSecondary);
                    if (associationSecondary.length() > 0) {
                        String trimmedSecondary = StringsKt.trim((CharSequence) associationSecondary).toString();
                        String[] secondarySeparators = {":"};
                        Iterable<String> secondaryParts = StringsKt.split(trimmedSecondary, secondarySeparators, false, 0);
                        ArrayList parsedSecondary = new ArrayList(CollectionsKt.collectionSizeOrDefault(secondaryParts, 10));
                        for (String part : secondaryParts) {
                            parsedSecondary.add(Long.valueOf(Long.parseLong(part)));
                        }
                        secondaryIds = parsedSecondary;
                    }
                } catch (Exception unused) {
                    secondaryIds = emptyIds;
                }
                // With count 2, index 0 appends its text, and index 1 emits pendingText plus its
                // own text. A lone row with index 0 and count 1 is emitted as it is.
                if (itemIndex != 0 || count > 1) {
                    int nextIndex = itemIndex + 1;
                    if (nextIndex != count) {
                        pendingText = pendingText + freeText;
                    } else {
                        String joinedText = pendingText + freeText;
                        entries.add(new EmotionJourneyItem(emotion, entryId, emotionStrength, primaryFlag == 1, reason, date, joinedText, emotionLasted, itemGroup, primaryIds, secondaryIds));
                        pendingText = "";
                    }
                } else {
                    entries.add(new EmotionJourneyItem(emotion, entryId, emotionStrength, primaryFlag == 1, reason, date, freeText, emotionLasted, itemGroup, primaryIds, secondaryIds));
                }
            }
        }
        cursor.close();
        return entries;
    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public final Cursor getEmotionsCursor() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        try {
            return readableDatabase.rawQuery("select * from emotions2Db ORDER BY order_id", null);
        } catch (Exception unused) {
            // Used only when the order_id query throws, for example if that column is missing;
            // rows then come back sorted by name.
            return readableDatabase.rawQuery("select * from emotions2Db ORDER BY name", null);
        }
    }

    /**
     * Maps each emotions2Db row the way getEmotion does, in order_id order, and returns an empty
     * list for an empty table. saveEmotion and reorderEmotions rebuild order_id from this list.
     */
    public final ArrayList getAllEmotions() {
        Object[] logArgs = new Object[1];
        SQLiteDatabase readableDatabase = getReadableDatabase();
        ArrayList emotions = new ArrayList();
        // Rows with the same order_id come back in an order SQLite does not fix.
        Cursor cursor = readableDatabase.rawQuery("select * from emotions2Db  ORDER BY order_id", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        logArgs[0] = Integer.valueOf(cursor.getCount());
        DebugLog.log(logArgs);
        while (cursor.moveToNext()) {
            long created = cursor.getLong(cursor.getColumnIndex("created"));
            int editedFlag = cursor.getInt(cursor.getColumnIndex("is_edited"));
            int emotionId = cursor.getInt(cursor.getColumnIndex("emotion_id"));
            String title;
            if (editedFlag != 1) {
                title = MediaAndParcelUtils.getStringResourceText(this.context, emotionId);
                if (title.length() == 0) {
                    title = cursor.getString(cursor.getColumnIndex("name"));
                }
            } else {
                title = cursor.getString(cursor.getColumnIndex("name"));
            }
            String note;
            if (editedFlag != 1) {
                // Unlike getEmotion, the note makes its own getStringResourceText call here. It
                // gets the same resource text as the title, and falls back to the note column only
                // when that text is empty.
                note = MediaAndParcelUtils.getStringResourceText(this.context, emotionId);
                if (note.length() == 0) {
                    note = cursor.getString(cursor.getColumnIndex("note"));
                }
            } else {
                note = cursor.getString(cursor.getColumnIndex("note"));
            }
            String iconPath = cursor.getString(cursor.getColumnIndex("icon_path"));
            String emotionIcon = cursor.getString(cursor.getColumnIndex("emotion_icon"));
            int color = cursor.getInt(cursor.getColumnIndex("color"));
            String category = cursor.getString(cursor.getColumnIndex("category"));
            int reactionCount = cursor.getInt(cursor.getColumnIndex("reaction_count"));
            boolean isEdited = editedFlag == 1;
            // A NULL in any of these columns throws NullPointerException and aborts the whole
            // list.
            Intrinsics.checkNotNull(title);
            Intrinsics.checkNotNull(note);
            Intrinsics.checkNotNull(category);
            Intrinsics.checkNotNull(emotionIcon);
            Intrinsics.checkNotNull(iconPath);
            emotions.add(new EmotionsData(created, title, note, emotionId, category, color, emotionIcon, iconPath, reactionCount, isEdited));
        }
        cursor.close();
        return emotions;
    }

    /**
     * Returns the reaction_count of the emotion with this created id, or 0 when no row matches.
     * With several matching rows the last one read wins.
     */
    public final int getReactionCount(long createdId) {
        Cursor cursor = getReadableDatabase().rawQuery("select * from emotions2Db where created=" + createdId, null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        // Logs how many rows matched.
        Integer rowCount = Integer.valueOf(cursor.getCount());
        DebugLog.log(rowCount);
        int reactionCount = 0;
        while (cursor.moveToNext()) {
            reactionCount = cursor.getInt(cursor.getColumnIndex("reaction_count"));
        }
        cursor.close();
        return reactionCount;
    }

    /**
     * Matches date exactly, so date must be the midnight value saveTodaysMood stored. If several rows
     * match, the last one read wins; returns null when none match.
     */
    public final MoodData getTodaysMood(long date) {
        Object[] logArgs = new Object[1];
        SQLiteDatabase readableDatabase = getReadableDatabase();
        MoodData moodData = null;
        // The day key is compared exactly, so a timestamp other than the stored midnight value
        // finds nothing.
        Cursor cursor = readableDatabase.rawQuery("select * from todaysMoodDb where date=" + date, null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        logArgs[0] = Integer.valueOf(cursor.getCount());
        DebugLog.log(logArgs);
        while (cursor.moveToNext()) {
            int mood = cursor.getInt(cursor.getColumnIndex("todayMood"));
            String comment = cursor.getString(cursor.getColumnIndex("comment"));
            // A NULL comment throws NullPointerException instead of returning a mood.
            Intrinsics.checkNotNull(comment);
            moodData = new MoodData(mood, date, comment);
        }
        cursor.close();
        return moodData;
    }

    /**
     * Reads the single settings row that saveMoodSettings keeps; if there are several rows, the
     * last one read wins.
     */
    public final MoodSettings getMoodSettings() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        MoodSettings moodSettings = null;
        Cursor cursor = readableDatabase.rawQuery("select * from todaysMoodSettingsDb", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        while (cursor.moveToNext()) {
            int colorGreat = cursor.getInt(cursor.getColumnIndex("colorGreat"));
            int colorBad = cursor.getInt(cursor.getColumnIndex("colorBad"));
            String goodMood = cursor.getString(cursor.getColumnIndex("goodMood"));
            String badMood = cursor.getString(cursor.getColumnIndex("badMood"));
            Intrinsics.checkNotNull(badMood);
            Intrinsics.checkNotNull(goodMood);
            // The constructor takes the bad values before the good ones: colorBad, colorGreat,
            // badMood, goodMood.
            moodSettings = new MoodSettings(colorBad, colorGreat, badMood, goodMood);
        }
        cursor.close();
        // Fallback used while the table is empty. These values differ from the ones
        // insertDefaultEmotions saves, so the result changes once the defaults are written.
        return moodSettings == null ? new MoodSettings(1727987712, 1711276032, "🙁", "😀") : moodSettings;
    }

    /**
     * Runs once, when the database file is first created. It only creates tables; default emotions
     * are added by insertDefaultEmotions.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        DebugLog.log("items5");
        db.execSQL("create table items5 (_id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, hour INTEGER, minute INTEGER, repeats  VARCHAR(255));");
        // Under SQLite's affinity rules, columns declared LONG get NUMERIC affinity. Millisecond
        // dates stored there stay integers, so the date comparisons in the queries are numeric.
        db.execSQL("create table todaysMoodDb (_id INTEGER PRIMARY KEY AUTOINCREMENT, todayMood INTEGER, comment VARCHAR(255), date LONG);");
        db.execSQL("create table todaysMoodSettingsDb (_id INTEGER PRIMARY KEY AUTOINCREMENT, goodMood VARCHAR(15), badMood VARCHAR(15), colorGreat INTEGER, colorBad INTEGER);");
        // alarmType is the value that getActiveAlarm and cancelAlarm filter on.
        db.execSQL("create table activeAlarms (_id INTEGER PRIMARY KEY AUTOINCREMENT, alarmId LONG, alarmType INTEGER, alarmTime  LONG);");
        // journalId holds the entry's date, not its entry_id.
        db.execSQL("create table associatedDb (_id INTEGER PRIMARY KEY AUTOINCREMENT, emotion LONG, associated LONG, isPrimary INTEGER, journalId  LONG);");
        db.execSQL("create table emotions2Db (_id INTEGER PRIMARY KEY AUTOINCREMENT, created LONG, note  VARCHAR(255), name  VARCHAR(255), icon_path  VARCHAR(255), emotion_id  INTEGER, emotion_icon  VARCHAR(20), color  INTEGER, is_edited  INTEGER, order_id  INTEGER, reaction_count  INTEGER, category  VARCHAR(255));");
        // itemIndex, count and itemGroup describe how one entry may be split across rows.
        // dateString is the day key that findEntryByDay matches.
        db.execSQL("create table ownJourney (_id INTEGER PRIMARY KEY AUTOINCREMENT, emotion LONG, emotion_strength INTEGER, is_primary INTEGER, length LONG, entry_id LONG, reason VARCHAR(310), free_text VARCHAR(310), associationPrimary  VARCHAR(1000), associationSecondary  VARCHAR(1000), dateString  VARCHAR(40), itemIndex INTEGER, count INTEGER, itemGroup INTEGER, date  LONG);");
    }

    /**
     * Only logs. With the version fixed at 1 this is not called, and raising the version without
     * adding steps here would leave existing tables as they are.
     */
    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        DebugLog.log();
    }

    /**
     * Reads the reminder settings saved by saveAlarmSettings. It returns null when no type 1001
     * row exists and takes the last row when there are several.
     */
    public final ReminderData getAlarmSettings() {
        // saveAlarmSettings writes "1001" as text, but the INTEGER column stores it as the number
        // 1001, so this numeric match finds it.
        Cursor cursor = getReadableDatabase().rawQuery("select * from items5 where type=1001", null);
        Intrinsics.checkNotNullExpressionValue(cursor, "rawQuery(...)");
        if (!cursor.moveToLast()) {
            cursor.close();
            return null;
        }
        int hour = cursor.getInt(cursor.getColumnIndex("hour"));
        int minute = cursor.getInt(cursor.getColumnIndex("minute"));
        String repeats = cursor.getString(cursor.getColumnIndex("repeats"));
        // The cursor is closed before parsing, since every needed value has already been copied
        // out.
        cursor.close();
        Intrinsics.checkNotNull(repeats);
        List repeatIds;
        if (repeats.length() == 0) {
            repeatIds = CollectionsKt.emptyList();
        } else {
            // Example: "1:3:5" becomes [1, 3, 5]. Unlike the journal readers there is no catch
            // here, so a non-numeric part throws NumberFormatException to the caller.
            String trimmedRepeats = StringsKt.trim((CharSequence) repeats).toString();
            String[] separators = {":"};
            Iterable parts = StringsKt.split(trimmedRepeats, separators, false, 0);
            ArrayList parsedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                parsedIds.add(Integer.valueOf(Integer.parseInt((String) it.next())));
            }
            // This second pass copies the same values into a new list unchanged.
            ArrayList repeatList = new ArrayList();
            Iterator it2 = parsedIds.iterator();
            while (it2.hasNext()) {
                repeatList.add(Integer.valueOf(((Number) it2.next()).intValue()));
            }
            repeatIds = repeatList;
        }
        return new ReminderData(repeatIds, hour, minute);
    }

    /**
     * Adds one to the reaction count of the emotion with this created id; insertJournalEntry calls
     * it after each insert.
     */
    public final void incrementReactionCount(long createdId) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // With no matching row this reads 0, and the update below then changes nothing.
        int reactionCount = getReactionCount(createdId);
        ContentValues contentValues = new ContentValues();
        contentValues.put("reaction_count", Integer.valueOf(reactionCount + 1));
        try {
            writableDatabase.update("emotions2Db", contentValues, "created = " + createdId, null);
            // Listeners are called even when the update matched no row.
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                emotionCallbacks.onRemoved();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Seeds 35 built-in emotions, the first 13 positive and the other 22 negative, then sorts them
     * by title and saves the mood display settings.
     */
    public final void insertDefaultEmotions() {
        Context context = this.context;
        // Each default emotion uses the same string resource for its title and its note.
        String title1 = context.getString(R.string.emotion_01_title);
        String note1 = context.getString(R.string.emotion_01_title);
        int color1 = ContextCompat.getColor(context, R.color.emotion_circle_01_color);
        // emotion_id is the value getEmotion and getAllEmotions later pass to getStringResourceText. Passing false
        // for is_edited keeps that lookup in use.
        saveEmotion(new EmotionsData(100000L, title1, note1, 1, "positive", color1, "😀", "", 0, false));
        String title2 = context.getString(R.string.emotion_02_title);
        String note2 = context.getString(R.string.emotion_02_title);
        int color2 = ContextCompat.getColor(context, R.color.emotion_circle_02_color);
        // The created ids count down from 100000, mostly in steps of 10, and no two defaults share
        // one. Because saveEmotion matches on created, calling this method again updates the same
        // rows instead of adding new ones, resetting their reaction_count to 0 and is_edited to
        // false.
        saveEmotion(new EmotionsData(100000 - 10, title2, note2, 11, "positive", color2, "☺", "", 0, false));
        String title3 = context.getString(R.string.emotion_03_title);
        String note3 = context.getString(R.string.emotion_03_title);
        int color3 = ContextCompat.getColor(context, R.color.emotion_circle_03_color);
        saveEmotion(new EmotionsData(100000 - 20, title3, note3, 12, "positive", color3, "😊", "", 0, false));
        String title4 = context.getString(R.string.emotion_04_title);
        String note4 = context.getString(R.string.emotion_04_title);
        int color4 = ContextCompat.getColor(context, R.color.emotion_circle_04_color);
        saveEmotion(new EmotionsData(100000 - 30, title4, note4, 13, "positive", color4, "😇", "", 0, false));
        String title5 = context.getString(R.string.emotion_05_title);
        String note5 = context.getString(R.string.emotion_05_title);
        int color5 = ContextCompat.getColor(context, R.color.emotion_circle_05_color);
        // Each saveEmotion call also reads the whole table and rewrites order_id for every
        // existing emotion, so seeding does work that grows with the square of the list size.
        saveEmotion(new EmotionsData(100000 - 32, title5, note5, 14, "positive", color5, "🤗", "", 0, false));
        String title6 = context.getString(R.string.emotion_06_title);
        String note6 = context.getString(R.string.emotion_06_title);
        int color6 = ContextCompat.getColor(context, R.color.emotion_circle_06_color);
        saveEmotion(new EmotionsData(100000 - 40, title6, note6, 50, "positive", color6, "🙃", "", 0, false));
        String title7 = context.getString(R.string.emotion_07_title);
        String note7 = context.getString(R.string.emotion_07_title);
        int color7 = ContextCompat.getColor(context, R.color.emotion_circle_07_color);
        saveEmotion(new EmotionsData(100000 - 50, title7, note7, 53, "positive", color7, "🙂", "", 0, false));
        String title8 = context.getString(R.string.emotion_08_title);
        String note8 = context.getString(R.string.emotion_08_title);
        int color8 = ContextCompat.getColor(context, R.color.emotion_circle_08_color);
        saveEmotion(new EmotionsData(100000 - 60, title8, note8, 51, "positive", color8, "🥰", "", 0, false));
        String title9 = context.getString(R.string.emotion_09_title);
        String note9 = context.getString(R.string.emotion_09_title);
        int color9 = ContextCompat.getColor(context, R.color.emotion_circle_09_color);
        saveEmotion(new EmotionsData(100000 - 70, title9, note9, 52, "positive", color9, "😌", "", 0, false));
        String title10 = context.getString(R.string.emotion_22_title);
        String note10 = context.getString(R.string.emotion_22_title);
        int color10 = ContextCompat.getColor(context, R.color.emotion_circle_22_color);
        saveEmotion(new EmotionsData(100000 - 80, title10, note10, 60, "positive", color10, "😯", "", 0, false));
        String title11 = context.getString(R.string.emotion_23_title);
        String note11 = context.getString(R.string.emotion_23_title);
        int color11 = ContextCompat.getColor(context, R.color.emotion_circle_23_color);
        saveEmotion(new EmotionsData(100000 - 90, title11, note11, 62, "positive", color11, "😮", "", 0, false));
        String title12 = context.getString(R.string.emotion_24_title);
        // checkNotNullExpressionValue throws if getString returned null; only some of the defaults
        // carry this check.
        Intrinsics.checkNotNullExpressionValue(title12, "getString(...)");
        String note12 = context.getString(R.string.emotion_24_title);
        Intrinsics.checkNotNullExpressionValue(note12, "getString(...)");
        int color12 = ContextCompat.getColor(context, R.color.emotion_circle_24_color);
        saveEmotion(new EmotionsData(100000 - 100, title12, note12, 63, "positive", color12, "😲", "", 0, false));
        String title13 = context.getString(R.string.emotion_25_title);
        String note13 = context.getString(R.string.emotion_25_title);
        int color13 = ContextCompat.getColor(context, R.color.emotion_circle_25_color);
        saveEmotion(new EmotionsData(100000 - 110, title13, note13, 61, "positive", color13, "🤔", "", 0, false));
        String title14 = context.getString(R.string.emotion_18_title);
        String note14 = context.getString(R.string.emotion_18_title);
        int color14 = ContextCompat.getColor(context, R.color.emotion_circle_18_color);
        // From this emotion on, the category is "negative".
        saveEmotion(new EmotionsData(100000 - 120, title14, note14, 80, "negative", color14, "🥺", "", 0, false));
        String title15 = context.getString(R.string.emotion_19_title);
        String note15 = context.getString(R.string.emotion_19_title);
        int color15 = ContextCompat.getColor(context, R.color.emotion_circle_19_color);
        saveEmotion(new EmotionsData(100000 - 130, title15, note15, 81, "negative", color15, "😢", "", 0, false));
        String title16 = context.getString(R.string.emotion_21_title);
        String note16 = context.getString(R.string.emotion_21_title);
        int color16 = ContextCompat.getColor(context, R.color.emotion_circle_21_color);
        saveEmotion(new EmotionsData(100000 - 140, title16, note16, 82, "negative", color16, "😟", "", 0, false));
        String title17 = context.getString(R.string.emotion_20_title);
        String note17 = context.getString(R.string.emotion_20_title);
        int color17 = ContextCompat.getColor(context, R.color.emotion_circle_20_color);
        saveEmotion(new EmotionsData(100000 - 150, title17, note17, 83, "negative", color17, "🤥", "", 0, false));
        String title18 = context.getString(R.string.emotion_17_title);
        Intrinsics.checkNotNullExpressionValue(title18, "getString(...)");
        String note18 = context.getString(R.string.emotion_17_title);
        Intrinsics.checkNotNullExpressionValue(note18, "getString(...)");
        int color18 = ContextCompat.getColor(context, R.color.emotion_circle_17_color);
        // The created steps are not uniform: 100000 - 152 sits between the -150 and -160 entries,
        // as 100000 - 32 does earlier.
        saveEmotion(new EmotionsData(100000 - 152, title18, note18, 34, "negative", color18, "😞", "", 0, false));
        String title19 = context.getString(R.string.emotion_06_title2);
        String note19 = context.getString(R.string.emotion_06_title2);
        int color19 = ContextCompat.getColor(context, R.color.emotion_circle_emotion_06_color);
        saveEmotion(new EmotionsData(100000 - 160, title19, note19, 70, "negative", color19, "🙄", "", 0, false));
        String title20 = context.getString(R.string.emotion_09_title2);
        String note20 = context.getString(R.string.emotion_09_title2);
        int color20 = ContextCompat.getColor(context, R.color.emotion_circle_emotion_09_color);
        saveEmotion(new EmotionsData(100000 - 170, title20, note20, 71, "negative", color20, "🤮", "", 0, false));
        String title21 = context.getString(R.string.emotion_08_title2);
        String note21 = context.getString(R.string.emotion_08_title2);
        int color21 = ContextCompat.getColor(context, R.color.emotion_circle_emotion_08_color);
        saveEmotion(new EmotionsData(100000 - 180, title21, note21, 72, "negative", color21, "🥱", "", 0, false));
        String title22 = context.getString(R.string.emotion_07_title2);
        String note22 = context.getString(R.string.emotion_07_title2);
        int color22 = ContextCompat.getColor(context, R.color.emotion_circle_emotion_07_color);
        saveEmotion(new EmotionsData(100000 - 190, title22, note22, 73, "negative", color22, "😒", "", 0, false));
        String title23 = context.getString(R.string.emotion_10_title);
        String note23 = context.getString(R.string.emotion_10_title);
        int color23 = ContextCompat.getColor(context, R.color.emotion_circle_10_color);
        saveEmotion(new EmotionsData(100000 - 200, title23, note23, 40, "negative", color23, "😨", "", 0, false));
        String title24 = context.getString(R.string.emotion_11_title);
        Intrinsics.checkNotNullExpressionValue(title24, "getString(...)");
        String note24 = context.getString(R.string.emotion_11_title);
        Intrinsics.checkNotNullExpressionValue(note24, "getString(...)");
        int color24 = ContextCompat.getColor(context, R.color.emotion_circle_11_color);
        saveEmotion(new EmotionsData(100000 - 210, title24, note24, 41, "negative", color24, "😰", "", 0, false));
        String title25 = context.getString(R.string.emotion_12_title);
        String note25 = context.getString(R.string.emotion_12_title);
        int color25 = ContextCompat.getColor(context, R.color.emotion_circle_12_color);
        saveEmotion(new EmotionsData(100000 - 220, title25, note25, 42, "negative", color25, "😬", "", 0, false));
        String title26 = context.getString(R.string.emotion_13_title);
        String note26 = context.getString(R.string.emotion_13_title);
        int color26 = ContextCompat.getColor(context, R.color.emotion_circle_13_color);
        saveEmotion(new EmotionsData(100000 - 230, title26, note26, 43, "negative", color26, "😱", "", 0, false));
        String title27 = context.getString(R.string.emotion_26_title);
        String note27 = context.getString(R.string.emotion_26_title);
        int color27 = ContextCompat.getColor(context, R.color.emotion_circle_26_color);
        saveEmotion(new EmotionsData(100000 - 240, title27, note27, 30, "negative", color27, "🙁", "", 0, false));
        String title28 = context.getString(R.string.emotion_29_title);
        String note28 = context.getString(R.string.emotion_29_title);
        int color28 = ContextCompat.getColor(context, R.color.emotion_circle_29_color);
        saveEmotion(new EmotionsData(100000 - 250, title28, note28, 31, "negative", color28, "😥", "", 0, false));
        String title29 = context.getString(R.string.emotion_27_title);
        String note29 = context.getString(R.string.emotion_27_title);
        int color29 = ContextCompat.getColor(context, R.color.emotion_circle_27_color);
        saveEmotion(new EmotionsData(100000 - 260, title29, note29, 32, "negative", color29, "😔", "", 0, false));
        String title30 = context.getString(R.string.emotion_28_title);
        Intrinsics.checkNotNullExpressionValue(title30, "getString(...)");
        String note30 = context.getString(R.string.emotion_28_title);
        Intrinsics.checkNotNullExpressionValue(note30, "getString(...)");
        int color30 = ContextCompat.getColor(context, R.color.emotion_circle_28_color);
        saveEmotion(new EmotionsData(100000 - 270, title30, note30, 33, "negative", color30, "😕", "", 0, false));
        String title31 = context.getString(R.string.emotion_30_title);
        String note31 = context.getString(R.string.emotion_30_title);
        int color31 = ContextCompat.getColor(context, R.color.emotion_circle_30_color);
        saveEmotion(new EmotionsData(100000 - 280, title31, note31, 90, "negative", color31, "😠", "", 0, false));
        String title32 = context.getString(R.string.emotion_37_title);
        String note32 = context.getString(R.string.emotion_37_title);
        int color32 = ContextCompat.getColor(context, R.color.emotion_circle_37_color);
        saveEmotion(new EmotionsData(100000 - 290, title32, note32, 20, "negative", color32, "😡", "", 0, false));
        String title33 = context.getString(R.string.emotion_39_title);
        String note33 = context.getString(R.string.emotion_39_title);
        int color33 = ContextCompat.getColor(context, R.color.emotion_circle_39_color);
        saveEmotion(new EmotionsData(100000 - 300, title33, note33, 21, "negative", color33, "😤", "", 0, false));
        String title34 = context.getString(R.string.emotion_38_title);
        String note34 = context.getString(R.string.emotion_38_title);
        int color34 = ContextCompat.getColor(context, R.color.emotion_circle_38_color);
        saveEmotion(new EmotionsData(100000 - 310, title34, note34, 22, "negative", color34, "🤬", "", 0, false));
        String title35 = context.getString(R.string.emotion_40_title);
        String note35 = context.getString(R.string.emotion_40_title);
        int color35 = ContextCompat.getColor(context, R.color.emotion_circle_40_color);
        saveEmotion(new EmotionsData(100000 - 320, title35, note35, 23, "negative", color35, "😖", "", 0, false));
        // Runs after all the inserts, so the final order is by title whatever the list-order
        // preference made saveEmotion do along the way.
        reorderEmotions();
        // Written through saveMoodSettings, which rewrites any existing settings row.
        saveMoodSettings(new MoodSettings(1711276032, 1711341312, "🙁", "😀"));
    }

    /**
     * Adds one association row; no listener is notified.
     */
    public final void insertAssociation(AssociatedEmotion data) {
        Intrinsics.checkNotNullParameter(data, "data");
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("emotion", Long.valueOf(data.emotion));
        contentValues.put("associated", Long.valueOf(data.associatedEmotion));
        // journalId stores the entry's date, which deleteJournalEntry later uses to remove these
        // rows.
        contentValues.put("journalId", Long.valueOf(data.journalEntryDate));
        contentValues.put("isPrimary", Integer.valueOf(data.isPrimary ? 1 : 0));
        try {
            // Conflict algorithm 4 is CONFLICT_IGNORE. The table's only unique key is the
            // autoincrement _id, so repeated associations are still inserted.
            writableDatabase.insertWithOnConflict("associatedDb", null, contentValues, 4);
        } catch (Exception unused) {
        }
    }

    /**
     * Creates or replaces an emotion keyed by created, then rebuilds order_id for the list.
     */
    public final void saveEmotion(EmotionsData data) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        long createdId = data.createdId;
        String title = data.title;
        String note = data.note;
        DebugLog.log(title, note, Long.valueOf(createdId));
        // A snapshot taken before the write, in the old order_id order; the shift below works from
        // it.
        List previousEmotions = getAllEmotions();
        Context context = this.context;
        int i = 0;
        ContentValues contentValues = new ContentValues();
        contentValues.put("created", Long.valueOf(createdId));
        contentValues.put("note", note);
        contentValues.put("name", title);
        contentValues.put("emotion_icon", data.emotionIcon);
        contentValues.put("icon_path", data.iconPath);
        contentValues.put("category", data.category);
        contentValues.put("color", Integer.valueOf(data.color));
        contentValues.put("is_edited", Integer.valueOf(data.isEdited ? 1 : 0));
        // A new or edited emotion is written with order_id 0, which puts it first until the
        // reorder or shift code changes it.
        contentValues.put("order_id", Integer.valueOf(0));
        contentValues.put("reaction_count", Integer.valueOf(data.reactionsCount));
        contentValues.put("emotion_id", Integer.valueOf(data.emotionId));
        try {
            // Updates first; a new row is inserted only when no row has this created, using
            // conflict algorithm 5 (CONFLICT_REPLACE).
            if (writableDatabase.update("emotions2Db", contentValues, "created = " + createdId, null) == 0) {
                writableDatabase.insertWithOnConflict("emotions2Db", null, contentValues, 5);
            }
            Intrinsics.checkNotNullParameter(context, "context");
            // The preference defaults to 3. Only the value 1 sorts by title; every other value
            // uses the shift below.
            if (EmojiTextUtils.getPreferences(context).getInt("PREFERENCES_EMOTION_LIST_ORDER", 3) == 1) {
                reorderEmotions();
            } else {
                // Shift the existing emotions down behind the saved one
                Iterator it = previousEmotions.iterator();
                // Example: with the old list A(0), B(1), saving a new C writes C=0, then A=1 and
                // B=2. An edited emotion is in the snapshot too, so its 0 is overwritten: editing
                // B gives A=1, B=2 and leaves position 0 unused.
                while (it.hasNext()) {
                    int orderId = i + 1;
                    // i starts at 0 and only grows, so this check fires only if the counter wraps
                    // past Integer.MAX_VALUE.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    EmotionsData emotionsData = (EmotionsData) it.next();
                    ContentValues orderValues = new ContentValues();
                    orderValues.put("order_id", Integer.valueOf(orderId));
                    try {
                        // A failed order update is logged, and the loop goes on with the next
                        // emotion.
                        writableDatabase.update("emotions2Db", orderValues, "created = " + emotionsData.createdId, null);
                    } catch (Exception unused) {
                        DebugLog.logError();
                    }
                    i = orderId;
                }
            }
            // When reorderEmotions ran, listeners get onRemoved from it and then once more here.
            // Any exception above skips these calls.
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                emotionCallbacks.onRemoved();
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * Stores one mood row per local day, keyed by that day's midnight; getTodaysMood reads it back
     * with the same key.
     */
    public final void saveTodaysMood(MoodData data) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Calendar midnight = Calendar.getInstance(Locale.US);
        long date = data.date;
        // data.date may be any time of the day; for example, 15:30 is cut to 00:00 of the same
        // local day.
        midnight.setTimeInMillis(date);
        // Midnight of the day, as in needsJournalPrompt.
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        ContentValues contentValues = new ContentValues();
        contentValues.put("date", Long.valueOf(midnight.getTimeInMillis()));
        contentValues.put("comment", data.comment);
        contentValues.put("todayMood", Integer.valueOf(data.mood));
        try {
            // The match uses the same midnight value that is stored, so a day keeps one row.
            if (writableDatabase.update("todaysMoodDb", contentValues, "date = " + midnight.getTimeInMillis(), null) == 0) {
                // Inserts only when no row for that day exists yet.
                writableDatabase.insertWithOnConflict("todaysMoodDb", null, contentValues, 5);
            }
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                // Mood writes raise onChanged, not onRemoved.
                emotionCallbacks.onChanged();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Keeps a single settings row. The update has no where clause, so it rewrites every row, and
     * an insert happens only when the table is empty.
     */
    public final void saveMoodSettings(MoodSettings settings) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("colorGreat", Integer.valueOf(settings.colorGreat));
        contentValues.put("colorBad", Integer.valueOf(settings.colorBad));
        // greatDay goes to goodMood and badDay to badMood, the columns getMoodSettings reads back.
        contentValues.put("goodMood", settings.greatDay.toString());
        contentValues.put("badMood", settings.badDay.toString());
        try {
            if (writableDatabase.update("todaysMoodSettingsDb", contentValues, null, null) == 0) {
                writableDatabase.insertWithOnConflict("todaysMoodSettingsDb", null, contentValues, 5);
            }
            for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
                emotionCallbacks.onChanged();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Keeps the reminder in the items5 row of type 1001; no listener is notified.
     */
    public final void saveAlarmSettings(ReminderData data) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("type", "1001");
        contentValues.put("hour", Integer.valueOf(data.hour));
        contentValues.put("minute", Integer.valueOf(data.minute));
        // The repeat ids are joined with ':' and no limit, so [1, 3, 5] becomes "1:3:5". An empty
        // list becomes "", which getAlarmSettings reads back as an empty list.
        contentValues.put("repeats", CollectionsKt.joinToString((Iterable) data.repeatIds, ":", "", "", -1, "...", null));
        try {
            // Upserts on type. The bound "1001" compares equal to the stored integer under SQLite
            // affinity, so later saves update the same row.
            if (writableDatabase.update("items5", contentValues, "type = ?", new String[]{"1001"}) == 0) {
                writableDatabase.insertWithOnConflict("items5", null, contentValues, 5);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Writes a journal entry as a single row, raises the reaction count of its emotion and
     * notifies listeners.
     */
    public final void insertJournalEntry(EmotionJourneyItem data) {
        long emotion = data.emotion;
        long date = data.date;
        // Apostrophes are stored escaped
        String escapedReason = StringsKt.replace(data.reason, "'", "HEITTO", false);
        // The readers apply the reverse replacement.
        String escapedFreeText = StringsKt.replace(data.freeText, "'", "HEITTO", false);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        Random.Default.getClass();
        // itemGroup is a random value from 0 to Integer.MAX_VALUE - 1; the readers copy it into
        // EmotionJourneyItem.
        int itemGroup = Random.Default.nextInt(Integer.MAX_VALUE);
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("emotion", Long.valueOf(emotion));
            contentValues.put("free_text", escapedFreeText);
            contentValues.put("emotion_strength", Integer.valueOf(data.emotionStrength));
            contentValues.put("length", Long.valueOf(data.emotionLasted));
            contentValues.put("is_primary", Integer.valueOf(data.isPrimary ? 1 : 0));
            contentValues.put("entry_id", Long.valueOf(data.entryId));
            contentValues.put("reason", escapedReason);
            contentValues.put("date", Long.valueOf(date));
            // itemIndex 0 with count 1 marks the row as a whole entry, so the readers emit it
            // without joining.
            contentValues.put("itemIndex", (Integer) 0);
            contentValues.put("count", (Integer) 1);
            contentValues.put("itemGroup", Integer.valueOf(itemGroup));
            // This is the day key that findEntryByDay looks up.
            contentValues.put("dateString", DateTextUtils.formatDay(date));
            // The ids are joined with ':', so [12, 34] becomes "12:34", which the readers split
            // back into longs.
            contentValues.put("associationPrimary", CollectionsKt.joinToString((Iterable) data.associationPrimaryEmojis, ":", "", "", -1, "...", null));
            contentValues.put("associationSecondary", CollectionsKt.joinToString((Iterable) data.associationSecondaryEmojis, ":", "", "", -1, "...", null));
            // Conflict algorithm 5 is CONFLICT_REPLACE. With only _id unique, each call adds a new
            // row.
            writableDatabase.insertWithOnConflict("ownJourney", null, contentValues, 5);
            // Runs after the insert; if an earlier step throws, the count is not raised and
            // listeners are not called.
            incrementReactionCount(emotion);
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
        // Rewrites order_id for all emotions, starting from the current table.
        SQLiteDatabase writableDatabase = getWritableDatabase();
        int i = 0;
        DebugLog.log();
        ArrayList emotions = getAllEmotions();
        EmotionComparator comparator = new EmotionComparator(6);
        Iterable sortedEmotions;
        // A list of zero or one item is copied without sorting.
        if (emotions.size() <= 1) {
            sortedEmotions = CollectionsKt.toList(emotions);
        } else {
            Object[] emotionArray = emotions.toArray(new Object[0]);
            if (emotionArray.length > 1) {
                // Arrays.sort on objects is stable, so emotions the comparator ranks equal keep
                // their previous order_id order.
                Arrays.sort(emotionArray, (Comparator) comparator);
            }
            sortedEmotions = Arrays.asList(emotionArray);
        }
        for (Object item : sortedEmotions) {
            int nextIndex = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            EmotionsData emotionsData = (EmotionsData) item;
            ContentValues contentValues = new ContentValues();
            // Positions here start at 0, while the shift in saveEmotion writes positions starting
            // at 1.
            contentValues.put("order_id", Integer.valueOf(i));
            try {
                writableDatabase.update("emotions2Db", contentValues, "created = " + emotionsData.createdId, null);
            } catch (Exception unused) {
                // A failed update is logged, and the remaining emotions still get their positions.
                DebugLog.logError();
            }
            i = nextIndex;
        }
        for (EmotionCallbacks emotionCallbacks : (ArrayList<EmotionCallbacks>) this.listeners) {
            emotionCallbacks.onRemoved();
        }
    }

    /** The id of a journal entry recorded on the given day key (ownJourney.dateString), or null when there is none. */
    public final Long findEntryByDay(String day) {
        // day is passed as a bind arg and must match the DateTextUtils.formatDay output exactly.
        // With several matches, the first row returned is used.
        Cursor cursor = getReadableDatabase().rawQuery("select entry_id from ownJourney where dateString=?", new String[]{day});
        // Column 0 is entry_id, the only selected column.
        Long entryId = cursor.moveToFirst() ? Long.valueOf(cursor.getLong(0)) : null;
        cursor.close();
        return entryId;
    }
}
