/*
 * Writes four check boxes of CheckBoxesBindingImpl back into RepeatDaysViewModel, one box per
 * index: 0 routes notifyCheck through setDaily, and the others store a day field, clear daily when
 * the day is ticked and notify the day's property id. Those ids come back through onFieldChange()
 * as the bits that rebind the same boxes.
 */
package app.calendar.ui;

import androidx.databinding.InverseBindingListener;

import app.reminder.RepeatDaysViewModel;

public final class CheckedListener implements InverseBindingListener {
    /**
     * 0 selects notifyCheck, 1 darkModeCheck and 2 spellCheck; any other value takes the default
     * branch, autoPlayCheck.
     */
    public final int index;
    public final CheckBoxesBindingImpl owner;
    public CheckedListener(CheckBoxesBindingImpl owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        // With the owner's viewModel null, every branch returns without writing.
        switch (index){
            case 0 -> {
                CheckBoxesBinding binding = owner;
                boolean checked = binding.notifyCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    // Daily goes through setDaily; this branch does no comparison or notification
                    // of its own.
                    viewModel.setDaily(checked);
                }

            }
            case 1 -> {
                CheckBoxesBinding binding = owner;
                boolean checked = binding.darkModeCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    boolean newValue = checked;
                    boolean oldValue = viewModel.saturday;
                    // No notification when the box already matches the model.
                    if (oldValue != newValue) {
                        viewModel.saturday = newValue;
                        // Ticking a day clears daily and notifies 1, which becomes flag 4 and
                        // unticks notifyCheck; unticking leaves daily alone.
                        if (newValue) {
                            viewModel.daily = false;
                            viewModel.notifyPropertyChanged(1);
                        }
                        // Property ids must match the bits in CheckBoxesBindingImpl.onFieldChange: 6 sets 512,
                        // which rebinds darkModeCheck.
                        viewModel.notifyPropertyChanged(6);
                    }
                }
            }
            case 2 -> {
                CheckBoxesBinding binding = owner;
                boolean checked = binding.spellCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    boolean newValue = checked;
                    boolean oldValue = viewModel.tuesday;
                    if (oldValue != newValue) {
                        viewModel.tuesday = newValue;
                        if (newValue) {
                            viewModel.daily = false;
                            viewModel.notifyPropertyChanged(1);
                        }
                        // Property 9 becomes flag 32, which is inside spellCheck's mask 0x421.
                        viewModel.notifyPropertyChanged(9);
                    }
                }
            }
            default -> {
                CheckBoxesBinding binding = owner;
                boolean checked = binding.autoPlayCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    boolean newValue = checked;
                    boolean oldValue = viewModel.monday;
                    if (oldValue != newValue) {
                        viewModel.monday = newValue;
                        if (newValue) {
                            viewModel.daily = false;
                            viewModel.notifyPropertyChanged(1);
                        }
                        // Property 8 becomes flag 16, which is inside autoPlayCheck's mask 0x411.
                        viewModel.notifyPropertyChanged(8);
                    }
                }
            }
        }
    }
}
