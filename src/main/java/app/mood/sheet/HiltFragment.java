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
 * Base class for MoodFragment only. injectIfNeeded casts this to MoodFragment, so any other
 * subclass fails with ClassCastException on first injection.
 */
public abstract class HiltFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {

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
        // Returns null only while super.getContext() is null and usesCustomContext is false.
        // usesCustomContext is set from super.getContext() the first time ensureContext runs.
        if (super.getContext() == null && !this.usesCustomContext) {
            return null;
        }
        // After the first call, the same componentManager is returned, even if super.getContext() later
        // changes.
        this.ensureContext();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if (this.generatedComponentManager == null) {
            // The volatile field plus the recheck under componentLock mean only one manager is ever
            // built per fragment, even with concurrent callers.
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    public final void ensureContext() {
        // Both onAttach overloads call this, so whichever runs first creates the wrapper.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesCustomContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context contextWrapper = this.componentManager;
        // The check passes on the first call, when no wrapper exists yet, or when the activity of the
        // existing wrapper is this same activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.injectIfNeeded();
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the lookup, so the two onAttach paths together inject at most
            // once.
            this.injected = true;
            Object entryPoint = this.generatedComponent();
            ((MoodFragment) this).dataBaseHandler = (EmotionDatabase) ((ActivityComponent) entryPoint).singletonComponent.dataBaseHandlerProvider.get();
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
