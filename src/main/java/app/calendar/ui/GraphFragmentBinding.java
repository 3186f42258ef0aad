/*
 * Looks up the insights screen's views once after inflation and keeps them in final fields,
 * including a nested Trend holder for the mood-trend block. inflate always inflates without
 * attaching, then adds the root to parent itself when asked. The constructor then resolves every
 * id against that root. Two pairs of fields refer to the same view, so either name reaches the
 * same progress bar or chart.
 */
package app.calendar.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.syvonix.friendyouremotionsandtrackmoods.R;

/**
 * Views of the insights screen (layout graph_fragment), looked up once.
 */
public final class GraphFragmentBinding {
    public final NestedScrollView root;
    /** The mood trend: mean mood of the range on a colorBad to colorGreat bar. */
    public static final class Trend {
        public final TextView statusText;
        public final View scoreBox;
        public final TextView scoreText;
        public final TextView badDayText;
        public final TextView greatDayText;
        public final ConstraintLayout lineLayout;
        /** The colorBad to colorGreat bar. */
        public final View gradientBar;
        /** The mark on the bar at the mean mood. */
        public final View marker;

        /**
         * Searches the whole screen root rather than a sub-view. If an id repeats in the tree, the
         * first match found wins, and a missing id leaves the field null.
         */
        Trend(View root) {
            this.statusText = root.findViewById(R.id.trend_status_text);
            this.scoreBox = root.findViewById(R.id.trend_score_box);
            this.scoreText = root.findViewById(R.id.trend_score_text);
            this.badDayText = root.findViewById(R.id.trend_bad_day_text);
            this.greatDayText = root.findViewById(R.id.trend_great_day_text);
            this.lineLayout = root.findViewById(R.id.trend_line_layout);
            this.gradientBar = root.findViewById(R.id.graph_line_left);
            this.marker = root.findViewById(R.id.trend_marker);
        }
    }

    public final MaterialButtonToggleGroup modeToggleGroup;
    /** Loading indicator, shown while a range loads (progressView is the same view). */
    public final ProgressBar loadingBar;
    public final ProgressBar progressView;
    /** Mood trend and calendar; transparent until the first result fades it in. */
    public final LinearLayout emptyView;
    public final Trend trend;
    public final MaterialCalendarView calendarView;
    /** The daily mood chart (chartView is the same view). */
    public final BarChart barChart;
    public final BarChart chartView;
    public final TextView goodCountText;
    public final TextView neutralCountText;
    public final TextView badCountText;
    public final MaterialButton addButton;
    public final RecyclerView recyclerView;

    private GraphFragmentBinding(View root) {
        // The cast assumes the layout's root is a NestedScrollView; any other root type throws
        // ClassCastException here.
        this.root = (NestedScrollView) root;
        this.modeToggleGroup = root.findViewById(R.id.graph_range_group);
        this.loadingBar = root.findViewById(R.id.graph_loading_bar);
        this.progressView = this.loadingBar;
        this.emptyView = root.findViewById(R.id.graph_calendar_card);
        this.trend = new Trend(root);
        this.calendarView = root.findViewById(R.id.graph_calendar_view);
        this.barChart = root.findViewById(R.id.graph_bar_chart);
        this.chartView = this.barChart;
        this.goodCountText = root.findViewById(R.id.graph_good_count);
        this.neutralCountText = root.findViewById(R.id.graph_neutral_count);
        this.badCountText = root.findViewById(R.id.graph_bad_count);
        this.addButton = root.findViewById(R.id.graph_comments_button);
        this.recyclerView = root.findViewById(R.id.graph_emotions_list);
    }

    public static GraphFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's XML layout params be generated for the parent's type,
        // while false keeps the inflater from attaching the view. parent may be null only when
        // attachToParent is false, because addView is called on it.
        View root = inflater.inflate(R.layout.graph_fragment, parent, false);
        if (attachToParent) {
            // Adding the view here, with the generated params, attaches it just as inflating
            // attached would. The difference is that the method keeps the inflated root rather
            // than the parent that inflate returns in that case.
            parent.addView(root);
        }
        // Lookups run against root after any attach, so the fields are ready whether or not the
        // view was added.
        return new GraphFragmentBinding(root);
    }
}
