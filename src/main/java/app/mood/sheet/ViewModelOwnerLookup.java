/*
 * Resolves the ViewModelProvider.Factory for a MoodDayFragment view model. invoke takes the owner
 * from ownerLazy and uses that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and returns a non-null factory. Otherwise it falls back to
 * the fragment's own default factory. Both switch branches run the same steps, so type does not
 * change the result.
 */
package app.mood.sheet;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerLookup extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final int type;
    public final MoodDayFragment fragment;
    /**
     * Held as Object but cast to Lazy in invoke, and its value must be a ViewModelStoreOwner or
     * the cast throws ClassCastException.
     */
    public final Object ownerLazy;

    public ViewModelOwnerLookup(MoodDayFragment fragment, Lazy ownerLazy, int type) {
        super(0);
        this.type = type;
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        switch (type) {
            case 0: {
                // Reading the Lazy's value here computes the owner if it has not been computed
                // yet.
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory factory;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    // A null factory from the owner also falls through to the fragment's factory.
                    if (factory != null) {
                        return factory;
                    }
                }
                // Used when the owner does not implement HasDefaultViewModelProviderFactory or
                // yields no factory.
                return fragment.getDefaultViewModelProviderFactory();
            }
            default: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) ownerLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factoryOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factoryOwner = null;
                }
                ViewModelProvider.Factory factory;
                if (factoryOwner != null) {
                    factory = factoryOwner.getDefaultViewModelProviderFactory();
                    if (factory != null) {
                        return factory;
                    }
                }
                return fragment.getDefaultViewModelProviderFactory();
            }
        }
    }
}
