/*
 * Looks up the five child views of an emotion progress row once, when the holder is created, so
 * that binding only sets text, progress and colours. Each lookup is cast to the type the binding
 * code needs, and a view of another type throws ClassCastException here.
 */
package app.emotion;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import androidx.recyclerview.widget.RecyclerView;

public final class EmotionProgressViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView noteView;
    public final ProgressBar progressBar;
    public final View colorView;
    public final TextView countView;

    public EmotionProgressViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.nameTextView);
        this.nameView = (TextView) findViewById;
        // The progress text view becomes noteView, which shows the formatted average.
        View findViewById2 = view.findViewById(R.id.progressTextView);
        this.noteView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.progressBar);
        this.progressBar = (ProgressBar) findViewById3;
        // Kept as a plain View because only its background colour is set.
        View findViewById4 = view.findViewById(R.id.dotView);
        this.colorView = findViewById4;
        View findViewById5 = view.findViewById(R.id.countView);
        this.countView = (TextView) findViewById5;
    }
}
