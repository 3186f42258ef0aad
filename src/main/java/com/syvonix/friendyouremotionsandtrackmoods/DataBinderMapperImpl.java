package com.syvonix.friendyouremotionsandtrackmoods;

import app.calendar.ui.CheckBoxesBindingImpl;
import bindings.SlideShowRecurringBottomSheetBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps layout resource IDs to data bindings for the two bound layouts of this module.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    public static final SparseIntArray layoutIdMap;

    static {
        // The values 1 and 2 are internal keys for the switch below. SparseIntArray.get returns 0
        // for a layout that is not in the map.
        layoutIdMap = new SparseIntArray(2);
        layoutIdMap.put(R.layout.fragment_select_recurring, 1);
        layoutIdMap.put(R.layout.fragment_slide_show_recurring_bottom_sheet, 2);
    }


    /**
     * Creates the binding for a layout whose root view carries the expected tag.
     *
     * @param component The binding component, passed on unused.
     * @param root     The root {@link View} of the layout being bound.
     * @param layoutId The layout resource ID of the layout being bound.
     * @return The binding, or null if the layout is not known to this mapper.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        int localizedLayoutId = layoutIdMap.get(layoutId);
        // Unknown layouts give 0 here and return null without looking at the view.
        if (localizedLayoutId <= 0) return null;

        Object tag = root.getTag();
        // An untagged root view is rejected, never bound.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }

        switch (localizedLayoutId) {
            case 1: {
                // The tag must match exactly, including the "_0" suffix. Any other tag, such as
                // another layout's tag, throws.
                if ("layout/fragment_select_recurring_0".equals(tag)) {
                    return new CheckBoxesBindingImpl(root);
                }
                throw new IllegalArgumentException("The tag for fragment_select_recurring is invalid." +
                        " Received: " + tag);
            }
            case 2: {
                if ("layout/fragment_slide_show_recurring_bottom_sheet_0".equals(tag)) {
                    return new SlideShowRecurringBottomSheetBindingImpl(root);
                }
                throw new IllegalArgumentException("The tag for fragment_slide_show_recurring_bottom_sheet is " +
                        "invalid. Received: " + tag);
            }
        }
        return null;
    }

    /**
     * Neither bound layout is a merge layout, so a view array binds to nothing.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] roots, int layoutId) {
        return null;
    }

    /**
     * The layout id for a root tag of one of the two bound layouts; 0 for any other tag.
     */
    @Override
    public final int getLayoutId(String tag) {
        if ("layout/fragment_select_recurring_0".equals(tag)) {
            return R.layout.fragment_select_recurring;
        }
        if ("layout/fragment_slide_show_recurring_bottom_sheet_0".equals(tag)) {
            return R.layout.fragment_slide_show_recurring_bottom_sheet;
        }
        return 0;
    }

    /**
     * This module declares no binding variables of its own.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Returns the mappers of the library modules this mapper depends on.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Only the base-adapters mapper is listed as a dependency.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
