/*
 * Robolectric tests of EmotionDatabase on the application context. The first checks the seeded
 * built-in emotions, their order and one entry's fields. The second writes a journal entry, reads
 * it back and deletes it, then saves two moods on one day and reads that day's mood.
 */
package app.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmotionDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void seedsTheBuiltInEmotionsInTitleOrder() {
        EmotionDatabase db = new EmotionDatabase(context);
        db.insertDefaultEmotions();
        ArrayList<EmotionsData> emotions = db.getAllEmotions();
        // Seeding must produce exactly 35 built-in emotions.
        assertEquals(35, emotions.size());
        for (int i = 1; i < emotions.size(); i++) {
            // Each neighbouring pair is compared ignoring case, so getAllEmotions must return the
            // emotions sorted by title.
            assertTrue(emotions.get(i - 1).title.compareToIgnoreCase(emotions.get(i).title) <= 0);
        }
        // The first built-in emotion has id 100000, and its title, emoji, colour and category must
        // match the app's resources.
        EmotionsData happy = db.getEmotion(100000L);
        assertEquals(context.getString(R.string.emotion_01_title), happy.title);
        assertEquals("😀", happy.emotionIcon);
        assertEquals(ContextCompat.getColor(context, R.color.emotion_circle_01_color), happy.color);
        assertEquals("positive", happy.category);
    }

    @Test
    public void journalEntryAndMoodComeBack() {
        EmotionDatabase db = new EmotionDatabase(context);
        db.insertDefaultEmotions();
        long now = System.currentTimeMillis();
        List<Long> primary = Arrays.asList(99990L, 99980L);
        // The entry belongs to emotion 100000, with strength 8 and two primary association ids, so
        // the checks below can find it by emotion and compare these fields.
        db.insertJournalEntry(new EmotionJourneyItem(100000L, 7L, 8, true, "the sun's out", now, "a walk", 0L, 0,
                primary, new ArrayList<Long>()));
        // A window of one second on each side of now covers the entry's timestamp.
        List<EmotionJourneyItem> entries = db.getJournalEntriesForEmotion(100000L, now - 1000, now + 1000);
        assertEquals(1, entries.size());
        EmotionJourneyItem entry = entries.get(0);
        assertEquals("the sun's out", entry.reason);
        assertEquals(8, entry.emotionStrength);
        assertEquals(primary, entry.associationPrimaryEmojis);
        // The saved entry raises the emotion's reaction count to 1, and deleting it below brings
        // the count back to 0.
        assertEquals(1, db.getReactionCount(100000L));

        db.deleteJournalEntry(entry);
        assertEquals(0, db.getJournalEntriesBetween(now - 1000, now + 1000).size());
        assertEquals(0, db.getReactionCount(100000L));

        // Today's midnight is the day key that getTodaysMood is queried with.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        db.saveTodaysMood(new MoodData(70, now, "good day"));
        // When two moods are saved on the same day, the later save, one millisecond after the
        // first, is the one read back: mood 40 with its comment.
        db.saveTodaysMood(new MoodData(40, now + 1, "later that day"));
        MoodData mood = db.getTodaysMood(midnight.getTimeInMillis());
        assertEquals(40, mood.mood);
        assertEquals("later that day", mood.comment);
        // One day (86400000 ms) before today's midnight there is no mood, since both saves fell on
        // today.
        assertNull(db.getTodaysMood(midnight.getTimeInMillis() - 86400000L));
    }
}
