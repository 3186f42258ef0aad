/*
 * Plain holder for the info sheet's views. The caller looks them up and passes them in, and the
 * constructor only stores each reference in a final field. The parameter order differs from the
 * field order, and seven of the eleven parameters are MaterialTextView. Swapped texts therefore
 * still compile, so arguments must follow the constructor's order.
 */
package app.calendar.ui;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the info sheet layout (2131558507) that InfoBottomSheetFragment fills.
 */
public final class InfoBottomSheetBinding {
    public final LinearLayout root;
    public final MaterialTextView titleText;
    public final MaterialTextView bodyText;
    public final MaterialTextView headerText;
    public final MaterialTextView firstItemText;
    public final MaterialTextView secondItemText;
    public final MaterialTextView thirdItemText;
    public final MaterialTextView fourthItemText;
    public final ShapeableImageView firstPictorialImage;
    public final ShapeableImageView secondPictorialImage;
    public final ImageButton closeButton;

    /**
     * Nothing is checked here. A null view is stored as given and fails only when a caller touches
     * that field.
     */
    public InfoBottomSheetBinding(LinearLayout root, MaterialTextView firstItemText, MaterialTextView secondItemText,
                                  MaterialTextView thirdItemText, ShapeableImageView firstPictorialImage,
                                  ShapeableImageView secondPictorialImage, ImageButton closeButton,
                                  MaterialTextView bodyText, MaterialTextView titleText, MaterialTextView headerText,
                                  MaterialTextView fourthItemText) {
        this.root = root;
        this.firstItemText = firstItemText;
        this.secondItemText = secondItemText;
        this.thirdItemText = thirdItemText;
        this.firstPictorialImage = firstPictorialImage;
        this.secondPictorialImage = secondPictorialImage;
        this.closeButton = closeButton;
        this.bodyText = bodyText;
        this.titleText = titleText;
        this.headerText = headerText;
        this.fourthItemText = fourthItemText;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
