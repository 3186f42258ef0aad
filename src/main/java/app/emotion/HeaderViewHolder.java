/*
 * Holds the single title view of a header row. The view is found by id titleLead and stored as
 * titleText, and a layout without that id fails at construction.
 */
package app.emotion;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleText;

    public HeaderViewHolder(View view) {
        super(view);

        View foundTitle = view.findViewById(R.id.titleLead);
        Intrinsics.checkNotNullExpressionValue(foundTitle, "findViewById(...)");
        this.titleText = (TextView) foundTitle;
    }
}
