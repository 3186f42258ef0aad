/*
 * Immutable value pairing an alarm id with its time; equality and hashing use both fields.
 */
package app.reminder;

public final class ActiveAlarm {

    public final long alarmId;

    public final long alarmTime;

    public ActiveAlarm(long alarmId, long alarmTime) {
        this.alarmId = alarmId;
        this.alarmTime = alarmTime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ActiveAlarm)) return false;
        ActiveAlarm that = (ActiveAlarm) other;
        if (this.alarmId != that.alarmId) return false;
        return this.alarmTime == that.alarmTime;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(alarmId);
        // Standard 31-multiplier combination: equal alarms get equal hashes. For example, id 1 and
        // time 5 hash to 31 * 1 + 5 = 36.
        return 31 * result + Long.hashCode(alarmTime);
    }

    @Override
    public String toString() {
        return "ActiveAlarm(alarmId=" + alarmId + ", alarmTime=" + alarmTime + ")";
    }
}
