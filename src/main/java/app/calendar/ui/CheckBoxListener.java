/*
 * Writes check-box changes back into RepeatDaysViewModel for three boxes of CheckBoxesBindingImpl:
 * each instance reads one box, chosen by index, stores its state in one day field and notifies the
 * view model. A ticked day also clears daily and notifies property 1, which the binding turns into
 * flag 4 and its 0x405 mask, unticking notifyCheck. The property id sent for each day is the one
 * CheckBoxesBindingImpl.onFieldChange maps to that box's flag, so the change returns to
 * executeBindings() for the same box.
 */
package app.calendar.ui;

import androidx.databinding.InverseBindingListener;

import app.reminder.RepeatDaysViewModel;

public final class CheckBoxListener implements InverseBindingListener {
    /**
     * 0 selects soundCheck and 1 wrapCheck; every other value falls to the default branch,
     * lineNumbersCheck.
     */
    public final int index;
    public final CheckBoxesBindingImpl owner;
    public CheckBoxListener(CheckBoxesBindingImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        switch (index){
            case 0 -> {
                CheckBoxesBinding binding = owner;
                boolean checked = binding.soundCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    boolean newValue = checked;
                    boolean oldValue = viewModel.thursday;
                    // Equal values return without any notification, so a box set to the value the
                    // model already holds causes no further rebind.
                    if (oldValue != newValue) {
                        viewModel.thursday = newValue;
                        // Unticking a day leaves daily as it is; only ticking one clears it.
                        if (newValue) {
                            viewModel.daily = false;
                            viewModel.notifyPropertyChanged(1);
                        }
                        // Property 3 sets flag 128 in CheckBoxesBindingImpl.onFieldChange, which rebinds
                        // soundCheck under mask 0x481.
                        viewModel.notifyPropertyChanged(3);
                    }
                }
            }
            case 1 -> {
                CheckBoxesBinding binding = owner;
                boolean checked = binding.wrapCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    boolean newValue = checked;
                    boolean oldValue = viewModel.wednesday;
                    if (oldValue != newValue) {
                        viewModel.wednesday = newValue;
                        if (newValue) {
                            viewModel.daily = false;
                            viewModel.notifyPropertyChanged(1);
                        }
                        // Property 7 becomes flag 64, which is inside wrapCheck's mask 0x441.
                        viewModel.notifyPropertyChanged(7);
                    }
                }
            }
            default -> {
                CheckBoxesBinding binding = owner;
                boolean checked = binding.lineNumbersCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    boolean newValue = checked;
                    boolean oldValue = viewModel.sunday;
                    if (oldValue != newValue) {
                        viewModel.sunday = newValue;
                        if (newValue) {
                            viewModel.daily = false;
                            viewModel.notifyPropertyChanged(1);
                        }
                        // Property 4 becomes flag 8, which is inside lineNumbersCheck's mask
                        // 0x409.
                        viewModel.notifyPropertyChanged(4);
                    }
                }
            }
        }

    }
}
