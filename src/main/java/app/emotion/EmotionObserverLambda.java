package app.emotion;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivityViewModel;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.DiffUtil;

import app.calendar.ui.CalendarLayoutBinding;
import app.chart.GraphValueFormatter;
import app.ui.colors.ColorContrast;
import app.common.ComponentFactory;
import app.emotions.ui.EmojiAdapter;
import app.graph.DayDotDecorator;
import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;
import app.libinfo.DataHandler;
import app.ui.helpers.EmojiViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.LocalDate;

/**
 * One observer class that serves several LiveData streams, picked by kind. onEmotionChanged
 * registers kinds 0 to 5; any other kind treats the value as EmotionsData.
 */
public final class EmotionObserverLambda extends Lambda implements Function1 {
    public final int kind;
    public final EmotionActivity activity;

    public EmotionObserverLambda(EmotionActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Every branch returns the same value; only the handler differs. Kind 0 gets triggerItems,
        // 1 uiMessage, 2 periodProgress, 3 monthItems and 4 yearItems. Kind 5 gets dayItems.
        switch (this.kind) {
            case 0:
                onJourneyChanged(value);
                return Unit.INSTANCE;
            case 1:
                onPeriodCountChanged(value);
                return Unit.INSTANCE;
            case 2:
                onAverageChanged(value);
                return Unit.INSTANCE;
            case 3:
                onAssociatedEmotionsChanged(value);
                return Unit.INSTANCE;
            case 4:
                onSecondaryEmotionsChanged(value);
                return Unit.INSTANCE;
            case 5:
                onTriggersChanged(value);
                return Unit.INSTANCE;
            default:
                onEmotionChanged((EmotionsData) value);
                return Unit.INSTANCE;
        }
    }

