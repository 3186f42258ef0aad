package app.ui.emotions;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.X_2;
import androidx.lifecycle.A_2;
import androidx.lifecycle.B_2;
import androidx.lifecycle.C_2;
import androidx.recyclerview.widget.RecyclerView;

import app.emotion.BottomSheetExpander;
import app.emotion.DelegatingObserver;

import app.work.CallbackLambda;

import arrays.StringList;

import bindings.ImagePickerBinding;

import com.google.android.material.button.MaterialButton;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.image.ImagePickerViewModel;

import functions.ShowGraphCoroutine;

import iteration.SafeIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import lazy.LazyValue;

import runtime.ClassReferences;
import runtime.FunctionBase;
import runtime.NullChecks;

import values.UnitValue;

public final class ImagePickerFragment extends ImagePickerFragmentBase {
    public float cornerRadius;
    public StringAdapter imageAdapter;
    public FunctionBase imageListener;
    public AddOrEditEmotionActivity activity;
    public ImagePickerBinding binding;
    /**
     * Activity-scoped, so the view model and its observers outlive this fragment's view;
     * onDestroyView has to detach them.
     */
    public final LazyValue viewModel = com.bumptech.glide.c.e(this, ClassReferences.classOf(ImagePickerViewModel.class), new PickerOwnerLookup(this, 0),
            new PickerOwnerLookup(this, 1), new PickerOwnerLookup(this, 2));

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        NullChecks.checkParameter(layoutInflater, "inflater");
        // Recreation from saved state runs l0() but still builds and returns the view.
        if (bundle != null) {
            l0();
        }
        View inflate = layoutInflater.inflate(2131558469, viewGroup, false);
        // i always holds the ID being checked, so the exception names the first view that is
        // missing.
        int i = 2131361918;
        MaterialButton materialButton = (MaterialButton) com.bumptech.glide.e_2.h(inflate, 2131361918);
        if (materialButton != null) {
            i = 2131362198;
            ImageView imageView = (ImageView) com.bumptech.glide.e_2.h(inflate, 2131362198);
            if (imageView != null) {
                i = 2131362199;
                RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.e_2.h(inflate, 2131362199);
                if (recyclerView != null) {
                    i = 2131362202;
                    // The TextView is only checked for presence and is not kept.
                    if (((TextView) com.bumptech.glide.e_2.h(inflate, 2131362202)) != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        ImagePickerBinding imagePickerBinding = new ImagePickerBinding();
                        imagePickerBinding.root = linearLayout;
                        imagePickerBinding.button = materialButton;
                        imagePickerBinding.closeIcon = imageView;
                        imagePickerBinding.recyclerView = recyclerView;
                        this.binding = imagePickerBinding;
                        String[] stringArray = getResources().getStringArray(2130903047);
                        NullChecks.checkValue(stringArray, "getStringArray(...)");
                        StringList stringList = new StringList(stringArray, false);
                        ArrayList arrayList = new ArrayList<>(stringList);
                        // The adapter gets its own list, separate from the resource array.
                        ArrayList items = new ArrayList<>(arrayList);
                        // The listener is captured now; assigning imageListener later does not
                        // reach this adapter.
                        FunctionBase listener = this.imageListener;
                        this.imageAdapter = new StringAdapter(this, items, (ShowGraphCoroutine) listener);
                        ImagePickerBinding imagePickerBinding2 = this.binding;
                        NullChecks.checkNotNull(imagePickerBinding2);
                        LinearLayout root = (LinearLayout) imagePickerBinding2.root;
                        NullChecks.checkValue(root, "getRoot(...)");
                        return root;
                    }
                }
            }
        }
        String str = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(i));
        throw new NullPointerException(str);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.imageAdapter = null;
        // The view model outlives the view, so observers bound to this view's owner must go;
        // otherwise each new view would add another observer.
        LazyValue lazyValue = this.viewModel;
        ImagePickerViewModel imagePickerViewModel = (ImagePickerViewModel) lazyValue.getValue();
        X_2 owner = x();
        B_2 image = imagePickerViewModel.image;
        // detach every observer bound to the view's lifecycle owner
        B_2.a("removeObservers");
        Iterator iterator = image.b.iterator();
        while (true) {
            SafeIterator safeIterator = (SafeIterator) iterator;
            if (!safeIterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) safeIterator.next();
            if (((A_2) entry.getValue()).e(owner)) {
                image.h((C_2) entry.getKey());
            }
        }
        ((ImagePickerViewModel) lazyValue.getValue()).mutableImage.g(null);
        // Cleared last because the steps above still run while the binding exists.
        this.binding = null;
    }

    @Override
    public final void W(View view) {
        NullChecks.checkParameter(view, "view");
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 10));
        this.cornerRadius = 10.0f;
        GradientDrawable gradientDrawable = new GradientDrawable();
        float f = this.cornerRadius;
        gradientDrawable.setCornerRadii(new float[]{f, f, f, f, 0.0f, 0.0f, 0.0f, 0.0f});
        view.setBackground(gradientDrawable);
        ImagePickerViewModel imagePickerViewModel = (ImagePickerViewModel) this.viewModel.getValue();
        X_2 owner = x();
        CallbackLambda callbackLambda = new CallbackLambda(9, this);
        DelegatingObserver delegatingObserver = new DelegatingObserver(callbackLambda, 6);
        // The observer is tied to the lifecycle owner from x(); onDestroyView removes the
        // observers registered against that same owner.
        imagePickerViewModel.image.e(owner, delegatingObserver);
        // The adapter is attached only when onCreateView created one.
        if (this.imageAdapter != null) {
            ImagePickerBinding imagePickerBinding = this.binding;
            NullChecks.checkNotNull(imagePickerBinding);
            ((RecyclerView) imagePickerBinding.recyclerView).setAdapter(this.imageAdapter);
        }
        UnitValue unit;
        // The action button gets a click handler only when an activity is attached; unit stays
        // null otherwise.
        if (this.activity != null) {
            ImagePickerBinding imagePickerBinding2 = this.binding;
            NullChecks.checkNotNull(imagePickerBinding2);
            ((MaterialButton) imagePickerBinding2.button).setOnClickListener(new ButtonClickListener(this, 0));
            unit = UnitValue.INSTANCE;
        } else {
            unit = null;
        }
        // With no activity, the button is hidden (8 is View.GONE) instead of left inert.
        if (unit == null) {
            ImagePickerBinding imagePickerBinding3 = this.binding;
            NullChecks.checkNotNull(imagePickerBinding3);
            ((MaterialButton) imagePickerBinding3.button).setVisibility(8);
        }
        // The close icon uses variant 1 and works whether or not an activity is attached.
        ImagePickerBinding imagePickerBinding4 = this.binding;
        NullChecks.checkNotNull(imagePickerBinding4);
        ((ImageView) imagePickerBinding4.closeIcon).setOnClickListener(new ButtonClickListener(this, 1));
    }
}
