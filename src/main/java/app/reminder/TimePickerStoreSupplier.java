/*
 * Zero-argument function bound to a time-picker fragment. Depending on a kind fixed at
 * construction, it either triggers the fragment's reminder scheduling or supplies one view-model
 * component of the host activity. It has the same shape as ActivityStoreSupplier, but the extra
 * action case moves each store, extras and factory case up by one.
 */
package app.reminder;

import kotlin.Unit;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.reminder.TimePickerFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimePickerStoreSupplier extends Lambda implements Function0 {

    public final int kind;

    public final TimePickerFragment fragment;

    public TimePickerStoreSupplier(TimePickerFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // kind 0 runs scheduleReminder() on every call and returns Unit. 1 returns the activity's
        // view-model store, 2 its creation extras, and any other value its view-model factory.
        switch (kind) {
            case 0:
                // This case does not call requireActivity, so it does not itself need the host
                // activity; it schedules again on each invoke.
                this.fragment.scheduleReminder();
                return Unit.INSTANCE;
            case 1: {
                // requireActivity throws when the fragment is detached, so cases 1 and up need an
                // attached fragment.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                // The Kotlin null check throws a NullPointerException naming the expression if the
                // factory is null.
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
