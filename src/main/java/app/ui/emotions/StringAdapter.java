/*
 * RecyclerView adapter with one text row per entry in items; TextViewHolder handles row clicks
 * using the fragment and listener held here.
 */
package app.ui.emotions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

import app.util.EmojiTextUtils;

public final class StringAdapter extends RecyclerView.Adapter {
    public final ImagePickerFragment fragment;
    /**
     * Entries must be Strings: binding casts each one, and a non-String throws ClassCastException.
     */
    public final ArrayList items;
    public final FunctionBase listener;

    public StringAdapter(ImagePickerFragment imagePickerFragment, ArrayList arrayList, Function2 listener) {
        this.fragment = imagePickerFragment;
        this.items = arrayList;
        this.listener = (FunctionBase) listener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder itemHolder, int i) {
        TextViewHolder textViewHolder = (TextViewHolder) itemHolder;
        // Binding indexes items with the i argument, while the click path uses the holder's own
        // position.
        Object item = textViewHolder.adapter.items.get(i);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        // Text goes through EmojiTextUtils.emojify instead of being shown raw.
        textViewHolder.label.setText(EmojiTextUtils.emojify((String) item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // All rows share one layout, so the view type argument is unused; each holder keeps a link
        // back to this adapter.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558470, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new TextViewHolder(this, inflate);
    }
}
