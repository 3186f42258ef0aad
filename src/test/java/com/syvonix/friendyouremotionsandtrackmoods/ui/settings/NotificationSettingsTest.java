/*
 * Tests reminder notifications through the real settings screens. A reminder is saved straight
 * into EmotionDatabase, and AlarmReceiver is fired by hand to post a notification. The channel of
 * that posted notification then shows whether sound and vibration follow the preferences that the
 * notification screen's switches write. A second test checks that the reminders toggle on the
 * settings screen writes its preference and schedules an alarm. Both reach the screens through the
 * options menu, then take the showing fragment from the NavHostFragment's primary navigation
 * fragment.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.navigation.fragment.NavHostFragment;

import app.journal.EmotionDatabase;
import app.journal.ReminderData;
import app.reminder.ReminderScheduler;
import app.util.EmojiTextUtils;

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.reminder.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    /**
     * Calls onReceive directly, as the system would when the default alarm fires, and returns the
     * last notification posted. If nothing was posted, the list is empty and get(-1) throws.
     */
    private static Notification fireReminder(Application app) {
        Intent intent = new Intent(app, AlarmReceiver.class).putExtra("INTENT_EXTRA_ALARM_ID", ReminderScheduler.DEFAULT_ALARM_ID);
        new AlarmReceiver().onReceive(app, intent);
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        return posted.get(posted.size() - 1);
    }

    @Test
    public void soundSwitchOffOnTheNotificationScreenMakesTheReminderSilent() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // A reminder as the reminder editor saves it (its own test covers that screen).
        new EmotionDatabase(app).saveAlarmSettings(new ReminderData(Collections.singletonList(100), 9, 0));
        EmojiTextUtils.savePreference(app, "PREFERENCES_REMINDERS_ENABLED", true);
        // Baseline: before any switch is touched, the reminder's channel has a sound. This ties
        // the later null sound to the switch.
        assertNotNull(manager.getNotificationChannel(fireReminder(app).getChannelId()).getSound());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Opens settings as the toolbar's settings item would. The settings card then navigates to
        // the notifications screen, which the assertion at 190 confirms.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        ShadowLooper.idleMainLooper();
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        SettingsFragment settings = (SettingsFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        settings.binding.settingsCard.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.notificationsFragment, navHost.getNavController().getCurrentDestination().getId());
        NotificationsFragment screen = (NotificationsFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();

        // The sound switch starts checked, matching the baseline.
        assertTrue(screen.binding.soundSwitch.isChecked());
        // The preference must be written during the click itself, since it is read without idling
        // the looper.
        screen.binding.soundSwitch.performClick();
        assertFalse(EmojiTextUtils.isSoundEnabled(app));
        Notification silent = fireReminder(app);
        // A reminder fired after the change posts on a channel without sound. Only one channel
        // exists at that point, so the earlier channel with sound is not kept beside it.
        assertNull(manager.getNotificationChannel(silent.getChannelId()).getSound());
        assertEquals(1, manager.getNotificationChannels().size());

        screen.binding.vibrateSwitch.performClick();
        assertFalse(EmojiTextUtils.isVibrationEnabled(app));
        // Vibration follows the same path: switch, preference, then the channel of the next
        // reminder.
        assertFalse(manager.getNotificationChannel(fireReminder(app).getChannelId()).shouldVibrate());
    }

    @Test
    public void remindersSwitchInTheSettingsSchedulesTheSavedReminder() {
        Application app = RuntimeEnvironment.getApplication();
        // A saved reminder exists, but the reminders preference is left at its default.
        new EmotionDatabase(app).saveAlarmSettings(new ReminderData(Collections.singletonList(100), 9, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        ShadowLooper.idleMainLooper();
        NavHostFragment navHost = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        SettingsFragment settings = (SettingsFragment) navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        android.app.AlarmManager alarmManager = app.getSystemService(android.app.AlarmManager.class);
        // Reminders off: the app's start scheduled nothing.
        assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
        // The toggle reflects the reminders being off at start.
        assertFalse(settings.binding.toggleSwitch.isChecked());

        // Turning reminders on must store the preference and schedule an alarm at once, without
        // idling.
        settings.binding.toggleSwitch.performClick();
        assertTrue(EmojiTextUtils.areNotificationsEnabled(app));
        assertNotNull(shadowOf(alarmManager).getNextScheduledAlarm());
        settings.binding.toggleSwitch.performClick();
        // A second click writes the preference back to off.
        assertFalse(EmojiTextUtils.areNotificationsEnabled(app));
    }
}
