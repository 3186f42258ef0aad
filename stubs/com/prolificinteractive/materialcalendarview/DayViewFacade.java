// Stand-in for material-calendarview 1.4.3 (com.prolificinteractive): the release on Maven Central is built on the
// pre-AndroidX support library, which no registry here serves, so it cannot run; this is a small working copy of
// the members the app calls.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.LinkedList;
import java.util.List;

/** What decorators set on a day: background, selection drawable, text spans, disabled. */
public class DayViewFacade {
    private boolean isDecorated;
    private Drawable backgroundDrawable;
    private Drawable selectionDrawable;
    private final LinkedList<Object> spans = new LinkedList<>();
    private boolean daysDisabled;

    DayViewFacade() {
    }

    public void setBackgroundDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        this.backgroundDrawable = drawable;
        isDecorated = true;
    }

    public void setSelectionDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        selectionDrawable = drawable;
        isDecorated = true;
    }

    public void addSpan(Object span) {
        if (span != null) {
            spans.add(span);
            isDecorated = true;
        }
    }

    public void setDaysDisabled(boolean daysDisabled) {
        this.daysDisabled = daysDisabled;
        this.isDecorated = true;
    }

    void reset() {
        backgroundDrawable = null;
        selectionDrawable = null;
        spans.clear();
        isDecorated = false;
        daysDisabled = false;
    }

    boolean isDecorated() {
        return isDecorated;
    }

    Drawable getSelectionDrawable() {
        return selectionDrawable;
    }

    Drawable getBackgroundDrawable() {
        return backgroundDrawable;
    }

    List<Object> getSpans() {
        return spans;
    }

    public boolean areDaysDisabled() {
        return daysDisabled;
    }
}
