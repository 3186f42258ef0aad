package app.util;

import android.content.Context;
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
        getPreferences(context).edit().putLong("PREFERENCES_LAST_LAUNCH_TIME", time).apply();
    }

    public static void saveLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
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

    /** Start of the unlocked session (millis); the biometric lock timeout counts from the last activity. */
    public static void setLastStartupTime(long time, Context context) {
        getPreferences(context).edit().putLong("PREFERENCES_LAST_ACTIVITY_TIME", time).apply();
    }

    /** The time (millis) the main screen was last opened. */
    public static void setLastOpenTime(long time, Context context) {
        getPreferences(context).edit().putLong("PREFERENCES_LAST_OPEN_TIME", time).apply();
    }
}
