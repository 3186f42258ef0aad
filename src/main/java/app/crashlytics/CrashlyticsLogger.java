/*
 * Sends messages to Android's log under the "FirebaseCrashlytics" tag at verbose, debug or warning
 * level, and each write first asks isLoggable. DEFAULT is a shared instance.
 */
package app.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CrashlyticsLogger {

    public static final CrashlyticsLogger DEFAULT = new CrashlyticsLogger();

    /**
     * INFO and higher levels always pass. Lower levels such as DEBUG pass only when the platform
     * has enabled this tag at that level.
     */
    public boolean isLoggable(final int level) {
        return Log.INFO <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    public void logVerbose(@NonNull final String message) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
    }

    public void logDebug(@NonNull final String message) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    public void logWarning(@NonNull final String message, @Nullable final Exception ex) {
        if (isLoggable(Log.WARN)) {
            Log.w("FirebaseCrashlytics", message, ex);
        }
    }
}
