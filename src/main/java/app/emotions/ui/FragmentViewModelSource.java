/*
 * Supplies the hosting activity's view model store, default creation extras or default factory for
 * a JourneyEntryFragment, picked by type, so a lazy view model lookup resolves against the
 * activity rather than the fragment.
 */
package app.emotions.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelSource extends Lambda implements Function0 {

    /**
     * 0 gives the store, 1 the creation extras, and any other value the factory.
     */
    public final int type;
    public final JourneyEntryFragment audioEmotions;

    public FragmentViewModelSource(JourneyEntryFragment journeyEntryFragment, int i) {
        super(0);
        this.type = i;
        this.audioEmotions = journeyEntryFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        JourneyEntryFragment journeyEntryFragment = this.audioEmotions;
        switch (this.type) {
            case 0:
                // requireActivity throws when the fragment is detached, so the lazy lookup must
                // not be resolved before the fragment is attached.
                ViewModelStore viewModelStore = journeyEntryFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return journeyEntryFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = journeyEntryFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
