/*
 * Gives the add-journey-entry fragment its activity's view-model plumbing rather than its own.
 * View models it requests are therefore scoped to the activity and shared with anything else using
 * that activity's store. The ids form three identical triples: 0, 3 and 6 return the store, 1, 4
 * and 7 the creation extras, and 2, 5 and any other id the default factory.
 */
package app.emotions.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JourneyEntryViewModelProvider extends Lambda implements Function0 {
    public final int $id;
    public final AddJourneyEntryFragment fragment;

    public JourneyEntryViewModelProvider(AddJourneyEntryFragment addJourneyEntryFragment, int i) {
        super(0);
        this.$id = i;
        this.fragment = addJourneyEntryFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AddJourneyEntryFragment addJourneyEntryFragment = this.fragment;
        switch (this.$id) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so these providers work only while it is attached.
                ViewModelStore viewModelStore = addJourneyEntryFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return addJourneyEntryFragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = addJourneyEntryFragment.requireActivity().getDefaultViewModelProviderFactory();
                // The not-null checks turn a missing store or factory into an immediate exception
                // naming the call.
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                ViewModelStore viewModelStore2 = addJourneyEntryFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            case 4:
                return addJourneyEntryFragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5:
                ViewModelProvider.Factory factory2 = addJourneyEntryFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
            case 6:
                ViewModelStore viewModelStore3 = addJourneyEntryFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore3, "requireActivity().viewModelStore");
                return viewModelStore3;
            case 7:
                return addJourneyEntryFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory3 = addJourneyEntryFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory3, "requireActivity().defaultViewModelProviderFactory");
                return factory3;
        }
    }
}
