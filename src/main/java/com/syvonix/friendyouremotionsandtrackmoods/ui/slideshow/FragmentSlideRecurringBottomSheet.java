/*
 * Bottom sheet that binds the RepeatDaysViewModel from the host activity's store to a data-bound
 * layout, so the values it edits are the ones other holders in that activity get. Both the fab and
 * the icon view close it; on dismiss it detaches the model from the binding, calls dismissCallback
 * if a caller set it, then clears it. The binding exists only after onCreateView, and getBinding
 * throws if it is read earlier.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.slideshow;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.calendar.ui.SettingsBinding;

import app.emotion.BottomSheetExpander;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.reminder.RepeatDaysViewModel;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.reminder2.Refreshable;

public final class FragmentSlideRecurringBottomSheet extends BottomSheetDialogFragment {
    public SettingsBinding binding;
    public Refreshable dismissCallback;
    /**
     * The producers use requireActivity, so the model lives in the activity's store and outlasts
     * this sheet; they run at the first getValue, when the fragment must be attached.
     */
    public final Lazy viewModel = com.bumptech.glide.c.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RepeatDaysViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelCreationExtras(), () -> requireActivity().getDefaultViewModelProviderFactory());

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        LayoutInflater inflater = getLayoutInflater();
        int staticInit = SettingsBinding.NONE;
        SettingsBinding settingsBinding = (SettingsBinding) DataBindingUtil.inflate(inflater, 2131558501, null, false);
        Intrinsics.checkNotNullExpressionValue(settingsBinding, "inflate(...)");
        this.binding = settingsBinding;
        SettingsBinding binding = getBinding();
        // Both clickable views just dismiss, which runs onDismiss and its callback.
        binding.fab.setOnClickListener(v -> dismiss());
        getBinding().iconView.setOnClickListener(v -> dismiss());
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 14));
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Radii come in x/y pairs per corner in the order top-left, top-right, bottom-right,
        // bottom-left, so only the two top corners are rounded, by 10 pixels.
        gradientDrawable.setCornerRadii(new float[]{10.0f, 10.0f, 10.0f, 10.0f, 0.0f, 0.0f, 0.0f, 0.0f});
        view.setBackground(gradientDrawable);
        getBinding().setViewModel((RepeatDaysViewModel) this.viewModel.getValue());
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
        // Unbinding the model means the binding stops tracking it once the sheet is closed.
        getBinding().setViewModel(null);
        Refreshable dismissCallback = this.dismissCallback;
        if (dismissCallback != null) {
            dismissCallback.refresh();
        }
        // Cleared after one call so a later dismiss does not run it again and the sheet holds no
        // reference to the caller.
        this.dismissCallback = null;
    }

    /**
     * Throws through the Kotlin helper when the binding is unset; the throw null is never reached.
     */
    public final SettingsBinding getBinding() {
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            return settingsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
