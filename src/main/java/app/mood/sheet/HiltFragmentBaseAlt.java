/*
 * Provides Hilt injection for a bottom-sheet dialog fragment and writes the singleton database
 * provider's value into MoodDayFragment's dataBaseHandler. Both onAttach overloads build the
 * wrapped context once and then inject once. The component manager is created on first request
 * with double-checked locking. The inflater, getContext and the default ViewModel factory all go
 * through Hilt so the subclass's views and ViewModels can reach the injected graph.
 */
package app.mood.sheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.journal.EmotionDatabase;
import app.ui.ActivityComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragmentBaseAlt extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Volatile so a thread that skips the lock in generatedComponent still sees a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;
    /**
     * Built from the first attach context and kept for the fragment's life; later attaches reuse
     * it.
     */
    public Context generatedComponentManager;
    /**
     * Result of the Hilt flag check taken when the wrapper was built; getContext consults it once
     * the base context is null.
     */
    public boolean hiltContextReady;

    public HiltFragmentBaseAlt() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final Context generatedComponentManager = this.generatedComponentManager;
        // Re-attaching to a different activity than the stored wrapper's fails here with
        // IllegalStateException.
        Preconditions.checkState(generatedComponentManager == null || FragmentComponentManager.findActivity(generatedComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentManager();
        this.injectFragment();
    }

    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        this.injectFragment();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Detached fragments get null here, except when the recorded flag is true, in which case
        // the earlier wrapper is returned.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        this.ensureComponentManager();
        return this.generatedComponentManager;
    }

    public final void ensureComponentManager() {
        if (this.generatedComponentManager == null) {
            this.generatedComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            // Setting the flag first means injection runs once per instance even if onAttach is
            // called again.
            this.injected = true;
            final Object injector = this.generatedComponent();
            ((MoodDayFragment)this).dataBaseHandler = (EmotionDatabase)((ActivityComponent)injector).singletonComponent.dataBaseHandlerProvider.get();
        }
    }
}
