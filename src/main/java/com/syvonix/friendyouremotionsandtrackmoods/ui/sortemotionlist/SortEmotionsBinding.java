/*
 * Immutable holder for the sort screen: its root, the emotions RecyclerView and the button toggle
 * group, stored by the constructor exactly as passed, with no lookup or checks of its own.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.sortemotionlist;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButtonToggleGroup;

/** The views of the sort-emotions layout (2131558503). */
public final class SortEmotionsBinding {
    public final ConstraintLayout root;
    public final RecyclerView emotionsList;
    public final MaterialButtonToggleGroup toggleGroup;

    public SortEmotionsBinding(ConstraintLayout root, RecyclerView emotionsList, MaterialButtonToggleGroup toggleGroup) {
        this.root = root;
        this.emotionsList = emotionsList;
        this.toggleGroup = toggleGroup;
    }
}
