/*
 * Each toggle writes one boolean preference, then calls EmojiTextUtils to set up the notification
 * channel.
 */
package common;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.util.EmojiTextUtils;

/** The reminder sound (0) and vibration (1) switches; a change makes the next reminder use a new channel. */
public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final Fragment fragment;
    private final Context context;
    private final int kind;

    public SwitchChangeListener(Fragment fragment, Context context, int kind) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Kind 0 writes the sound key and every other kind writes the vibration key. The save runs
        // before the channel call, so anything that call reads already holds the new value.
        EmojiTextUtils.savePreference(context, kind == 0 ? "PREFERENCES_REMINDER_SOUND_ENABLED" : "PREFERENCES_REMINDER_VIBRATION_ENABLED", isChecked);
        EmojiTextUtils.ensureNotificationChannel(fragment);
    }
}
