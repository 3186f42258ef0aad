package app.ui.emotions;

import android.view.View;
import android.widget.ImageView;

import dialogs.BaseEmotionFragment;

import functions.UnaryFunction;

import recycler.ItemHolder;

import runtime.FunctionBase;
import runtime.NullChecks;

/**
 * Grid cell showing one color swatch plus a check icon for the selected color.
 */
public final class ColorViewHolder extends ItemHolder implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final ImageView colorSwatch;
    public final ImageView selectedIcon;

    public ColorViewHolder(ColorAdapter colorAdapter, View view) {
        super(view);
        this.adapter = colorAdapter;
        View findViewById = view.findViewById(2131362082);
        NullChecks.checkValue(findViewById, "findViewById(...)");
        this.selectedIcon = (ImageView) findViewById;
        View findViewById2 = view.findViewById(2131362083);
        NullChecks.checkValue(findViewById2, "findViewById(...)");
        this.colorSwatch = (ImageView) findViewById2;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        ColorAdapter colorAdapter = this.adapter;
        FunctionBase listener = colorAdapter.listener;
        if (listener != null) {
            ((UnaryFunction) listener).invoke(colorAdapter.colors[getPosition()]);
        }
        BaseEmotionFragment baseEmotionFragment = colorAdapter.fragment;
        if (baseEmotionFragment != null) {
            baseEmotionFragment.l0();
        }
    }
}
