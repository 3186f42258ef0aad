/*
 * Supplies the store, creation extras and factory that a view-model lookup needs, all taken from
 * the hosting activity. A view model built through these suppliers lives in the activity's store
 * rather than the fragment's, and outlasts this fragment for as long as the activity lives.
 */
package app.mood.sheet;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Three suppliers in one class, all drawn from the hosting activity. Action 0 returns its view-model store, 1
 * its creation extras, and any other value its view-model factory.
 */
public final class ViewModelLambda extends Lambda implements Function0 {
    public final int action;
    public final MoodSettingsFragment fragment;

    public ViewModelLambda(MoodSettingsFragment moodSettingsFragment, int i) {
        super(0);
        this.action = i;
        this.fragment = moodSettingsFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        MoodSettingsFragment moodSettingsFragment = this.fragment;
        switch (i) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // these suppliers must run while it is attached.
                ViewModelStore viewModelStore = moodSettingsFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return moodSettingsFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                // The factory also comes from the activity, matching the store above.
                ViewModelProvider.Factory defaultViewModelProviderFactory = moodSettingsFragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
