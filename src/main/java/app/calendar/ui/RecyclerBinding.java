/*
 * Wraps one RecyclerView and removes its child views by index.
 */
package app.calendar.ui;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final RecyclerView recyclerView;

    public RecyclerBinding(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // The root view is not kept.
    public RecyclerBinding(NestedScrollView rootView, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void removeItem(int position) {
        RecyclerView recyclerView = this.recyclerView;
        // position is an index among the views currently attached to the RecyclerView, not an
        // adapter position; out of range gives null and skips the detach step.
        View child = recyclerView.getChildAt(position);
        if (child != null) {
            recyclerView.onChildDetachedFromWindow(child);
            child.clearAnimation();
        }
        recyclerView.removeViewAt(position);
    }
}
