/*
 * Supplies the three pieces a lazy view model lookup needs, taken from the activity hosting a
 * SelectAssociatedEmotionsFragment rather than from the fragment itself: the view model store, the
 * default creation extras and the default factory. Each instance is a no-argument Kotlin function,
 * and its type picks which piece invoke returns, so one class serves all three suppliers.
 */
package app.emotions.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.SelectAssociatedEmotionsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelSource extends Lambda implements Function0 {

    /**
     * Selects what invoke returns: 0 and 3 give the store, 1 and 4 give the creation extras, and 2
     * or any other value gives the factory.
     */
    public final int type;
    public final SelectAssociatedEmotionsFragment fragment;

    public ActivityViewModelSource(SelectAssociatedEmotionsFragment selectAssociatedEmotionsFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = selectAssociatedEmotionsFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // invoke must only run while it is attached. Because the activity's store is used, every
        // lookup through it resolves to the activity-scoped instance.
        SelectAssociatedEmotionsFragment selectAssociatedEmotionsFragment = this.fragment;
        switch (this.type) {
            case 0:
                ViewModelStore viewModelStore = selectAssociatedEmotionsFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return selectAssociatedEmotionsFragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = selectAssociatedEmotionsFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            case 3:
                ViewModelStore viewModelStore2 = selectAssociatedEmotionsFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                return selectAssociatedEmotionsFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = selectAssociatedEmotionsFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory2, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory2;
        }
    }
}
