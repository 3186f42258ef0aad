package app.mood.sheet;

import androidx.lifecycle.V_2;
import androidx.lifecycle.X_2;

import functions.Function0;
import runtime.Intrinsics;
import runtime.Lambda;

/**
 * Three suppliers in one class, all drawn from the same a0() owner. Action 0 returns a0().h(), 1
 * returns a0().a(), and any other value returns a0().k().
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
                X_2 viewModelStore = moodSettingsFragment.a0().h();
                // Must be non-null; checkNotNullExpressionValue throws otherwise.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return moodSettingsFragment.a0().a();
            default:
                V_2 defaultViewModelProviderFactory = moodSettingsFragment.a0().k();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
