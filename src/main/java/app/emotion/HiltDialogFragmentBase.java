package app.emotion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragment.BaseEmotionFragment;
import app.journal.EmotionDatabase;
import app.ui.FragmentComponentImpl;
import app.util.ContextChecks;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * injectIfNeeded casts this to EmotionSheetFragment, so any other subclass fails there with
 * ClassCastException.
 */
public abstract class HiltDialogFragmentBase extends BaseEmotionFragment implements GeneratedComponentManager {

    public volatile FragmentComponentManager generatedComponentManager;
    public ViewComponentManager.FragmentContextWrapper componentManager;
    public boolean contextAvailable;
    public final Object componentLock;
    public boolean injected;


    public HiltDialogFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        // Sets mCalled itself instead of calling super, so the framework's check that super ran
        // still passes.
        mCalled = true;
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentManager;

        // A wrapper built for one activity must not be reused for another. A retained fragment
        // reattached elsewhere fails here.
        com.bumptech.glide.d_2.a(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();

        this.injectIfNeeded();
    }

    @Override
    public final void onAttach(Context context) {
        // super runs first so super.getContext() is set before the wrapper wraps it.
        super.onAttach(context);

        this.ensureComponentManager();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries this fragment's wrapper, so inflated views can reach its
        // component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field and the lock ensure one manager per fragment
        // across threads.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.e_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Gives null before attach unless an available context was recorded when the wrapper was
        // built.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        ensureComponentManager();
        Context contextWrapper = (Context) this.componentManager;
        return contextWrapper;
    }

    public final void ensureComponentManager() {
        // Built once, so later calls keep the first wrapper.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = new ViewComponentManager.FragmentContextWrapper(context, this);
            this.contextAvailable = ContextChecks.isAvailable(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        // The flag is set first, so injection runs at most once, even if the lookup throws.
        if (!this.injected) {
            this.injected = true;
            EmotionSheetFragmentInjector injector = (EmotionSheetFragmentInjector) this.generatedComponent();
            ((EmotionSheetFragment) this).database = (EmotionDatabase) ((FragmentComponentImpl) injector).singletonComponent.databaseProvider.get();
        }
    }
}
