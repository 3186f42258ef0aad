package app.ui.emotions;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import functions.Producer;

import runtime.FunctionBase;
import runtime.NullChecks;

/**
 * Supplies the host activity's ViewModel store, creation extras or factory, so the view model it
 * feeds is scoped to the activity rather than the fragment.
 */
public final class ActivityOwnerLookup extends FunctionBase implements Producer {
    public final int variant;
    public final AddOrEditEmotionFragment owner;

    public ActivityOwnerLookup(AddOrEditEmotionFragment addOrEditEmotionFragment, int i) {
        super(0);
        this.variant = i;
        this.owner = addOrEditEmotionFragment;
    }

    @Override
    public final Object invoke() {
        // Variant 0 gives the store, 1 the extras, and any other value the factory.
        // requireActivity() throws when the fragment is detached.
        switch (this.variant) {
            case 0:
                ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
                NullChecks.checkValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                NullChecks.checkValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