    /**
     * The emotion is read when this runs; if it is null, the journey update is dropped entirely.
     */
    void onJourneyChanged(final Object it) {
        EmotionActivity emotionActivity = this.activity;
        EmotionsData emotion = (EmotionsData) emotionActivity.getViewModel().emotion.getValue();
        if (emotion != null) {
            final EmotionJournalItems journey = (EmotionJournalItems) it;
            CalendarLayoutBinding calendarLayoutBinding = emotionActivity.binding;
            if (calendarLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The date listener is detached while days are selected programmatically below. It is
            // attached again only after the loop.
            calendarLayoutBinding.calendarView.setOnDateChangedListener(null);
            CalendarLayoutBinding calendarLayoutBinding2 = emotionActivity.binding;
            if (calendarLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MaterialCalendarView materialCalendarView2 = calendarLayoutBinding2.calendarView;
            // This empties the calendar's decorator list and gives it back to the adapter, so dots
            // from the previous journey go before new ones are added.
            materialCalendarView2.removeDecorators();
            CalendarLayoutBinding calendarLayoutBinding3 = emotionActivity.binding;
            if (calendarLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding3.calendarView.clearSelection();
            final LocalDate today = new LocalDate();
            CalendarLayoutBinding calendarLayoutBinding4 = emotionActivity.binding;
            if (calendarLayoutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MaterialCalendarView materialCalendarView3 = calendarLayoutBinding4.calendarView;
            final int themeColor = emotion.color;
            materialCalendarView3.setSelectionColor(themeColor);
            CalendarLayoutBinding calendarLayoutBinding5 = emotionActivity.binding;
            if (calendarLayoutBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Mode 2 is multiple selection, so every journey day selected in the loop can stay
            // highlighted at once.
            calendarLayoutBinding5.calendarView.setSelectionMode(2);
            CalendarLayoutBinding calendarLayoutBinding6 = emotionActivity.binding;
            if (calendarLayoutBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding6.calendarView.setDynamicHeightEnabled(true);
            LocalDate weekStart = today.minusWeeks(1);
            // The value from this switch is used only by the week view. Each value maps one step
            // past the Calendar constant of the same number, wrapping around. For example 1 gives
            // 3, 5 gives 7, 6 gives 1 and 7 gives 2. Anything outside 1..7 also gives 1.
            int dayOfWeek = weekStart.getDayOfWeek();
            // Maps the day of week of the week's start to a Calendar day constant
            int weekStartDay;
            switch (dayOfWeek) {
                case 1:
                    weekStartDay = 3;
                    break;
                case 2:
                    weekStartDay = 4;
                    break;
                case 3:
                    weekStartDay = 5;
                    break;
                case 4:
                    weekStartDay = 6;
                    break;
                case 5:
                    weekStartDay = 7;
                    break;
                case 7:
                    weekStartDay = 2;
                    break;
                default:
                    weekStartDay = 1;
                    break;
            }
            EmotionActivityViewModel viewModel = emotionActivity.getViewModel();
            // Ordinal 0 shows the last seven days, from midnight six days ago up to now, with the
            // top bar hidden. Ordinals above 4 match no case and leave the calendar state
            // unchanged.
            switch (viewModel.period.ordinal()) {
                case 0:
                    Calendar startDate = Calendar.getInstance(Locale.US);
                    // This gives midnight six days before today.
                    startDate.set(Calendar.HOUR_OF_DAY, 0);
                    startDate.set(Calendar.MINUTE, 0);
                    startDate.set(Calendar.SECOND, 0);
                    startDate.set(Calendar.MILLISECOND, 0);
                    startDate.add(Calendar.DAY_OF_YEAR, -6);
                    Calendar endDate = Calendar.getInstance(Locale.US);
                    CalendarLayoutBinding calendarLayoutBinding7 = emotionActivity.binding;
                    if (calendarLayoutBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    calendarLayoutBinding7.calendarView.setTopbarVisible(false);
                    CalendarLayoutBinding calendarLayoutBinding8 = emotionActivity.binding;
                    if (calendarLayoutBinding8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialCalendarView.StateBuilder stateBuilder = calendarLayoutBinding8.calendarView.state().edit();
                    // Only the week view uses the derived week start; the other periods use the
                    // activity's firstDayOfWeek.
                    stateBuilder.setFirstDayOfWeek(weekStartDay);
                    // Calendar.MONTH is 0-based, which is what CalendarDay.from receives here and in the
                    // other cases.
                    int i = startDate.get(Calendar.YEAR);
                    int i2 = startDate.get(Calendar.MONTH);
                    stateBuilder.setMinimumDate(CalendarDay.from(i, i2, startDate.get(Calendar.DAY_OF_MONTH)));
                    int i3 = endDate.get(Calendar.YEAR);
                    int i4 = endDate.get(Calendar.MONTH);
                    stateBuilder.setMaximumDate(CalendarDay.from(i3, i4, endDate.get(Calendar.DAY_OF_MONTH)));
                    stateBuilder.setCalendarDisplayMode(CalendarMode.WEEKS);
                    stateBuilder.commit();
                    break;
                case 1:
                    // One month back becomes the minimum date, and today becomes the maximum
                    // date.
                    LocalDate endCalendarDay = today.minusMonths(1);
                    CalendarLayoutBinding calendarLayoutBinding9 = emotionActivity.binding;
                    if (calendarLayoutBinding9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    calendarLayoutBinding9.calendarView.setTopbarVisible(true);
                    CalendarLayoutBinding calendarLayoutBinding10 = emotionActivity.binding;
                    if (calendarLayoutBinding10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialCalendarView.StateBuilder stateBuilder2 = calendarLayoutBinding10.calendarView.state().edit();
                    stateBuilder2.setFirstDayOfWeek(emotionActivity.firstDayOfWeek);
                    int i5 = endCalendarDay.getYear();
                    // getMonthOfYear() is 1-based, so 1 is subtracted to match the 0-based month used in case
                    // 0. March is 3 from getMonthOfYear() and 2 here.
                    int i6 = endCalendarDay.getMonthOfYear() - 1;
                    int i7 = endCalendarDay.getDayOfMonth();
                    stateBuilder2.setMinimumDate(CalendarDay.from(i5, i6, i7));
                    int i8 = today.getYear();
                    int i9 = today.getMonthOfYear() - 1;
                    int i10 = today.getDayOfMonth();
                    stateBuilder2.setMaximumDate(CalendarDay.from(i8, i9, i10));
                    stateBuilder2.setCalendarDisplayMode(CalendarMode.MONTHS);
                    stateBuilder2.commit();
                    break;
                case 2:
                    LocalDate endCalendarDay2 = today.minusMonths(3);
                    CalendarLayoutBinding calendarLayoutBinding11 = emotionActivity.binding;
                    if (calendarLayoutBinding11 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    calendarLayoutBinding11.calendarView.setTopbarVisible(true);
                    CalendarLayoutBinding calendarLayoutBinding12 = emotionActivity.binding;
                    if (calendarLayoutBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialCalendarView.StateBuilder stateBuilder3 = calendarLayoutBinding12.calendarView.state().edit();
                    stateBuilder3.setFirstDayOfWeek(emotionActivity.firstDayOfWeek);
                    int i11 = endCalendarDay2.getYear();
                    int i12 = endCalendarDay2.getMonthOfYear() - 1;
                    int i13 = endCalendarDay2.getDayOfMonth();
                    stateBuilder3.setMinimumDate(CalendarDay.from(i11, i12, i13));
                    int i14 = today.getYear();
                    int i15 = today.getMonthOfYear() - 1;
                    int i16 = today.getDayOfMonth();
                    stateBuilder3.setMaximumDate(CalendarDay.from(i14, i15, i16));
                    stateBuilder3.setCalendarDisplayMode(CalendarMode.MONTHS);
                    stateBuilder3.commit();
                    break;
                case 3:
                    // Cases 3 and 4 build the same range, from one year back to today.
                    LocalDate endCalendarDay3 = today.minusYears(1);
                    CalendarLayoutBinding calendarLayoutBinding13 = emotionActivity.binding;
                    if (calendarLayoutBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    calendarLayoutBinding13.calendarView.setTopbarVisible(true);
                    CalendarLayoutBinding calendarLayoutBinding14 = emotionActivity.binding;
                    if (calendarLayoutBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialCalendarView.StateBuilder stateBuilder4 = calendarLayoutBinding14.calendarView.state().edit();
                    stateBuilder4.setFirstDayOfWeek(emotionActivity.firstDayOfWeek);
                    int i17 = endCalendarDay3.getYear();
                    int i18 = endCalendarDay3.getMonthOfYear() - 1;
                    int i19 = endCalendarDay3.getDayOfMonth();
                    stateBuilder4.setMinimumDate(CalendarDay.from(i17, i18, i19));
                    int i20 = today.getYear();
                    int i21 = today.getMonthOfYear() - 1;
                    int i22 = today.getDayOfMonth();
                    stateBuilder4.setMaximumDate(CalendarDay.from(i20, i21, i22));
                    stateBuilder4.setCalendarDisplayMode(CalendarMode.MONTHS);
                    stateBuilder4.commit();
                    break;
                case 4:
                    LocalDate endCalendarDay4 = today.minusYears(1);
                    CalendarLayoutBinding calendarLayoutBinding15 = emotionActivity.binding;
                    if (calendarLayoutBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    calendarLayoutBinding15.calendarView.setTopbarVisible(true);
                    CalendarLayoutBinding calendarLayoutBinding16 = emotionActivity.binding;
                    if (calendarLayoutBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialCalendarView.StateBuilder stateBuilder5 = calendarLayoutBinding16.calendarView.state().edit();
                    stateBuilder5.setFirstDayOfWeek(emotionActivity.firstDayOfWeek);
                    int i23 = endCalendarDay4.getYear();
                    int i24 = endCalendarDay4.getMonthOfYear() - 1;
                    int i25 = endCalendarDay4.getDayOfMonth();
                    stateBuilder5.setMinimumDate(CalendarDay.from(i23, i24, i25));
                    int i26 = today.getYear();
                    int i27 = today.getMonthOfYear() - 1;
                    int i28 = today.getDayOfMonth();
                    stateBuilder5.setMaximumDate(CalendarDay.from(i26, i27, i28));
                    stateBuilder5.setCalendarDisplayMode(CalendarMode.MONTHS);
                    stateBuilder5.commit();
                    break;
            }
            ArrayList list = journey.journal;
            ArrayList list2 = journey.dates;
            // For each journey day, this collects the entries whose year, month and day fields
            // match. It walks all entries once per day.
            for (Object dayObject : list2) {
                LocalDate daydate = (LocalDate) dayObject;
                CalendarDay day = CalendarDay.from(daydate.getYear(), daydate.getMonthOfYear() - 1, daydate.getDayOfMonth());
                ArrayList arrayList2 = new ArrayList();
                for (Object item : list) {
                    long timestamp = ((EmotionJourneyItem) item).date;
                    LocalDate itemDate = new LocalDate(timestamp);
                    if (itemDate.getYear() == daydate.getYear() && itemDate.getMonthOfYear() == daydate.getMonthOfYear() && itemDate.getDayOfMonth() == daydate.getDayOfMonth()) {
                        arrayList2.add(item);
                    }
                }
                ArrayList arrayList3 = new ArrayList();
                for (Object item2 : arrayList2) {
                    EmotionJourneyItem it2 = (EmotionJourneyItem) item2;
                    // reason and freeText must be non-null. A day gets the notes flag if any of its
                    // entries has either one non-empty.
                    if (it2.reason.length() > 0 || it2.freeText.length() > 0) {
                        arrayList3.add(item2);
                    }
                }
                CalendarLayoutBinding calendarLayoutBinding17 = emotionActivity.binding;
                if (calendarLayoutBinding17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialCalendarView materialCalendarView4 = calendarLayoutBinding17.calendarView;
                double luminance = ColorUtils.calculateLuminance(themeColor);
                ForegroundColorSpan span;
                // The span stays null only when luminance is at least 0.4 and the color passes the
                // readability check. Otherwise day text gets a fixed resource color.
                if (!(luminance < 0.4) && ColorContrast.isAboveThreshold(themeColor, EmojiViewUtils.getAlphaRatio(themeColor))) {
                    span = null;
                } else {
                    int textColor = ContextCompat.getColor(materialCalendarView4.getContext(), 2131099687);
                    span = new ForegroundColorSpan(textColor);
                }
                boolean hasNotes = !arrayList3.isEmpty();
                List decorators = Arrays.asList(new DayViewDecorator[]{new DayDotDecorator(span, emotionActivity, emotion, hasNotes, day)});
                if (decorators != null) {
                    // Decorators are appended, not replaced, so they build up one per day. The
                    // calendar is refreshed on every pass.
                    materialCalendarView4.addDecorators(decorators);
                }
                CalendarLayoutBinding calendarLayoutBinding18 = emotionActivity.binding;
                if (calendarLayoutBinding18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                calendarLayoutBinding18.calendarView.setDateSelected(day, true);
            }
            CalendarLayoutBinding calendarLayoutBinding19 = emotionActivity.binding;
            if (calendarLayoutBinding19 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final DataHandler clickListener = new DataHandler(emotionActivity, 3, emotion);
            calendarLayoutBinding19.calendarView.setOnDateChangedListener(clickListener);
            CalendarLayoutBinding calendarLayoutBinding20 = emotionActivity.binding;
            if (calendarLayoutBinding20 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final ComponentFactory monthChangedListener = new ComponentFactory(7, emotionActivity);
            calendarLayoutBinding20.calendarView.setOnMonthChangedListener(monthChangedListener);
            ArrayList list3 = new ArrayList();
            final HashMap dynamicLabels = new HashMap();
            // When this yields null, for example when there are no journey days, the start falls
            // back to one week before today.
            LocalDate firstDayFromList = (LocalDate) CollectionsKt.firstOrNull(list2);
            if (firstDayFromList == null) {
                firstDayFromList = new LocalDate().minusWeeks(1);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(firstDayFromList.toDate());
            Calendar cutoffDate = Calendar.getInstance(Locale.US);
            cutoffDate.set(Calendar.HOUR_OF_DAY, 0);
            cutoffDate.set(Calendar.MINUTE, 0);
            cutoffDate.set(Calendar.SECOND, 0);
            cutoffDate.set(Calendar.MILLISECOND, 0);
            cutoffDate.add(Calendar.DAY_OF_YEAR, -6);
            // The chart starts at the earlier of the first journey day and midnight six days ago.
            // It therefore always covers at least seven days.
            if (calendar.getTimeInMillis() > cutoffDate.getTimeInMillis()) {
                calendar.setTimeInMillis(cutoffDate.getTimeInMillis());
            }
            Calendar iteratorCal = Calendar.getInstance(Locale.US);
            int position = 1;
            // This walks back from now one day at a time until it passes the start. Position 1 is
            // today and counts up into the past. With the start at midnight six days ago, the walk
            // yields positions 1 to 7.
            for (; iteratorCal.getTimeInMillis() >= calendar.getTimeInMillis(); position++) {
                Date date = iteratorCal.getTime();
                LocalDate iteratorDate = LocalDate.fromDateFields(date);
                float xValue = position;
                // dynamicLabels maps each x position to its date. The axis formatter set below
                // reads it.
                dynamicLabels.put(xValue, iteratorDate);
                Iterator it3 = list2.iterator();
                Object match;
                while (true) {
                    if (!it3.hasNext()) {
                        match = null;
                        break;
                    }
                    Object next = it3.next();
                    LocalDate daydate2 = (LocalDate) next;
                    if (daydate2.getYear() == iteratorDate.getYear() && daydate2.getMonthOfYear() == iteratorDate.getMonthOfYear()) {
                        if (daydate2.getDayOfMonth() == iteratorDate.getDayOfMonth()) {
                            match = next;
                            break;
                        }
                    }
                }
                LocalDate daydate3 = (LocalDate) match;
                if (daydate3 != null) {
                    ArrayList itemsForDay = new ArrayList();
                    for (Object item3 : list) {
                        long timestamp2 = ((EmotionJourneyItem) item3).date;
                        if (new LocalDate(timestamp2).equals(daydate3)) {
                            itemsForDay.add(item3);
                        }
                    }
                    // The bar height is the mean intensity of the day's entries, in float
                    // division. Intensities 4 and 7 give 5.5.
                    int iSum = 0;
                    for (Object element : itemsForDay) {
                        iSum += ((EmotionJourneyItem) element).emotionStrength;
                    }
                    if (!itemsForDay.isEmpty()) {
                        final float avg = (float) iSum / itemsForDay.size();
                        list3.add(new BarEntry(xValue, avg));
                    } else {
                        list3.add(new BarEntry(xValue, 0.0f));
                    }
                } else {
                    // Days without a journey entry still get a bar, at height 0, so the positions
                    // stay contiguous.
                    list3.add(new BarEntry(xValue, 0.0f));
                }
                iteratorCal.add(Calendar.DAY_OF_YEAR, -1);
            }
            BarDataSet dataSet = new BarDataSet(list3, "");
            EmotionsData emotionsData = (EmotionsData) emotionActivity.getViewModel().emotion.getValue();
            if (emotionsData != null) {
                // The color list holds exactly one color, the emotion's.
                dataSet.setColor(emotionsData.color);
            }
            BarData data = new BarData(new IBarDataSet[]{dataSet});
            ChartValueFormatter emotionIncrementFormatter = new ChartValueFormatter(false);
            // Every data set in the chart data receives the same value formatter.
            Iterator dataSetIterator = data.getDataSets().iterator();
            while (dataSetIterator.hasNext()) {
                ((BarDataSet) (IBarDataSet) dataSetIterator.next()).setValueFormatter(emotionIncrementFormatter);
            }
            data.notifyDataChanged();
            CalendarLayoutBinding calendarLayoutBinding21 = emotionActivity.binding;
            if (calendarLayoutBinding21 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding21.chart.setData(data);
            CalendarLayoutBinding calendarLayoutBinding22 = emotionActivity.binding;
            if (calendarLayoutBinding22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding22.chart.getBarData().setBarWidth(0.7f);
            CalendarLayoutBinding calendarLayoutBinding23 = emotionActivity.binding;
            if (calendarLayoutBinding23 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // With bars at positions 1..n, 0.5 here and n + 0.5 below leave half a step on each
            // side. For example, 7 bars give 0.5 to 7.5.
            calendarLayoutBinding23.chart.getXAxis().setAxisMinimum(0.5f);
            CalendarLayoutBinding calendarLayoutBinding24 = emotionActivity.binding;
            if (calendarLayoutBinding24 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding24.chart.getAxisLeft().setAxisMaximum(10.0f);
            CalendarLayoutBinding calendarLayoutBinding25 = emotionActivity.binding;
            if (calendarLayoutBinding25 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding25.chart.getXAxis().setAxisMaximum(list3.size() + 0.5f);
            CalendarLayoutBinding calendarLayoutBinding26 = emotionActivity.binding;
            if (calendarLayoutBinding26 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final GraphValueFormatter formatter = new GraphValueFormatter(dynamicLabels);
            calendarLayoutBinding26.chart.getXAxis().setValueFormatter(formatter);
            CalendarLayoutBinding calendarLayoutBinding27 = emotionActivity.binding;
            if (calendarLayoutBinding27 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding27.chart.notifyDataSetChanged();
            CalendarLayoutBinding calendarLayoutBinding28 = emotionActivity.binding;
            if (calendarLayoutBinding28 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding28.chart.invalidate();
            CalendarLayoutBinding calendarLayoutBinding29 = emotionActivity.binding;
            if (calendarLayoutBinding29 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Posting queues the task on the UI thread, so it runs after the calendar and chart
            // changes made in this call.
            final Runnable task = new EmotionActivityTask(emotionActivity, 2);
            calendarLayoutBinding29.leftPanel.post(task);
        }
    }

    void onPeriodCountChanged(final Object it) {
        final Integer period = (Integer) it;
        EmotionActivity emotionActivity = this.activity;
        int viewingPeriodText;
        // Each period ordinal picks its own string, and the count fills its placeholder. An
        // unknown ordinal throws instead of leaving the old text.
        switch (emotionActivity.getViewModel().period.ordinal()) {
            case 0:
                viewingPeriodText = 2131886593;
                break;
            case 1:
                viewingPeriodText = 2131886595;
                break;
            case 2:
                viewingPeriodText = 2131886596;
                break;
            case 3:
                viewingPeriodText = 2131886594;
                break;
            case 4:
                viewingPeriodText = 2131886592;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        CalendarLayoutBinding calendarLayoutBinding = emotionActivity.binding;
        if (calendarLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String text = emotionActivity.getString(viewingPeriodText, period);
        calendarLayoutBinding.summaryLabel.setText(text);
    }

    void onAverageChanged(final Object it) {
        Float average = (Float) it;
        EmotionActivity emotionActivity = this.activity;
        // Only an exact 0 hides the month label and toolbar panel. It then returns before any
        // color, score or layout is touched.
        if (average != null && average.floatValue() == 0.0f) {
            CalendarLayoutBinding calendarLayoutBinding = emotionActivity.binding;
            if (calendarLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding.monthLabel.setVisibility(View.GONE);
            CalendarLayoutBinding calendarLayoutBinding2 = emotionActivity.binding;
            if (calendarLayoutBinding2 != null) {
                calendarLayoutBinding2.toolbarPanel.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        EmotionsData emotionsData = (EmotionsData) emotionActivity.getViewModel().emotion.getValue();
        if (emotionsData != null) {
            int themeColor = emotionsData.color;
            // BlendMode exists only from API 29, so on older devices the progress bar drawable
            // keeps its own color.
            if (Build.VERSION.SDK_INT >= 29) {
                CalendarLayoutBinding calendarLayoutBinding3 = emotionActivity.binding;
                if (calendarLayoutBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Drawable indeterminateDrawable = calendarLayoutBinding3.progressBar.getIndeterminateDrawable();
                indeterminateDrawable.setColorFilter(new BlendModeColorFilter(themeColor, BlendMode.COLOR));
            }
            CalendarLayoutBinding calendarLayoutBinding4 = emotionActivity.binding;
            if (calendarLayoutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EmojiViewUtils.setRoundedBackground(calendarLayoutBinding4.yearLabel, themeColor);
            CalendarLayoutBinding calendarLayoutBinding5 = emotionActivity.binding;
            if (calendarLayoutBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EmojiViewUtils.setEmotionTextColor(calendarLayoutBinding5.scoreLabel, emotionsData, true);
        }
        CalendarLayoutBinding calendarLayoutBinding6 = emotionActivity.binding;
        if (calendarLayoutBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        calendarLayoutBinding6.monthLabel.setVisibility(View.VISIBLE);
        CalendarLayoutBinding calendarLayoutBinding7 = emotionActivity.binding;
        if (calendarLayoutBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        calendarLayoutBinding7.toolbarPanel.setVisibility(View.VISIBLE);
        // average is unboxed here, so past the zero check it must not be null. Worked example: an
        // average of 7.26 gives 72.6, which rounds to 73, and 73 / 10 gives a score of 7.3.
        double percentage = average / 10 * 100.0;
        if (Double.isNaN(percentage)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Rounded to one decimal place on a scale of 10
        double score = (percentage > 2.147483647E9 ? Integer.MAX_VALUE
                : percentage < -2.147483648E9 ? Integer.MIN_VALUE : (int) Math.round(percentage)) / 10.0;
        double maxScore = 10;
        // step always equals score, since it is 10 - (10 - score). For a score of 7.3, residual is
        // 2.7 and step is 7.3.
        double residual = maxScore - score;
        double step = maxScore - residual;
        CalendarLayoutBinding calendarLayoutBinding8 = emotionActivity.binding;
        if (calendarLayoutBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // String.format without a Locale uses the default one, so the decimal separator follows
        // the device. In some locales this gives "7,3".
        String str = "%.1f";
        Object[] formatArgs = new Object[]{Double.valueOf(score)};
        calendarLayoutBinding8.scoreLabel.setText(emotionActivity.getString(2131886140, String.format(str, Arrays.copyOf(formatArgs, formatArgs.length)), Integer.valueOf(10)));
        CalendarLayoutBinding calendarLayoutBinding9 = emotionActivity.binding;
        if (calendarLayoutBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Progress is the score times 10, truncated to int. A score of 7.3 gives 73.
        calendarLayoutBinding9.progressBar.setProgress((int) (score * maxScore));
        // The two views are linked end-to-start in both directions, and each is tied to the
        // matching edge of the outer view. They then receive step and residual, which sum to 10.
        ConstraintSet b = new ConstraintSet();
        b.connect(2131362232, 7, 2131362582, 6);
        b.connect(2131362232, 6, 2131361981, 6);
        b.connect(2131362582, 7, 2131361981, 7);
        b.connect(2131362582, 6, 2131362232, 7);
        b.setHorizontalWeight(2131362232, (float) step);
        b.setHorizontalWeight(2131362582, (float) residual);
        CalendarLayoutBinding calendarLayoutBinding10 = emotionActivity.binding;
        if (calendarLayoutBinding10 != null) {
            b.applyTo(calendarLayoutBinding10.contentLayout);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    void onAssociatedEmotionsChanged(final Object it) {
        final List events = (List) it;
        // An empty list hides both the panel and the list, using visibility 8 for gone and 0 for
        // visible. The adapter is updated either way.
        if (events.isEmpty()) {
            CalendarLayoutBinding calendarLayoutBinding = this.activity.binding;
            if (calendarLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding.rightPanel.setVisibility(View.GONE);
            CalendarLayoutBinding calendarLayoutBinding2 = this.activity.binding;
            if (calendarLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding2.dayList.setVisibility(View.GONE);
        } else {
            CalendarLayoutBinding calendarLayoutBinding3 = this.activity.binding;
            if (calendarLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding3.rightPanel.setVisibility(View.VISIBLE);
            CalendarLayoutBinding calendarLayoutBinding4 = this.activity.binding;
            if (calendarLayoutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding4.dayList.setVisibility(View.VISIBLE);
        }
        // This adapter must be set before monthItems emits, or the call ends in the throw below.
        EmojiAdapter emojiAdapter = this.activity.primaryAdapter;
        if (emojiAdapter != null) {
            emojiAdapter.setEmojis(events);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("primaryAdapter");
            throw null;
        }
    }

    void onSecondaryEmotionsChanged(final Object it) {
        final List secondaryEmotions = (List) it;
        // This works like the associated emotions case, but for the header panel and month list.
        if (secondaryEmotions.isEmpty()) {
            CalendarLayoutBinding calendarLayoutBinding = this.activity.binding;
            if (calendarLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding.headerPanel.setVisibility(View.GONE);
            CalendarLayoutBinding calendarLayoutBinding2 = this.activity.binding;
            if (calendarLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding2.monthList.setVisibility(View.GONE);
        } else {
            CalendarLayoutBinding calendarLayoutBinding3 = this.activity.binding;
            if (calendarLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding3.headerPanel.setVisibility(View.VISIBLE);
            CalendarLayoutBinding calendarLayoutBinding4 = this.activity.binding;
            if (calendarLayoutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding4.monthList.setVisibility(View.VISIBLE);
        }
        EmojiAdapter emojiAdapter = this.activity.secondaryAdapter;
        if (emojiAdapter != null) {
            emojiAdapter.setEmojis(secondaryEmotions);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("secondaryAdapter");
            throw null;
        }
    }

    void onTriggersChanged(final Object it) {
        final List triggers = (List) it;
        // An empty list shows the status label in place of the item list.
        if (triggers.isEmpty()) {
            CalendarLayoutBinding calendarLayoutBinding = this.activity.binding;
            if (calendarLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding.statusLabel.setVisibility(View.VISIBLE);
            CalendarLayoutBinding calendarLayoutBinding2 = this.activity.binding;
            if (calendarLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding2.itemList.setVisibility(View.GONE);
        } else {
            CalendarLayoutBinding calendarLayoutBinding3 = this.activity.binding;
            if (calendarLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding3.statusLabel.setVisibility(View.GONE);
            CalendarLayoutBinding calendarLayoutBinding4 = this.activity.binding;
            if (calendarLayoutBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding4.itemList.setVisibility(View.VISIBLE);
        }
        final EmotionListAdapter emotionListAdapter = this.activity.triggerAdapter;
        if (emotionListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triggerAdapter");
            throw null;
        }
        // The adapter's items must be an ArrayList. The diff is taken while that list still holds
        // the old items, so it has to come before the clear below.
        ArrayList arrayList = (ArrayList) emotionListAdapter.items;
        List previousItems = CollectionsKt.toMutableList((java.util.Collection) triggers);
        DiffUtil.DiffResult diffResultOld = DiffUtil.calculateDiff(new ListDiffCallback(arrayList, previousItems, 1));
        arrayList.clear();
        arrayList.addAll(triggers);
        // The diff result is dispatched only after the list holds the new items, so the adapter
        // sees the final contents.
        diffResultOld.dispatchUpdatesTo(emotionListAdapter);
    }

    void onEmotionChanged(final EmotionsData emotion) {
        if (emotion != null) {
            EmotionActivity emotionActivity = this.activity;
            // The trigger adapter is created before the dayItems observer is registered below.
            // That way kind 5 finds it set.
            final EmotionListAdapter triggerAdapter = emotionActivity.triggerAdapter = new EmotionListAdapter(emotion);
            CalendarLayoutBinding calendarLayoutBinding = emotionActivity.binding;
            if (calendarLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding.itemList.setAdapter(triggerAdapter);
            CalendarLayoutBinding calendarLayoutBinding2 = emotionActivity.binding;
            if (calendarLayoutBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding2.titleLabel.setText(emotion.title);
            CalendarLayoutBinding calendarLayoutBinding3 = emotionActivity.binding;
            if (calendarLayoutBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EmojiViewUtils.applyEmotionTextColor(calendarLayoutBinding3.titleLabel, emotion);
            // The hint only changes when the secondary name is non-empty and differs from the main
            // name.
            if (emotion.note.length() <= 0 || emotion.note.equals(emotion.title)) {
                CalendarLayoutBinding calendarLayoutBinding4 = emotionActivity.binding;
                if (calendarLayoutBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                calendarLayoutBinding4.hintLabel.setVisibility(View.GONE);
            } else {
                CalendarLayoutBinding calendarLayoutBinding5 = emotionActivity.binding;
                if (calendarLayoutBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                calendarLayoutBinding5.hintLabel.setText(emotionActivity.getString(2131886623, emotion.note));
            }
            try {
                CalendarLayoutBinding calendarLayoutBinding6 = emotionActivity.binding;
                if (calendarLayoutBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                calendarLayoutBinding6.collapsingToolbar.setBackgroundColor(emotion.color);
            } catch (Exception e) {
            }
            CalendarLayoutBinding calendarLayoutBinding7 = emotionActivity.binding;
            if (calendarLayoutBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EmojiViewUtils.bindEmojiItem((FrameLayout) calendarLayoutBinding7.swipeLayout.container, emotion.emotionIcon, emotion.iconPath, emotion.color, emotion.createdId, false);
            CalendarLayoutBinding calendarLayoutBinding8 = emotionActivity.binding;
            if (calendarLayoutBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The checked listener is added before the initial check below, so that check can
            // reach it.
            final ButtonCheckedListener buttonCheckedListener = new ButtonCheckedListener(0, emotionActivity);
            calendarLayoutBinding8.toggleGroup.addOnButtonCheckedListener(buttonCheckedListener);
            CalendarLayoutBinding calendarLayoutBinding9 = emotionActivity.binding;
            if (calendarLayoutBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding9.toggleGroup.check(2131362760);
            // These observers are bound to the activity's lifecycle and all capture the same
            // activity.
            emotionActivity.getViewModel().triggerItems.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 0), 0));
            emotionActivity.getViewModel().uiMessage.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 1), 0));
            emotionActivity.getViewModel().periodProgress.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 2), 0));
            emotionActivity.getViewModel().monthItems.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 3), 0));
            emotionActivity.getViewModel().yearItems.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 4), 0));
            emotionActivity.getViewModel().dayItems.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 5), 0));
            CalendarLayoutBinding calendarLayoutBinding10 = emotionActivity.binding;
            if (calendarLayoutBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            calendarLayoutBinding10.backButton.setOnClickListener(new EmotionReactionsClickListener(emotionActivity, emotion, 0));
            CalendarLayoutBinding calendarLayoutBinding11 = emotionActivity.binding;
            if (calendarLayoutBinding11 != null) {
                calendarLayoutBinding11.applyButton.setOnClickListener(new EmotionReactionsClickListener(emotionActivity, emotion, 1));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // A null emotion ends the screen instead of leaving it half filled.
        if (emotion == null) {
            this.activity.finish();
        }
    }
}
