/*
 * Holds the views of one journey entry row, found once by id when the holder is created so
 * JourneyEntryAdapter.bindView can fill them without repeated lookups. Each lookup is checked, so
 * a layout lacking any of these ids fails at construction instead of during binding.
 */
package app.emotions.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class JourneyEntryHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ProgressBar progressBar;
    public final TextView reasonText;
    public final TextView durationText;
    public final TextView freeText;
    /**
     * Hidden and shown together with freeText, and coloured like the title.
     */
    public final TextView freeTextIcon;
    /**
     * Gets the emotion's ripple background in bindView.
     */
    public final View highlightView;
    /**
     * Kept as a plain View; bindView passes it to EmojiViewUtils.bindEmojiItem to show the
     * emotion's icon.
     */
    public final View divider;
    /**
     * Shown only on the first entry of each day, as decided in bindView.
     */
    public final TextView dateLabel;

    public JourneyEntryHolder(@NonNull View view) {
        super(view);
        // The casts below throw ClassCastException if the view with that id has another type.
        View title = view.findViewById(2131362704);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.title = (TextView) title;
        View progressBar = view.findViewById(2131362518);
        Intrinsics.checkNotNullExpressionValue(progressBar, "findViewById(...)");
        this.progressBar = (ProgressBar) progressBar;
        // looked up and cast, but not kept
        View label = view.findViewById(2131362200);
        Intrinsics.checkNotNullExpressionValue(label, "findViewById(...)");
        TextView labelText = (TextView) label;
        View reasonText = view.findViewById(2131362468);
        Intrinsics.checkNotNullExpressionValue(reasonText, "findViewById(...)");
        this.reasonText = (TextView) reasonText;
        View timeText = view.findViewById(2131362735);
        Intrinsics.checkNotNullExpressionValue(timeText, "findViewById(...)");
        this.durationText = (TextView) timeText;

        View freeText = view.findViewById(2131362086);
        Intrinsics.checkNotNullExpressionValue(freeText, "findViewById(...)");
        this.freeText = (TextView) freeText;

        View freeTextIcon = view.findViewById(2131362087);
        Intrinsics.checkNotNullExpressionValue(freeTextIcon, "findViewById(...)");
        this.freeTextIcon = (TextView) freeTextIcon;

        View highlightView = view.findViewById(2131362310);
        Intrinsics.checkNotNullExpressionValue(highlightView, "findViewById(...)");
        this.highlightView = (View) highlightView;

        View divider = view.findViewById(2131362209);
        Intrinsics.checkNotNullExpressionValue(divider, "findViewById(...)");
        this.divider = divider;

        View dateLabel = view.findViewById(2131362121);
        Intrinsics.checkNotNullExpressionValue(dateLabel, "findViewById(...)");
        this.dateLabel = (TextView) dateLabel;

    }
}
