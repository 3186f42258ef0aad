/*
 * Robolectric tests for EmotionActivity, the detail screen of one emotion. They check its weekly
 * summary, score, trigger list and calendar, the day sheet and triggers sheet it opens, its edit
 * item, and the premium gate on longer periods. tapFirstEmotion builds MainActivity, lays out its
 * list, taps row 0 and returns the intent that tap would start. The emotion id in that intent is
 * used to write journal entries straight into a new EmotionDatabase before the detail screen is
 * built. The statistics load off the main thread, so open and awaitScore poll the score label,
 * with real sleeps between looper idles.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.calendar.ui.CalendarLayoutBinding;
import app.emotion.EmotionDayFragment;
import app.emotion.EmotionJournalFragment;
import app.journal.EmotionDatabase;
import app.util.EmojiTextUtils;
import app.journal.EmotionJourneyItem;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EmotionActivityTest {
    private static final long DAY = 86400000L;

    private static Intent tapFirstEmotion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Measuring and laying out the list at 1080 by 2000 makes the RecyclerView bind rows, so
        // position 0 has a view holder to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Writes an entry with the given emotion, date, strength and reason, leaving the other fields
     * zero or empty.
     */
    private static void addEntry(long emotion, long date, int strength, String reason) {
        new EmotionDatabase(RuntimeEnvironment.getApplication()).insertJournalEntry(new EmotionJourneyItem(emotion, 0L,
                strength, true, reason, date, "", 0L, 0, new ArrayList<Long>(), new ArrayList<Long>()));
    }

    private static EmotionActivity open(Intent intent) throws InterruptedException {
        EmotionActivity activity = Robolectric.buildActivity(EmotionActivity.class, intent).setup().get();
        awaitScore(activity, "");
        return activity;
    }

    /**
     * Loops while the label still shows old, for at most 50 rounds of a 50 ms sleep and a 100 ms
     * idle. It ends without failing either way and always idles one more second, leaving the
     * assertions to catch a timeout.
     */
    private static void awaitScore(EmotionActivity activity, String old) throws InterruptedException {
        for (int i = 0; i < 50 && activity.binding.scoreLabel.getText().toString().equals(old); i++) {
            Thread.sleep(50); // the statistics load on the IO dispatcher
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void tapOnAnEmotionShowsItsCountScoreAndDaysAndOpensTheSheets() throws Exception {
        Intent intent = tapFirstEmotion();
        assertEquals(EmotionActivity.class.getName(), intent.getComponent().getClassName());
        long emotion = intent.getLongExtra("EMOTION_ID_EXTRA", 0L);
        long now = System.currentTimeMillis();
        addEntry(emotion, now, 8, "work");
        // Both entries fall within the last 7 days, so the score is (8 + 5) / 2 = 6.5, shown as
        // 6.5/10.
        addEntry(emotion, now - 2 * DAY, 5, "");

        EmotionActivity activity = open(intent);
        CalendarLayoutBinding binding = activity.binding;
        assertEquals("2 reactions in the last 7 days", binding.summaryLabel.getText().toString());
        assertEquals("6.5/10", binding.scoreLabel.getText().toString());
        assertEquals(1, binding.itemList.getChildCount()); // the trigger "work" with its count and average
        Calendar today = Calendar.getInstance();
        Calendar before = Calendar.getInstance();
        before.setTimeInMillis(now - 2 * DAY);
        assertTrue(binding.calendarView.getSelectedDates().containsAll(Arrays.asList(CalendarDay.from(before), CalendarDay.from(today))));
        // The decorators are read by reflection. There are two of them, and one of them must mark
        // today.
        List<DayViewDecorator> dots = ReflectionHelpers.getField(binding.calendarView, "dayViewDecorators");
        assertEquals(2, dots.size());
        assertTrue(dots.get(0).shouldDecorate(CalendarDay.from(today)) || dots.get(1).shouldDecorate(CalendarDay.from(today)));

        // The calendar's listener is read by reflection and called directly, in place of a tap on
        // today.
        OnDateSelectedListener dayTap = ReflectionHelpers.getField(binding.calendarView, "listener");
        dayTap.onDateSelected(binding.calendarView, CalendarDay.from(today), true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        EmotionDayFragment day = (EmotionDayFragment) activity.getSupportFragmentManager().findFragmentByTag("DayMoodBottomSheet");
        day.binding.addButton.performClick(); // a reaction for that day
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent react = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEmotionReactionActivity.class.getName(), react.getComponent().getClassName());
        Calendar noon = Calendar.getInstance();
        noon.setTimeInMillis(react.getLongExtra("EMOTION_DATE_EXTRA", 0L));
        // The day sheet's add button passes noon of the tapped day. Day of year and hour are
        // joined so that a mismatch shows both values.
        assertEquals(today.get(Calendar.DAY_OF_YEAR) + "@12", noon.get(Calendar.DAY_OF_YEAR) + "@" + noon.get(Calendar.HOUR_OF_DAY));

        binding.applyButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        EmotionJournalFragment triggers = (EmotionJournalFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("TriggersAndCommentsBottomSheet");
        // Of the two entries only one has a reason, so the triggers sheet lists one item.
        assertEquals(1, triggers.adapter.items.size()); // only the entry with a reason

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.new_emotion));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddOrEditEmotionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(emotion, edit.getLongExtra("EMOTION_ID_EXTRA", 0L));
    }

    @Test
    public void periodsBeyondTheWeekOpenTheOfferUntilTheUserIsPremium() throws Exception {
        Intent intent = tapFirstEmotion();
        long emotion = intent.getLongExtra("EMOTION_ID_EXTRA", 0L);
        long now = System.currentTimeMillis();
        addEntry(emotion, now, 8, "");
        // Twenty days back lies outside the week, so the summary counts only today's entry.
        addEntry(emotion, now - 20 * DAY, 4, "");
        EmotionActivity activity = open(intent);
        CalendarLayoutBinding binding = activity.binding;
        assertEquals("1 reactions in the last 7 days", binding.summaryLabel.getText().toString());

        // For a free user the month button opens an offer of type 3, clears the toggle and leaves
        // the weekly summary untouched.
        activity.findViewById(R.id.month).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Fragment offer = activity.getSupportFragmentManager().findFragmentByTag("TYPE_SEE_CALENDAR");
        assertEquals(3, offer.requireArguments().getInt("type"));
        assertEquals(View.NO_ID, binding.toggleGroup.getCheckedButtonId());
        assertEquals("1 reactions in the last 7 days", binding.summaryLabel.getText().toString());

        // The preference BillingManager writes for a purchase, written here by the test.
        EmojiTextUtils.savePreference(activity, "PREFERENCES_IS_PREMIUM", true);
        activity.findViewById(R.id.month).performClick();
        // The week's score, from today's lone entry of strength 8, is 8.0/10. Waiting for it to
        // change catches the month reload, which averages (8 + 4) / 2 = 6.0.
        awaitScore(activity, "8.0/10");
        assertEquals("2 reactions in the last month", binding.summaryLabel.getText().toString());
        assertEquals("6.0/10", binding.scoreLabel.getText().toString());
    }
}
