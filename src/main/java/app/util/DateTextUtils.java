package app.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.util.Date;

/**
 * Date texts shown in lists and captions.
 */
public final class DateTextUtils {

    private DateTextUtils() {
    }

    /**
     * The localized day, e.g. "Dec 17, 2026". Equal strings mean the same day; the journal stores it as
     * dateString.
     */
    public static String formatDay(long millis) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(millis));
    }

    /**
     * The localized day and time; the time follows the device's 12/24-hour setting.
     */
    public static String formatDateTime(long millis, Context context) {
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }
}
