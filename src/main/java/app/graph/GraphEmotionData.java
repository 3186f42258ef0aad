/*
 * Mutable tally for one emotion: its id, how many items carried it, and a maxCount that
 * CountEmotionsCoroutine copies into every entry. equals and hashCode cover all three fields, so
 * changing count or maxCount also changes equality and hash.
 */
package app.graph;

public final class GraphEmotionData {

    public final long emotionId;
    public int count;
    public int maxCount;


    public GraphEmotionData(long id) {
        emotionId = id;
        // Starts at 1 because an entry is created when the first item with this id is seen.
        count = 1;
        maxCount = 0;
    }


    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GraphEmotionData)) return false;
        GraphEmotionData that = (GraphEmotionData) other;
        if (emotionId != that.emotionId) return false;
        if (count != that.count) return false;
        if (maxCount != that.maxCount) return false;
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(maxCount)
                + 31 * (Integer.hashCode(count)
                + 31 * Long.hashCode(emotionId));
    }

    public final String toString() {
        return "GraphEmotionData(emotionId=" + emotionId
                + ", count=" + count
                + ", maxCount=" + maxCount + ")";
    }
}
