/*
 * Immutable mood record holding a mood value, a date as a long and a comment, with field-wise
 * equals, a matching hashCode and a named toString.
 */
package app.journal;

import kotlin.jvm.internal.Intrinsics;

public final class MoodData {
    public final String comment;
    public final long date;
    public final int mood;

    /**
     * Arguments come as mood, date, comment, while equals, hashCode and toString work in date,
     * comment, mood order; only the comment is null-checked.
     */
    public MoodData(int mood, long date, String comment) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.date = date;
        this.comment = comment;
        this.mood = mood;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MoodData)) {
            return false;
        }
        object = (MoodData)object;
        if (this.date != ((MoodData)object).date) return false;
        if (!Intrinsics.areEqual(this.comment, ((MoodData)object).comment)) return false;
        if (this.mood == ((MoodData)object).mood) return true;
        return false;
    }

    public final int hashCode() {
        // With date 1 the start value is 31; the comment hash is added, that sum is multiplied by
        // 31, and then the mood value is added.
        int dateHash = Long.hashCode(this.date) * 31;
        int commentHash = this.comment.hashCode();
        int moodHash = Integer.hashCode(this.mood);
        return (dateHash + commentHash) * 31 + moodHash;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MoodData(date=");
        stringBuilder.append(this.date);
        stringBuilder.append(", comment=");
        stringBuilder.append(this.comment);
        stringBuilder.append(", mood=");
        stringBuilder.append(this.mood);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
