/*
 * Bottom-sheet dialog base that gives an EmotionDayFragment its Hilt wiring. The fragment's
 * context is wrapped by FragmentComponentManager, and the component manager is created lazily
 * under a lock. Each onAttach overload calls super, then ensureComponentManager, then
 * injectIfNeeded, which stores an EmotionDatabase from the singleton component in the subclass's
 * database field. injectIfNeeded casts this to EmotionDayFragment, so any other subclass fails
 * there with ClassCastException.
 */
package app.emotion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.journal.EmotionDatabase;
import app.ui.ActivityComponent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import android.content.ContextWrapper;

public abstract class HiltFragmentBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile, paired with componentLock, so that other threads see the manager only after it is
     * fully built.
     */
    public volatile FragmentComponentManager generatedComponentManager;
    public ContextWrapper componentManager;
    /**
     * When true, getContext keeps returning the wrapper even after the base context becomes null.
     */
    public boolean contextAvailable;
    public final Object componentLock;
    /**
     * Flipped before injection, so injection runs at most once per instance even if it throws.
     */
    public boolean injected;


    public HiltFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        // super runs first, as in Hilt's generated bases.
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;

        // Re-attaching to a different activity than the wrapped one throws IllegalStateException;
        // a first attach, with no wrapper yet, always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();

        this.injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        this.ensureComponentManager();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that resolves to this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                // Re-checked inside the lock so that a racing thread does not build a second
                // manager.
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only before a base context exists, unless the fix flag said otherwise.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }

        ensureComponentManager();
        return (Context) this.componentManager;
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            // super.getContext() is used because calling the override here would recurse.
            Context context = super.getContext();

            this.componentManager = FragmentComponentManager.createContextWrapper(context, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

        }
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            // The injector is read as ActivityComponent on the next line, which fetches the
            // database from its singleton provider.
            Object injector = this.generatedComponent();
            ((EmotionDayFragment) this).database = (EmotionDatabase) ((ActivityComponent) injector).singletonComponent.dataBaseHandlerProvider.get();
        }
    }
}
