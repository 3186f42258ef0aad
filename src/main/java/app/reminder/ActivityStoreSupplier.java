/*
 * Zero-argument function bound to a recurring-day fragment. It hands back one view-model component
 * of the fragment's host activity, chosen by a kind fixed at construction, so view-model lookups
 * can share the activity's store instead of the fragment's.
 */
package app.reminder;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.reminder.SelectRecurringFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreSupplier extends Lambda implements Function0 {

    public final int kind;

    public final SelectRecurringFragment fragment;

    public ActivityStoreSupplier(SelectRecurringFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // kind 0 returns the activity's view-model store, 1 its creation extras, and every other value,
        // including negatives, its view-model factory.
        switch (kind) {
            case 0: {
                // requireActivity throws if the fragment is not attached, so invoke must run only
                // while the fragment is attached.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // The Kotlin null check throws a NullPointerException naming the expression if the
                // store is null.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1:
                // Creation extras are returned without the null check applied in the other two
                // cases.
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
