/*
 * Starts dragging the touched row through the fragment's ItemTouchHelper as soon as a finger goes
 * down on the handle, so no long press is needed.
 */
package app.sortemotions;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching a row's handle starts dragging that row.
 */
public final class SortTouchListener implements View.OnTouchListener {
    public final SortEmotionViewHolder holder;

    public SortTouchListener(SortEmotionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.holder.fragment.itemTouchHelper.startDrag(this.holder);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
