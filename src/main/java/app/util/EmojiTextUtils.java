package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/** The app's preference helper: every screen reads and writes its settings through it. */
public final class EmojiTextUtils {
    private EmojiTextUtils() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void savePreference(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /** When the current sale ends (millis); 0 when there is no sale. */
    public static long getSaleExpiry(Context context) {
        return getPreferences(context).getLong("WHEN_SALE_ENDS", 0L);
    }

    /** True for a user who bought premium; BillingManager alone writes the flag. */
    public static boolean hasFullAccess(Context context) {
        return getPreferences(context).getBoolean("PREFERENCES_IS_PREMIUM", false);
    }

    /** The text with its emoji run through EmojiCompat once EmojiCompat has loaded; the plain text before. */
    public static CharSequence emojify(String text) {
        if (androidx.emoji2.text.EmojiCompat.isConfigured() && androidx.emoji2.text.EmojiCompat.get().getLoadState() == androidx.emoji2.text.EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return androidx.emoji2.text.EmojiCompat.get().process(text);
        }
        return text;
    }

    /** Stores the time (millis) of the latest app start. */
    public static void recordLaunch(long time, Context context) {
        getPreferences(context).edit().putLong("APP_USED_LAST_TIME", time).apply();
    }

    public static void saveLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    /** A sale is on now: its stored window (WHEN_SALE_STARTS, WHEN_SALE_ENDS) holds the current time. */
    public static boolean isSaleShown(Context context) {
        long now = System.currentTimeMillis();
        return getSaleStartTime(context) < now && getSaleExpiry(context) > now;
    }

    /** When the current sale starts (millis); 0 when there is no sale. */
    public static long getSaleStartTime(Context context) {
        return getPreferences(context).getLong("WHEN_SALE_STARTS", 0L);
    }

    /** Sale offers no longer apply once the user has premium. */
    public static boolean isOfferDismissed(Context context) {
        return hasFullAccess(context);
    }

    /** The "last 24 hours" offer of the current sale was shown. */
    public static boolean hasSeenDayOneOffer(Context context) {
        return getPreferences(context).getBoolean("IS_SALE_LAST_TIME_SHOWN" + getPreferences(context).getInt("SALE_ID", -1), false);
    }

    /** The "last 72 hours" offer of the current sale was shown. */
    public static boolean hasSeenDayThreeOffer(Context context) {
        return getPreferences(context).getBoolean("IS_SALE_ENDS_SOON_TIME_SHOWN" + getPreferences(context).getInt("SALE_ID", -1), false);
    }

    /** The offer of the current sale was shown. */
    public static boolean hasSeenSaleOffer(Context context) {
        return getPreferences(context).getBoolean("IS_SALE_SHOWN" + getPreferences(context).getInt("SALE_ID", -1), false);
    }

    /** The home card asking for the notification permission is shown until the user turns it off. */
    public static boolean shouldShowNotificationCard(Context context) {
        return !getPreferences(context).getBoolean("PREFERENCES_NOTIFICATION_CARD_HIDDEN", false);
    }

    /** Counts app starts; called as the start screen opens. */
    public static void prepareStartup(Context context) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putInt("PREFERENCES_APP_OPEN_COUNT", preferences.getInt("PREFERENCES_APP_OPEN_COUNT", 0) + 1).apply();
    }

    /** The time (millis) the main screen was last opened: the last use that the re-engagement push reads. */
    public static void setLastOpenTime(long time, Context context) {
        getPreferences(context).edit().putLong("APP_USED_LAST_TIME", time).apply();
    }

    // ---- reminders and notifications (G8) ----

    /** The reminders switch (settings, notification sheet); reminder alarms notify only while it is on. */
    public static boolean areNotificationsEnabled(Context context) {
        return getPreferences(context).getBoolean("PREFERENCES_REMINDERS_ENABLED", false);
    }

    public static boolean isSoundEnabled(Context context) {
        return getPreferences(context).getBoolean("PREFERENCES_REMINDER_SOUND_ENABLED", true);
    }

    public static boolean isVibrationEnabled(Context context) {
        return getPreferences(context).getBoolean("PREFERENCES_REMINDER_VIBRATION_ENABLED", true);
    }

    /** The reminder sound: "" = system default, "SILENT_SOUND" = silent, else a ringtone URI. */
    public static String getRingtoneUri(Context context) {
        return getPreferences(context).getString("PREFERENCES_RINGTONE_URI", "");
    }

    public static void saveRingtoneUri(Context context, String uri) {
        getPreferences(context).edit().putString("PREFERENCES_RINGTONE_URI", uri).apply();
    }

    /** The time (millis) of the user's last touch, for the biometric re-lock. */
    public static long getLastActivityTime(Context context) {
        return getPreferences(context).getLong("PREFERENCES_LAST_ACTIVITY_TIME", 0L);
    }

