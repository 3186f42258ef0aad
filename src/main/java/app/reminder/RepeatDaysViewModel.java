/*
 * View model holding a repeat-day choice and a time of day, exposed to data binding through a
 * property-change registry. A daily flag overrides the seven weekday flags: setDaily(true) clears
 * them and notifies each one. Both getSelectedDayCodes and getSummary treat daily, or no day
 * chosen, as the daily case. reset restores the defaults and runs when the view model is cleared.
 * Only setDaily sends change notifications; direct field writes do not.
 */
package app.reminder;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class RepeatDaysViewModel extends ViewModel implements androidx.databinding.Observable {

    /**
     * Holds the data-binding callbacks; notifyPropertyChanged sends to every one of them.
     */
    public final androidx.databinding.PropertyChangeRegistry callbacks = new androidx.databinding.PropertyChangeRegistry();

    /**
     * Starts true, so a new model means daily until daily is turned off and a weekday is picked.
     */
    public boolean daily = true;

    public boolean sunday;

    public boolean monday;

    public boolean tuesday;

    public boolean wednesday;

    public boolean thursday;

    public boolean friday;

    public boolean saturday;

    /**
     * hour and minute start at 0 and go back to 0 on reset.
     */
    public int hour;

    public int minute;

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callbacks.remove(callback);
    }

    @Override
    public void onCleared() {
        // Clearing resets the state, so any later reads see the defaults.
        reset();
    }

    public final void reset() {
        this.daily = true;
        this.sunday = false;
        this.monday = false;
        this.tuesday = false;
        this.wednesday = false;
        this.thursday = false;
        this.friday = false;
        this.saturday = false;
        this.hour = 0;
        this.minute = 0;
    }

    /** Codes 2 to 8 for the selected days, or only 100 when daily or nothing is selected. */
    public final java.util.ArrayList getSelectedDayCodes() {
        java.util.ArrayList result = new java.util.ArrayList();
        if (!this.daily) {
            // Codes run in week order from Sunday 2 to Saturday 8. For example, Monday and Friday
            // give [3, 7].
            if (this.sunday) {
                result.add(2);
            }
            if (this.monday) {
                result.add(3);
            }
            if (this.tuesday) {
                result.add(4);
            }
            if (this.wednesday) {
                result.add(5);
            }
            if (this.thursday) {
                result.add(6);
            }
            if (this.friday) {
                result.add(7);
            }
            if (this.saturday) {
                result.add(8);
            }
        } else {
            result.add(100);
        }
        // With daily off and no day picked, the result falls back to [100] and is never empty.
        if (result.isEmpty()) {
            result.add(100);
        }
        return result;
    }

    /**
     * Builds a space-separated list of day labels from string resources, Sunday first. Daily, or
     * no day picked, yields the same label as daily. For example, Monday and Friday give the
     * Monday label, a space, then the Friday label.
     */
    public final String getSummary(Context context) {
        if (this.daily) {
            String string = context.getString(2131886319);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            return string;
        }
        String parts = "";
        if (this.sunday) {
            parts = parts + context.getString(2131886366);
        }
        if (this.monday) {
            // A separator is added only after an earlier label, so the text has no leading space.
            if (parts.length() > 0) {
                parts = parts + " ";
            }
            parts = parts + context.getString(2131886423);
        }
        if (this.tuesday) {
            if (parts.length() > 0) {
                parts = parts + " ";
            }
            parts = parts + context.getString(2131886426);
        }
        if (this.wednesday) {
            if (parts.length() > 0) {
                parts = parts + " ";
            }
            parts = parts + context.getString(2131886413);
        }
        if (this.thursday) {
            if (parts.length() > 0) {
                parts = parts + " ";
            }
            parts = parts + context.getString(2131886324);
        }
        if (this.friday) {
            if (parts.length() > 0) {
                parts = parts + " ";
            }
            parts = parts + context.getString(2131886390);
        }
        if (this.saturday) {
            if (parts.length() > 0) {
                parts = parts + " ";
            }
            parts = parts + context.getString(2131886405);
        }
        // Empty here means daily was off with no day set, so it falls back to the daily label.
        if (parts.length() != 0) return parts;
        String string2 = context.getString(2131886319);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        return string2;
    }

    /**
     * Passes this model and the given id to every registered callback.
     */
    public final void notifyPropertyChanged(int fieldId) {
        this.callbacks.notifyCallbacks(this, fieldId, null);
    }

    public final void setDaily(boolean value) {
        // An unchanged value is a no-op, so no notifications are sent.
        if ((this.daily == value)) return;
        this.daily = value;
        // Turning daily on clears every weekday and sends one id per weekday. Turning it off
        // leaves the weekday flags as they were.
        if (value) {
            this.sunday = false;
            this.monday = false;
            this.tuesday = false;
            this.wednesday = false;
            this.thursday = false;
            this.friday = false;
            this.saturday = false;
            notifyPropertyChanged(4);
            notifyPropertyChanged(8);
            notifyPropertyChanged(9);
            notifyPropertyChanged(7);
            notifyPropertyChanged(3);
            notifyPropertyChanged(5);
            notifyPropertyChanged(6);
        }
        // Sent in both directions whenever the value actually changes.
        notifyPropertyChanged(1);
    }
}
