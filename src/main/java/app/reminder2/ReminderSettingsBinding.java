/*
 * Holds the root layout and the two buttons of the reminder settings page, found once in
 * ReminderSettingsFragment.onCreateView so later code uses them without repeated lookups.
 */
package app.reminder2;

import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

/** The views of layout fragment_reminder_settings. */
public final class ReminderSettingsBinding {
    public final LinearLayout root;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public ReminderSettingsBinding(LinearLayout root, MaterialButton primaryButton, MaterialButton secondaryButton) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
