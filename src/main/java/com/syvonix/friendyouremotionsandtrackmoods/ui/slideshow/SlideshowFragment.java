/*
 * Hosts a two-page pager showing ReminderFragment and then ReminderSettingsFragment through a
 * ReminderPagerAdapter built on the child fragment manager and this fragment's lifecycle. The view
 * binding is assembled by hand from the inflated root and its viewPager child, and both it and the
 * adapter are dropped in onDestroyView.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.slideshow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import java.util.ArrayList;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

import slides.ReminderFragment;
import app.reminder2.ReminderPagerAdapter;
import app.reminder2.ReminderSettingsFragment;


public final class SlideshowFragment extends Fragment {

    public SlideshowBinding binding;
    public ReminderPagerAdapter pagerAdapter;

    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The container supplies layout parameters, but the root is not attached; the fragment
        // framework adds the returned view.
        View inflate = layoutInflater.inflate(2131558502, viewGroup, false);
        ViewPager2 viewPager2 = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.viewPager);
        // A layout without the viewPager child throws a NullPointerException carrying that id's
        // resource name instead of returning a view.
        if (viewPager2 != null) {
            ConstraintLayout layout = (ConstraintLayout) inflate;
            this.binding = new SlideshowBinding(layout, viewPager2);
            Intrinsics.checkNotNullExpressionValue(layout, "getRoot(...)");
            Fragment[] fragments = {new ReminderFragment(), new ReminderSettingsFragment()};
            List asCollection = Arrays.asList(fragments);
            // Copied into an ArrayList so the adapter gets a resizable list rather than the
            // fixed-size Arrays.asList view.
            ArrayList arrayList = new ArrayList(asCollection);
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
            Lifecycle lifecycle = getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
            // Pages are managed by the child fragment manager, so they belong to this fragment
            // rather than to the activity.
            this.pagerAdapter = new ReminderPagerAdapter(arrayList, childFragmentManager, lifecycle);
            SlideshowBinding viewDataBinding2 = this.binding;
            Intrinsics.checkNotNull(viewDataBinding2);
            // A limit of 4 is more than the two pages, so both pages stay created whichever one is
            // shown.
            viewDataBinding2.viewPager.setOffscreenPageLimit(4);
            SlideshowBinding viewDataBinding3 = this.binding;
            Intrinsics.checkNotNull(viewDataBinding3);
            viewDataBinding3.viewPager.setAdapter(this.pagerAdapter);
            return layout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.viewPager)));
    }

    @Override 
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view so no reference outlives it; the next onCreateView builds both
        // again.
        this.pagerAdapter = null;
        this.binding = null;
    }
}
