/*
 * Gives JourneyEntryDetailsFragment the same hand-written Hilt wiring as HiltInjectedFragment.
 * Attaching builds a component context around the host, then assigns the database handler at most
 * once. That wrapped context is what getContext returns and what the layout inflater is cloned
 * with. generatedComponent creates the component manager lazily on first use.
 */
package app.emotions.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.journal.EmotionDatabase;
import app.ui.ActivityComponent;

public abstract class HiltInjectedFragmentVariant extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public ContextWrapper componentManager;
    /**
     * Taken from the host context when the wrapper is first built; when true, a null fragment
     * context still yields the wrapper.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManagerLazy;
    public final Object componentLock = new Object();
    /**
     * Both onAttach overloads call inject, and this flag makes the second call return early.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentManager;
        // Since the wrapper outlives one attach, a later attach to a different activity is refused
        // here.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater puts the component context under every view this fragment inflates.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the lock ensure only one component
        // manager is created, even if generatedComponent() is called from several threads.
        if (this.componentManagerLazy == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerLazy == null) {
                    this.componentManagerLazy = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManagerLazy.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so Hilt can build view models requested from this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null once the fragment's own context is gone, unless the context fix is
        // disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentManager;
    }

    public final void initializeComponentContext() {
        // Wrapper and flag are created once and reused on every later call.
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Only works when this is an JourneyEntryDetailsFragment. Any other subclass fails the cast here.
     */
    public final void inject() {
        if (this.injected) {
            return;
        }
        // Marked done before the lookup, so a lookup that throws is not repeated on the next
        // attach.
        this.injected = true;
        ((JourneyEntryDetailsFragment) this).dataBaseHandler = (EmotionDatabase) ((ActivityComponent) generatedComponent()).singletonComponent.dataBaseHandlerProvider.get();
    }
}
