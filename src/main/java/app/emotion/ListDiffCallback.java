package app.emotion;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * DiffUtil callback over two lists of the app's data items (journal entries, emotions, moods,
 * stats rows); kind names the item type of the calling list. Items are compared with their own
 * equals, which the data classes define over all their fields.
 */
public final class ListDiffCallback extends DiffUtil.Callback {
    public final List oldItems;
    public final List newItems;
    public final int kind;

    public ListDiffCallback(List oldItems, List newItems, int kind) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.kind = kind;
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
    }
}
