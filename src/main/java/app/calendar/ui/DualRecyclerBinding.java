/*
 * Inflates a layout whose root is a RecyclerView and wraps it; both list fields point to that one
 * view.
 */
package app.calendar.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.R;

public final class DualRecyclerBinding {
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public DualRecyclerBinding(RecyclerView firstList, RecyclerView secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    /** The layout's root is the list itself, so firstList and secondList are the same view. */
    public RecyclerView getRoot() {
        return firstList;
    }

    public static DualRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, and attached by addView below instead; with attachToParent
        // true, a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_select_emotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException if the layout root is not a RecyclerView.
        RecyclerView list = (RecyclerView) root;
        return new DualRecyclerBinding(list, list);
    }
}