    public static void setLastActivityTime(long time, Context context) {
        getPreferences(context).edit().putLong("PREFERENCES_LAST_ACTIVITY_TIME", time).apply();
    }

    /**
     * The reminder channel. A channel's sound and vibration cannot change once made, so each sound
     * setting gets its own channel, made here on first use.
     */
    public static String getChannelId(Context context) {
        SharedPreferences prefs = getPreferences(context);
        String channelId = prefs.getString("PREFERENCES_NOTIFICATION_CHANNEL", "");
        android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (channelId.isEmpty() || manager.getNotificationChannel(channelId) == null) {
            channelId = "reminders_" + System.currentTimeMillis();
            android.app.NotificationChannel channel = new android.app.NotificationChannel(channelId,
                    context.getString(com.syvonix.friendyouremotionsandtrackmoods.R.string.notification_channel_name_string),
                    android.app.NotificationManager.IMPORTANCE_HIGH);
            String ringtone = getRingtoneUri(context);
            if (!isSoundEnabled(context) || "SILENT_SOUND".equals(ringtone)) {
                channel.setSound(null, null);
            } else if (!ringtone.isEmpty()) {
                channel.setSound(android.net.Uri.parse(ringtone), new android.media.AudioAttributes.Builder()
                        .setUsage(android.media.AudioAttributes.USAGE_NOTIFICATION).build());
            }
            channel.enableVibration(isVibrationEnabled(context));
            manager.createNotificationChannel(channel);
            prefs.edit().putString("PREFERENCES_NOTIFICATION_CHANNEL", channelId).apply();
        }
        return channelId;
    }

    /** After a sound setting changed: drops the reminder channel, so the next reminder makes a new one. */
    public static void ensureNotificationChannel(androidx.fragment.app.Fragment fragment) {
        Context context = fragment.requireContext();
        String channelId = getPreferences(context).getString("PREFERENCES_NOTIFICATION_CHANNEL", "");
        if (!channelId.isEmpty()) {
            ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).deleteNotificationChannel(channelId);
        }
        getPreferences(context).edit().putString("PREFERENCES_NOTIFICATION_CHANNEL", "").apply();
    }

    /** The daily reminder notification; a tap opens the app at adding an emotion entry. */
    public static android.app.Notification buildNotification(Context context, int id) {
        Intent intent = new Intent(context, com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity.class);
        intent.putExtra("NAVIGATE_ADD_NEW_EMOTION_EXTRA", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        android.app.PendingIntent pendingIntent = android.app.PendingIntent.getActivity(context, id, intent,
                android.app.PendingIntent.FLAG_UPDATE_CURRENT | android.app.PendingIntent.FLAG_IMMUTABLE);
        return new androidx.core.app.NotificationCompat.Builder(context, getChannelId(context))
                .setSmallIcon(com.syvonix.friendyouremotionsandtrackmoods.R.drawable.notification_small_icon_new)
                .setContentTitle(context.getString(com.syvonix.friendyouremotionsandtrackmoods.R.string.reminder_notification_title))
                .setContentText(context.getString(com.syvonix.friendyouremotionsandtrackmoods.R.string.reminder_notification_text))
                .setPriority(androidx.core.app.NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
    }

    /** Exact alarms need the user's leave from Android 12 on. */
    public static boolean needsExactAlarmPermission() {
        return android.os.Build.VERSION.SDK_INT >= 31;
    }

    /** Whether the app may set exact alarms, as text for the exact-alarm card. */
    public static String getExactAlarmStatus(androidx.fragment.app.Fragment fragment) {
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) fragment.requireContext().getSystemService(Context.ALARM_SERVICE);
        boolean allowed = android.os.Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms();
        return fragment.getString(allowed ? com.syvonix.friendyouremotionsandtrackmoods.R.string.exact_alarm_allowed
                : com.syvonix.friendyouremotionsandtrackmoods.R.string.exact_alarm_not_allowed);
    }

    /** Makers whose battery savers stop alarms even for apps exempt from battery optimisation. */
    public static boolean hasAggressiveBatterySaver() {
        String brand = android.os.Build.BRAND.toLowerCase(java.util.Locale.getDefault());
        return java.util.Arrays.asList("huawei", "xiaomi", "asus", "letv", "oppo", "vivo", "honor").contains(brand);
    }

    /** The text of the dialog that asks to let reminders through (notification permission, battery saver). */
    public static String getPermissionMessage(android.app.Activity activity) {
        return activity.getString(com.syvonix.friendyouremotionsandtrackmoods.R.string.reminder_permission_message);
    }

    public static String getCancelText(android.app.Activity activity) {
        return activity.getString(android.R.string.cancel);
    }

    public static void saveInt(int value, Context context, String key) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /** True when the app is exempt from battery optimisation (the user let it run in the background). */
    public static boolean isBatteryOptimizationDisabled(Context context) {
        android.os.PowerManager powerManager = (android.os.PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }
}
