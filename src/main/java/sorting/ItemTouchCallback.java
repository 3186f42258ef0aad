/*
 * Each onMove swaps the two positions in the adapter's list and then notifies the adapter, so the
 * data and the screen stay in the same order.
 */
package sorting;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import app.emotion.EmotionListAdapter;

/** Drag up and down to move an emotion in the sort list; no swipe. */
public final class ItemTouchCallback extends ItemTouchHelper.SimpleCallback {
    private final EmotionListAdapter adapter;

    public ItemTouchCallback(EmotionListAdapter adapter) {
        // Drag flags allow up and down only, and swipe flags of 0 turn swiping off.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        // A swap works because the helper reports each step between neighbours; for example,
        // dragging a row from 2 to 4 arrives as 2→3, then 3→4.
        Collections.swap(adapter.items, from, to);
        adapter.notifyItemMoved(from, to);
        return true;
    }

    /**
     * Left empty because swiping is off.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
