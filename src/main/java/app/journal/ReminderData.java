/*
 * Immutable reminder time: a list of repeat ids with an hour and a minute, compared and hashed
 * field by field.
 */
package app.journal;

import java.util.List;

public final class ReminderData {
    public final int hour;
    public final int minute;
    /**
     * Typed Object but filled from a List. It is not null-checked, and equals and hashCode call
     * its methods directly, so a null value throws NullPointerException there.
     */
    public final Object repeatIds;

    public ReminderData(List repeatIds, int hour, int minute) {
        this.repeatIds = repeatIds;
        this.hour = hour;
        this.minute = minute;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ReminderData)) {
            return false;
        }
        object = (ReminderData)object;
        if (!this.repeatIds.equals(((ReminderData)object).repeatIds)) return false;
        if (this.hour != ((ReminderData)object).hour) return false;
        if (this.minute == ((ReminderData)object).minute) return true;
        return false;
    }

    public final int hashCode() {
        // Empty repeatIds, hour 8, minute 30: List.hashCode of an empty list is 1, so 1*31=31,
        // +8=39, and 39*31+30=1239.
        int repeatIdsHash = this.repeatIds.hashCode() * 31;
        int hourHash = Integer.hashCode(this.hour);
        int minuteHash = Integer.hashCode(this.minute);
        return (repeatIdsHash + hourHash) * 31 + minuteHash;
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ReminderData(repeatIds=");
        stringBuilder.append(this.repeatIds);
        stringBuilder.append(", hour=");
        stringBuilder.append(this.hour);
        stringBuilder.append(", minute=");
        stringBuilder.append(this.minute);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
