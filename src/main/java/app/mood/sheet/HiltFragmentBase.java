package app.mood.sheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.V_2;

import app.base.BaseEmotionFragment;
import app.di.FragmentComponentImpl;
import app.hilt.GeneratedComponentHolder;
import app.journal.EmotionDatabase;
import app.style.ColorContrast;

/**
 * Builds this fragment's component once and injects dataBaseHandler on the first attach.
 */
public abstract class HiltFragmentBase extends BaseEmotionFragment implements GeneratedComponentHolder {
    public volatile dagger.hilt.android.internal.managers.f componentManager;
    public final Object componentLock;
    public boolean injected;
    public dagger.hilt.android.internal.managers.h_2 generatedComponentManager;
    public boolean hiltContextReady;

    public HiltFragmentBase() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(final Activity activity) {
        this.called = true;
        final dagger.hilt.android.internal.managers.h_2 generatedComponentManager = this.generatedComponentManager;
        // Passes on the first attach, when no component manager exists yet. A later attach must be
        // for the same activity.
        com.bumptech.glide.d_2.a(generatedComponentManager == null || dagger.hilt.android.internal.managers.f.b(generatedComponentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.h_2(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets this unlocked read see a fully built instance. The recheck under
        // the lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f(this);
                }
            }
        }
        return this.componentManager.e();
    }

    @Override
    public final V_2 getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.e_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null only while there is no base context and hiltContextReady is false. Once it is true,
        // the wrapper is returned even after the base context is gone.
        if (super.getContext() == null && !this.hiltContextReady) {
            return null;
        }
        this.ensureComponentManager();
        return this.generatedComponentManager;
    }

    public final void ensureComponentManager() {
        // Built once; a later attach keeps the first wrapper.
        if (this.generatedComponentManager == null) {
            this.generatedComponentManager = new dagger.hilt.android.internal.managers.h_2(super.getContext(), this);
            this.hiltContextReady = ColorContrast.isGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        // Both onAttach overloads call this, and the flag makes injection happen once.
        if (!this.injected) {
            this.injected = true;
            // The cast below requires the instance to be an AddTodayMoodFragment. Any other
            // subclass fails here with ClassCastException.
            final AddTodayMoodFragment_GeneratedInjector injector = (AddTodayMoodFragment_GeneratedInjector)this.generatedComponent();
            ((AddTodayMoodFragment)this).dataBaseHandler = (EmotionDatabase)((FragmentComponentImpl)injector).singletonComponent.dataBaseHandlerProvider.get();
        }
    }
}
