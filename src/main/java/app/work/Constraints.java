/*
 * Holds the conditions under which background work may run (battery, charging, network type, idle,
 * storage, content-URI triggers and their delays) and compares instances by all of them. The
 * no-argument constructor sets the usual defaults: network type 1, both delays -1 and an empty
 * trigger set. The int constructor leaves every field zeroed and null, and the static block uses
 * it to build NONE with those same defaults assigned by hand. equals and hashCode read the
 * triggers, so contentUriTriggers must be non-null before either is called.
 */
package app.work;

import androidx.work.ContentUriTriggers;

import java.util.HashSet;

public final class Constraints {
    public static final Constraints NONE;
    public boolean requiresBatteryNotLow;
    public boolean requiresCharging;
    /**
     * Defaults to 1 in the no-argument constructor; hashCode subtracts 1, so that default
     * contributes 0.
     */
    public int requiredNetworkType;
    public boolean requiresDeviceIdle;
    public boolean requiresStorageNotLow;
    /**
     * Both delays default to -1 in the no-argument constructor and in NONE.
     */
    public long triggerContentUpdateDelay;
    public long triggerMaxContentDelay;
    public ContentUriTriggers contentUriTriggers;

    public Constraints() {
        this.requiredNetworkType = 1;
        this.triggerMaxContentDelay = -1;
        this.triggerContentUpdateDelay = -1;
        this.contentUriTriggers = new ContentUriTriggers();
    }

    // Leaves every field at its default value.
    public Constraints(int unused) {}

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && Constraints.class == object.getClass()) {
            Constraints that = (Constraints)object;
            if (this.requiresBatteryNotLow != that.requiresBatteryNotLow) {
                return false;
            } else if (this.requiresCharging != that.requiresCharging) {
                return false;
            } else if (this.requiresDeviceIdle != that.requiresDeviceIdle) {
                return false;
            } else if (this.requiresStorageNotLow != that.requiresStorageNotLow) {
                return false;
            } else if (this.triggerMaxContentDelay != that.triggerMaxContentDelay) {
                return false;
            } else if (this.triggerContentUpdateDelay != that.triggerContentUpdateDelay) {
                return false;
            } else if (this.requiredNetworkType != that.requiredNetworkType) {
                return false;
            } else {
                return this.contentUriTriggers.equals(that.contentUriTriggers);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Fields are folded with multiplier 31 in a fixed order, so equal instances hash equally.
        // The triggers are hashed through getTriggers while equals compares the trigger objects
        // themselves.
        int result = this.requiredNetworkType - 1;
        int flag = this.requiresBatteryNotLow ? 1 : 0;
        result = (result * 31 + flag) * 31;
        flag = this.requiresCharging ? 1 : 0;
        result = (result + flag) * 31;
        flag = this.requiresDeviceIdle ? 1 : 0;
        result = (result + flag) * 31;
        flag = this.requiresStorageNotLow ? 1 : 0;
        result = (result + flag) * 31;
        long delay = this.triggerMaxContentDelay;
        // Folds the 64-bit delay into 32 bits the way Long.hashCode does. For -1 the high and low
        // halves are both all ones, so the XOR leaves 0 in the low half and the cast yields 0.
        result = (result + (int)(delay ^ delay >>> 32)) * 31;
        delay = this.triggerContentUpdateDelay;
        return ((result + (int)(delay ^ delay >>> 32)) * 31 + this.contentUriTriggers.getTriggers().hashCode());
    }

    static {
        ContentUriTriggers triggers = new ContentUriTriggers();
        // The int constructor is used so that no trigger object is created; every field is then
        // set explicitly.
        Constraints constraints = new Constraints(0);
        new HashSet<>();
        constraints.requiresBatteryNotLow = false;
        constraints.requiresCharging = false;
        constraints.requiredNetworkType = 1;
        constraints.requiresDeviceIdle = false;
        constraints.requiresStorageNotLow = false;
        constraints.contentUriTriggers = triggers;
        constraints.triggerMaxContentDelay = -1;
        constraints.triggerContentUpdateDelay = -1;
        NONE = constraints;
    }
}
