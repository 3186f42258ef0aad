/*
 * Supplies the three producers an activity-scoped view model lookup needs: the activity's view
 * model store, its default creation extras, or its default factory, chosen by the id given at
 * construction. Each call reads the host activity at that moment, so it works only while the
 * fragment is attached.
 */
package app.emotions.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Ids 0–2 serve the first view model lookup and 3–5 the second; each triple returns, in order, the
 * store, the creation extras, then the factory.
 */
public final class ActivityViewModelLookup extends Lambda implements Function0 {
    /**
     * Chooses the switch branch; any value other than 0 to 4, including 5 or a negative, takes the
     * default branch and returns the factory.
     */
    public final int lookupId;
    public final JourneyEntryDetailsFragment fragment;

    public ActivityViewModelLookup(JourneyEntryDetailsFragment addJourneyEntryFragment, int i) {
        super(0);
        this.lookupId = i;
        this.fragment = addJourneyEntryFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.lookupId) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached,
                // and checkNotNullExpressionValue throws NullPointerException on a null store.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            // Cases 3 to 5 return the same activity objects as 0 to 2, so both lookups read one
            // shared store.
            case 3:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultFactory;
        }
    }
}
