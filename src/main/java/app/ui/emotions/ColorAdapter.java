package app.ui.emotions;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import compat.ColorCompat;

import functions.UnaryFunction;

import palette.ColorContrast;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import runtime.FunctionBase;
import runtime.NullChecks;

/**
 * Adapter over a fixed color array; an empty array yields an empty grid.
 */
public final class ColorAdapter extends ItemAdapter {
    public final AddOrEditEmotionFragment fragment;
    public final int[] colors;
    public final FunctionBase listener;
    /**
     * Null means no cell shows the check icon.
     */
    public final Integer selectedColor;

    public ColorAdapter(AddOrEditEmotionFragment addOrEditEmotionFragment, int[] colors, Integer selectedColor, UnaryFunction listener) {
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
    public final void onBindViewHolder(ItemHolder itemHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) itemHolder;
        // Reads through the holder's position rather than the i argument; the two are expected to
        // agree.
        int color = colorViewHolder.adapter.colors[colorViewHolder.getPosition()];
        ImageView imageView = colorViewHolder.selectedIcon;
        Integer selected = colorViewHolder.adapter.selectedColor;
        // 8 is View.GONE and 0 is View.VISIBLE; the check shows only on an exact integer match
        // with the selection.
        int visibility = (selected == null || selected.intValue() != color) ? 8 : 0;
        imageView.setVisibility(visibility);
        imageView.setImageResource(2131230953);
        // At a 0.5 threshold, dark swatches get a white icon and light ones a black icon, so the
        // check stays visible.
        if (ColorContrast.isDarkColor(color, 0.5d)) {
            View view = colorViewHolder.itemView;
            imageView.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(view.getContext(), android.R.color.white)));
        } else {
            View view2 = colorViewHolder.itemView;
            imageView.setImageTintList(ColorStateList.valueOf(ColorCompat.getColor(view2.getContext(), android.R.color.black)));
        }
        // The swatch is tinted with the color itself.
        colorViewHolder.colorSwatch.setImageTintList(ColorStateList.valueOf(color));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NullChecks.checkParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558449, viewGroup, false);
        NullChecks.checkNotNull(inflate);
        return new ColorViewHolder(this, inflate);
    }
}
