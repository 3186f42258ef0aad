/*
 * Plain holder for the notification-sound screen's views, with no constructor logic. Each field
 * stays null until NotificationsFragment assigns it, and reading a field before then yields null.
 */
package databinding;

import android.widget.ScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/** The views of layout fragment_notification_sound that NotificationsFragment uses (filled by the fragment). */
public final class NotificationsBinding {
    public ScrollView root;
    public MaterialTextView alarmSummary;
    public MaterialTextView alarmTitle;
    public MaterialCardView alarmCard;
    public MaterialCardView permissionCard;
    public SwitchMaterial soundSwitch;
    public MaterialTextView ringtoneTitle;
    public MaterialCardView ringtoneCard;
    public SwitchMaterial vibrateSwitch;
}
