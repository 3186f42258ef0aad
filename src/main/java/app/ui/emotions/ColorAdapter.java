/*
 * RecyclerView adapter with one row per int in colors. Each bound row tints its swatch with that
 * colour and shows a check icon only on the selected colour. ColorViewHolder does the row lookup
 * and click handling and reads colors, selectedColor, listener and fragment back from this
 * adapter.
 */
package app.ui.emotions;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.colors.ColorContrast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

public final class ColorAdapter extends RecyclerView.Adapter {
    public final AddOrEditEmotionFragment fragment;
    public final int[] colors;
    public final FunctionBase listener;
    /**
     * When null, no row shows the check icon.
     */
    public final Integer selectedColor;

    public ColorAdapter(AddOrEditEmotionFragment addOrEditEmotionFragment, int[] colors, Integer selectedColor, Function1 listener) {
        this.fragment = addOrEditEmotionFragment;
        this.colors = colors;
        this.selectedColor = selectedColor;
        this.listener = (FunctionBase) listener;
    }

    @Override
    public final int getItemCount() {
        return this.colors.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) itemHolder;
        // The colour is read by the holder's own position, not by the i argument.
        int color = colorViewHolder.adapter.colors[colorViewHolder.getPosition()];
        ImageView imageView = colorViewHolder.selectedIcon;
        Integer selected = colorViewHolder.adapter.selectedColor;
        // The check shows only on an exact integer match with the selection.
        imageView.setVisibility((selected == null || selected.intValue() != color) ? View.GONE : View.VISIBLE);
        imageView.setImageResource(2131230953);
        // The check icon is tinted white on colours that ColorContrast rates dark at threshold
        // 0.5, and black otherwise, so it stays visible on the swatch.
        if (ColorContrast.isDarkColor(color, 0.5d)) {
            View view = colorViewHolder.itemView;
            imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(view.getContext(), android.R.color.white)));
        } else {
            View view2 = colorViewHolder.itemView;
            imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(view2.getContext(), android.R.color.black)));
        }
        colorViewHolder.colorSwatch.setImageTintList(ColorStateList.valueOf(color));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // All rows share one layout, so the view type argument is unused; each holder links back
        // to this adapter.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558449, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new ColorViewHolder(this, inflate);
    }
}
