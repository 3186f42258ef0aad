/*
 * Immutable record describing one emotion on a journal entry: the emotion and entry ids, its
 * strength, primary flag, optional reason, date, free text, how long it lasted, a group number and
 * two lists of emojis. equals and hashCode cover all eleven fields in constructor order and agree
 * with each other, including when reason is null. The two emoji lists are compared and hashed by
 * their own equals and hashCode, so standard List implementations compare them element by element.
 */
package app.journal;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class EmotionJourneyItem {
    public final int emotionStrength;
    public final boolean isPrimary;
    public final String reason;
    /**
     * Declared as Object although the constructor only accepts a List, so readers must cast before
     * using list methods.
     */
    public final Object associationPrimaryEmojis;
    public final Object associationSecondaryEmojis;
    public final long date;
    public final String freeText;
    public final long emotion;
    public final long entryId;
    public final long emotionLasted;
    public final int itemGroup;

    /**
     * Parameter order differs from field order: the two emoji lists come last. reason is not
     * passed to Intrinsics.checkNotNullParameter, so it may be null; equals and hashCode allow
     * for that.
     */
    public EmotionJourneyItem(long emotion, long entryId, int emotionStrength, boolean isPrimary, String reason, long date, String freeText, long emotionLasted, int itemGroup, List associationPrimaryEmojis, List associationSecondaryEmojis) {
        // These checks run before any field is assigned, so a null freeText or emoji list fails
        // construction at once.
        Intrinsics.checkNotNullParameter(freeText, "freeText");
        Intrinsics.checkNotNullParameter(associationPrimaryEmojis, "associationPrimaryEmojis");
        Intrinsics.checkNotNullParameter(associationSecondaryEmojis, "associationSecondaryEmojis");
        this.emotion = emotion;
        this.entryId = entryId;
        this.emotionStrength = emotionStrength;
        this.isPrimary = isPrimary;
        this.reason = reason;
        this.date = date;
        this.freeText = freeText;
        this.emotionLasted = emotionLasted;
        this.itemGroup = itemGroup;
        this.associationPrimaryEmojis = associationPrimaryEmojis;
        this.associationSecondaryEmojis = associationSecondaryEmojis;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EmotionJourneyItem)) {
            return false;
        }
        object = (EmotionJourneyItem)object;
        // Fields are checked in constructor order, and the first mismatch returns false without
        // looking at later fields.
        if (this.emotion != ((EmotionJourneyItem)object).emotion) return false;
        if (this.entryId != ((EmotionJourneyItem)object).entryId) return false;
        if (this.emotionStrength != ((EmotionJourneyItem)object).emotionStrength) return false;
        if (this.isPrimary != ((EmotionJourneyItem)object).isPrimary) return false;
        // reason is compared through Intrinsics.areEqual, like the other references.
        if (!Intrinsics.areEqual(this.reason, ((EmotionJourneyItem)object).reason)) return false;
        if (this.date != ((EmotionJourneyItem)object).date) return false;
        if (!Intrinsics.areEqual(this.freeText, ((EmotionJourneyItem)object).freeText)) return false;
        if (this.emotionLasted != ((EmotionJourneyItem)object).emotionLasted) return false;
        if (this.itemGroup != ((EmotionJourneyItem)object).itemGroup) return false;
        if (!Intrinsics.areEqual(this.associationPrimaryEmojis, ((EmotionJourneyItem)object).associationPrimaryEmojis)) return false;
        if (Intrinsics.areEqual(this.associationSecondaryEmojis, ((EmotionJourneyItem)object).associationSecondaryEmojis)) return true;
        return false;
    }

    public final int hashCode() {
        int result = Long.hashCode(this.emotion) * 31;
        int entryIdHash = Long.hashCode(this.entryId);
        int strengthHash = Integer.hashCode(this.emotionStrength);
        int primaryHash = Boolean.hashCode(this.isPrimary);
        // A null reason hashes to 0, which matches equals treating two null reasons as equal.
        int reasonHash = this.reason == null ? 0 : this.reason.hashCode();
        int dateHash = Long.hashCode(this.date);
        // freeText and the emoji lists are not null-guarded here; the constructor checks keep them
        // non-null.
        int freeTextHash = this.freeText.hashCode();
        int lastedHash = Long.hashCode(this.emotionLasted);
        int groupHash = Integer.hashCode(this.itemGroup);
        int primaryEmojisHash = this.associationPrimaryEmojis.hashCode();
        int secondaryEmojisHash = this.associationSecondaryEmojis.hashCode();
        // Each step multiplies the running value by 31 and adds the next field's hash in
        // constructor order; int overflow wraps around, and only agreement with equals matters for
        // the result.
        return (((((((((result + entryIdHash) * 31 + strengthHash) * 31 + primaryHash) * 31 + reasonHash) * 31 + dateHash) * 31 + freeTextHash) * 31 + lastedHash) * 31 + groupHash) * 31 + primaryEmojisHash) * 31 + secondaryEmojisHash;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EmotionJourneyItem(emotion=");
        stringBuilder.append(this.emotion);
        stringBuilder.append(", entryId=");
        stringBuilder.append(this.entryId);
        stringBuilder.append(", emotionStrength=");
        stringBuilder.append(this.emotionStrength);
        stringBuilder.append(", isPrimary=");
        stringBuilder.append(this.isPrimary);
        stringBuilder.append(", reason=");
        // StringBuilder.append writes a null reason as the text null.
        stringBuilder.append(this.reason);
        stringBuilder.append(", date=");
        stringBuilder.append(this.date);
        stringBuilder.append(", freeText=");
        stringBuilder.append(this.freeText);
        stringBuilder.append(", emotionLasted=");
        stringBuilder.append(this.emotionLasted);
        stringBuilder.append(", itemGroup=");
        stringBuilder.append(this.itemGroup);
        stringBuilder.append(", associationPrimaryEmojis=");
        // The emoji lists are printed through their own toString.
        stringBuilder.append(this.associationPrimaryEmojis);
        stringBuilder.append(", associationSecondaryEmojis=");
        stringBuilder.append(this.associationSecondaryEmojis);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
