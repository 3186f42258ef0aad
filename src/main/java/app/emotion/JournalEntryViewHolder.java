/*
 * Finds the eight views of a journal entry row once, so JournalEntryAdapter can bind them through
 * fields without repeated lookups.
 */
package app.emotion;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import kotlin.jvm.internal.Intrinsics;

public final class JournalEntryViewHolder extends RecyclerView.ViewHolder {
    /**
     * Filled with the percent text; a TextView despite its name.
     */
    public final TextView intensityBar;
    /**
     * Receives setProgress with the entry's strength.
     */
    public final ProgressBar intensityText;
    public final TextView labelIcon;
    public final TextView noteText;
    public final View accentView;
    public final TextView noteIcon;
    public final TextView timeText;
    public final TextView labelText;

    public JournalEntryViewHolder(View view) {
        super(view);
        View foundTime = view.findViewById(R.id.timeText);

        // A layout missing this id throws NullPointerException when the holder is built, before
        // any bind.
        Intrinsics.checkNotNullExpressionValue(foundTime, "findViewById(...)");
        // Throws ClassCastException if the id names a view that is not a TextView.
        this.timeText = (TextView) foundTime;

        View foundIntensityText = view.findViewById(R.id.intensityText);
        Intrinsics.checkNotNullExpressionValue(foundIntensityText, "findViewById(...)");
        // intensityBar gets the TextView with id intensityText, while intensityText below gets the
        // ProgressBar with id intensityBar; the adapter sets text on the first and progress on the
        // second.
        this.intensityBar = (TextView) foundIntensityText;

        View foundIntensityBar = view.findViewById(R.id.intensityBar);
        Intrinsics.checkNotNullExpressionValue(foundIntensityBar, "findViewById(...)");
        this.intensityText = (ProgressBar) foundIntensityBar;

        View foundNote = view.findViewById(R.id.journalNoteText);
        Intrinsics.checkNotNullExpressionValue(foundNote, "findViewById(...)");
        this.noteText = (TextView) foundNote;

        View foundNoteIcon = view.findViewById(R.id.noteIcon);
        Intrinsics.checkNotNullExpressionValue(foundNoteIcon, "findViewById(...)");
        // Cast to TextView because the adapter colors it through setTextColorForEmotion like the
        // text views.
        this.noteIcon = (TextView) foundNoteIcon;

        View foundLabel = view.findViewById(R.id.labelText);
        Intrinsics.checkNotNullExpressionValue(foundLabel, "findViewById(...)");
        this.labelText = (TextView) foundLabel;

        View foundLabelIcon = view.findViewById(R.id.labelIcon);
        Intrinsics.checkNotNullExpressionValue(foundLabelIcon, "findViewById(...)");
        this.labelIcon = (TextView) foundLabelIcon;

        View foundAccent = view.findViewById(R.id.accentView);
        Intrinsics.checkNotNullExpressionValue(foundAccent, "findViewById(...)");
        // Kept as a plain View because only its background color is set.
        this.accentView = foundAccent;
    }
}
