/*
 * Bottom sheet listing string choices from a string-array resource; tapping one sends it to
 * imageListener and closes the sheet. onCreateView inflates and checks the layout and builds a
 * StringAdapter over a copy of the resource. onViewCreated styles the sheet, observes the
 * activity-scoped view model's image for the view's lifetime, attaches the adapter and wires the
 * action and close controls. imageListener and activity are read during view creation, so they
 * must be assigned before the sheet is shown. onDestroyView removes that observation, resets the
 * stored image and drops view references.
 */
package app.ui.emotions;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.emotion.BottomSheetExpander;
import app.emotion.DelegatingObserver;

import app.work.CallbackLambda;

import bindings.ImagePickerBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.image.ImagePickerViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ImagePickerFragment extends BottomSheetDialogFragment {
    public float cornerRadius;
    public StringAdapter imageAdapter;
    public FunctionBase imageListener;
    public AddOrEditEmotionActivity activity;
    public ImagePickerBinding binding;
    /**
     * Producers are passed as store, factory and extras, hence variants 0, 2 and 1; all three
     * resolve through the host activity, so this view model outlives the sheet.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(ImagePickerViewModel.class), new PickerOwnerLookup(this, 0),
            new PickerOwnerLookup(this, 2), new PickerOwnerLookup(this, 1));

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Recreation from saved state runs dismiss() but still builds and returns the view.
        if (bundle != null) {
            dismiss();
        }
        View inflate = layoutInflater.inflate(2131558469, viewGroup, false);
        // i follows each child as it is checked, so the exception names the first missing id.
        int i = 2131361918;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131361918);
        if (materialButton != null) {
            i = 2131362198;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362198);
            if (imageView != null) {
                i = 2131362199;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362199);
                if (recyclerView != null) {
                    i = 2131362202;
                    // The TextView must exist but is not stored in the binding.
                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362202)) != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        ImagePickerBinding imagePickerBinding = new ImagePickerBinding();
                        imagePickerBinding.root = linearLayout;
                        imagePickerBinding.button = materialButton;
                        imagePickerBinding.closeIcon = imageView;
                        imagePickerBinding.recyclerView = recyclerView;
                        this.binding = imagePickerBinding;
                        String[] stringArray = getResources().getStringArray(2130903047);
                        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                        // Arrays.asList is fixed-size and backed by the resource array; the
                        // ArrayList copies give the adapter its own resizable list.
                        List<String> stringList = Arrays.asList(stringArray);
                        ArrayList arrayList = new ArrayList<>(stringList);
                        ArrayList items = new ArrayList<>(arrayList);
                        FunctionBase listener = this.imageListener;
                        // imageListener is captured here, so a listener assigned later never
                        // reaches this adapter.
                        this.imageAdapter = new StringAdapter(this, items, (Function2) listener);
                        ImagePickerBinding imagePickerBinding2 = this.binding;
                        Intrinsics.checkNotNull(imagePickerBinding2);
                        LinearLayout root = (LinearLayout) imagePickerBinding2.root;
                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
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
        // The view model outlives the view, so observers registered for this view's owner are
        // removed and mutableImage is reset to null before the binding is dropped.
        Lazy lazyValue = this.viewModel;
        ImagePickerViewModel imagePickerViewModel = (ImagePickerViewModel) lazyValue.getValue();
        LifecycleOwner owner = getViewLifecycleOwner();
        MutableLiveData image = imagePickerViewModel.image;
        // detach every observer bound to the view's lifecycle owner
        image.removeObservers(owner);
        ((ImagePickerViewModel) lazyValue.getValue()).mutableImage.setValue(null);
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 10));
        this.cornerRadius = 10.0f;
        GradientDrawable gradientDrawable = new GradientDrawable();
        float f = this.cornerRadius;
        // Radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners are rounded, by 10 pixels.
        gradientDrawable.setCornerRadii(new float[]{f, f, f, f, 0.0f, 0.0f, 0.0f, 0.0f});
        view.setBackground(gradientDrawable);
        ImagePickerViewModel imagePickerViewModel = (ImagePickerViewModel) this.viewModel.getValue();
        LifecycleOwner owner = getViewLifecycleOwner();
        // The callback receives this fragment; LiveData delivers to it only while the view's
        // lifecycle is at least started.
        CallbackLambda callbackLambda = new CallbackLambda(9, this);
        DelegatingObserver delegatingObserver = new DelegatingObserver(callbackLambda, 6);
        // The observer is tied to the view's lifecycle owner; onDestroyView removes the
        // observers registered against that same owner.
        imagePickerViewModel.image.observe(owner, delegatingObserver);
        if (this.imageAdapter != null) {
            ImagePickerBinding imagePickerBinding = this.binding;
            Intrinsics.checkNotNull(imagePickerBinding);
            imagePickerBinding.recyclerView.setAdapter(this.imageAdapter);
        }
        Unit unit;
        // unit is non-null only when activity is set and the action button has received its
        // listener.
        if (this.activity != null) {
            ImagePickerBinding imagePickerBinding2 = this.binding;
            Intrinsics.checkNotNull(imagePickerBinding2);
            imagePickerBinding2.button.setOnClickListener(new ButtonClickListener(this, 0));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // With no activity, the button is hidden instead of left inert.
        if (unit == null) {
            ImagePickerBinding imagePickerBinding3 = this.binding;
            Intrinsics.checkNotNull(imagePickerBinding3);
            imagePickerBinding3.button.setVisibility(View.GONE);
        }
        ImagePickerBinding imagePickerBinding4 = this.binding;
        Intrinsics.checkNotNull(imagePickerBinding4);
        // Variant 1 takes ButtonClickListener's default branch, which dismisses this sheet.
        imagePickerBinding4.closeIcon.setOnClickListener(new ButtonClickListener(this, 1));
    }
}
