package app.emotions.ui;

import androidx.lifecycle.V_2;
import androidx.lifecycle.X_2;

/**
 * Ids 0–2 serve the first view model lookup and 3–5 the second; each triple returns, in order, the
 * store, the a() result, then the factory.
 */
public final class ActivityViewModelLookup extends S4.h_2 implements R4.a_2 {
    public final int lookupId;
    public final AddJourneyEntryFragment2 fragment;

    public ActivityViewModelLookup(AddJourneyEntryFragment2 addJourneyEntryFragment, int i) {
        super(0);
        this.lookupId = i;
        this.fragment = addJourneyEntryFragment;
    }

    @Override
    public final Object c() {
        switch (this.lookupId) {
            case 0:
                X_2 viewModelStore = this.fragment.a0().h();
                S4.g_2.e(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.a0().a();
            case 2:
                V_2 factory = this.fragment.a0().k();
                S4.g_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                X_2 store = this.fragment.a0().h();
                S4.g_2.e(store, "requireActivity().viewModelStore");
                return store;
            case 4:
                return this.fragment.a0().a();
            // Covers id 5 and every other value, so an unknown id still returns the factory.
            default:
                V_2 defaultFactory = this.fragment.a0().k();
                S4.g_2.e(defaultFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultFactory;
        }
    }
}
