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
 * Base class for MoodSettingsFragment only. injectIfNeeded casts this to MoodSettingsFragment, so
 * any other subclass throws ClassCastException when injection runs.
 */
public abstract class HiltSettingsFragment extends BaseEmotionFragment implements GeneratedComponentOwner {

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
        // Returns null only when super.p() is null and usesCustomContext is false. That flag is
        // recorded the first time ensureContext creates the wrapper.
        if (super.p() == null && !this.usesCustomContext) {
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
            // The volatile read plus the recheck inside componentLock guarantee a single f
            // instance per fragment.
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new f(this);
                }
            }
        }
        return this.generatedComponentManager.e();
    }

    public final void ensureContext() {
        // Called from both F and G. Only the first call builds the wrapper.
        if (this.componentManager == null) {
            this.componentManager = new h_2(super.p(), this);
            this.usesCustomContext = GetContextFix.isDisabled(super.p());
        }
    }

    @Override
    public final void F(Activity activity) {
        this.S = true;
        h_2 contextWrapper = this.componentManager;
        // Passes when no wrapper exists yet or when f.b of the existing wrapper is this activity;
        // the message names the case it guards.
        d_2.a(contextWrapper == null || f.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContext();
        this.injectIfNeeded();
    }

    public final void injectIfNeeded() {
        if (!this.injected) {
            // Marked before injecting, so repeated F and G calls never inject twice.
            this.injected = true;
            SettingsEntryPoint entryPoint = (SettingsEntryPoint) this.generatedComponent();
            ((MoodSettingsFragment) this).dataBaseHandler = (EmotionDatabase) ((FragmentComponentImpl) entryPoint).singletonComponent.databaseProvider.get();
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
