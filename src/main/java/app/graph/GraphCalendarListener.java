/*
 * Reacts to the graph screen's calendar. A month change schedules a delayed relayout through
 * GraphRunnable action 2. A tap on a day opens a MoodDayFragment bottom sheet for that day,
 * passing the start of the day in epoch millis and a GraphFragmentCallback(fragment, 0) so the
 * sheet can report back. Both handlers read the fragment's binding, which must be non-null, so
 * events are handled only while the fragment's view exists.
 */
package app.graph;

import androidx.fragment.app.FragmentManager;

import app.calendar.ui.GraphFragmentBinding;
import app.mood.sheet.MoodDayFragment;

import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphFragment;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

public final class GraphCalendarListener implements OnMonthChangedListener, OnDateSelectedListener {
    public final GraphFragment fragment;

    public GraphCalendarListener(GraphFragment fragment) {
        this.fragment = fragment;
    }

    // Schedules a relayout of the calendar and chart shortly after the calendar reports back
    @Override
    public void onMonthChanged(MaterialCalendarView view, CalendarDay date) {
        GraphFragment graphFragment = this.fragment;
        Intrinsics.checkNotNullParameter(graphFragment, "this$0");

        // Posting with a 10 ms delay runs the relayout after this callback has returned rather
        // than inside it.
        view.postDelayed(new GraphRunnable(graphFragment, 2), 10L);
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        GraphFragment graphFragment = this.fragment;
        Intrinsics.checkNotNullParameter(graphFragment, "this$0");

        Intrinsics.checkNotNullParameter(widget, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(date, "date");
        GraphFragmentBinding graphFragmentBinding = graphFragment.binding;
        Intrinsics.checkNotNull(graphFragmentBinding);
        // Sets the date's selection to the opposite of the reported state, so a tap that selects a
        // day clears it again and the calendar keeps no lasting selection.
        graphFragmentBinding.calendarView.setDateSelected(date, !selected);
        Calendar calendar = date.getCalendar();
        Intrinsics.checkNotNullExpressionValue(calendar, "getCalendar(...)");
        // Zeroing the time fields moves the calendar to local midnight, so dayTimeMillis marks the
        // start of the tapped day in the Calendar's zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        MoodDayFragment sheet = new MoodDayFragment();
        long j = calendar.getTimeInMillis();
        GraphFragmentCallback graphFragmentCallback = new GraphFragmentCallback(graphFragment, 0);
        sheet.dayTimeMillis = j;
        sheet.graphCallback = graphFragmentCallback;
        // The child fragment manager ties the sheet's lifecycle to the graph fragment.
        FragmentManager parentFragmentManager = graphFragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "getChildFragmentManager(...)");
        sheet.show(parentFragmentManager, "DayMoodBottomSheet");
    }
}
