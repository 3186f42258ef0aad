/*
 * Value holder that pairs a journal list with a dates list; equality, hashing and text are all
 * built from both lists.
 */
package app.emotion;

import java.util.ArrayList;

public final class EmotionJournalItems {

    public final ArrayList journal;

    public final ArrayList dates;

    public EmotionJournalItems(ArrayList journal, ArrayList dates) {
        this.journal = journal;
        this.dates = dates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmotionJournalItems)) {
            return false;
        }
        EmotionJournalItems other = (EmotionJournalItems) obj;

        final ArrayList journal = other.journal;

        // Both lists must match element by element and in order, following ArrayList.equals.
        return this.journal.equals(journal) && this.dates.equals(other.dates);
    }

    @Override
    public final int hashCode() {
        // Computed as journal hash × 31 + dates hash, so swapping the two lists usually changes
        // the result.
        return this.dates.hashCode() + (this.journal.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "EmotionJournalItems(journal=" + this.journal + ", dates=" + this.dates + ")";
    }
}
