/*
 * Plain holder for the day sheet's views. The caller looks each view up and passes it in, and the
 * constructor only stores the references, so no lookup, null check or cast happens here. The
 * twenty parameters are positional and several share a type (MaterialTextView, ImageButton,
 * RelativeLayout), so swapped arguments of the same type still compile and bind the wrong views
 * without any error. All fields are final, so the holder never changes after construction.
 */
package app.calendar.ui;

import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Views of the day sheet layout (2131558451) that MoodDayFragment fills: the day's mood, its
 * comment and the day's entries per emotion.
 */
public final class FragmentDayMoodBinding {
    public final NestedScrollView root;
    public final MaterialButton actionButton;
    public final MaterialTextView commentLabel;
    public final MaterialTextView commentText;
    public final MaterialButton addEditMood;
    public final MaterialButton moodActionButton;
    public final MaterialTextView txtMoodConclusion;
    public final ConstraintLayout moodBarLayout;
    public final RelativeLayout moodContainer;
    public final MaterialTextView badDayLabel;
    public final RelativeLayout mainContent;
    public final ImageButton moodImageButton;
    /**
     * A RecyclerView draws nothing until the caller gives it a layout manager and an adapter.
     */
    public final RecyclerView emotionsList;
    public final MaterialTextView greatDayLabel;
    public final ImageButton leadingImageButton;
    public final MaterialTextView noMoodText;
    public final ImageButton trailingImageButton;
    public final RelativeLayout dayBox;
    public final TextView emptyJournalText;
    public final MaterialTextView dateText;

    /**
     * Arguments are stored as given. A null view passes through here and fails only when a caller
     * first uses that field.
     */
    public FragmentDayMoodBinding(NestedScrollView root, MaterialButton actionButton, MaterialTextView commentLabel,
                                  MaterialTextView commentText, MaterialButton addEditMood, MaterialButton moodActionButton,
                                  MaterialTextView txtMoodConclusion, ConstraintLayout moodBarLayout,
                                  RelativeLayout moodContainer, MaterialTextView badDayLabel, RelativeLayout mainContent,
                                  ImageButton moodImageButton, RecyclerView emotionsList, MaterialTextView greatDayLabel,
                                  ImageButton leadingImageButton, MaterialTextView noMoodText,
                                  ImageButton trailingImageButton, RelativeLayout dayBox, TextView emptyJournalText,
                                  MaterialTextView dateText) {
        this.root = root;
        this.actionButton = actionButton;
        this.commentLabel = commentLabel;
        this.commentText = commentText;
        this.addEditMood = addEditMood;
        this.moodActionButton = moodActionButton;
        this.txtMoodConclusion = txtMoodConclusion;
        this.moodBarLayout = moodBarLayout;
        this.moodContainer = moodContainer;
        this.badDayLabel = badDayLabel;
        this.mainContent = mainContent;
        this.moodImageButton = moodImageButton;
        this.emotionsList = emotionsList;
        this.greatDayLabel = greatDayLabel;
        this.leadingImageButton = leadingImageButton;
        this.noMoodText = noMoodText;
        this.trailingImageButton = trailingImageButton;
        this.dayBox = dayBox;
        this.emptyJournalText = emptyJournalText;
        this.dateText = dateText;
    }

    /**
     * Returns the same root that was passed to the constructor.
     */
    public NestedScrollView getRoot() {
        return root;
    }
}
