package app.calendar.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class DualRecyclerBinding {
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    /**
     * Stores both lists as given, without a null check.
     */
    public DualRecyclerBinding(RecyclerView firstList, RecyclerView secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }
}
