/*
 * Declares the views and RepeatDaysViewModel field of a second check-box layout; SettingsListener
 * reads these fields to write box changes back into the model, and subclasses supply the views and
 * setViewModel().
 */
package app.calendar.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.reminder.RepeatDaysViewModel;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class SettingsBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Read by SettingsListener, which makes no write while it is null.
     */
    public RepeatDaysViewModel viewModel;
    public final MaterialCheckBox autoPlayCheck;
    public final MaterialCheckBox autoSaveCheck;
    public final MaterialCheckBox darkModeCheck;
    public final FloatingActionButton fab;
    public final ImageView iconView;
    public final MaterialCheckBox lineNumbersCheck;
    public final MaterialCheckBox soundCheck;
    public final MaterialCheckBox spellCheck;
    public final MaterialCheckBox vibrateCheck;
    public final MaterialCheckBox wrapCheck;

    static {
        NONE = 0;
    }

    /**
     * The parameter order is not the field order: autoSaveCheck comes first, and fab and iconView
     * sit among the check boxes, so callers must pass views by position.
     */
    public SettingsBinding(View view, MaterialCheckBox autoSaveCheck, MaterialCheckBox soundCheck, MaterialCheckBox vibrateCheck, MaterialCheckBox darkModeCheck, MaterialCheckBox wrapCheck, MaterialCheckBox spellCheck, FloatingActionButton fab, MaterialCheckBox lineNumbersCheck, MaterialCheckBox autoPlayCheck, ImageView iconView) {
        // One observable field slot for the view model, as in CheckBoxesBinding.
        super((Object) null, view, 1);
        this.autoPlayCheck = autoPlayCheck;
        this.autoSaveCheck = autoSaveCheck;
        this.darkModeCheck = darkModeCheck;
        this.fab = fab;
        this.iconView = iconView;
        this.lineNumbersCheck = lineNumbersCheck;
        this.soundCheck = soundCheck;
        this.spellCheck = spellCheck;
        this.vibrateCheck = vibrateCheck;
        this.wrapCheck = wrapCheck;
    }

    public abstract void setViewModel(RepeatDaysViewModel viewModel);
}
