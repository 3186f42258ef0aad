/*
 * Adapts the platform's compound-button listener to BindingCallbacks, dropping the button argument
 * so only the new checked state reaches the binding.
 */
package app.calendar.callback;

import android.widget.CompoundButton;

/** Forwards a check box's change to its binding. */
public final class CheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {
    public final BindingCallbacks listener;

    public CheckedChangeCallback(BindingCallbacks listener) {
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs on every toggle; listener must be non-null here.
        listener.onCheckedChanged(isChecked);
    }
}
