/*
 * Supplies one of three view-model pieces taken from the host activity of a
 * NotificationHomeFragment, chosen by the index fixed at construction. The fragment's activity is
 * looked up again on each invoke through requireActivity, so the fragment must be attached at that
 * moment or requireActivity throws.
 */
package app.notification;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationHomeFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelLambda extends Lambda implements Function0 {
    public final int index;
    public final NotificationHomeFragment fragment;

    public FragmentViewModelLambda(NotificationHomeFragment fr, int idx) {
        super(0);
        this.index = idx;
        this.fragment = fr;
    }
    @Override
    public Object invoke() {
        int index = this.index;
        NotificationHomeFragment fr = this.fragment;
        // Index 0 gives the activity's ViewModelStore, 1 its default creation extras, and any
        // other value, for example 2, its default provider factory.
        switch(index) {
            case 0:
                return fr.requireActivity().getViewModelStore();

            case 1:
                return fr.requireActivity().getDefaultViewModelCreationExtras();

            default:
                return fr.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
