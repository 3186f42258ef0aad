/*
 * Inflates a data-bound checkbox layout and gives it the RepeatDaysViewModel taken from the host
 * activity's store, so edits made here go into the model other holders in that activity also get.
 * Attaching builds one wrapped component context and marks the fragment injected, and both the
 * inflater and getContext hand out that wrapper so views resolve through the same component.
 * onCreateView must run before onViewCreated, which reads the binding it stored.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.reminder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;

import app.calendar.ui.CheckBoxesBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.reminder.ActivityStoreSupplier;
import app.reminder.RepeatDaysViewModel;
import app.ui.ActivityComponent;

public final class SelectRecurringFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public CheckBoxesBinding binding;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    /**
     * Created lazily on the first getValue, which happens in onViewCreated; the three suppliers
     * fill the store, creation-extras and factory slots in that order.
     */
    public final Lazy viewModel = com.bumptech.glide.c.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RepeatDaysViewModel.class), new ActivityStoreSupplier(this, 0), new ActivityStoreSupplier(this, 1), new ActivityStoreSupplier(this, 2));

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentContext = this.componentContext;
        // A second attach passes only if it is to the same activity the saved wrapper already
        // points to, because the wrapper is never rebuilt once set.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // super.onAttach(context) also calls the Activity overload, so this flag keeps the
        // component lookup to a single run per instance.
        if (!injected) {
            injected = true;
            // the component has nothing to inject; this only checks that it is not null
            ((ActivityComponent) generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ActivityComponent) generatedComponent()).getClass();
        }
    }

    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LayoutInflater inflater = getLayoutInflater();
        int staticInit = CheckBoxesBinding.NONE;
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned root itself.
        CheckBoxesBinding checkBoxesBinding = (CheckBoxesBinding) DataBindingUtil.inflate(inflater, 2131558495, null, false);
        Intrinsics.checkNotNullExpressionValue(checkBoxesBinding, "inflate(...)");
        this.binding = checkBoxesBinding;
        View root = checkBoxesBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater onto the component wrapper makes every view inflated through it see
        // that wrapper as its context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * The activity-scoped view model is set on the binding, which then shows and edits its days.
     */
    @Override 
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CheckBoxesBinding viewDataBinding = this.binding;
        // A null binding means onCreateView has not run; the Kotlin helper throws, so the throw
        // null after it is never reached.
        if (viewDataBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RepeatDaysViewModel value = (RepeatDaysViewModel) this.viewModel.getValue();
        // The binding's viewModel variable (id 10): it observes the model and rebinds.
        viewDataBinding.setVariable(10, value);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the common path skip the lock, and the
        // second test inside the lock stops two threads from each creating a manager.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt's fragment factory, which is what a view
        // model request without an explicit factory goes through.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // The body runs once per instance, so both attach paths and getContext share one wrapper;
        // disableGetContextFix is read from the same base context at that moment.
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context (before attach or after detach) this returns null, unless
        // disableGetContextFix is true, in which case the stored wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
