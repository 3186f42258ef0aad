/*
 * Runs one deferred UI step for the graph fragment, chosen by action, and is meant to be posted to
 * a view. Action 0 calls observeViewModel. Action 1 maps the checked mode button to a TimeRange
 * and asks the view model to load emotions for it. Action 2 invalidates and relayouts the calendar
 * and then the bar chart. Any other action hides the loading bar and shows the empty view, fading
 * it in when it is fully transparent. Every action except 0 reads the fragment's binding.
 */
package app.graph;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.ViewCompat;

import app.calendar.ui.GraphFragmentBinding;
import app.layout.ChartLayoutListener;

import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphFragment;

import kotlin.jvm.internal.Intrinsics;

public final class GraphRunnable implements Runnable {
    public final int action;
    public final GraphFragment fragment;

    public GraphRunnable(GraphFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // GraphCalendarListener posts action 2 after a month change.
        switch (this.action) {
            case 0:
                GraphFragment graphFragment = this.fragment;
                Intrinsics.checkNotNullParameter(graphFragment, "this$0");

                graphFragment.observeViewModel();
                return;
            case 1:
                GraphFragment graphFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(graphFragment2, "this$0");

                GraphFragmentBinding graphFragmentBinding2 = graphFragment2.binding;
                // checkNotNull throws NullPointerException if the binding is already gone. This
                // branch has no try block, so the exception propagates.
                Intrinsics.checkNotNull(graphFragmentBinding2);
                // Each toggle button id maps to one range. With no button checked,
                // getCheckedButtonId returns View.NO_ID, and the default case loads nothing.
                switch (graphFragmentBinding2.modeToggleGroup.getCheckedButtonId()) {
                    case R.id.all /* 2131361941 */:
                        graphFragment2.getGraphViewModel().loadEmotionsForRange(TimeRange.ALL_TIME);
                        return;
                    case R.id.month /* 2131362368 */:
                        graphFragment2.getGraphViewModel().loadEmotionsForRange(TimeRange.MONTH);
                        return;
                    case R.id.quarter /* 2131362697 */:
                        graphFragment2.getGraphViewModel().loadEmotionsForRange(TimeRange.THREE_MONTH);
                        return;
                    case R.id.week /* 2131362760 */:
                        graphFragment2.getGraphViewModel().loadEmotionsForRange(TimeRange.WEEK);
                        return;
                    case R.id.year /* 2131362769 */:
                        graphFragment2.getGraphViewModel().loadEmotionsForRange(TimeRange.YEAR);
                        return;
                    default:
                        return;
                }
            case 2:
                GraphFragment graphFragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(graphFragment3, "this$0");

                // Any exception is swallowed, including the NullPointerException from a null
                // binding after the view is destroyed, so a late post does nothing.
                try {
                    GraphFragmentBinding graphFragmentBinding3 = graphFragment3.binding;
                    Intrinsics.checkNotNull(graphFragmentBinding3);
                    // invalidate forces a redraw, and requestLayout marks the calendar for a new
                    // measure pass, which also affects the layout check below.
                    graphFragmentBinding3.calendarView.invalidate();
                    GraphFragmentBinding graphFragmentBinding4 = graphFragment3.binding;
                    Intrinsics.checkNotNull(graphFragmentBinding4);
                    graphFragmentBinding4.calendarView.requestLayout();
                    GraphFragmentBinding graphFragmentBinding5 = graphFragment3.binding;
                    Intrinsics.checkNotNull(graphFragmentBinding5);
                    View view = graphFragmentBinding5.calendarView;
                    // Relayout the chart now if the calendar is laid out, otherwise after its next layout
                    if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
                        GraphFragmentBinding graphFragmentBinding6 = graphFragment3.binding;
                        Intrinsics.checkNotNull(graphFragmentBinding6);
                        graphFragmentBinding6.barChart.requestLayout();
                    } else {
                        // ChartLayoutListener(4, fragment) is registered to be called on the
                        // calendar's next layout change.
                        view.addOnLayoutChangeListener(new ChartLayoutListener(4, graphFragment3));
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                GraphFragment graphFragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(graphFragment4, "this$0");

                GraphFragmentBinding graphFragmentBinding7 = graphFragment4.binding;
                Intrinsics.checkNotNull(graphFragmentBinding7);
                // The default branch has no try block, so a null binding throws here.
                View emptyOverlay = graphFragmentBinding7.emptyView;
                GraphFragmentBinding graphFragmentBinding8 = graphFragment4.binding;
                Intrinsics.checkNotNull(graphFragmentBinding8);
                // The placeholder is hidden whether or not the fade runs.
                graphFragmentBinding8.loadingBar.setVisibility(View.GONE);
                // An alpha of exactly 0 means the empty view is invisible, so it is faded in. Any
                // other alpha is snapped to fully opaque with no animation.
                boolean isNotVisible = graphFragmentBinding7.emptyView.getAlpha() == 0.0f;
                if (!isNotVisible) {
                    emptyOverlay.setAlpha(1.0f);
                    return;
                }
                // Resetting to 0 makes the fade start from transparent. The animation then raises
                // alpha to 1 over 600 ms on a linear curve.
                emptyOverlay.setAlpha(0.0f);
                ViewPropertyAnimator anim = emptyOverlay.animate();
                anim.setInterpolator(new LinearInterpolator());
                anim.setDuration(600L);
                anim.alpha(1.0f);
                anim.setListener(new EmptyAnimatorListener(0));
                anim.start();
                return;
        }
    }
}
