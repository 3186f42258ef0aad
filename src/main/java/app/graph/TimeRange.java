/*
 * Chart time windows. GraphClickListener switches on their ordinals, so the declaration order
 * matters.
 */
package app.graph;

public enum TimeRange {
    WEEK,
    MONTH,
    THREE_MONTH,
    YEAR,
    ALL_TIME
}
