/*
 * Five time windows, from one week up to all time, used when loading entries.
 */
package app.emotion;

public enum ActivityTimeRange {
    WEEK,
    MONTH,
    THREE_MONTH,
    YEAR,
    ALL_TIME
}
