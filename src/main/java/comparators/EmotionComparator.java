package comparators;

import app.journal.EmotionsData;

import java.util.Comparator;

/** Orders emotions by title: kinds 6 and 7 from A to Z, any other kind from Z to A. */
public final class EmotionComparator implements Comparator<EmotionsData> {
    private final int kind;

    public EmotionComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(EmotionsData first, EmotionsData second) {
        int byTitle = first.title.compareToIgnoreCase(second.title);
        return kind == 6 || kind == 7 ? byTitle : -byTitle;
    }
}
