/*
 * Immutable holder for the home screen: the constructor stores the layout's root, the emotion list
 * and the permission card exactly as passed, with no lookup or null check of its own.
 */
package com.syvonix.friendyouremotionsandtrackmoods.databinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

/** View binding of HomeFragment's layout: the emotion list and the notification-permission card. */
public final class FragmentHomeBinding {
    public final LinearLayout root;
    public final RecyclerView primaryView;
    public final MaterialCardView secondaryView;

    public FragmentHomeBinding(LinearLayout root, RecyclerView primaryView, MaterialCardView secondaryView) {
        this.root = root;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }
}
