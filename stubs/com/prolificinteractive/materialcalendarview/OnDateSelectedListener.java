// Stand-in for material-calendarview 1.4.3 (com.prolificinteractive): the release on Maven Central is built on the
// pre-AndroidX support library, which no registry here serves, so it cannot run; this is a small working copy of
// the members the app calls.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
