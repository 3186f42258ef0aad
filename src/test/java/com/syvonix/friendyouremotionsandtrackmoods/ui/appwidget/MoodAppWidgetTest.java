/*
 * Robolectric tests of the home-screen widget and the screens it leads to. clickWidgetButton
 * places a new widget with the shadow AppWidgetManager, clicks one of its buttons and builds
 * NotificationActivity from the intent the click started. The tests then read the nav host's
 * current destination and its fragments. They cover the add button before and after two entries
 * are saved today, the calendar button, MainActivity's pin screen, and the home reminder cards,
 * which open a pager whose last step saves and schedules a reminder.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.appwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;
import app.premium.ui.PremiumOfferDialogFragment;
import app.util.EmojiTextUtils;
import app.reminder2.ReminderSettingsFragment;
import app.reminder2.ReminderTimeFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.slideshow.SlideshowFragment;

@RunWith(RobolectricTestRunner.class)
public class MoodAppWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Places the widget, clicks one of its buttons and starts the activity its PendingIntent starts. */
    private NotificationActivity clickWidgetButton(int buttonId) {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Each call places another widget with the small layout.
        int widgetId = widgets.createWidget(MoodAppWidgetProvider.class, R.layout.widget_mood_small);
        // getViewFor returns the widget's applied views, so the click fires the PendingIntent set
        // on that button.
        widgets.getViewFor(widgetId).findViewById(buttonId).performClick();
        // The shadow application records the started intent instead of launching it; the test
        // builds the activity itself from that intent so it sees the same extras.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), started.getComponent().getClassName());
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return activity;
    }

    private static NavController nav(NotificationActivity activity) {
        // The NavController of the activity's nav host, whose current destination shows where a
        // click led.
        return ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getNavController();
    }

    @Test
    public void widgetAddButtonOpensTheScreenForAddingAnEntry() {
        NotificationActivity activity = clickWidgetButton(R.id.widget_add_button);
        assertEquals(R.id.viewAllRepliesFragment, nav(activity).getCurrentDestination().getId());
        // Picking an emotion there opens the entry form.
        RecyclerView list = (RecyclerView) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager()
                .getPrimaryNavigationFragment().requireView();
        // Rows become children only after measure and layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Advances to the first laid-out row that has a click listener; getChildAt returns null
        // past the last child, so a list with none fails with a NullPointerException.
        int row = 0;
        while (!list.getChildAt(row).hasOnClickListeners()) {
            row++;
        }
        list.getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.notificationAddJourneyEntryFragment, nav(activity).getCurrentDestination().getId());
        // The FAB saves the entry there and goes back to the home.
        activity.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper();
        // One entry over the whole time range shows the FAB saved the entry that was opened.
        assertEquals(1, new EmotionDatabase(activity).getJournalEntriesBetween(0L, Long.MAX_VALUE).size());
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void infoScreenPinsAWidgetAndCalendarButtonOpensTheCalendar() {
        // First start after the intro, no widget placed yet: MainActivity shows the pin screen.
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);
        // The preference marks the first start after the intro; with pinning supported,
        // MainActivity then shows the pin screen.
        EmojiTextUtils.savePreference(app, "PREFERENCES_FIRST_TIME_INFO", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        main.findViewById(R.id.widget_info_add_button).performClick();
        ShadowLooper.idleMainLooper();
        // The shadow pins a widget at once when the request is supported, so exactly one widget id
        // exists for the provider.
        assertEquals(1, AppWidgetManager.getInstance(app)
                .getAppWidgetIds(new ComponentName(app, MoodAppWidgetProvider.class)).length);

        // A second widget is placed here, for the calendar button.
        NotificationActivity activity = clickWidgetButton(R.id.widget_calendar_button);
        assertEquals(R.id.viewCalendarFragment, nav(activity).getCurrentDestination().getId());

        // A free user with two entries today gets the premium dialog instead of the add screen.
        EmotionDatabase db = new EmotionDatabase(app);
        for (int i = 0; i < 2; i++) {
            // Two entries stamped with the current time are saved for today.
            db.insertJournalEntry(new EmotionJourneyItem(100000L, i, 5, true, "r", System.currentTimeMillis(), "",
                    0L, 0, new ArrayList<Long>(), new ArrayList<Long>()));
        }
        // With those entries, the add button lands on home and the dialog checked below is shown
        // instead of the add screen.
        activity = clickWidgetButton(R.id.widget_add_button);
        assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(home.getChildFragmentManager().findFragmentByTag("TYPE_ALREADY_ADDED_EMOTION_REACTIONS")
                instanceof PremiumOfferDialogFragment);
    }

    /**
     * The fragment the nav host currently shows.
     */
    private static Fragment shown(NotificationActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void reminderCardsOnTheHomeOpenTheReminderPagerThatSetsTheReminder() {
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // Built without an intent, so the activity starts at its home destination.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Each of the four cards must open the pager. The pager is popped after every card but the
        // last, so the next card is clicked from home. The last card's pager is kept for the steps
        // below.
        for (int card : new int[]{R.id.cardReflectionToday, R.id.cardReflectionActive, R.id.cardReflectionInactive,
                R.id.cardReflectionEmptyStateBackground}) {
            assertEquals(R.id.homeFragment, nav(activity).getCurrentDestination().getId());
            activity.findViewById(card).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(shown(activity) instanceof SlideshowFragment);
            if (card != R.id.cardReflectionEmptyStateBackground) {
                nav(activity).popBackStack();
                ShadowLooper.idleMainLooper();
            }
        }
        // Why a reminder helps -> next -> set it -> the time sheet saves and schedules it.
        SlideshowFragment pager = (SlideshowFragment) shown(activity);
        pager.requireView().findViewById(R.id.nextButton).performClick();
        ShadowLooper.idleMainLooper();
        // "f1" is the tag ViewPager2's FragmentStateAdapter gives the page with item id 1, which
        // is the second page when default ids are used.
        ReminderSettingsFragment settings = (ReminderSettingsFragment) pager.getChildFragmentManager().findFragmentByTag("f1");
        settings.requireView().findViewById(R.id.primaryButton).performClick();
        ShadowLooper.idleMainLooper();
        // The primary button opens the time sheet as a child of the settings page.
        ReminderTimeFragment sheet = (ReminderTimeFragment) settings.getChildFragmentManager().findFragmentByTag("ReminderTimeFragment");
        sheet.requireDialog().findViewById(R.id.save_reminder_button).performClick();
        ShadowLooper.idleMainLooper();
        // The stored alarm settings and a scheduled alarm together show that the reminder was both
        // saved and scheduled.
        assertTrue(new EmotionDatabase(app).getAlarmSettings() != null);
        assertTrue(shadowOf(app.getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm() != null);
    }
}
