/*
 * Looks up the title, note, color and icon views of one emotion picker row once, so binding can
 * use them through fields.
 */
package app.emotion;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import kotlin.jvm.internal.Intrinsics;

public final class SelectEmotionViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;
    public final TextView noteText;
    public final View colorView;
    public final View iconView;

    public SelectEmotionViewHolder(View view) {
        super(view);

        View foundTitle = view.findViewById(R.id.titleText);
        // A layout without titleText throws NullPointerException here, naming findViewById(...).
        Intrinsics.checkNotNullExpressionValue(foundTitle, "findViewById(...)");
        // Throws ClassCastException if the id names a view that is not a TextView.
        this.titleText = (TextView) foundTitle;

        View foundNote = view.findViewById(R.id.noteText);
        Intrinsics.checkNotNullExpressionValue(foundNote, "findViewById(...)");
        this.noteText = (TextView) foundNote;

        View foundColor = view.findViewById(R.id.colorView);
        Intrinsics.checkNotNullExpressionValue(foundColor, "findViewById(...)");
        // Kept as a plain View with no cast, so any view type with this id is accepted.
        this.colorView = foundColor;

        View foundIcon = view.findViewById(R.id.iconView);
        Intrinsics.checkNotNullExpressionValue(foundIcon, "findViewById(...)");
        // Stored uncast as well, leaving the choice of view class to the layout.
        this.iconView = foundIcon;
    }
}
