/*
 * Looks up the emoji and color views once per item layout so binding does not search for them on
 * every row; both ids must exist in the inflated layout or the not-null check fails.
 */
package app.emotions.ui;

import android.view.View;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public final View colorView;
    public final View emojiView;

    public EmojiViewHolder(View itemView) {
        super(itemView);
        View findViewById = itemView.findViewById(R.id.emoji);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.emojiView = findViewById;
        View findViewById2 = itemView.findViewById(R.id.color);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.colorView = findViewById2;
    }
}
