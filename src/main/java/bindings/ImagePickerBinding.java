/*
 * Plain holder for the sheet's root, button, close icon and list; the fields are mutable and start
 * null until the caller assigns them.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the emoji/picture sheet (layout emoji_picker_sheet).
 */
public final class ImagePickerBinding {
    public LinearLayout root;
    public MaterialButton button;
    public ImageView closeIcon;
    public RecyclerView recyclerView;
}
