package com.syvonix.friendyouremotionsandtrackmoods.ui.reminder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.i_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.V_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import app.calendar.ui.CheckBoxesBinding;
import app.calendar.ui.CheckBoxesBindingImpl;

import graphics.ColorContrast;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.reminder.ActivityStoreSupplier;
import app.reminder.RepeatDaysViewModel;
import reminder.SelectRecurringFragmentInjector;

/**
 * Hilt fragment that binds the lazily built RepeatDaysViewModel to the check-box layout.
 */
public final class SelectRecurringFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public CheckBoxesBinding binding;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public final Lazy viewModel = com.bumptech.glide.c.e(this, Reflection.getOrCreateKotlinClass(RepeatDaysViewModel.class), new ActivityStoreSupplier(this, 0), new ActivityStoreSupplier(this, 1), new ActivityStoreSupplier(this, 2));

    /**
     * Attaching again to a different activity is refused, because the wrapped context would keep
     * pointing at the first one.
     */
    @Override
    public final void onAttach(Activity activity) {
        S = true;
        FragmentContextWrapper componentContext = this.componentContext;
        com.bumptech.glide.d_2.a(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The injected flag is shared with the Context overload, so injection runs once however
        // many attach calls arrive.
        if (!injected) {
            injected = true;
            // the component has nothing to inject; this only checks that it is not null
            ((SelectRecurringFragmentInjector) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((SelectRecurringFragmentInjector) generatedComponent()).getClass();
        }
    }

    /**
     * The passed inflater is ignored. getLayoutInflater() goes through onGetLayoutInflater, so the
     * inflated views see the Hilt context wrapper.
     */
    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LayoutInflater inflater = getLayoutInflater();
        int staticInit = CheckBoxesBinding.STATIC_INIT;
        DataBinderMapperImpl mapper = androidx.databinding.c.a;
        CheckBoxesBinding checkBoxesBinding = (CheckBoxesBinding) i_2.f(inflater, 2131558495);
        Intrinsics.checkNotNullExpressionValue(checkBoxesBinding, "inflate(...)");
        // The binding stays unset until here, so W throws if it runs before the view is created.
        this.binding = checkBoxesBinding;
        View root = checkBoxesBinding.r;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each inflater is cloned onto a FragmentContextWrapper so views inflated from it resolve
        // through this fragment's component.
        return inflater.cloneInContext(new FragmentContextWrapper(inflater, this));
    }

    /**
     * The view model is set on the binding, dirty bit 1 is raised, and then registered callbacks
     * are told about id 10 before the final call.
     */
    @Override 
    public final void W(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        CheckBoxesBinding viewDataBinding = this.binding;
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RepeatDaysViewModel value = (RepeatDaysViewModel) this.viewModel.getValue();
        CheckBoxesBindingImpl bindingImpl = (CheckBoxesBindingImpl) viewDataBinding;
        bindingImpl.j(value);
        bindingImpl.viewModel = value;
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 1L;
        }
        // Callbacks are read under the binding's lock but notified outside it. With no callbacks
        // registered, the notification is skipped.
        notifyChange: {
            androidx.databinding.f callbacks;
            synchronized (bindingImpl) {
                callbacks = bindingImpl.n;
                if (callbacks == null) {
                    break notifyChange;
                }
            }
            callbacks.c(bindingImpl, 10);
        }
        bindingImpl.i();
    }

    /**
     * Double-checked locking: the volatile field plus the lock ensure only one
     * FragmentComponentManager is ever created, even under racing calls.
     */
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object lock;
            lock = this.componentManagerLock;
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final V_2 getDefaultViewModelProviderFactory() {
        return com.bumptech.glide.e_2.m(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper is built once. Later calls keep the first wrapper and the first flag value.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new FragmentContextWrapper(context, this);
            disableGetContextFix = ColorContrast.isContextFixDisabled(super.getContext());
        }
    }

    /**
     * Before attach, when the base context is null, this returns null unless the fix is disabled.
     * In that case a wrapper is returned anyway.
     */
    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
