package app.ui.emotions;

import android.view.View;
import android.widget.TextView;

import dialogs.BaseEmotionFragment;

import functions.ShowGraphCoroutine;

import recycler.ItemHolder;

import runtime.FunctionBase;
import runtime.NullChecks;

/**
 * List row showing one item label; a tap reports that item.
 */
public final class TextViewHolder extends ItemHolder implements View.OnClickListener {
    public final StringAdapter adapter;
    public final TextView label;

    public TextViewHolder(StringAdapter stringAdapter, View view) {
        super(view);
        this.adapter = stringAdapter;
        View findViewById = view.findViewById(2131362196);
        NullChecks.checkValue(findViewById, "findViewById(...)");
        this.label = (TextView) findViewById;
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        StringAdapter stringAdapter = this.adapter;
        FunctionBase listener = stringAdapter.listener;
        if (listener != null) {
            ((ShowGraphCoroutine) listener).invoke(stringAdapter.items.get(getPosition()), null);
        }
        BaseEmotionFragment baseEmotionFragment = stringAdapter.fragment;
        if (baseEmotionFragment != null) {
            baseEmotionFragment.l0();
        }
    }
}
