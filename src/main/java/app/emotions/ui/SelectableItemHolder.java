/*
 * Caches the title, background, selection mark and check box of one selectable list row, looked up
 * by id once when the holder is created.
 */
package app.emotions.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableItemHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final View rowBackground;
    public final View selectionMark;
    public final CheckBox checkBox;

    public SelectableItemHolder(View view) {
        super(view);
        // Each lookup is checked, so a row layout missing any id throws here. Only the title and
        // check box are cast; the others stay plain Views.
        View title = view.findViewById(2131362206);
        Intrinsics.checkNotNullExpressionValue(title, "findViewById(...)");
        this.title = (TextView) title;
        View background = view.findViewById(2131362285);
        Intrinsics.checkNotNullExpressionValue(background, "findViewById(...)");
        this.rowBackground = background;
        View selectionMark = view.findViewById(2131362209);
        Intrinsics.checkNotNullExpressionValue(selectionMark, "findViewById(...)");
        this.selectionMark = selectionMark;
        View checkBox = view.findViewById(2131362040);
        Intrinsics.checkNotNullExpressionValue(checkBox, "findViewById(...)");
        this.checkBox = (CheckBox) checkBox;
    }
}
