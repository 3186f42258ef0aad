/*
 * Writes the state of one SettingsBinding check box back into RepeatDaysViewModel per instance,
 * chosen by index. Day boxes store their field only when it differs, clear daily and notify
 * property 1 when the day is ticked, then notify the day's own property id; the autoSaveCheck
 * branch passes the value to setDaily instead. The day ids equal those that CheckedListener and
 * CheckBoxListener send, so a binding that maps ids as CheckBoxesBindingImpl.onFieldChange does
 * rebinds the matching box.
 */
package app.calendar.ui;

import androidx.databinding.InverseBindingListener;

import app.reminder.RepeatDaysViewModel;

/**
 * Same mapping as CheckedListener, but over SettingsBinding, with autoSaveCheck driving daily: 0
 * maps autoSaveCheck, 1 darkModeCheck to saturday, 2 spellCheck to tuesday, and any other index
 * autoPlayCheck to monday; 4 soundCheck to thursday, 5 wrapCheck to wednesday and 6
 * lineNumbersCheck to sunday (SlideShowRecurringBottomSheetBindingImpl's boxes).
 */
public final class SettingsListener implements InverseBindingListener {
    /**
     * Index 3 has no case and, like any value from 7 up or below 0, falls to the default
     * autoPlayCheck branch.
     */
    public final int index;
    public final SettingsBinding owner;
    public SettingsListener(SettingsBinding owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onChange() {
        // Each branch returns without writing while the owner's viewModel is null.
        switch (index){
            case 0 -> {
                SettingsBinding binding = owner;
                boolean checked = binding.autoSaveCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    // This branch does no comparison or notification itself.
                    viewModel.setDaily(checked);
                }
            }
            case 1 -> {
                SettingsBinding binding = owner;
                boolean checked = binding.darkModeCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                if (viewModel != null) {
                    boolean newValue = checked;
                    boolean oldValue = viewModel.saturday;
                    // Skipping equal values means a box set to the model's current value notifies
                    // nothing.
                    if (oldValue != newValue) {
                        viewModel.saturday = newValue;
                        if (newValue) {
                            viewModel.daily = false;
                            viewModel.notifyPropertyChanged(1);
                        }
                        // Property 6 is saturday's id; CheckBoxesBindingImpl maps it to flag 512.
                        viewModel.notifyPropertyChanged(6);
                    }
                }
            }
            case 2 -> {
                SettingsBinding binding = owner;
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
                        // Property 9 is tuesday's id, flag 32 in CheckBoxesBindingImpl.
                        viewModel.notifyPropertyChanged(9);
                    }
                }
            }
            case 4 -> {
                SettingsBinding binding = owner;
                boolean checked = binding.soundCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                // Cases 4 to 6 fold the null test and the comparison into one condition, with the
                // same effect as the nested form of the other branches.
                if (viewModel != null && viewModel.thursday != checked) {
                    viewModel.thursday = checked;
                    // Example: ticking soundCheck with thursday false sets thursday, clears daily,
                    // notifies 1 and then 3; unticking it later notifies only 3 and leaves daily
                    // false.
                    if (checked) {
                        viewModel.daily = false;
                        viewModel.notifyPropertyChanged(1);
                    }
                    viewModel.notifyPropertyChanged(3);
                }
            }
            case 5 -> {
                SettingsBinding binding = owner;
                boolean checked = binding.wrapCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                if (viewModel != null && viewModel.wednesday != checked) {
                    viewModel.wednesday = checked;
                    if (checked) {
                        viewModel.daily = false;
                        viewModel.notifyPropertyChanged(1);
                    }
                    // Property 7 is wednesday's id, flag 64 in CheckBoxesBindingImpl.
                    viewModel.notifyPropertyChanged(7);
                }
            }
            case 6 -> {
                SettingsBinding binding = owner;
                boolean checked = binding.lineNumbersCheck.isChecked();
                RepeatDaysViewModel viewModel = binding.viewModel;
                if (viewModel != null && viewModel.sunday != checked) {
                    viewModel.sunday = checked;
                    if (checked) {
                        viewModel.daily = false;
                        viewModel.notifyPropertyChanged(1);
                    }
                    // Property 4 is sunday's id, flag 8 in CheckBoxesBindingImpl.
                    viewModel.notifyPropertyChanged(4);
                }
            }
            default -> {
                SettingsBinding binding = owner;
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
                        // Property 8 is the id that CheckBoxesBindingImpl.onFieldChange maps to flag 16, the
                        // monday bit.
                        viewModel.notifyPropertyChanged(8);
                    }
                }
            }
        }

    }
}
