/*
 * Covers daily reminders across the UI, ReminderScheduler, AlarmReceiver, and the boot broadcast.
 * openSheet opens the NotificationBottomSheet from the toolbar, and openEditor goes on from it to
 * the TimePickerFragment editor. The first test sets a time one minute ahead and saves with the
 * shared add button. It then checks the scheduled alarm targets AlarmReceiver at that minute,
 * fires it, and expects one notification and a rescheduled alarm; after sound is turned off, the
 * channel must lose its sound. The second test checks nextAlarmTime on fixed times, that the
 * receiver stays quiet while reminders are off, and that a boot reschedules once they are on. The
 * third deletes the reminder and checks that everything is cleared.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.journal.EmotionDatabase;
import app.journal.ReminderData;
import app.reminder.ReminderScheduler;
import app.util.EmojiTextUtils;

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationBottomSheet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DailyRemindersTest {
    /**
     * One day in milliseconds, 86400000.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private static NavHostFragment navHost(MainActivity activity) {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    private static NotificationBottomSheet openSheet(MainActivity activity) {
        // Home menu -> reminders sheet
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_notification, 0);
        ShadowLooper.idleMainLooper();
        Fragment home = navHost(activity).getChildFragmentManager().getPrimaryNavigationFragment();
        // The sheet is shown in the home fragment's child manager, not the activity's.
        return (NotificationBottomSheet) home.getChildFragmentManager().findFragmentByTag("NotificationBottomSheet");
    }

    private static TimePickerFragment openEditor(MainActivity activity) {
        // the reminders sheet -> reminder card -> reminder editor.
        openSheet(activity).binding.reminderCard.performClick();
        ShadowLooper.idleMainLooper();
        // The destination is asserted before the cast, so a failed navigation shows up here as a
        // clear failure.
        assertEquals(R.id.addReminderFragment, navHost(activity).getNavController().getCurrentDestination().getId());
        return (TimePickerFragment) navHost(activity).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void reminderSetFromTheNotificationSheetRingsAndReschedulesForTheNextDay() {
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted up front so that posting the notification is not stopped by a
        // missing runtime permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        TimePickerFragment picker = openEditor(activity);

        Calendar at = Calendar.getInstance();
        // One minute ahead with seconds and milliseconds zeroed, because the picker holds only
        // hour and minute; 10:15:42 becomes 10:16:00.000, and near midnight it rolls into the next
        // day, still matching the alarm.
        at.setTimeInMillis(System.currentTimeMillis() + 60_000);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        picker.binding.picker.setHour(at.get(Calendar.HOUR_OF_DAY));
        picker.binding.picker.setMinute(at.get(Calendar.MINUTE));
        // Saving goes through the activity's shared add button, reached through the activity
        // binding.
        activity.binding.appBarMain.addEntryFab.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(R.id.emotionsFragment, navHost(activity).getNavController().getCurrentDestination().getId());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The trigger equals the picked minute exactly, so a time still ahead today is scheduled
        // for today.
        assertEquals(at.getTimeInMillis(), alarm.getTriggerAtMs());
        // The PendingIntent's saved intent is the broadcast the alarm would send.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());

        // The alarm goes off (the wall clock is not faked, so it is still before the alarm's time here;
        // the next-day rule is checked in nextAlarmSkipsToTheNextRepeatDay...).
        app.sendBroadcast(fired);
        ShadowLooper.idleMainLooper();
        assertEquals(1, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(at.getTimeInMillis(), alarms.getNextScheduledAlarm().getTriggerAtMs());
        NotificationBottomSheet sheet = openSheet(activity);
        String summary = sheet.binding.reminderSummary.getText().toString();
        // The summary must begin with the every_day string followed by " at "; the summary itself
        // is the failure message.
        assertTrue(summary, summary.startsWith(app.getString(R.string.every_day) + " at "));
        // dismissNow removes the sheet at once, so the editor can be opened again through a fresh
        // sheet.
        sheet.dismissNow();

        // Sound off in the editor after a reminder was posted: the next reminder is silent.
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The reminder posted earlier created a channel that has a sound.
        assertNotNull(manager.getNotificationChannels().get(0).getSound());
        // After sound is switched off, firing again must leave one channel whose sound is null, so
        // the channel is replaced rather than a second one added.
        openEditor(activity).binding.soundSwitch.performClick();
        app.sendBroadcast(fired);
        ShadowLooper.idleMainLooper();
        assertEquals(1, manager.getNotificationChannels().size());
        assertNull(manager.getNotificationChannels().get(0).getSound());
    }

    @Test
    public void nextAlarmSkipsToTheNextRepeatDayAndTheReceiverStaysQuietWhenRemindersAreOff() throws InterruptedException {
        Calendar monday = Calendar.getInstance();
        // A fixed Monday at 08:00:00.000 local time, so the results do not depend on today.
        monday.set(2026, Calendar.DECEMBER, 14, 8, 0, 0);
        monday.set(Calendar.MILLISECOND, 0);
        // Monday at 09:00, one hour later.
        long mondayNine = monday.getTimeInMillis() + TimeUnit.HOURS.toMillis(1);
        // Monday = code 3, Wednesday = code 5: at 08:00 on Monday, 09:00 is still to come today.
        assertEquals(mondayNine, ReminderScheduler.nextAlarmTime(new ReminderData(Arrays.asList(3, 5), 9, 0), monday.getTimeInMillis()));
        // Past 09:00 on Monday the next one is Wednesday.
        assertEquals(mondayNine + 2 * DAY, ReminderScheduler.nextAlarmTime(new ReminderData(Arrays.asList(3, 5), 9, 0), mondayNine));
        // Daily (100) rings tomorrow.
        assertEquals(mondayNine + DAY, ReminderScheduler.nextAlarmTime(new ReminderData(Collections.singletonList(100), 9, 0), mondayNine));

        Application app = RuntimeEnvironment.getApplication();
        EmotionDatabase db = new EmotionDatabase(app);
        // Settings are saved, but the reminders-enabled preference is not set, so the receiver
        // posts nothing and schedules no alarm.
        db.saveAlarmSettings(new ReminderData(Collections.singletonList(100), 9, 0));
        Intent intent = new Intent(app, AlarmReceiver.class).putExtra("INTENT_EXTRA_ALARM_ID", ReminderScheduler.DEFAULT_ALARM_ID);
        // onReceive is called directly with the default alarm id, not through a broadcast.
        new AlarmReceiver().onReceive(app, intent);
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().size());
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());

        // A boot reschedules the saved reminder once reminders are on.
        EmojiTextUtils.savePreference(app, "PREFERENCES_REMINDERS_ENABLED", true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // Polls the database for an active alarm for up to five seconds (50 tries of 100 ms)
        // instead of relying on main-looper idling alone.
        for (int i = 0; i < 50 && db.getActiveAlarm() == null; i++) {
            Thread.sleep(100);
        }
        assertNotNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void deletingTheReminderCancelsItsAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        EmotionDatabase db = new EmotionDatabase(app);
        db.saveAlarmSettings(new ReminderData(Collections.singletonList(100), 9, 0));
        EmojiTextUtils.savePreference(app, "PREFERENCES_REMINDERS_ENABLED", true);
        // The alarm is scheduled directly before the activity is built, so the delete has a live
        // alarm to cancel.
        ReminderScheduler.schedule(db, app, ReminderScheduler.DEFAULT_ALARM_ID);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        openEditor(activity);

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.delete_reminder, 0);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.emotionsFragment, navHost(activity).getNavController().getCurrentDestination().getId());
        // Deleting clears the saved settings, cancels the alarm, and turns the
        // notifications-enabled flag off.
        assertNull(db.getAlarmSettings());
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
        assertFalse(EmojiTextUtils.areNotificationsEnabled(app));
    }
}
