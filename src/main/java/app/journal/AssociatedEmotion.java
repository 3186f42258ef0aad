/*
 * Immutable value pairing an emotion id with an associated emotion id, the journal entry date as a
 * long and a primary flag. equals, hashCode and toString all use these four fields in constructor
 * order, so two instances are equal exactly when every field matches.
 */
package app.journal;

public final class AssociatedEmotion {
    public final long associatedEmotion;
    public final long emotion;
    public final boolean isPrimary;
    public final long journalEntryDate;

    /**
     * Arguments come as emotion, associatedEmotion, journalEntryDate, isPrimary, not in field
     * declaration order; swapping the two emotion ids still compiles because both are long.
     */
    public AssociatedEmotion(long emotion, long associatedEmotion, long journalEntryDate, boolean isPrimary) {
        this.emotion = emotion;
        this.associatedEmotion = associatedEmotion;
        this.journalEntryDate = journalEntryDate;
        this.isPrimary = isPrimary;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AssociatedEmotion)) {
            return false;
        }
        object = (AssociatedEmotion)object;
        if (this.emotion != ((AssociatedEmotion)object).emotion) return false;
        if (this.associatedEmotion != ((AssociatedEmotion)object).associatedEmotion) return false;
        if (this.journalEntryDate != ((AssociatedEmotion)object).journalEntryDate) return false;
        if (this.isPrimary == ((AssociatedEmotion)object).isPrimary) return true;
        return false;
    }

    public final int hashCode() {
        // For emotion 1, associatedEmotion 2, date 3 and isPrimary true: 1*31=31, +2=33,
        // 33*31+3=1026, 1026*31+1231=33037, since Boolean.hashCode(true) is 1231.
        int emotionHash = Long.hashCode(this.emotion) * 31;
        int associatedHash = Long.hashCode(this.associatedEmotion);
        return ((emotionHash + associatedHash) * 31 + Long.hashCode(this.journalEntryDate)) * 31 + Boolean.hashCode(this.isPrimary);
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AssociatedEmotion(emotion=");
        stringBuilder.append(this.emotion);
        stringBuilder.append(", associatedEmotion=");
        stringBuilder.append(this.associatedEmotion);
        stringBuilder.append(", journalEntryDate=");
        stringBuilder.append(this.journalEntryDate);
        stringBuilder.append(", isPrimary=");
        stringBuilder.append(this.isPrimary);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
