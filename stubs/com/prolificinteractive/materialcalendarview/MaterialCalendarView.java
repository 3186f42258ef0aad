// Stand-in for material-calendarview 1.4.3 (com.prolificinteractive): the release on Maven Central is built on the
// pre-AndroidX support library, which no registry here serves, so it cannot run; this is a small working copy of
// the members the app calls: a plain View drawing a month (or one week) grid with the decorators, the
// selection and the listeners.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends View {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;
    public static final int SELECTION_MODE_RANGE = 3;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final List<CalendarDay> selectedDates = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DayViewFacade facade = new DayViewFacade();
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;
    private int selectionMode = SELECTION_MODE_SINGLE;
    private int selectionColor = Color.GRAY;
    private boolean pagingEnabled = true;
    private boolean dynamicHeight = false;
    private boolean topbarVisible = true;
    private State state;
    private CalendarDay currentDate = CalendarDay.today();

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14f * context.getResources().getDisplayMetrics().density);
        state = new State(new StateBuilder());
    }

    public class State {
        public final CalendarMode calendarMode;
        public final int firstDayOfWeek;
        public final CalendarDay minDate;
        public final CalendarDay maxDate;

        public State(StateBuilder builder) {
            calendarMode = builder.calendarMode;
            firstDayOfWeek = builder.firstDayOfWeek;
            minDate = builder.minDate;
            maxDate = builder.maxDate;
        }

        public StateBuilder edit() {
            return new StateBuilder(this);
        }
    }

    public class StateBuilder {
        private CalendarMode calendarMode = CalendarMode.MONTHS;
        private int firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        private CalendarDay minDate = null;
        private CalendarDay maxDate = null;

        public StateBuilder() {
        }

        private StateBuilder(State state) {
            calendarMode = state.calendarMode;
            firstDayOfWeek = state.firstDayOfWeek;
            minDate = state.minDate;
            maxDate = state.maxDate;
        }

        public StateBuilder setFirstDayOfWeek(int day) {
            firstDayOfWeek = day;
            return this;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) {
            calendarMode = mode;
            return this;
        }

        public StateBuilder setMinimumDate(Calendar calendar) {
            return setMinimumDate(CalendarDay.from(calendar));
        }

        public StateBuilder setMinimumDate(CalendarDay day) {
            minDate = day;
            return this;
        }

        public StateBuilder setMaximumDate(Calendar calendar) {
            return setMaximumDate(CalendarDay.from(calendar));
        }

        public StateBuilder setMaximumDate(CalendarDay day) {
            maxDate = day;
            return this;
        }

        public void commit() {
            state = new State(this);
            if (maxDate != null && currentDate.isAfter(maxDate)) {
                currentDate = maxDate;
            }
            if (minDate != null && currentDate.isBefore(minDate)) {
                currentDate = minDate;
            }
            if (calendarMode == CalendarMode.WEEKS && maxDate != null) {
                currentDate = maxDate;
            }
            requestLayout();
            invalidate();
        }
    }

    public State state() {
        return state;
    }

    public StateBuilder newState() {
        return new StateBuilder();
    }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) {
            clearSelection();
        }
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        invalidate();
    }

    public int getSelectionColor() {
        return selectionColor;
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    public void setDynamicHeightEnabled(boolean enabled) {
        dynamicHeight = enabled;
        requestLayout();
    }

    public boolean isDynamicHeightEnabled() {
        return dynamicHeight;
    }

    public void setTopbarVisible(boolean visible) {
        topbarVisible = visible;
        requestLayout();
        invalidate();
    }

    public boolean getTopbarVisible() {
        return topbarVisible;
    }

    public int getFirstDayOfWeek() {
        return state.firstDayOfWeek;
    }

    public CalendarDay getMinimumDate() {
        return state.minDate;
    }

    public CalendarDay getMaximumDate() {
        return state.maxDate;
    }

    public void setCurrentDate(CalendarDay day) {
        if (day != null) {
            currentDate = day;
            requestLayout();
            invalidate();
        }
    }

    public void setCurrentDate(Calendar calendar) {
        setCurrentDate(CalendarDay.from(calendar));
    }

    public CalendarDay getCurrentDate() {
        return currentDate;
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator != null) {
            decorators.add(decorator);
            invalidate();
        }
    }

    public void addDecorators(Collection<? extends DayViewDecorator> list) {
        if (list != null) {
            for (DayViewDecorator d : list) {
                addDecorator(d);
            }
        }
    }

    public void addDecorators(DayViewDecorator... list) {
        addDecorators(Arrays.asList(list));
    }

    public void removeDecorator(DayViewDecorator decorator) {
        decorators.remove(decorator);
        invalidate();
    }

    public void removeDecorators() {
        decorators.clear();
        invalidate();
    }

    public void invalidateDecorators() {
        invalidate();
    }

    public void clearSelection() {
        selectedDates.clear();
        invalidate();
    }

    public List<CalendarDay> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }

    public CalendarDay getSelectedDate() {
        return selectedDates.isEmpty() ? null : selectedDates.get(selectedDates.size() - 1);
    }

    public void setSelectedDate(CalendarDay day) {
        clearSelection();
        if (day != null) {
            setDateSelected(day, true);
        }
    }

    public void setDateSelected(Calendar calendar, boolean selected) {
        setDateSelected(CalendarDay.from(calendar), selected);
    }

    public void setDateSelected(CalendarDay day, boolean selected) {
        if (day == null || selectionMode == SELECTION_MODE_NONE) {
            return;
        }
        if (selected) {
            if (selectionMode == SELECTION_MODE_SINGLE) {
                selectedDates.clear();
            }
            if (!selectedDates.contains(day)) {
                selectedDates.add(day);
            }
        } else {
            selectedDates.remove(day);
        }
        invalidate();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    public void goToPrevious() {
        page(-1);
    }

    public void goToNext() {
        page(1);
    }

    private void page(int step) {
        Calendar c = Calendar.getInstance();
        currentDate.copyTo(c);
        if (state.calendarMode == CalendarMode.WEEKS) {
            c.add(Calendar.WEEK_OF_YEAR, step);
        } else {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, step);
        }
        currentDate = CalendarDay.from(c);
        requestLayout();
        invalidate();
        if (monthListener != null) {
            monthListener.onMonthChanged(this, currentDate);
        }
    }

    /** The first day shown in the grid. */
    private Calendar gridStart() {
        Calendar c = Calendar.getInstance();
        currentDate.copyTo(c);
        if (state.calendarMode == CalendarMode.MONTHS) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        while (c.get(Calendar.DAY_OF_WEEK) != state.firstDayOfWeek) {
            c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return c;
    }

    private int rowCount() {
        if (state.calendarMode == CalendarMode.WEEKS) {
            return 1;
        }
        if (!dynamicHeight) {
            return 6;
        }
        Calendar c = gridStart();
        int rows = 0;
        do {
            rows++;
            c.add(Calendar.DAY_OF_MONTH, 7);
        } while (c.get(Calendar.MONTH) == currentDate.getMonth() && c.get(Calendar.YEAR) == currentDate.getYear());
        return rows;
    }

    private float tileHeight() {
        return 44f * getResources().getDisplayMetrics().density;
    }

    private int headerRows() {
        return topbarVisible ? 2 : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (tileHeight() * (rowCount() + headerRows())) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float tileW = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float tileH = tileHeight();
        float top = getPaddingTop();
        float left = getPaddingLeft();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        if (topbarVisible) {
            textPaint.setColor(Color.DKGRAY);
            String title = new DateFormatSymbols(Locale.getDefault()).getMonths()[currentDate.getMonth()] + " " + currentDate.getYear();
            canvas.drawText(title, getWidth() / 2f, top + tileH / 2f + textOffset, textPaint);
            if (pagingEnabled) {
                canvas.drawText("<", left + tileW / 2f, top + tileH / 2f + textOffset, textPaint);
                canvas.drawText(">", left + tileW * 6.5f, top + tileH / 2f + textOffset, textPaint);
            }
            top += tileH;
        }
        String[] weekDays = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
        textPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            int dow = (state.firstDayOfWeek - 1 + i) % 7 + 1;
            canvas.drawText(weekDays[dow], left + tileW * (i + 0.5f), top + tileH / 2f + textOffset, textPaint);
        }
        top += tileH;
        Calendar c = gridStart();
        int rows = rowCount();
        float radius = Math.min(tileW, tileH) / 2f - 2f;
        for (int r = 0; r < rows; r++) {
            for (int i = 0; i < 7; i++) {
                CalendarDay day = CalendarDay.from(c);
                float cx = left + tileW * (i + 0.5f);
                float cy = top + tileH * (r + 0.5f);
                boolean inMonth = state.calendarMode == CalendarMode.WEEKS || day.getMonth() == currentDate.getMonth();
                if (inMonth) {
                    facade.reset();
                    for (DayViewDecorator decorator : decorators) {
                        if (decorator.shouldDecorate(day)) {
                            decorator.decorate(facade);
                        }
                    }
                    boolean enabled = day.isInRange(state.minDate, state.maxDate) && !facade.areDaysDisabled();
                    Drawable background = facade.getBackgroundDrawable();
                    if (background != null) {
                        background.setBounds((int) (cx - radius), (int) (cy - radius), (int) (cx + radius), (int) (cy + radius));
                        background.draw(canvas);
                    }
                    if (selectedDates.contains(day)) {
                        selectionPaint.setColor(selectionColor);
                        selectionPaint.setAlpha(90);
                        canvas.drawCircle(cx, cy, radius, selectionPaint);
                    }
                    int color = enabled ? Color.BLACK : Color.LTGRAY;
                    for (Object span : facade.getSpans()) {
                        if (enabled && span instanceof ForegroundColorSpan) {
                            color = ((ForegroundColorSpan) span).getForegroundColor();
                        }
                    }
                    textPaint.setColor(color);
                    canvas.drawText(String.valueOf(day.getDay()), cx, cy + textOffset, textPaint);
                }
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        float tileW = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
        float tileH = tileHeight();
        int col = (int) ((event.getX() - getPaddingLeft()) / tileW);
        int row = (int) ((event.getY() - getPaddingTop()) / tileH);
        if (col < 0 || col > 6) {
            return true;
        }
        if (topbarVisible) {
            if (row == 0) {
                if (pagingEnabled && col == 0) {
                    goToPrevious();
                } else if (pagingEnabled && col == 6) {
                    goToNext();
                }
                return true;
            }
            row--;
        }
        row--;
        if (row < 0 || row >= rowCount()) {
            return true;
        }
        Calendar c = gridStart();
        c.add(Calendar.DAY_OF_MONTH, row * 7 + col);
        CalendarDay day = CalendarDay.from(c);
        boolean inMonth = state.calendarMode == CalendarMode.WEEKS || day.getMonth() == currentDate.getMonth();
        if (!inMonth || !day.isInRange(state.minDate, state.maxDate) || selectionMode == SELECTION_MODE_NONE) {
            return true;
        }
        boolean selected = !(selectionMode == SELECTION_MODE_MULTIPLE && selectedDates.contains(day));
        setDateSelected(day, selected);
        performClick();
        if (dateListener != null) {
            dateListener.onDateSelected(this, day, selected);
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
