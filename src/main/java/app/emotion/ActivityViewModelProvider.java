/*
 * Supplies one piece of the host activity's view-model setup to a SelectEmotionFragment each time
 * it is invoked. The piece depends on kind: kinds 0 and 3 give the activity's ViewModelStore,
 * kinds 1 and 4 give its default CreationExtras, and kind 2 or any other value gives its default
 * ViewModelProvider.Factory. Every branch goes through requireActivity, so each call must happen
 * while the fragment is attached.
 */
package app.emotion;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.SelectEmotionFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelProvider extends Lambda implements Function0 {


    public final SelectEmotionFragment fragment;
    /**
     * Chosen at construction and read on every invoke.
     */
    public final int kind;

    public ActivityViewModelProvider(SelectEmotionFragment selectEmotionFragment, int i) {
        // Arity 0 matches Function0, since invoke takes no arguments.
        super(0);
        this.kind = i;
        this.fragment = selectEmotionFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Throws NullPointerException with this expression text if the activity has no
                // store.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                final ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
            case 3: {
                final ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Kind 5 or any unknown kind falls through to here and returns the factory without
            // failing.
            default: {
                final ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
    }
}
