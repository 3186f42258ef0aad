/*
 * Row holder for ColorAdapter that caches the swatch and check-icon views and makes the whole row
 * clickable. A click sends the row's colour to the adapter's listener and then closes the owning
 * sheet.
 */
package app.ui.emotions;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final ImageView colorSwatch;
    public final ImageView selectedIcon;

    public ColorViewHolder(ColorAdapter colorAdapter, View view) {
        super(view);
        this.adapter = colorAdapter;
        // Both views must exist in the row layout; a missing one fails the null check and throws
        // during construction.
        View findViewById = view.findViewById(2131362082);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.selectedIcon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131362083);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.colorSwatch = (ImageView) findViewById2;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // When a listener is present it gets the colour before dismiss runs; with no listener the
        // sheet still dismisses.
        ColorAdapter colorAdapter = this.adapter;
        FunctionBase listener = colorAdapter.listener;
        if (listener != null) {
            ((Function1) listener).invoke(colorAdapter.colors[getPosition()]);
        }
        BottomSheetDialogFragment baseEmotionFragment = colorAdapter.fragment;
        if (baseEmotionFragment != null) {
            baseEmotionFragment.dismiss();
        }
    }
}
