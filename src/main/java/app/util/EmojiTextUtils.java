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

    /** True for a user who bought premium; BillingManager alone writes the flag. */
    public static boolean hasFullAccess(Context context) {
        return getPreferences(context).getBoolean("PREFERENCES_IS_PREMIUM", false);
    }
}
