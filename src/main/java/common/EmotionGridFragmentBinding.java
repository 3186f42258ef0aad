/*
 * Holds the colour sheet's views so callers can reach them without lookups.
 */
package common;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the colour sheet (layout color_picker_sheet): close icon, colour grid and custom-colour button.
 */
public final class EmotionGridFragmentBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final MaterialButton button;

    /**
     * Only stores the four references it is given. It neither inflates nor checks for null, so the
     * caller must pass views already found in the sheet's layout.
     */
    public EmotionGridFragmentBinding(LinearLayout root, ImageView imageView, RecyclerView recyclerView, MaterialButton button) {
        this.root = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.button = button;
    }
}
