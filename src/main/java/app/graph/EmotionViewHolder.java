/*
 * Holds the child views of one emotion row for a RecyclerView adapter. The constructor looks each
 * child up once by id when the row is created, so binding does not repeat findViewById calls. The
 * label, dot, indicator and container views are exposed as fields for the adapter to fill in.
 */
package app.graph;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syvonix.friendyouremotionsandtrackmoods.R;

          public final class EmotionViewHolder extends RecyclerView.ViewHolder {
                public final ConstraintLayout container;
                public final TextView labelView;
                public final View dotView;
                public final View indicatorView;

                public EmotionViewHolder(View row) {
                    super(row);
                    labelView = row.findViewById(R.id.emotionLabelView);
                    dotView = row.findViewById(R.id.emotionDotView);
                    View barView = row.findViewById(R.id.emotionBarView);
                    container = row.findViewById(R.id.containerLayout);
                    indicatorView = row.findViewById(R.id.indicatorView);
                }
            }
