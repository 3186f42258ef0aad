/*
 * Row model for the emotion picker. It holds an optional emotion, a last-used flag and an optional
 * header text, and equality, hashing and text cover all three.
 */
package app.emotion;

import app.journal.EmotionsData;
import kotlin.jvm.internal.Intrinsics;

public final class SelectEmotionItem {
    public final EmotionsData emotion;
    public final String headerText;
    public final boolean lastUsed;


    // Bits of i mark the arguments to replace with their defaults.
    public SelectEmotionItem(EmotionsData emotionsData, boolean lastUsed, String headerText, int i) {
        // For example, i = 5 (bits 1 and 4) gives a null emotion and a null header but keeps
        // lastUsed as passed; i = 0 keeps all three.
        emotionsData =   (i & 1) != 0 ? null : emotionsData;
        lastUsed = (i & 2) != 0 ? false : lastUsed;
        headerText =  (i & 4) != 0 ? null : headerText;

        this.emotion = emotionsData;
        this.lastUsed = lastUsed;
        this.headerText = headerText;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectEmotionItem)) {
            return false;
        }
        SelectEmotionItem other = (SelectEmotionItem) obj;

        final EmotionsData emotion = other.emotion;
        // areEqual treats two nulls as equal and a null against a non-null as unequal.
        if (!Intrinsics.areEqual(this.emotion, emotion)) {
            return false;
        }
        if (this.lastUsed != other.lastUsed) {
            return false;
        }
        if (Intrinsics.areEqual(this.headerText, other.headerText)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        EmotionsData emojiData = this.emotion;
        String header = this.headerText;
        // Computed as ((emotion hash × 31) + lastUsed hash) × 31 + header hash, with 0 for a null
        // emotion or header, so equal items hash equally.
        return (header != null ? header.hashCode() : 0) + ((Boolean.hashCode(this.lastUsed) + ((emojiData == null ? 0 : emojiData.hashCode()) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "SelectEmotionItem(emotion=" + this.emotion + ", lastUsed=" + this.lastUsed + ", headerText=" + this.headerText + ")";
    }
}
