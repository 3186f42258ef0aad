package app.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;
import java.util.List;

import app.journal.EmotionDatabase;
import app.journal.ReminderData;
import app.util.EmojiTextUtils;
import com.syvonix.friendyouremotionsandtrackmoods.ui.reminder.AlarmReceiver;

/** Schedules the daily reminder alarm from the saved alarm settings (time and repeat days). */
public final class ReminderScheduler {
    /** The id of the one reminder alarm when none is recorded yet. */
    public static final int DEFAULT_ALARM_ID = 10011;

    private ReminderScheduler() {
    }

    /** Reschedules the reminder from the saved settings (app start, boot, reminders switched on). */
    public static void scheduleAll(EmotionDatabase db, Context context) {
        if (!EmojiTextUtils.areNotificationsEnabled(context)) {
            return;
        }
        if (db.getAlarmSettings() == null) {
            return;
        }
        ActiveAlarm active = db.getActiveAlarm();
        schedule(db, context, active != null ? (int) active.alarmId : DEFAULT_ALARM_ID);
    }

    /** Cancels the alarm with this id and forgets the recorded alarm. */
    public static void cancel(EmotionDatabase db, Context context, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = pendingIntent(context, alarmId);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
        db.cancelAlarm();
    }

    /** Sets the alarm for the next saved time on a saved repeat day (100 = daily, 2..8 = Sunday..Saturday). */
    public static void schedule(EmotionDatabase db, Context context, int alarmId) {
        ReminderData settings = db.getAlarmSettings();
        if (settings == null) {
            return;
        }
        long time = nextAlarmTime(settings, System.currentTimeMillis());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = pendingIntent(context, alarmId);
        if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
        db.cancelAlarm();
        db.saveActiveAlarm(alarmId, time);
    }

    /** The first moment after now at the saved hour and minute on one of the repeat days. */
    public static long nextAlarmTime(ReminderData settings, long now) {
        List<?> days = (List<?>) settings.repeatIds;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.HOUR_OF_DAY, settings.hour);
        calendar.set(Calendar.MINUTE, settings.minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < 8; i++) {
            if (calendar.getTimeInMillis() > now && repeatsOn(days, calendar.get(Calendar.DAY_OF_WEEK))) {
                break;
            }
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar.getTimeInMillis();
    }

    private static boolean repeatsOn(List<?> days, int dayOfWeek) {
        // Day codes: Calendar.SUNDAY (1) .. SATURDAY (7) are stored as 2..8.
        return days.isEmpty() || days.contains(100) || days.contains(dayOfWeek + 1);
    }

    private static PendingIntent pendingIntent(Context context, int alarmId) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("INTENT_EXTRA_ALARM_ID", alarmId);
        return PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
