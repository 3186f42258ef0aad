package app.sorting;

import java.util.Comparator;

import app.graph.GraphEmotionData;

/**
 * Orders per-emotion tallies by count, highest first. kind tells the callers apart (4: the day
 * sheet, 5: the graph); both sort the same way.
 */
public final class CountComparator implements Comparator<Object> {
    public final int kind;

    public CountComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        return Integer.compare(((GraphEmotionData) b).count, ((GraphEmotionData) a).count);
    }
}
