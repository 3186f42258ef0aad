/*
 * Handles clicks on two graph-screen buttons, chosen by action. Action 0 opens an
 * AddTodayMoodFragment sheet with pendingTimeMillis 0 and the graph fragment as its dismiss
 * listener. Any other action opens a MoodFragment sheet whose lastQueryTime is the start of the
 * view model's selected range, counted back from today's local midnight. Both sheets are shown in
 * the fragment's child fragment manager under fixed tags.
 */
package app.graph;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.mood.sheet.AddTodayMoodFragment;
import app.mood.sheet.MoodFragment;

import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphFragment;
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Locale;

public final class GraphClickListener implements View.OnClickListener {
    /**
     * 0 selects the add-mood sheet, and every other value selects the mood-comment sheet.
     */
    public final int action;
    public final GraphFragment fragment;

    public GraphClickListener(GraphFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.action) {
            case 0:
                GraphFragment graphFragment = this.fragment;
                Intrinsics.checkNotNullParameter(graphFragment, "this$0");

                AddTodayMoodFragment sheet = new AddTodayMoodFragment();
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so a click after detach fails here before any sheet is shown.
                graphFragment.requireActivity();
                sheet.pendingTimeMillis = 0L;
                // The graph fragment must be of the sheet's dismiss-listener type for this
                // assignment to compile.
                sheet.dismissListener = graphFragment;
                FragmentManager parentFragmentManager = graphFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "getChildFragmentManager(...)");
                sheet.show(parentFragmentManager, "AddTodayMoodBottomSheet");
                return;
            default:
                GraphFragment graphFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(graphFragment2, "this$0");

                MoodFragment sheet2 = new MoodFragment();
                GraphViewModel vm = graphFragment2.getGraphViewModel();
                Calendar to = Calendar.getInstance(Locale.US);
                // This truncates to today's midnight in the default time zone; Locale.US does not
                // change the zone.
                to.set(Calendar.HOUR_OF_DAY, 0);
                to.set(Calendar.MINUTE, 0);
                to.set(Calendar.SECOND, 0);
                to.set(Calendar.MILLISECOND, 0);
                long j = 0;
                // The switch is on the enum ordinal, so it follows TimeRange's declaration order.
                // WEEK goes back 6 days, giving today plus six earlier
                // days. MONTH, THREE_MONTH and YEAR go back 1, 3 and 12 months. ALL_TIME gives 0.
                switch (vm.selectedRange.ordinal()) {
                    case 0:
                        // Example: midnight on the 10th minus 6 days gives midnight on the 4th, a
                        // seven-day window.
                        to.add(Calendar.DAY_OF_YEAR, -6);
                        long j2 = to.getTimeInMillis();
                        j = j2;
                        break;
                    case 1:
                        // Calendar.add clamps the day of month, so one month back from 31 March
                        // lands on the last day of February.
                        to.add(Calendar.MONTH, -1);
                        long j3 = to.getTimeInMillis();
                        j = j3;
                        break;
                    case 2:
                        to.add(Calendar.MONTH, -3);
                        long j4 = to.getTimeInMillis();
                        j = j4;
                        break;
                    case 3:
                        to.add(Calendar.YEAR, -1);
                        long j5 = to.getTimeInMillis();
                        j = j5;
                        break;
                    case 4:
                        // 0 millis is the epoch, the earliest bound a long timestamp can give
                        // here.
                        j = 0;
                        break;
                    default:
                        // None of the five current constants reaches this line. A constant added
                        // to TimeRange without a matching case here makes this throw.
                        throw new NoWhenBranchMatchedException();
                }
                // The computed lower bound reaches the sheet through a public field rather than
                // through fragment arguments.
                sheet2.lastQueryTime = j;
                FragmentManager parentFragmentManager2 = graphFragment2.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(parentFragmentManager2, "getChildFragmentManager(...)");
                sheet2.show(parentFragmentManager2, "MoodCommentBottomSheet");
                return;
        }
    }
}
