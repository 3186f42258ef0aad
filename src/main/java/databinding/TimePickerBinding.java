/*
 * Mutable holder for the reminder-time screen's views, including the TimePicker and the ringtone
 * and repeat cards. Nothing here finds or checks views, so each field is null until
 * TimePickerFragment sets it.
 */
package databinding;

import android.widget.ScrollView;
import android.widget.TimePicker;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/** The views of layout time_picker that TimePickerFragment uses (filled by the fragment). */
public final class TimePickerBinding {
    public ScrollView root;
    public MaterialTextView ringtoneText;
    public MaterialCardView ringtoneCard;
    public MaterialTextView repeatSummaryText;
    public MaterialCardView repeatCard;
    public SwitchMaterial soundSwitch;
    public TimePicker picker;
}
