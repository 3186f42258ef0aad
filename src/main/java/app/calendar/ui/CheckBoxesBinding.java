/*
 * Holds the eight check boxes and the RepeatDaysViewModel that CheckBoxesBindingImpl binds them
 * to; the subclass supplies the views from its mapped layout, and the listeners read them back
 * through these fields.
 */
package app.calendar.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.reminder.RepeatDaysViewModel;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CheckBoxesBinding extends ViewDataBinding {
    public static final int NONE;
    /**
     * Set by CheckBoxesBindingImpl.setVariable; every listener branch makes no write while it is
     * null.
     */
    public RepeatDaysViewModel viewModel;
    public final MaterialCheckBox autoPlayCheck;
    public final MaterialCheckBox darkModeCheck;
    public final MaterialCheckBox lineNumbersCheck;
    public final MaterialCheckBox notifyCheck;
    public final MaterialCheckBox soundCheck;
    public final MaterialCheckBox spellCheck;
    public final MaterialCheckBox vibrateCheck;
    public final MaterialCheckBox wrapCheck;

    static {
        NONE = 0;
    }

    public CheckBoxesBinding(View view, MaterialCheckBox notifyCheck, MaterialCheckBox soundCheck, MaterialCheckBox vibrateCheck, MaterialCheckBox darkModeCheck, MaterialCheckBox wrapCheck, MaterialCheckBox spellCheck, MaterialCheckBox lineNumbersCheck, MaterialCheckBox autoPlayCheck) {
        // The third argument gives ViewDataBinding one observable field slot, the slot 0 in which
        // setVariable registers the view model.
        super((Object) null, view, 1);
        this.autoPlayCheck = autoPlayCheck;
        this.darkModeCheck = darkModeCheck;
        this.lineNumbersCheck = lineNumbersCheck;
        this.notifyCheck = notifyCheck;
        this.soundCheck = soundCheck;
        this.spellCheck = spellCheck;
        this.vibrateCheck = vibrateCheck;
        this.wrapCheck = wrapCheck;
    }

}
