/*
 * Holds the views of one mood row, found by id in the item view once, when the holder is built.
 * Each lookup is null-checked, so an item layout missing one of these ids fails in the constructor
 * rather than when a row is bound.
 */
package app.mood.sheet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MoodViewHolder extends RecyclerView.ViewHolder {

    public final TextView dateText;
    public final TextView commentText;
    public final View moodIcon;
    public final TextView moodLabel;

    public MoodViewHolder(View view) {
        super(view);
        View view2 = view.findViewById(2131362113);
        Intrinsics.checkNotNullExpressionValue(view2, "findViewById(...)");
        // The casts assume each id names a TextView, except moodIcon, which is kept as a plain
        // View.
        this.dateText = (TextView)view2;
        View view3 = view.findViewById(2131362378);
        Intrinsics.checkNotNullExpressionValue(view3, "findViewById(...)");
        View view4 = view.findViewById(2131362077);
        Intrinsics.checkNotNullExpressionValue(view4, "findViewById(...)");
        this.moodIcon = view4;
        View view5 = view.findViewById(2131361982);
        Intrinsics.checkNotNullExpressionValue(view5, "findViewById(...)");
        this.moodLabel = (TextView)view5;
        View view6 = view.findViewById(2131362086);
        Intrinsics.checkNotNullExpressionValue(view6, "findViewById(...)");
        this.commentText = (TextView)view6;
    }
}
