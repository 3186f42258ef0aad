/*
 * A Function0 that gives AddOrEditEmotionFragment's ViewModelLazy the inputs it needs from the
 * host activity, so the view model is scoped to that activity, not to the fragment.
 */
package app.ui.emotions;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityOwnerLookup extends Lambda implements Function0 {
    public final int variant;
    public final AddOrEditEmotionFragment owner;

    public ActivityOwnerLookup(AddOrEditEmotionFragment addOrEditEmotionFragment, int i) {
        super(0);
        this.variant = i;
        this.owner = addOrEditEmotionFragment;
    }

    /**
     * Variant 0 yields the ViewModelStore, 1 the default CreationExtras and any other value the
     * default Factory. requireActivity throws IllegalStateException if the fragment is not
     * attached when the lazy value is first read.
     */
    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
