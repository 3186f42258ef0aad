package app.calendar.ui;

import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the two comment sheets (MoodFragment's mood comments, EmotionJournalFragment's
 * triggers and comments): a close button, an info button, the list and its empty text. The two
 * layouts order their views differently, hence the two constructors.
 */
public final class FragmentMoodBinding {
    public final LinearLayout root;
    public final ImageButton closeButton;
    public final RecyclerView recyclerView;
    public final ImageButton infoButton;
    public final MaterialTextView emptyStateText;

    public FragmentMoodBinding(LinearLayout root, ImageButton closeButton, RecyclerView recyclerView, ImageButton infoButton, MaterialTextView emptyStateText) {
        this.root = root;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.infoButton = infoButton;
        this.emptyStateText = emptyStateText;
    }

    public FragmentMoodBinding(LinearLayout root, ImageButton closeButton, MaterialTextView emptyStateText, ImageButton infoButton, RecyclerView recyclerView) {
        this(root, closeButton, recyclerView, infoButton, emptyStateText);
    }
}
