/*
 * Immutable pair of mood labels, each with a colour int, one for a bad day and one for a great
 * day. equals and hashCode cover all four fields in the order colorBad, colorGreat, badDay,
 * greatDay.
 */
package app.journal;

import kotlin.jvm.internal.Intrinsics;

public final class MoodSettings {
    public final CharSequence badDay;
    public final CharSequence greatDay;
    public final int colorBad;
    public final int colorGreat;

    /**
     * Labels are CharSequence, so styled text can be stored. Only the labels go through
     * Intrinsics.checkNotNullParameter.
     */
    public MoodSettings(int colorBad, int colorGreat, CharSequence badDay, CharSequence greatDay) {
        Intrinsics.checkNotNullParameter(badDay, "badDay");
        Intrinsics.checkNotNullParameter(greatDay, "greatDay");
        this.colorBad = colorBad;
        this.colorGreat = colorGreat;
        this.badDay = badDay;
        this.greatDay = greatDay;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MoodSettings)) {
            return false;
        }
        object = (MoodSettings)object;
        if (this.colorBad != ((MoodSettings)object).colorBad) return false;
        if (this.colorGreat != ((MoodSettings)object).colorGreat) return false;
        // Labels are compared with their own equals. A String and a StringBuilder holding the same
        // characters are not equal, and two StringBuilders are equal only when they are the same
        // object.
        if (!Intrinsics.areEqual(this.badDay, ((MoodSettings)object).badDay)) return false;
        if (Intrinsics.areEqual(this.greatDay, ((MoodSettings)object).greatDay)) return true;
        return false;
    }

    public final int hashCode() {
        int colorBadHash = Integer.hashCode(this.colorBad) * 31;
        int colorGreatHash = Integer.hashCode(this.colorGreat);
        CharSequence text = this.badDay;
        // Each label hash comes from the object's own hashCode, which stays consistent with equals
        // for any label type whose equals and hashCode agree.
        int badDayHash = text.hashCode();
        text = this.greatDay;
        int greatDayHash = text.hashCode();
        return ((colorBadHash + colorGreatHash) * 31 + badDayHash) * 31 + greatDayHash;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("MoodSettings(colorBad=");
        stringBuilder.append(this.colorBad);
        stringBuilder.append(", colorGreat=");
        stringBuilder.append(this.colorGreat);
        stringBuilder.append(", badDay=");
        stringBuilder.append(this.badDay);
        stringBuilder.append(", greatDay=");
        // The cast makes this call append(Object), so greatDay is written through its toString,
        // while badDay is appended as a CharSequence.
        stringBuilder.append((Object)this.greatDay);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
