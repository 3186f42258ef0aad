package app.mood.sheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.V_2;

import app.journal.EmotionDatabase;
import bottomsheet.BaseEmotionFragment;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import component.GeneratedComponentOwner;
import contextfix.GetContextFix;
import dagger.hilt.android.internal.managers.f;
import dagger.hilt.android.internal.managers.h_2;
import di.FragmentComponentImpl;

/**
 * Base class for MoodFragment only. injectIfNeeded casts this to MoodFragment, so any other
 * subclass fails with ClassCastException on first injection.
 */
public abstract class HiltFragment extends BaseEmotionFragment implements GeneratedComponentOwner {

    public h_2 componentManager;
    public boolean usesCustomContext;
    public volatile f generatedComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final V_2 k() {
        return e_2.m(this, super.k());
    }

    @Override
    public final Context p() {
        // Returns null only while super.p() is null and usesCustomContext is false.
        // usesCustomContext is set from super.p() the first time ensureContext runs.
        if (super.p() == null && !this.usesCustomContext) {
            return null;
        }
        // After the first call, the same componentManager is returned, even if super.p() later
        // changes.
        this.ensureContext();
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager with double-checked locking
        if (this.generatedComponentManager == null) {
            // The volatile field plus the recheck under componentLock mean only one f is ever
            // built per fragment, even with concurrent callers.
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new f(this);
                }
            }
        }
        return this.generatedComponentManager.e();
    }

    public final void ensureContext() {
        // Both F and G call this, so whichever runs first creates the wrapper.
        if (this.componentManager == null) {
            this.componentManager = new h_2(super.p(), this);
            this.usesCustomContext = GetContextFix.isDisabled(super.p());
        }
    }

    @Override
    public final void F(Activity activity) {
        this.S = true;
        h_2 contextWrapper = this.componentManager;
        // The check passes on the first call, when no wrapper exists yet, or when f.b of the
        // existing wrapper is this same activity.
        d_2.a(contextWrapper == null || f.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.injectIfNeeded();
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before the lookup, so the F and G paths together inject at most
            // once.
            this.injected = true;
            FragmentEntryPoint entryPoint = (FragmentEntryPoint) this.generatedComponent();
            ((MoodFragment) this).dataBaseHandler = (EmotionDatabase) ((FragmentComponentImpl) entryPoint).singletonComponent.databaseProvider.get();
        }
    }

    @Override
    public final void G(Context context) {
        super.G(context);
        this.ensureContext();
        this.injectIfNeeded();
    }

    @Override
    public final LayoutInflater M(Bundle bundle) {
        LayoutInflater layoutInflater = super.M(bundle);
        return layoutInflater.cloneInContext(new h_2(layoutInflater, this));
    }
}
