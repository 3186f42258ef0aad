/*
 * Bundles a notification id, a Notification and a foreground service type as one value, with
 * equality, hashing and a readable string over all three fields. Equality checks the two ints
 * first and then delegates to Notification.equals. Both equals and hashCode dereference the
 * notification, so a null notification makes them throw NullPointerException.
 */
package app.work;

import android.app.Notification;

public final class ForegroundInfo {
    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    public ForegroundInfo(int notificationId, Notification notification, int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ForegroundInfo.class == object.getClass()) {
            ForegroundInfo that = (ForegroundInfo)object;
            if (this.notificationId != that.notificationId) {
                return false;
            } else if (this.foregroundServiceType != that.foregroundServiceType) {
                return false;
            } else {
                return this.notification.equals(that.notification);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the two ints with multiplier 31 before adding the notification's hash.
        int result = this.notificationId;
        result = 31 * result + this.foregroundServiceType;
        return 31 * result + this.notification.hashCode();
    }

    @Override
    public final String toString() {
        return "ForegroundInfo{mNotificationId=" + this.notificationId + ", mForegroundServiceType=" + this.foregroundServiceType + ", mNotification=" + this.notification + "}";
    }
}
