package app.reminder2;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

/** The views of the set-reminder sheet (layout 2131558597) that ReminderTimeFragment uses. */
public final class ReminderTimeBinding {
    public LinearLayout root;
    public MaterialTextView ringtoneTitle;
    public MaterialTextView summaryText;
    public MaterialButton button;
    public MaterialCardView card;
    public ImageButton imageButton;
    public SwitchMaterial reminderSwitch;
    public TimePicker timePicker;
}
