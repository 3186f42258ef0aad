/*
 * Static helpers that join their arguments with Arrays.toString into one bracketed,
 * comma-separated message, such as "[a, 3]", and write it to the Android log under one shared tag:
 * log and logDensity at debug level, logError and logException at error level, and logTrace and
 * trace at verbose level.
 */
package app.logging;

import android.util.Log;

import java.util.Arrays;

/** The app's debug log. */
public final class DebugLog {
    private static final String TAG = "Emotions";

    private DebugLog() {
    }

    public static void log(Object... values) {
        Log.d(TAG, Arrays.toString(values));
    }

    public static void logDensity(Object... values) {
        Log.d(TAG, Arrays.toString(values));
    }

    public static void logError(Object... values) {
        Log.e(TAG, Arrays.toString(values));
    }

    public static void logTrace(Object... values) {
        Log.v(TAG, Arrays.toString(values));
    }

    public static void logException(Object... values) {
        Log.e(TAG, Arrays.toString(values));
    }

    public static void trace(Object... values) {
        Log.v(TAG, Arrays.toString(values));
    }
}
