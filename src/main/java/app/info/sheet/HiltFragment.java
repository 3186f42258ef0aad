package app.info.sheet;

import app.base.BaseEmotionFragment;

import app.journal.EmotionDatabase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.f;
import dagger.hilt.android.internal.managers.h_2;

/**
 * Subclasses must be InfoBottomSheetFragment, because both onAttach overloads cast this to that
 * type. Any other subclass would throw ClassCastException on first attach.
 */
public abstract class HiltFragment extends BaseEmotionFragment implements app.di.HiltInjectable {
    public h_2 componentManager;
    public boolean contextFromSuper;
    public volatile f generatedComponent;
    public final Object componentLock = new Object();
    /**
     * Set before the component lookup so that it runs at most once per instance, even when both
     * onAttach overloads are called.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        this.mCalled = true;
        h_2 contextWrapper = this.componentManager;
        // Compares the context the manager was first built from with the activity now attaching.
        com.bumptech.glide.d_2.a(contextWrapper == null || f.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            // Injection only fetches the database from the component; the result is not kept.
            app.ui.ActivityComponent activityComponent = (app.ui.ActivityComponent) ((InjectableComponent) generatedComponent());
            InfoBottomSheetFragment infoBottomSheetFragment = (InfoBottomSheetFragment) this;
            EmotionDatabase emotionDatabase = activityComponent.singletonComponent.emotionDatabaseProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            app.ui.ActivityComponent activityComponent = (app.ui.ActivityComponent) ((InjectableComponent) generatedComponent());
            InfoBottomSheetFragment infoBottomSheetFragment = (InfoBottomSheetFragment) this;
            EmotionDatabase emotionDatabase = activityComponent.singletonComponent.emotionDatabaseProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        return cloneInContext.cloneInContext(new h_2(cloneInContext, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field makes the published instance visible across
        // threads, and the lock ensures only one is created.
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new f(this);
                }
            }
        }
        return this.generatedComponent.e();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.e_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Detached fragments report no context unless the flag read in ensureComponentManager allows it.
        if (super.getContext() == null && !this.contextFromSuper) {
            return null;
        }
        ensureComponentManager();
        // When a context is returned, it is always the stored componentManager and never
        // super.getContext() itself.
        return this.componentManager;
    }

    public final void ensureComponentManager() {
        // Built once, from the first context seen. contextFromSuper is read from that same
        // context, and later changes to super.getContext() are ignored.
        if (this.componentManager == null) {
            this.componentManager = new h_2(super.getContext(), this);
            this.contextFromSuper = app.util.ColorContrast.isContextFixDisabled(super.getContext());
        }
    }
}
