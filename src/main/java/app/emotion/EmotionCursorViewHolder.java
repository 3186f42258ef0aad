/*
 * Looks up the title, note, count, color and icon views once per inflated item, so
 * EmotionCursorAdapter.bindView can fill them through fields.
 */
package app.emotion;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionCursorViewHolder extends RecyclerView.ViewHolder {
    public final TextView countText;
    public final TextView noteText;
    public final TextView titleText;
    public final View colorView;
    public final View iconView;

    public EmotionCursorViewHolder(View view) {
        super(view);
        View foundTitle = view.findViewById(R.id.titleText);
        // A layout without this id throws NullPointerException when the holder is built, not later
        // at bind time.
        Intrinsics.checkNotNullExpressionValue(foundTitle, "findViewById(...)");
        // Throws ClassCastException if the id names a view that is not a TextView.
        this.titleText = (TextView) foundTitle;

        View foundNote = view.findViewById(R.id.noteText);
        Intrinsics.checkNotNullExpressionValue(foundNote, "findViewById(...)");
        this.noteText = (TextView) foundNote;

        View foundCount = view.findViewById(R.id.countText);
        Intrinsics.checkNotNullExpressionValue(foundCount, "findViewById(...)");
        this.countText = (TextView) foundCount;

        View foundColor = view.findViewById(R.id.colorView);
        Intrinsics.checkNotNullExpressionValue(foundColor, "findViewById(...)");
        // Kept as a plain View because only a ripple background is applied to it.
        this.colorView = foundColor;

        View foundIcon = view.findViewById(R.id.iconView);
        Intrinsics.checkNotNullExpressionValue(foundIcon, "findViewById(...)");
        this.iconView = foundIcon;

        // Only checked for presence; the view is not kept.
        View foundFavorite = view.findViewById(R.id.favoriteIcon);
        // A layout without favoriteIcon therefore fails construction even though the view is never
        // stored.
        Intrinsics.checkNotNullExpressionValue(foundFavorite, "findViewById(...)");
    }
}
