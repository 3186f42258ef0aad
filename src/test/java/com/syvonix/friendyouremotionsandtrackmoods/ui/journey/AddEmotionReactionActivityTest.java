/*
 * Drives AddEmotionReactionActivity under Robolectric through its launch intent and view binding,
 * then reads the outcome back through a separate EmotionDatabase on the same application. The
 * first test passes an emotion id and a date one day back, fills in strength and reason, clicks
 * dayInvalidStyle, and expects one entry near that date plus a reaction count of 1. The second
 * sets the activity's calendar field, recreates the screen, and checks that the saved entry keeps
 * that hour and minute, so the field has to survive recreation.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import app.calendar.ui.ScrollLayoutBinding;
import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AddEmotionReactionActivityTest {
    @Test
    public void reactionAddedFromTheEmotionScreenIsStoredForTheGivenDay() {
        EmotionDatabase db = new EmotionDatabase(RuntimeEnvironment.getApplication());
        // The default emotions are inserted before the activity is built, because the intent hands
        // it the id 100000L as the chosen emotion.
        db.insertDefaultEmotions();
        // 86400000 ms is one day, so this is the same moment of day, 24 hours earlier.
        long yesterday = System.currentTimeMillis() - 86400000L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEmotionReactionActivity.class)
                .putExtra("EMOTION_ID_EXTRA", 100000L).putExtra("EMOTION_DATE_EXTRA", yesterday);
        AddEmotionReactionActivity activity = Robolectric.buildActivity(AddEmotionReactionActivity.class, intent).setup().get();
        // Runs main-looper work due within two simulated seconds, so anything the activity posted
        // during setup has run before the form is touched.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ScrollLayoutBinding form = (ScrollLayoutBinding) activity.getBinding().yearTodayStyle;
        form.valueDisplay.setValue(9);
        form.input.setText("good news");
        ((View) activity.getBinding().dayInvalidStyle).performClick();
        // Idles again so the save and the finish run before anything is asserted.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(activity.isFinishing());
        // The window runs from one day before the given date to one day after it, so the check
        // does not depend on the exact millisecond stored.
        List<EmotionJourneyItem> entries = db.getJournalEntriesForEmotion(100000L, yesterday - 86400000L, yesterday + 86400000L);
        assertEquals(1, entries.size());
        assertEquals(9, entries.get(0).emotionStrength);
        assertEquals("good news", entries.get(0).reason);
        assertEquals(1, db.getReactionCount(100000L));
    }

    @Test
    public void aTimePickedBeforeTheScreenIsRecreatedIsTheTimeSaved() {
        EmotionDatabase db = new EmotionDatabase(RuntimeEnvironment.getApplication());
        db.insertDefaultEmotions();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEmotionReactionActivity.class)
                .putExtra("EMOTION_ID_EXTRA", 100000L);
        ActivityController<AddEmotionReactionActivity> controller = Robolectric.buildActivity(AddEmotionReactionActivity.class, intent).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // what the time picker's OK button does (ClickHandler kind 2)
        int hour = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 3) % 24;
        controller.get().calendar.set(Calendar.HOUR_OF_DAY, hour);
        controller.get().calendar.set(Calendar.MINUTE, 7);

        // Recreation destroys and rebuilds the activity, so the later assertions pass only if the
        // picked time is restored.
        controller.recreate();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ((View) controller.get().getBinding().dayInvalidStyle).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Calendar saved = Calendar.getInstance();
        // The query covers all time and takes the first entry, so it assumes the entry just saved
        // is the first one returned.
        saved.setTimeInMillis(((EmotionJourneyItem) db.getJournalEntriesBetween(0L, Long.MAX_VALUE).get(0)).date);
        assertEquals(hour, saved.get(Calendar.HOUR_OF_DAY));
        assertEquals(7, saved.get(Calendar.MINUTE));
    }
}
