/*
 * Robolectric tests for GraphFragment, the insights screen reached through the nav_insights view
 * of MainActivity. Moods and journal entries are written through the application's shared
 * dataBaseHandler before or while the fragment is shown. Because the view model loads off the main
 * thread, awaitCounts polls the adapter's item count. The first test covers calendar dots,
 * per-emotion counts, the trend score, the layout of a count row, the add-mood and comment sheets,
 * and the day sheet that leads to choosing an emotion for that day at noon. The second covers the
 * premium gate on the month range and reloading after a database change.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.graph.GraphEmotionData;
import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;
import app.journal.MoodData;
import app.mood.sheet.MoodDayFragment;
import app.premium.ui.PremiumOfferDialogFragment;
import app.util.EmojiTextUtils;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.syvonix.friendyouremotionsandtrackmoods.EmotionsApplication;
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GraphFragmentTest {
    private static final long DAY = 86400000L;

    /**
     * Every entry has strength 5, with no reason and empty lists.
     */
    private static void addEntry(EmotionDatabase db, long emotion, long date) {
        db.insertJournalEntry(new EmotionJourneyItem(emotion, 0L, 5, true, "", date, "", 0L, 0,
                new ArrayList<Long>(), new ArrayList<Long>()));
    }

    private static NavHostFragment host(MainActivity main) {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    /**
     * After the idle, the host's primary navigation fragment is the insights screen.
     */
    private static GraphFragment openInsights(MainActivity main) {
        main.findViewById(R.id.nav_insights).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (GraphFragment) host(main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Runs at most 60 rounds of a 50 ms sleep and a 100 ms idle while the count differs, then
     * idles one more second; it never fails by itself.
     */
    private static void awaitCounts(GraphFragment graph, int size) throws InterruptedException {
        for (int i = 0; i < 60 && graph.adapter.items.size() != size; i++) {
            Thread.sleep(50); // the view model loads on the IO dispatcher
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void insightsWeekShowsTheDaysAndCountsOfMoodsAndEntries() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        EmotionDatabase db = ((EmotionsApplication) main.getApplication()).dataBaseHandler;
        long now = System.currentTimeMillis();
        long earlier = now - 2 * DAY;
        // A mood of 80 today and 20 two days ago. The day sheet below shows the 20 as 2.0/10.
        db.saveTodaysMood(new MoodData(80, now, "fine"));
        db.saveTodaysMood(new MoodData(20, earlier, "rainy"));
        long happy = 100000L; // a built-in "positive" emotion
        long other = 99990L; // another built-in emotion
        addEntry(db, happy, now);
        addEntry(db, happy, earlier);
        addEntry(db, other, earlier);

        GraphFragment graph = openInsights(main);
        // Three entries across two distinct emotions make two adapter rows.
        awaitCounts(graph, 2);

        // Two decorators between them must mark both today and the earlier day.
        List<DayViewDecorator> decorators = ReflectionHelpers.getField(graph.binding.calendarView, "dayViewDecorators");
        assertEquals(2, decorators.size());
        Calendar before = Calendar.getInstance();
        before.setTimeInMillis(earlier);
        CalendarDay today = CalendarDay.today();
        assertTrue(decorators.get(0).shouldDecorate(today) || decorators.get(1).shouldDecorate(today));
        assertTrue(decorators.get(0).shouldDecorate(CalendarDay.from(before))
                || decorators.get(1).shouldDecorate(CalendarDay.from(before)));
        List<GraphEmotionData> counts = graph.adapter.items;
        // Emotion ids and counts are joined into one string, so a wrong order or count shows both
        // rows in the failure.
        assertEquals(happy + "x2 " + other + "x1", counts.get(0).emotionId + "x" + counts.get(0).count + " "
                + counts.get(1).emotionId + "x" + counts.get(1).count);
        assertEquals("5.0/10", graph.binding.trend.scoreText.getText().toString());
        // Each count label stands above its bar.
        android.view.View row = graph.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        int[] label = new int[2];
        int[] bar = new int[2];
        row.findViewById(R.id.emotionLabelView).getLocationInWindow(label);
        row.findViewById(R.id.graphMaxWeight).getLocationInWindow(bar);
        // In window coordinates y grows downward, so the label's bottom must not pass the bar's
        // top.
        assertTrue(label[1] + row.findViewById(R.id.emotionLabelView).getHeight() <= bar[1]);
        assertEquals("3 good", graph.binding.goodCountText.getText().toString());

        // Both sheets open in the fragment's child fragment manager and are added after a single
        // idle.
        main.findViewById(R.id.add_entry_fab).performClick(); // the host's action: today's mood
        graph.binding.addButton.performClick(); // the mood comments
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(graph.getChildFragmentManager().findFragmentByTag("AddTodayMoodBottomSheet").isAdded());
        assertTrue(graph.getChildFragmentManager().findFragmentByTag("MoodCommentBottomSheet").isAdded());

        OnDateSelectedListener dayTap = ReflectionHelpers.getField(graph.binding.calendarView, "listener");
        dayTap.onDateSelected(graph.binding.calendarView, CalendarDay.from(before), true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        MoodDayFragment day = (MoodDayFragment) graph.getChildFragmentManager().findFragmentByTag("DayMoodBottomSheet");
        // The earlier day's sheet shows that day's mood, its comment, and one row for each of the
        // two emotions recorded then.
        assertEquals("2.0/10", day.binding.txtMoodConclusion.getText().toString());
        assertEquals("rainy", day.binding.commentText.getText().toString());
        assertEquals(2, day.adapter.getItemCount()); // that day's entries per emotion
        day.binding.actionButton.performClick(); // a reaction on that day
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The action button navigates to emotion selection and sets the shared view model's
        // updatedAt to noon of the chosen day.
        assertEquals(R.id.selectEmotionFragment, host(main).getNavController().getCurrentDestination().getId());
        Calendar noon = Calendar.getInstance();
        noon.setTimeInMillis(graph.getAddJourneyViewModelDelegate().getValue().updatedAt);
        assertEquals(before.get(Calendar.DAY_OF_YEAR) + "@12", noon.get(Calendar.DAY_OF_YEAR) + "@" + noon.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void longerRangesOpenTheOfferForAFreeUserAndNewEntriesReload() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        EmotionDatabase db = ((EmotionsApplication) main.getApplication()).dataBaseHandler;
        long now = System.currentTimeMillis();
        // An entry twenty days back is outside the week, so the insights list starts empty.
        addEntry(db, 100000L, now - 20 * DAY);
        GraphFragment graph = openInsights(main);
        awaitCounts(graph, 0);
        assertEquals(0, graph.adapter.items.size());

        // For a free user the month button opens an offer of type 3. The toggle ends unchecked and
        // the view model keeps the week button's id as its range.
        graph.binding.modeToggleGroup.findViewById(R.id.month).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PremiumOfferDialogFragment offer = (PremiumOfferDialogFragment) graph.getChildFragmentManager()
                .findFragmentByTag("TYPE_SEE_CALENDAR");
        assertEquals(3, offer.requireArguments().getInt("type"));
        assertEquals(View.NO_ID, graph.binding.modeToggleGroup.getCheckedButtonId());
        assertEquals(R.id.week, graph.getGraphViewModel().selectedRangeIndex);

        addEntry(db, 99990L, now); // a database change reloads the chosen range
        awaitCounts(graph, 1);
        // Today's entry is the only one within the week, so it is the single row.
        assertEquals(99990L, ((GraphEmotionData) graph.adapter.items.get(0)).emotionId);

        // The preference BillingManager writes for a purchase, written here by the test.
        EmojiTextUtils.savePreference(main, "PREFERENCES_IS_PREMIUM", true);
        // With the premium preference set, the month range includes the entry from twenty days
        // back, which makes two rows.
        graph.binding.modeToggleGroup.findViewById(R.id.month).performClick();
        awaitCounts(graph, 2);
        assertEquals(2, graph.adapter.items.size());
    }
}
