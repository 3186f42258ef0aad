package app.ui.emotions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import functions.ShowGraphCoroutine;

import java.util.ArrayList;

import recycler.ItemAdapter;
import recycler.ItemHolder;

import runtime.FunctionBase;
import runtime.NullChecks;

import text.EmojiTextUtils;

/**
 * Adapter over a list that must hold Strings; onBindViewHolder casts each item.
 */
public final class StringAdapter extends ItemAdapter {
    public final ImagePickerFragment fragment;
    public final ArrayList items;
    public final FunctionBase listener;

    public StringAdapter(ImagePickerFragment imagePickerFragment, ArrayList arrayList, ShowGraphCoroutine listener) {
        this.fragment = imagePickerFragment;
        this.items = arrayList;
        this.listener = (FunctionBase) listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(ItemHolder itemHolder, int i) {
        TextViewHolder textViewHolder = (TextViewHolder) itemHolder;
        Object item = textViewHolder.adapter.items.get(i);
        NullChecks.checkValue(item, "get(...)");
        // Text goes through EmojiTextUtils.format instead of being shown raw.
        textViewHolder.label.setText(EmojiTextUtils.format((String) item));
    }

    @Override
    public final ItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        NullChecks.checkParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558470, viewGroup, false);
        NullChecks.checkNotNull(inflate);
        return new TextViewHolder(this, inflate);
    }
}
