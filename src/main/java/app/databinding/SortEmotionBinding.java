package app.databinding;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.viewbinding.LayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * View binding shared by several small layouts; each layout has its own constructor. The day
 * sheet (EmotionDayFragment, layout emotion_day_sheet): close and info buttons, the date title,
 * the add button, the empty text and the entry list.
 */
public final class SortEmotionBinding {
    public LinearLayout root;
    public ImageButton closeButton;
    public TextView titleText;
    public ImageButton infoButton;
    public MaterialButton addButton;
    public MaterialTextView emptyText;
    public RecyclerView recyclerView;
    // The premium offer dialog (PremiumOfferDialogFragment, layout sort_emotion).
    public MaterialTextView emojiText;
    public android.widget.Button primaryButton;
    public MaterialTextView salePercentageText;
    public MaterialTextView descriptionText;

    public SortEmotionBinding(LinearLayout root, ImageButton closeButton, TextView titleText, ImageButton infoButton, MaterialButton addButton, MaterialTextView emptyText, RecyclerView recyclerView) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.infoButton = infoButton;
        this.addButton = addButton;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    // The sort-emotions row (layout journal_map_sort_entry): emoji item, name, coloured row,
    // note and drag handle.
    public RelativeLayout rowRoot;
    public LayoutBinding emotionLayout;
    public MaterialTextView labelView;
    public LinearLayout rowBackground;
    public MaterialTextView detailText;
    public ShapeableImageView touchIcon;

    public SortEmotionBinding(RelativeLayout rowRoot, LayoutBinding emotionLayout, MaterialTextView labelView, LinearLayout rowBackground, MaterialTextView detailText, ShapeableImageView touchIcon) {
        this.rowRoot = rowRoot;
        this.emotionLayout = emotionLayout;
        this.labelView = labelView;
        this.rowBackground = rowBackground;
        this.detailText = detailText;
        this.touchIcon = touchIcon;
    }

    public SortEmotionBinding(LinearLayout root, ImageButton closeButton, MaterialTextView emojiText, android.widget.Button primaryButton, MaterialTextView salePercentageText, MaterialTextView descriptionText) {
        this.root = root;
        this.closeButton = closeButton;
        this.emojiText = emojiText;
        this.primaryButton = primaryButton;
        this.salePercentageText = salePercentageText;
        this.descriptionText = descriptionText;
    }
}
