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

/**
 * Base class for MoodSettingsFragment only. injectIfNeeded casts this to MoodSettingsFragment, so
 * any other subclass throws ClassCastException when injection runs.
 */
public abstract class HiltSettingsFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {

    public Context componentManager;
    public boolean usesCustomContext;
    public volatile FragmentComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Returns null only when super.getContext() is null and usesCustomContext is false. That flag is
        // recorded the first time ensureContext creates the wrapper.
        if (super.getContext() == null && !this.usesCustomContext) {
            return null;
        }
        // The wrapper is made once and kept, so later calls return it unchanged.
        this.ensureContext();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if (this.generatedComponentManager == null) {
            // The volatile read plus the recheck inside componentLock guarantee a single manager
            // instance per fragment.
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    public final void ensureContext() {
        // Called from both onAttach overloads. Only the first call builds the wrapper.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context contextWrapper = this.componentManager;
        // Passes when no wrapper exists yet or when the activity of the existing wrapper is this activity;
        // the message names the case it guards.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.injectIfNeeded();
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            // Marked before injecting, so repeated onAttach calls never inject twice.
            this.injected = true;
            Object entryPoint = this.generatedComponent();
            ((MoodSettingsFragment) this).dataBaseHandler = (EmotionDatabase) ((ActivityComponent) entryPoint).singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContext();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
