/*
 * Supplies one of three view-model pieces from a NotificationActivity, chosen by the index fixed
 * at construction. Its order differs from FragmentViewModelLambda: here 0 gives the default
 * provider factory, 1 the ViewModelStore, and any other value the default creation extras.
 */
package app.notification;

import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final int index;
    public final NotificationActivity activity;

    public ViewModelStoreLambda(NotificationActivity act, int idx) {
        super(0);
        this.index = idx;
        this.activity = act;
    }
    @Override
    public Object invoke() {
        int index = this.index;
        NotificationActivity activity = this.activity;
        // Each invoke reads from the activity afresh; no returned value is cached in this object.
        switch(index) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
