/*
 * A Function0 that gives ImagePickerFragment's ViewModelLazy its inputs from the host activity,
 * which scopes the picker's view model to that activity.
 */
package app.ui.emotions;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickerOwnerLookup extends Lambda implements Function0 {
    public final int variant;
    public final ImagePickerFragment owner;

    public PickerOwnerLookup(ImagePickerFragment imagePickerFragment, int i) {
        super(0);
        this.variant = i;
        this.owner = imagePickerFragment;
    }

    /**
     * Variant 0 returns the ViewModelStore, 1 the default CreationExtras and anything else the
     * default Factory. requireActivity throws IllegalStateException if the fragment is detached
     * when the lazy value is first resolved.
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
