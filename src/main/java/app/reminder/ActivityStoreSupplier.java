package app.reminder;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.reminder.SelectRecurringFragment;

import R4.a_2;

import S4.g_2;
import S4.h_2;

public final class ActivityStoreSupplier extends h_2 implements a_2 {

    public final int kind;

    public final SelectRecurringFragment fragment;

    public ActivityStoreSupplier(SelectRecurringFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object c() {
        // kind 0 returns the store from a0().h(), 1 returns a0().a(), and every other value,
        // including negatives, returns the factory from a0().k().
        switch (kind) {
            case 0: {
                ViewModelStore viewModelStore = this.fragment.a0().h();
                g_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1:
                return this.fragment.a0().a();
            default:
                ViewModelProvider.Factory factory = this.fragment.a0().k();
                g_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
