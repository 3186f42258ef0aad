/*
 * Bottom sheet that shows colour swatches and reports the tapped colour through colorListener.
 * onCreateView inflates the layout, checks its required children, picks a normal or extended
 * palette from the activity-scoped view model and builds a ColorAdapter. onViewCreated then styles
 * the sheet, attaches that adapter and wires two click listeners. selectedColor and colorListener
 * are read during view creation, so they must be set before the sheet is shown. onDestroyView
 * drops the binding and adapter.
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

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.emotion.BottomSheetExpander;

import app.ui.ClickHandler;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionViewModel;

import common.EmotionGridFragmentBinding;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import listeners.ActionClickListener;

public final class AddOrEditEmotionFragment extends BottomSheetDialogFragment {
    public float cornerRadius;
    public ColorAdapter colorAdapter;
    public FunctionBase colorListener;
    public int selectedColor;
    public EmotionGridFragmentBinding binding;
    /**
     * ViewModelLazy takes the store, factory and extras producers in that order, hence variants 0,
     * 2 and 1. All three come from the host activity, so this view model is shared with that
     * activity.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(AddOrEditEmotionViewModel.class), new ActivityOwnerLookup(this, 0),
            new ActivityOwnerLookup(this, 2), new ActivityOwnerLookup(this, 1));

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // A non-null bundle means the fragment is being recreated from saved state; dismiss() runs
        // and the view is still inflated and returned.
        if (bundle != null) {
            dismiss();
        }
        View inflate = layoutInflater.inflate(2131558448, viewGroup, false);
        // i holds the id of the child currently being checked, so the exception below names the
        // first one missing.
        int i = 2131362084;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362084);
        if (imageView != null) {
            i = 2131362085;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, 2131362085);
            if (recyclerView != null) {
                i = 2131362109;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131362109);
                if (materialButton != null) {
                    i = 2131362607;
                    // The TextView only has to exist; it is not kept in the binding.
                    if (((TextView) ViewBindings.findChildViewById(inflate, 2131362607)) != null) {
                        this.binding = new EmotionGridFragmentBinding((LinearLayout) inflate, imageView, recyclerView, materialButton);
                        // useExtendedColors picks between two integer-array resources; this first
                        // read of viewModel creates or fetches the activity-scoped instance.
                        int[] intArray = ((AddOrEditEmotionViewModel) this.viewModel.getValue()).useExtendedColors ? getResources().getIntArray(2130903041) : getResources().getIntArray(2130903040);
                        Intrinsics.checkNotNull(intArray);
                        // selectedColor is boxed into the adapter's Integer and colorListener is
                        // captured now, so later changes to either field do not reach this
                        // adapter.
                        this.colorAdapter = new ColorAdapter(this, intArray, this.selectedColor, (Function1) this.colorListener);
                        EmotionGridFragmentBinding emotionGridFragmentBinding = this.binding;
                        Intrinsics.checkNotNull(emotionGridFragmentBinding);
                        LinearLayout linearLayout = (LinearLayout) emotionGridFragmentBinding.root;
                        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                        return linearLayout;
                    }
                }
            }
        }
        String str = "Missing required view with ID: ";
        throw new NullPointerException(str.concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing both fields lets the destroyed view hierarchy be released; the next
        // onCreateView builds new ones.
        this.colorAdapter = null;
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.getViewTreeObserver().addOnGlobalLayoutListener(new BottomSheetExpander(view, this, 9));
        this.cornerRadius = 10.0f;
        GradientDrawable gradientDrawable = new GradientDrawable();
        float f = this.cornerRadius;
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top two corners are rounded, by 10 pixels.
        gradientDrawable.setCornerRadii(new float[]{f, f, f, f, 0.0f, 0.0f, 0.0f, 0.0f});
        view.setBackground(gradientDrawable);
        // Attaches the adapter built in onCreateView now that the binding exists.
        if (this.colorAdapter != null) {
            EmotionGridFragmentBinding emotionGridFragmentBinding = this.binding;
            Intrinsics.checkNotNull(emotionGridFragmentBinding);
            emotionGridFragmentBinding.recyclerView.setAdapter(this.colorAdapter);
        }
        EmotionGridFragmentBinding emotionGridFragmentBinding2 = this.binding;
        Intrinsics.checkNotNull(emotionGridFragmentBinding2);
        // binding must be non-null here, which holds between onCreateView and onDestroyView; both
        // listeners receive this fragment.
        emotionGridFragmentBinding2.imageView.setOnClickListener(new ActionClickListener(5, this));
        EmotionGridFragmentBinding emotionGridFragmentBinding3 = this.binding;
        Intrinsics.checkNotNull(emotionGridFragmentBinding3);
        emotionGridFragmentBinding3.button.setOnClickListener(new ClickHandler(view, 6, this));
    }
}
