/*
 * Holds a text with two counters. equals, hashCode and toString all cover text, count and
 * strengthTotalCount.
 */
package app.emotion;

import kotlin.jvm.internal.Intrinsics;

public final class TriggerTexts {

    public final String text;

    /**
     * Always starts at 1, whatever is passed to the constructor. The field is public and
     * non-final, so it can change after construction.
     */
    public int count;

    public int strengthTotalCount;

    public TriggerTexts(String text, int strengthTotalCount) {
        this.text = text;
        this.count = 1;
        this.strengthTotalCount = strengthTotalCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TriggerTexts)) {
            return false;
        }
        TriggerTexts triggerTexts = (TriggerTexts) obj;
        if (!Intrinsics.areEqual(this.text, triggerTexts.text)) {
            return false;
        }
        // Two instances are equal only when all three fields match. The same text with a different
        // count is not equal.
        return this.count == triggerTexts.count && this.strengthTotalCount == triggerTexts.strengthTotalCount;
    }

    @Override
    public final int hashCode() {
        // For text hash h, count 1 and strengthTotalCount 5, the result is (h*31 + 1)*31 + 5.
        // Changing count or strengthTotalCount changes the hash, so an instance must not be
        // changed while it sits in a hash-based collection.
        return Integer.hashCode(this.strengthTotalCount) + ((Integer.hashCode(this.count) + (this.text.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "TriggerTexts(text=" + this.text + ", count=" + this.count + ", strengthTotalCount=" + this.strengthTotalCount + ")";
    }
}
