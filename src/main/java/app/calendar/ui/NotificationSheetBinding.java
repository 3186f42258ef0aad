/*
 * Plain holder for the reminders sheet's views, filled by a constructor that only stores the
 * seventeen references it receives, in field order. No lookup, null check or cast happens here, so
 * the caller decides which view goes to which field. Several parameters share a type (five
 * MaterialTextView, four MaterialCardView, two ImageButton, two LinearLayout), and swapped
 * arguments of one type compile without error.
 */
package app.calendar.ui;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the reminders sheet (layout bottom_sheet_notification, NotificationBottomSheet).
 * soundSwitch is the reminders switch and reminderStatusText its status line.
 */
public final class NotificationSheetBinding {
    public final NestedScrollView root;
    public final ImageButton closeButton;
    public final MaterialTextView alarmSummary;
    public final MaterialTextView alarmTitle;
    public final LinearLayout alarmLayout;
    public final MaterialCardView alarmCard;
    public final MaterialCardView batteryCard;
    public final LinearLayout batteryLayout;
    /**
     * SwitchMaterial is a CompoundButton, so its checked state can be observed with an
     * OnCheckedChangeListener such as CheckedChangeCallback.
     */
    public final SwitchMaterial soundSwitch;
    public final MaterialCardView reminderCard;
    public final ImageButton reminderButton;
    public final ShapeableImageView noReminderImage;
    public final TextView permissionDescription;
    public final MaterialCardView permissionCard;
    public final MaterialTextView reminderStatusText;
    public final MaterialTextView ringtoneSummary;
    public final MaterialTextView reminderSummary;

    /**
     * All fields are final, so a binding cannot be pointed at other views later; a new view tree
     * needs a new binding. A null argument is stored as is.
     */
    public NotificationSheetBinding(NestedScrollView root, ImageButton closeButton, MaterialTextView alarmSummary,
            MaterialTextView alarmTitle, LinearLayout alarmLayout, MaterialCardView alarmCard,
            MaterialCardView batteryCard, LinearLayout batteryLayout, SwitchMaterial soundSwitch,
            MaterialCardView reminderCard, ImageButton reminderButton, ShapeableImageView noReminderImage,
            TextView permissionDescription, MaterialCardView permissionCard, MaterialTextView reminderStatusText,
            MaterialTextView ringtoneSummary, MaterialTextView reminderSummary) {
        this.root = root;
        this.closeButton = closeButton;
        this.alarmSummary = alarmSummary;
        this.alarmTitle = alarmTitle;
        this.alarmLayout = alarmLayout;
        this.alarmCard = alarmCard;
        this.batteryCard = batteryCard;
        this.batteryLayout = batteryLayout;
        this.soundSwitch = soundSwitch;
        this.reminderCard = reminderCard;
        this.reminderButton = reminderButton;
        this.noReminderImage = noReminderImage;
        this.permissionDescription = permissionDescription;
        this.permissionCard = permissionCard;
        this.reminderStatusText = reminderStatusText;
        this.ringtoneSummary = ringtoneSummary;
        this.reminderSummary = reminderSummary;
    }
}
