/*
 * Gives a bottom-sheet dialog fragment access to Hilt's dependency container. After super.onAttach
 * sets the host context, ensureComponentManager wraps that context once. The component manager is
 * built lazily under componentLock on the first generatedComponent call, and the injected flag
 * limits the database lookup to the first attach. getContext and onGetLayoutInflater hand out the
 * wrapped context instead of the plain host, and getDefaultViewModelProviderFactory layers Hilt's
 * factory over the default one.
 */
package app.info.sheet;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.journal.EmotionDatabase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Holds the wrapped context, not a manager; ensureComponentManager builds it once and it is
     * reused for the life of the fragment.
     */
    public Context componentManager;
    public boolean contextFromSuper;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context contextWrapper = this.componentManager;
        // A second attach is allowed only to the same activity as the stored wrapper, because the
        // wrapper would still point at the old context; a different activity fails the check.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Injection only fetches the database from the component; the result is not kept.
            app.ui.ActivityComponent activityComponent = (app.ui.ActivityComponent) generatedComponent();
            // Because of this cast, InfoBottomSheetFragment is the only subclass that can attach
            // without a ClassCastException.
            InfoBottomSheetFragment infoBottomSheetFragment = (InfoBottomSheetFragment) this;
            EmotionDatabase emotionDatabase = activityComponent.singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        // This overload skips the same-activity check; the shared injected flag keeps the lookup
        // to one run when both overloads fire for one attach.
        if (!this.injected) {
            this.injected = true;
            app.ui.ActivityComponent activityComponent = (app.ui.ActivityComponent) generatedComponent();
            InfoBottomSheetFragment infoBottomSheetFragment = (InfoBottomSheetFragment) this;
            EmotionDatabase emotionDatabase = activityComponent.singletonComponent.dataBaseHandlerProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // Cloning rebinds the inflater to the Hilt wrapper, so inflated views get that wrapper as
        // their context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops two threads from each building one.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Detached fragments report no context unless the flag read in ensureComponentManager allows it.
        if (super.getContext() == null && !this.contextFromSuper) {
            return null;
        }
        ensureComponentManager();
        return this.componentManager;
    }

    public final void ensureComponentManager() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFromSuper = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
