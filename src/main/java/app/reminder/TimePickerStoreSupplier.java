package app.reminder;

import H4.i_2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.reminder.TimePickerFragment;

import R4.a_2;

import S4.g_2;
import S4.h_2;

public final class TimePickerStoreSupplier extends h_2 implements a_2 {

    public final int kind;

    public final TimePickerFragment fragment;

    public TimePickerStoreSupplier(TimePickerFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        // kind 0 runs scheduleReminder() on every call and returns i_2.c. 1 returns the store from
        // a0().h(), 2 returns a0().a(), and any other value returns the factory from a0().k().
        switch (kind) {
            case 0:
                this.fragment.scheduleReminder();
                i_2 unit = i_2.c;
                return unit;
            case 1: {
                ViewModelStore viewModelStore = this.fragment.a0().h();
                g_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 2:
                return this.fragment.a0().a();
            default:
                ViewModelProvider.Factory factory = this.fragment.a0().k();
                g_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
