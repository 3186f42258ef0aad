/*
 * Immutable pair of the reminder pager screen's root and its ViewPager2, stored exactly as the
 * caller passes them.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.slideshow;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** The views of the reminder pager layout (2131558502). */
public final class SlideshowBinding {
    public final ConstraintLayout root;
    public final ViewPager2 viewPager;

    public SlideshowBinding(ConstraintLayout root, ViewPager2 viewPager) {
        this.root = root;
        this.viewPager = viewPager;
    }
}
