/*
 * Immutable record for one emotion entry: a creation id, title, note, an emotion id, category,
 * colour, emoji icon, icon path, reaction count and an edited flag. equals compares all ten fields
 * in constructor order, with == for primitives and Intrinsics.areEqual for strings, and hashCode
 * folds the same fields with the multiply-by-31 scheme so that equal objects hash alike. toString
 * prints every field under its name.
 */
package app.journal;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionsData {
    public final String category;
    public final long createdId;
    public final int emotionId;
    public final String emotionIcon;
    public final String iconPath;
    public final boolean isEdited;
    public final String note;
    public final int color;
    public final int reactionsCount;
    public final String title;

    /**
     * Only title, note and emotionIcon go through Intrinsics.checkNotNullParameter. category and
     * iconPath are not checked, but hashCode calls hashCode on both, so a null value fails there.
     */
    public EmotionsData(long createdId, String title, String note, int emotionId, String category, int color, String emotionIcon, String iconPath, int reactionsCount, boolean isEdited) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(note, "note");
        Intrinsics.checkNotNullParameter(emotionIcon, "emotionIcon");
        this.createdId = createdId;
        this.title = title;
        this.note = note;
        this.emotionId = emotionId;
        this.category = category;
        this.color = color;
        this.emotionIcon = emotionIcon;
        this.iconPath = iconPath;
        this.reactionsCount = reactionsCount;
        this.isEdited = isEdited;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EmotionsData)) {
            return false;
        }
        object = (EmotionsData)object;
        // createdId is only one of the compared fields, so two records with the same createdId but
        // a different note or reactionsCount are not equal.
        if (this.createdId != ((EmotionsData)object).createdId) return false;
        if (!Intrinsics.areEqual(this.title, ((EmotionsData)object).title)) return false;
        if (!Intrinsics.areEqual(this.note, ((EmotionsData)object).note)) return false;
        if (this.emotionId != ((EmotionsData)object).emotionId) return false;
        // Intrinsics.areEqual treats two null categories as equal, so equals accepts a null
        // category even though hashCode does not.
        if (!Intrinsics.areEqual(this.category, ((EmotionsData)object).category)) return false;
        if (this.color != ((EmotionsData)object).color) return false;
        if (!Intrinsics.areEqual(this.emotionIcon, ((EmotionsData)object).emotionIcon)) return false;
        if (!Intrinsics.areEqual(this.iconPath, ((EmotionsData)object).iconPath)) return false;
        if (this.reactionsCount != ((EmotionsData)object).reactionsCount) return false;
        if (this.isEdited == ((EmotionsData)object).isEdited) return true;
        return false;
    }

    public final int hashCode() {
        // Long.hashCode(v) is (int)(v ^ (v >>> 32)), so a small non-negative createdId such as 5
        // contributes 5, making the start value 155.
        int result = Long.hashCode(this.createdId) * 31;
        // One local is reused for each string field. The hashes are still taken in constructor
        // order, and that order matters because the fold is not commutative.
        String text = this.title;
        int titleHash = text.hashCode();
        text = this.note;
        int noteHash = text.hashCode();
        int emotionIdHash = Integer.hashCode(this.emotionId);
        text = this.category;
        int categoryHash = text.hashCode();
        int colorHash = Integer.hashCode(this.color);
        text = this.emotionIcon;
        int iconHash = text.hashCode();
        text = this.iconPath;
        int iconPathHash = text.hashCode();
        int reactionsHash = Integer.hashCode(this.reactionsCount);
        int editedHash = Boolean.hashCode(this.isEdited);
        // Nine multiply-and-add steps combine the ten field hashes; int overflow wraps around
        // without error.
        return ((((((((result + titleHash) * 31 + noteHash) * 31 + emotionIdHash) * 31 + categoryHash) * 31 + colorHash) * 31 + iconHash) * 31 + iconPathHash) * 31 + reactionsHash) * 31 + editedHash;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EmotionsData(createdId=");
        stringBuilder.append(this.createdId);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", note=");
        stringBuilder.append(this.note);
        stringBuilder.append(", emotionId=");
        stringBuilder.append(this.emotionId);
        stringBuilder.append(", category=");
        // Like equals, toString handles a null category or iconPath, printing it as null instead
        // of failing.
        stringBuilder.append(this.category);
        stringBuilder.append(", color=");
        stringBuilder.append(this.color);
        stringBuilder.append(", emotionIcon=");
        stringBuilder.append(this.emotionIcon);
        stringBuilder.append(", iconPath=");
        stringBuilder.append(this.iconPath);
        stringBuilder.append(", reactionsCount=");
        stringBuilder.append(this.reactionsCount);
        stringBuilder.append(", isEdited=");
        stringBuilder.append(this.isEdited);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
