/*
 * Routes LiveData updates from the emotion screen's view model into that screen's views. A single
 * Function1 class does this, and its kind field picks which handler invoke runs. Any kind other
 * than 0 to 5 is handled as the emotion itself. A non-null emotion builds the trigger adapter,
 * fills the header and registers six more instances of this class, kinds 0 to 5, on triggerItems,
 * uiMessage, periodProgress, monthItems, yearItems and dayItems; a null emotion finishes the
 * activity. Kind 0 redraws the calendar and daily bar chart, kind 1 the summary text, kind 2 the
 * score widgets, and kinds 3 to 5 the three lists. Handlers reach views through the activity's
 * binding and adapters, throwing UninitializedPropertyAccessException when one is unset.
 */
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
 * Kotlin Lambda of arity one, so instances can be wrapped in FunctionObserver and registered on
 * LiveData; the same class serves every observer on the screen and differs only by kind.
 */
public final class EmotionObserverLambda extends Lambda implements Function1 {
    /**
     * Selects the handler in invoke: 0 to 5 map to the six observers registered in
     * onEmotionChanged, and any other value treats the incoming value as an EmotionsData.
     */
    public final int kind;
    /**
     * Activity whose binding, adapters, view model and resources every handler reads and writes;
     * handlers keep no state of their own, so all shared state lives there.
     */
    public final EmotionActivity activity;

    public EmotionObserverLambda(EmotionActivity activity, int kind) {
        // The argument 1 is the arity Lambda reports, matching the single value each LiveData
        // emission delivers.
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Each branch casts the emitted value to the type its handler expects (journey items,
        // Integer, Float, List, EmotionsData), so a LiveData emitting another type fails here with
        // ClassCastException; every branch returns Unit because Function1 must return a value.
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
                // Reached for every kind outside 0 to 5, including the instance that observes the
                // emotion itself.
                onEmotionChanged((EmotionsData) value);
                return Unit.INSTANCE;
        }
    }

    /**
     * Rebuilds the calendar and the bar chart from the journey value. Nothing runs unless the view
     * model's emotion is non-null, because the selection color, decorators and bar color all come
     * from it. The calendar gets a range and mode from the current period, then one decorator and
     * one selection per journey day. The chart gets one bar per day, from today back to the
     * earlier of the first journey day and six days ago. Last, a task is posted to the left panel.
     */
    void onJourneyChanged(final Object it) {
        EmotionActivity emotionActivity = this.activity;
        // Read at call time rather than captured, so a later emotion change is picked up by the
        // next journey emission.
        EmotionsData emotion = (EmotionsData) emotionActivity.getViewModel().emotion.getValue();
        if (emotion != null) {
            final EmotionJournalItems journey = (EmotionJournalItems) it;
            CalendarLayoutBinding detachBinding = emotionActivity.binding;
            if (detachBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The date listener is removed here and a new one installed after decorators and
            // selections are rebuilt, so no listener is attached while the calendar is being
            // reset.
            detachBinding.calendarView.setOnDateChangedListener(null);
            CalendarLayoutBinding decoratorBinding = emotionActivity.binding;
            if (decoratorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MaterialCalendarView calendarView = decoratorBinding.calendarView;
            // Clearing decorators and selections first keeps days from a previous emission from
            // staying marked when the new journey has fewer days.
            calendarView.removeDecorators();
            CalendarLayoutBinding clearBinding = emotionActivity.binding;
            if (clearBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            clearBinding.calendarView.clearSelection();
            final LocalDate today = new LocalDate();
            CalendarLayoutBinding selectionColorBinding = emotionActivity.binding;
            if (selectionColorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            MaterialCalendarView selectionCalendarView = selectionColorBinding.calendarView;
            final int themeColor = emotion.color;
            // The emotion's color is used both for selection circles here and, later, to decide
            // whether day text needs a contrasting span.
            selectionCalendarView.setSelectionColor(themeColor);
            CalendarLayoutBinding selectionModeBinding = emotionActivity.binding;
            if (selectionModeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // MaterialCalendarView mode 2 is multiple selection, which lets every journey day stay
            // selected at once in the loop below.
            selectionModeBinding.calendarView.setSelectionMode(2);
            CalendarLayoutBinding heightBinding = emotionActivity.binding;
            if (heightBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            heightBinding.calendarView.setDynamicHeightEnabled(true);
            // Going back exactly one week keeps today's day of week. Joda numbers Monday as 1 to
            // Sunday as 7, while Calendar numbers Sunday as 1 to Saturday as 7. The mapping picks
            // the day after today: Wednesday (Joda 3) becomes 5, Calendar.THURSDAY, so the week
            // row runs Thursday to Wednesday and today is its last column. Saturday (6) falls to
            // the default and becomes 1, Sunday.
            LocalDate weekStart = today.minusWeeks(1);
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
            // The period ordinal chooses range and display mode. Case 0 is a single hidden-topbar
            // week row from six days ago to today. Cases 1 to 4 show full months with a topbar,
            // use the activity's firstDayOfWeek, and end at today. No branch is taken for an
            // ordinal above 4, leaving the previous range in place.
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
                    CalendarLayoutBinding weekTopbarBinding = emotionActivity.binding;
                    if (weekTopbarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The top bar holds month navigation, which a fixed seven-day row does not
                    // need.
                    weekTopbarBinding.calendarView.setTopbarVisible(false);
                    CalendarLayoutBinding weekStateBinding = emotionActivity.binding;
                    if (weekStateBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // State changes take effect only on commit, so first day, min, max and display
                    // mode are gathered on the builder and applied together.
                    MaterialCalendarView.StateBuilder stateBuilder = weekStateBinding.calendarView.state().edit();
                    stateBuilder.setFirstDayOfWeek(weekStartDay);
                    // Calendar.MONTH is 0-based, which is what CalendarDay.from receives here and in the
                    // other cases.
                    int startYear = startDate.get(Calendar.YEAR);
                    int startMonth = startDate.get(Calendar.MONTH);
                    stateBuilder.setMinimumDate(CalendarDay.from(startYear, startMonth, startDate.get(Calendar.DAY_OF_MONTH)));
                    int endYear = endDate.get(Calendar.YEAR);
                    int endMonth = endDate.get(Calendar.MONTH);
                    stateBuilder.setMaximumDate(CalendarDay.from(endYear, endMonth, endDate.get(Calendar.DAY_OF_MONTH)));
                    // WEEKS mode shows one row, which together with the seven-day min/max and the
                    // computed first day keeps all seven days on screen.
                    stateBuilder.setCalendarDisplayMode(CalendarMode.WEEKS);
                    stateBuilder.commit();
                    break;
                case 1:
                    // One month back becomes the minimum date, and today becomes the maximum
                    // date.
                    LocalDate endCalendarDay = today.minusMonths(1);
                    CalendarLayoutBinding monthTopbarBinding = emotionActivity.binding;
                    if (monthTopbarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Month views keep the top bar so the user can page between the months inside
                    // the min/max range.
                    monthTopbarBinding.calendarView.setTopbarVisible(true);
                    CalendarLayoutBinding monthStateBinding = emotionActivity.binding;
                    if (monthStateBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialCalendarView.StateBuilder stateBuilder2 = monthStateBinding.calendarView.state().edit();
                    // Month grids follow the activity's firstDayOfWeek instead of the rolling
                    // start computed for the week view.
                    stateBuilder2.setFirstDayOfWeek(emotionActivity.firstDayOfWeek);
                    int monthStartYear = endCalendarDay.getYear();
                    // getMonthOfYear() is 1-based, so 1 is subtracted to match the 0-based month used in case
                    // 0. March is 3 from getMonthOfYear() and 2 here.
                    int monthStartMonth = endCalendarDay.getMonthOfYear() - 1;
                    int monthStartDay = endCalendarDay.getDayOfMonth();
                    stateBuilder2.setMinimumDate(CalendarDay.from(monthStartYear, monthStartMonth, monthStartDay));
                    int monthEndYear = today.getYear();
                    int monthEndMonth = today.getMonthOfYear() - 1;
                    int monthEndDay = today.getDayOfMonth();
                    stateBuilder2.setMaximumDate(CalendarDay.from(monthEndYear, monthEndMonth, monthEndDay));
                    stateBuilder2.setCalendarDisplayMode(CalendarMode.MONTHS);
                    stateBuilder2.commit();
                    break;
                case 2:
                    // Joda clamps month arithmetic to the end of a shorter month, so for example
                    // the 31st minus three months in a 30-day month lands on the 30th.
                    LocalDate endCalendarDay2 = today.minusMonths(3);
                    CalendarLayoutBinding threeMonthTopbarBinding = emotionActivity.binding;
                    if (threeMonthTopbarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    threeMonthTopbarBinding.calendarView.setTopbarVisible(true);
                    CalendarLayoutBinding threeMonthStateBinding = emotionActivity.binding;
                    if (threeMonthStateBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialCalendarView.StateBuilder stateBuilder3 = threeMonthStateBinding.calendarView.state().edit();
                    stateBuilder3.setFirstDayOfWeek(emotionActivity.firstDayOfWeek);
                    int threeMonthStartYear = endCalendarDay2.getYear();
                    int threeMonthStartMonth = endCalendarDay2.getMonthOfYear() - 1;
                    int threeMonthStartDay = endCalendarDay2.getDayOfMonth();
                    stateBuilder3.setMinimumDate(CalendarDay.from(threeMonthStartYear, threeMonthStartMonth, threeMonthStartDay));
                    int threeMonthEndYear = today.getYear();
                    int threeMonthEndMonth = today.getMonthOfYear() - 1;
                    int threeMonthEndDay = today.getDayOfMonth();
                    stateBuilder3.setMaximumDate(CalendarDay.from(threeMonthEndYear, threeMonthEndMonth, threeMonthEndDay));
                    stateBuilder3.setCalendarDisplayMode(CalendarMode.MONTHS);
                    stateBuilder3.commit();
                    break;
                case 3:
                    // Cases 3 and 4 build the same range, from one year back to today.
                    LocalDate endCalendarDay3 = today.minusYears(1);
                    CalendarLayoutBinding yearTopbarBinding = emotionActivity.binding;
                    if (yearTopbarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    yearTopbarBinding.calendarView.setTopbarVisible(true);
                    CalendarLayoutBinding yearStateBinding = emotionActivity.binding;
                    if (yearStateBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialCalendarView.StateBuilder stateBuilder4 = yearStateBinding.calendarView.state().edit();
                    stateBuilder4.setFirstDayOfWeek(emotionActivity.firstDayOfWeek);
                    int yearStartYear = endCalendarDay3.getYear();
                    int yearStartMonth = endCalendarDay3.getMonthOfYear() - 1;
                    int yearStartDay = endCalendarDay3.getDayOfMonth();
                    stateBuilder4.setMinimumDate(CalendarDay.from(yearStartYear, yearStartMonth, yearStartDay));
                    int yearEndYear = today.getYear();
                    int yearEndMonth = today.getMonthOfYear() - 1;
                    int yearEndDay = today.getDayOfMonth();
                    stateBuilder4.setMaximumDate(CalendarDay.from(yearEndYear, yearEndMonth, yearEndDay));
                    stateBuilder4.setCalendarDisplayMode(CalendarMode.MONTHS);
                    stateBuilder4.commit();
                    break;
                case 4:
                    LocalDate endCalendarDay4 = today.minusYears(1);
                    CalendarLayoutBinding allTimeTopbarBinding = emotionActivity.binding;
                    if (allTimeTopbarBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    allTimeTopbarBinding.calendarView.setTopbarVisible(true);
                    CalendarLayoutBinding allTimeStateBinding = emotionActivity.binding;
                    if (allTimeStateBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    MaterialCalendarView.StateBuilder stateBuilder5 = allTimeStateBinding.calendarView.state().edit();
                    stateBuilder5.setFirstDayOfWeek(emotionActivity.firstDayOfWeek);
                    int allTimeStartYear = endCalendarDay4.getYear();
                    int allTimeStartMonth = endCalendarDay4.getMonthOfYear() - 1;
                    int allTimeStartDay = endCalendarDay4.getDayOfMonth();
                    stateBuilder5.setMinimumDate(CalendarDay.from(allTimeStartYear, allTimeStartMonth, allTimeStartDay));
                    int allTimeEndYear = today.getYear();
                    int allTimeEndMonth = today.getMonthOfYear() - 1;
                    int allTimeEndDay = today.getDayOfMonth();
                    stateBuilder5.setMaximumDate(CalendarDay.from(allTimeEndYear, allTimeEndMonth, allTimeEndDay));
                    stateBuilder5.setCalendarDisplayMode(CalendarMode.MONTHS);
                    stateBuilder5.commit();
                    break;
            }
            // journal holds the individual entries and dates the days they fall on; both are
            // scanned once per day below, so the work grows with days times entries.
            ArrayList journalItems = journey.journal;
            ArrayList journeyDays = journey.dates;
            // For each journey day, collect that day's entries, check whether any carries text,
            // add one dot decorator and mark the day selected.
            for (Object dayObject : journeyDays) {
                LocalDate daydate = (LocalDate) dayObject;
                CalendarDay day = CalendarDay.from(daydate.getYear(), daydate.getMonthOfYear() - 1, daydate.getDayOfMonth());
                ArrayList dayEntries = new ArrayList();
                // Entry timestamps are turned into local dates in the default time zone, so the
                // day an entry counts toward follows the device's zone.
                for (Object item : journalItems) {
                    long timestamp = ((EmotionJourneyItem) item).date;
                    LocalDate itemDate = new LocalDate(timestamp);
                    // Comparing year, month and day separately matches an entry to a day
                    // regardless of the time of day stored in its timestamp.
                    if (itemDate.getYear() == daydate.getYear() && itemDate.getMonthOfYear() == daydate.getMonthOfYear() && itemDate.getDayOfMonth() == daydate.getDayOfMonth()) {
                        dayEntries.add(item);
                    }
                }
                ArrayList entriesWithNotes = new ArrayList();
                for (Object dayItem : dayEntries) {
                    EmotionJourneyItem dayEntry = (EmotionJourneyItem) dayItem;
                    // reason and freeText must be non-null. A day gets the notes flag if any of its
                    // entries has either one non-empty.
                    if (dayEntry.reason.length() > 0 || dayEntry.freeText.length() > 0) {
                        entriesWithNotes.add(dayItem);
                    }
                }
                CalendarLayoutBinding dayDecoratorBinding = emotionActivity.binding;
                if (dayDecoratorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                MaterialCalendarView dayCalendarView = dayDecoratorBinding.calendarView;
                // The contrast decision depends only on the emotion color, so every day in this
                // loop gets the same span or null.
                double luminance = ColorUtils.calculateLuminance(themeColor);
                ForegroundColorSpan span;
                // A dark color (luminance below 0.4), or one for which
                // ColorContrast.isAboveThreshold fails at the alpha ratio from EmojiViewUtils,
                // gets a ForegroundColorSpan with a fixed resource color; otherwise no span is
                // passed and the decorator gets null.
                if (!(luminance < 0.4) && ColorContrast.isAboveThreshold(themeColor, EmojiViewUtils.getAlphaRatio(themeColor))) {
                    span = null;
                } else {
                    int textColor = ContextCompat.getColor(dayCalendarView.getContext(), 2131099687);
                    span = new ForegroundColorSpan(textColor);
                }
                boolean hasNotes = !entriesWithNotes.isEmpty();
                // One decorator per day carries the span, the emotion, whether that day has notes
                // and the day itself.
                List decorators = Arrays.asList(new DayViewDecorator[]{new DayDotDecorator(span, emotionActivity, emotion, hasNotes, day)});
                if (decorators != null) {
                    // Decorators are appended, not replaced, so they build up one per day. The
                    // calendar is refreshed on every pass.
                    dayCalendarView.addDecorators(decorators);
                }
                CalendarLayoutBinding daySelectionBinding = emotionActivity.binding;
                if (daySelectionBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Works together with multiple-selection mode set earlier; days outside the
                // committed min/max range may not be shown even though they are selected.
                daySelectionBinding.calendarView.setDateSelected(day, true);
            }
            CalendarLayoutBinding dateListenerBinding = emotionActivity.binding;
            if (dateListenerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Installed only after all days are decorated and selected; the emotion is passed so
            // date taps can act on the current emotion.
            final DataHandler clickListener = new DataHandler(emotionActivity, 3, emotion);
            dateListenerBinding.calendarView.setOnDateChangedListener(clickListener);
            CalendarLayoutBinding monthListenerBinding = emotionActivity.binding;
            if (monthListenerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Month-change listener is reinstalled on every emission together with the date
            // listener.
            final ComponentFactory monthChangedListener = new ComponentFactory(7, emotionActivity);
            monthListenerBinding.calendarView.setOnMonthChangedListener(monthChangedListener);
            // barEntries holds one bar per day; dynamicLabels maps each bar's x value to its
            // LocalDate for the x-axis formatter.
            ArrayList barEntries = new ArrayList();
            final HashMap dynamicLabels = new HashMap();
            // When this yields null, for example when there are no journey days, the start falls
            // back to one week before today.
            LocalDate firstDayFromList = (LocalDate) CollectionsKt.firstOrNull(journeyDays);
            if (firstDayFromList == null) {
                firstDayFromList = new LocalDate().minusWeeks(1);
            }
            // toDate gives midnight at the start of that day in the default zone.
            Calendar chartStart = Calendar.getInstance();
            chartStart.setTime(firstDayFromList.toDate());
            // Same midnight-six-days-ago value as the week view, so the chart always covers at
            // least the last seven days even when the first journey day is more recent.
            Calendar cutoffDate = Calendar.getInstance(Locale.US);
            cutoffDate.set(Calendar.HOUR_OF_DAY, 0);
            cutoffDate.set(Calendar.MINUTE, 0);
            cutoffDate.set(Calendar.SECOND, 0);
            cutoffDate.set(Calendar.MILLISECOND, 0);
            cutoffDate.add(Calendar.DAY_OF_YEAR, -6);
            // The start moves back only, never forward: a first journey day earlier than the
            // cutoff is kept, widening the chart.
            if (chartStart.getTimeInMillis() > cutoffDate.getTimeInMillis()) {
                chartStart.setTimeInMillis(cutoffDate.getTimeInMillis());
            }
            // The cursor starts at the current time and steps back one day per bar. Because it
            // keeps the time of day while chartStart is midnight, the day of chartStart itself is
            // included. With chartStart at midnight six days ago, positions 1 to 7 cover today
            // back to six days ago, then the next step falls before midnight and the loop stops.
            Calendar iteratorCal = Calendar.getInstance(Locale.US);
            int position = 1;
            // x positions count up as dates go back: position 1 is today, position 2 yesterday,
            // and so on.
            for (; iteratorCal.getTimeInMillis() >= chartStart.getTimeInMillis(); position++) {
                Date date = iteratorCal.getTime();
                LocalDate iteratorDate = LocalDate.fromDateFields(date);
                float xValue = position;
                dynamicLabels.put(xValue, iteratorDate);
                // Linear search for the journey day matching the cursor's date; match stays null
                // when the day has no journey entry.
                Iterator dayIterator = journeyDays.iterator();
                Object match;
                while (true) {
                    if (!dayIterator.hasNext()) {
                        match = null;
                        break;
                    }
                    Object next = dayIterator.next();
                    LocalDate journeyDay = (LocalDate) next;
                    if (journeyDay.getYear() == iteratorDate.getYear() && journeyDay.getMonthOfYear() == iteratorDate.getMonthOfYear()) {
                        if (journeyDay.getDayOfMonth() == iteratorDate.getDayOfMonth()) {
                            match = next;
                            break;
                        }
                    }
                }
                LocalDate matchedDay = (LocalDate) match;
                if (matchedDay != null) {
                    // Entries are matched to the day by LocalDate equality, the same day test as
                    // the field-by-field comparison in the calendar loop.
                    ArrayList itemsForDay = new ArrayList();
                    for (Object journalItem : journalItems) {
                        long itemTimestamp = ((EmotionJourneyItem) journalItem).date;
                        if (new LocalDate(itemTimestamp).equals(matchedDay)) {
                            itemsForDay.add(journalItem);
                        }
                    }
                    // strengthSum is an int, but the division below casts it to float first, so
                    // the average keeps its fraction: strengths 4 and 7 give 11 / 2 = 5.5.
                    int strengthSum = 0;
                    for (Object element : itemsForDay) {
                        strengthSum += ((EmotionJourneyItem) element).emotionStrength;
                    }
                    if (!itemsForDay.isEmpty()) {
                        final float avg = (float) strengthSum / itemsForDay.size();
                        barEntries.add(new BarEntry(xValue, avg));
                    } else {
                        // A matched day with no entries, and, below, a day with no journey entry,
                        // both still get a zero bar so every x position from 1 to the last is
                        // filled.
                        barEntries.add(new BarEntry(xValue, 0.0f));
                    }
                } else {
                    barEntries.add(new BarEntry(xValue, 0.0f));
                }
                iteratorCal.add(Calendar.DAY_OF_YEAR, -1);
            }
            // An empty label is passed, so the data set has no named legend entry.
            BarDataSet dataSet = new BarDataSet(barEntries, "");
            EmotionsData emotionsData = (EmotionsData) emotionActivity.getViewModel().emotion.getValue();
            if (emotionsData != null) {
                // The color list holds exactly one color, the emotion's.
                dataSet.setColor(emotionsData.color);
            }
            BarData data = new BarData(new IBarDataSet[]{dataSet});
            // The same formatter instance is set on every data set in the BarData, which here
            // holds only the one set.
            ChartValueFormatter emotionIncrementFormatter = new ChartValueFormatter(false);
            Iterator dataSetIterator = data.getDataSets().iterator();
            while (dataSetIterator.hasNext()) {
                ((BarDataSet) (IBarDataSet) dataSetIterator.next()).setValueFormatter(emotionIncrementFormatter);
            }
            // BarData recomputes its cached minimum and maximum after its sets are configured,
            // before the chart reads them.
            data.notifyDataChanged();
            CalendarLayoutBinding chartDataBinding = emotionActivity.binding;
            if (chartDataBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chartDataBinding.chart.setData(data);
            CalendarLayoutBinding barWidthBinding = emotionActivity.binding;
            if (barWidthBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // A bar width of 0.7 on a one-unit spacing leaves a 0.3 gap between neighboring bars.
            barWidthBinding.chart.getBarData().setBarWidth(0.7f);
            CalendarLayoutBinding axisMinimumBinding = emotionActivity.binding;
            if (axisMinimumBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Bars sit at x = 1 to n; a minimum of 0.5 and, below, a maximum of n + 0.5 give half
            // a unit of margin at each end, so seven bars span 0.5 to 7.5.
            axisMinimumBinding.chart.getXAxis().setAxisMinimum(0.5f);
            CalendarLayoutBinding leftAxisBinding = emotionActivity.binding;
            if (leftAxisBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The left axis is fixed at 10 rather than scaled to the data, so bar heights stay
            // comparable across emissions.
            leftAxisBinding.chart.getAxisLeft().setAxisMaximum(10.0f);
            CalendarLayoutBinding axisMaximumBinding = emotionActivity.binding;
            if (axisMaximumBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            axisMaximumBinding.chart.getXAxis().setAxisMaximum(barEntries.size() + 0.5f);
            CalendarLayoutBinding axisFormatterBinding = emotionActivity.binding;
            if (axisFormatterBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Receives the x-to-date map built in the loop so each axis label can show the date of
            // its bar.
            final GraphValueFormatter formatter = new GraphValueFormatter(dynamicLabels);
            axisFormatterBinding.chart.getXAxis().setValueFormatter(formatter);
            CalendarLayoutBinding chartNotifyBinding = emotionActivity.binding;
            if (chartNotifyBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // notifyDataSetChanged makes the chart recalculate after the new data and axis
            // settings, and invalidate then requests the redraw.
            chartNotifyBinding.chart.notifyDataSetChanged();
            CalendarLayoutBinding chartInvalidateBinding = emotionActivity.binding;
            if (chartInvalidateBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            chartInvalidateBinding.chart.invalidate();
            CalendarLayoutBinding leftPanelBinding = emotionActivity.binding;
            if (leftPanelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Posting to the left panel queues the task on the UI thread until after the current
            // message, by which time the calendar and chart changes above have been requested.
            final Runnable task = new EmotionActivityTask(emotionActivity, 2);
            leftPanelBinding.leftPanel.post(task);
        }
    }

    /**
     * Sets the summary label to a string chosen by the current period, formatted with the emitted
     * Integer as its argument; the period is read from the view model at call time, not from the
     * emitted value.
     */
    void onPeriodCountChanged(final Object it) {
        final Integer period = (Integer) it;
        EmotionActivity emotionActivity = this.activity;
        int viewingPeriodText;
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
            // Reached only for an ordinal outside 0 to 4, where it throws instead of leaving the
            // label unchanged.
            default:
                throw new NoWhenBranchMatchedException();
        }
        CalendarLayoutBinding binding = emotionActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // getString substitutes the Integer into the chosen string's format argument.
        String text = emotionActivity.getString(viewingPeriodText, period);
        binding.summaryLabel.setText(text);
    }

    /**
     * Shows the average as a one-decimal score out of 10, sets a progress bar to that score, and
     * splits a horizontal chain between two views by weights that add up to 10. An average of
     * exactly 0 hides the month label and toolbar panel and returns before anything else is
     * touched.
     */
    void onAverageChanged(final Object it) {
        Float average = (Float) it;
        EmotionActivity emotionActivity = this.activity;
        // Only an exact 0.0 takes this early return; any other value, however small, shows the
        // labels again below.
        if (average != null && average.floatValue() == 0.0f) {
            CalendarLayoutBinding hiddenMonthLabelBinding = emotionActivity.binding;
            if (hiddenMonthLabelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            hiddenMonthLabelBinding.monthLabel.setVisibility(View.GONE);
            CalendarLayoutBinding hiddenToolbarBinding = emotionActivity.binding;
            if (hiddenToolbarBinding != null) {
                hiddenToolbarBinding.toolbarPanel.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Color styling needs the emotion, so it is skipped when the emotion is null while the
        // score and layout below still update.
        EmotionsData emotionsData = (EmotionsData) emotionActivity.getViewModel().emotion.getValue();
        if (emotionsData != null) {
            int themeColor = emotionsData.color;
            // BlendModeColorFilter exists only from API level 29, so older devices keep the
            // spinner's default tint.
            if (Build.VERSION.SDK_INT >= 29) {
                CalendarLayoutBinding progressTintBinding = emotionActivity.binding;
                if (progressTintBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Drawable indeterminateDrawable = progressTintBinding.progressBar.getIndeterminateDrawable();
                indeterminateDrawable.setColorFilter(new BlendModeColorFilter(themeColor, BlendMode.COLOR));
            }
            CalendarLayoutBinding yearLabelBinding = emotionActivity.binding;
            if (yearLabelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The year label gets a rounded background in the emotion color, and the score label a
            // text color chosen from the same emotion.
            EmojiViewUtils.setRoundedBackground(yearLabelBinding.yearLabel, themeColor);
            CalendarLayoutBinding scoreColorBinding = emotionActivity.binding;
            if (scoreColorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EmojiViewUtils.setEmotionTextColor(scoreColorBinding.scoreLabel, emotionsData, true);
        }
        CalendarLayoutBinding monthLabelBinding = emotionActivity.binding;
        if (monthLabelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Both views are made visible again here because an earlier emission of 0 may have hidden
        // them.
        monthLabelBinding.monthLabel.setVisibility(View.VISIBLE);
        CalendarLayoutBinding toolbarPanelBinding = emotionActivity.binding;
        if (toolbarPanelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        toolbarPanelBinding.toolbarPanel.setVisibility(View.VISIBLE);
        // Average times 10: an average of 7.25 gives 72.5.
        double percentage = average / 10 * 100.0;
        // Math.round of NaN would give 0 and show a score of 0.0, so NaN is rejected with an
        // exception instead.
        if (Double.isNaN(percentage)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Rounded to one decimal place on a scale of 10
        double score = (percentage > 2.147483647E9 ? Integer.MAX_VALUE
                : percentage < -2.147483648E9 ? Integer.MIN_VALUE : (int) Math.round(percentage)) / 10.0;
        // With step equal to the score and residual its complement, the two weights always add up
        // to 10, the full scale.
        double maxScore = 10;
        double residual = maxScore - score;
        double step = maxScore - residual;
        CalendarLayoutBinding scoreLabelBinding = emotionActivity.binding;
        if (scoreLabelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // String.format without a locale uses the device's default, so the decimal separator may
        // be a comma; the result and the number 10 go into a resource string.
        String scoreFormat = "%.1f";
        Object[] formatArgs = new Object[]{Double.valueOf(score)};
        scoreLabelBinding.scoreLabel.setText(emotionActivity.getString(2131886140, String.format(scoreFormat, Arrays.copyOf(formatArgs, formatArgs.length)), Integer.valueOf(10)));
        CalendarLayoutBinding progressBinding = emotionActivity.binding;
        if (progressBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Progress is the score times ten, so 7.3 sets the bar to 73, which assumes a bar maximum
        // of 100.
        progressBinding.progressBar.setProgress((int) (score * maxScore));
        // Built from scratch rather than cloned from the layout, it holds only these four
        // connections and two weights.
        ConstraintSet constraints = new ConstraintSet();
        // In ConstraintSet, 6 is START and 7 is END. The first view's end meets the second's start
        // and the second's start meets the first's end, forming a two-view horizontal chain; the
        // first is pinned to the container's start and the second to its end.
        constraints.connect(2131362232, 7, 2131362582, 6);
        constraints.connect(2131362232, 6, 2131361981, 6);
        constraints.connect(2131362582, 7, 2131361981, 7);
        constraints.connect(2131362582, 6, 2131362232, 7);
        // Chain weights split the width in proportion: a score of 7.3 gives the first view 7.3
        // parts and the second about 2.7.
        constraints.setHorizontalWeight(2131362232, (float) step);
        constraints.setHorizontalWeight(2131362582, (float) residual);
        CalendarLayoutBinding layoutBinding = emotionActivity.binding;
        if (layoutBinding != null) {
            constraints.applyTo(layoutBinding.contentLayout);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Shows the right panel and day list for a non-empty list and hides both for an empty one; the
     * adapter receives the list in both cases, so an empty list also clears what it shows.
     */
    void onAssociatedEmotionsChanged(final Object it) {
        final List events = (List) it;
        if (events.isEmpty()) {
            CalendarLayoutBinding panelBinding = this.activity.binding;
            if (panelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            panelBinding.rightPanel.setVisibility(View.GONE);
            CalendarLayoutBinding listBinding = this.activity.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            listBinding.dayList.setVisibility(View.GONE);
        } else {
            CalendarLayoutBinding panelBinding = this.activity.binding;
            if (panelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            panelBinding.rightPanel.setVisibility(View.VISIBLE);
            CalendarLayoutBinding listBinding = this.activity.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            listBinding.dayList.setVisibility(View.VISIBLE);
        }
        // primaryAdapter must have been set by the activity before this observer fires; otherwise
        // this throws.
        EmojiAdapter emojiAdapter = this.activity.primaryAdapter;
        if (emojiAdapter != null) {
            emojiAdapter.setEmojis(events);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("primaryAdapter");
            throw null;
        }
    }

    /**
     * Same show-or-hide pattern as the associated emotions handler, applied to the header panel
     * and month list and feeding secondaryAdapter.
     */
    void onSecondaryEmotionsChanged(final Object it) {
        final List secondaryEmotions = (List) it;
        if (secondaryEmotions.isEmpty()) {
            CalendarLayoutBinding panelBinding = this.activity.binding;
            if (panelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            panelBinding.headerPanel.setVisibility(View.GONE);
            CalendarLayoutBinding listBinding = this.activity.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            listBinding.monthList.setVisibility(View.GONE);
        } else {
            CalendarLayoutBinding panelBinding = this.activity.binding;
            if (panelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            panelBinding.headerPanel.setVisibility(View.VISIBLE);
            CalendarLayoutBinding listBinding = this.activity.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            listBinding.monthList.setVisibility(View.VISIBLE);
        }
        EmojiAdapter emojiAdapter = this.activity.secondaryAdapter;
        if (emojiAdapter != null) {
            emojiAdapter.setEmojis(secondaryEmotions);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("secondaryAdapter");
            throw null;
        }
    }

    /**
     * Shows a status label instead of the item list when there are no triggers, then updates the
     * trigger adapter in place with a DiffUtil result so only changed rows are redrawn.
     */
    void onTriggersChanged(final Object it) {
        final List triggers = (List) it;
        if (triggers.isEmpty()) {
            CalendarLayoutBinding labelBinding = this.activity.binding;
            if (labelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            labelBinding.statusLabel.setVisibility(View.VISIBLE);
            CalendarLayoutBinding listBinding = this.activity.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            listBinding.itemList.setVisibility(View.GONE);
        } else {
            CalendarLayoutBinding labelBinding = this.activity.binding;
            if (labelBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            labelBinding.statusLabel.setVisibility(View.GONE);
            CalendarLayoutBinding listBinding = this.activity.binding;
            if (listBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            listBinding.itemList.setVisibility(View.VISIBLE);
        }
        // Set in onEmotionChanged before this observer is registered, so the adapter exists
        // whenever this runs through that registration.
        final EmotionListAdapter emotionListAdapter = this.activity.triggerAdapter;
        if (emotionListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("triggerAdapter");
            throw null;
        }
        // The adapter's own list object, mutated in place below rather than replaced.
        ArrayList adapterItems = (ArrayList) emotionListAdapter.items;
        List previousItems = CollectionsKt.toMutableList((java.util.Collection) triggers);
        // The diff must be computed before the list is cleared, because the callback holds the
        // same adapterItems object; clearing first would diff an empty list against the new one.
        // previousItems is a copy of the new triggers, so the new side cannot change under the
        // diff.
        DiffUtil.DiffResult diffResultOld = DiffUtil.calculateDiff(new ListDiffCallback(adapterItems, previousItems, 1));
        adapterItems.clear();
        adapterItems.addAll(triggers);
        // Dispatching after the list already holds the new items lets the adapter's notifications
        // match its current contents.
        diffResultOld.dispatchUpdatesTo(emotionListAdapter);
    }

    /**
     * Sets up the screen for one emotion; a null emotion finishes the activity instead. For a
     * non-null one it creates a fresh trigger adapter, fills the title, hint and icon, wires the
     * toggle group and buttons, and registers the six observers that drive the rest of this class.
     * Registration happens here, after triggerAdapter and binding are set, which the handlers for
     * kinds 0 and 5 rely on.
     */
    void onEmotionChanged(final EmotionsData emotion) {
        if (emotion != null) {
            EmotionActivity emotionActivity = this.activity;
            // The new adapter is stored on the activity so the trigger handler can reach it later.
            final EmotionListAdapter triggerAdapter = emotionActivity.triggerAdapter = new EmotionListAdapter(emotion);
            CalendarLayoutBinding itemListBinding = emotionActivity.binding;
            if (itemListBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            itemListBinding.itemList.setAdapter(triggerAdapter);
            CalendarLayoutBinding titleBinding = emotionActivity.binding;
            if (titleBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            titleBinding.titleLabel.setText(emotion.title);
            CalendarLayoutBinding titleColorBinding = emotionActivity.binding;
            if (titleColorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EmojiViewUtils.applyEmotionTextColor(titleColorBinding.titleLabel, emotion);
            // The hint is hidden when the note is empty or only repeats the title; otherwise the
            // note fills a resource string.
            if (emotion.note.length() <= 0 || emotion.note.equals(emotion.title)) {
                CalendarLayoutBinding hintBinding = emotionActivity.binding;
                if (hintBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hintBinding.hintLabel.setVisibility(View.GONE);
            } else {
                CalendarLayoutBinding hintBinding = emotionActivity.binding;
                if (hintBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                hintBinding.hintLabel.setText(emotionActivity.getString(2131886623, emotion.note));
            }
            // Any exception from setting the toolbar color, including an uninitialized binding, is
            // caught and ignored, so setup carries on.
            try {
                CalendarLayoutBinding toolbarBinding = emotionActivity.binding;
                if (toolbarBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                toolbarBinding.collapsingToolbar.setBackgroundColor(emotion.color);
            } catch (Exception e) {
            }
            CalendarLayoutBinding iconBinding = emotionActivity.binding;
            if (iconBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The icon container gets the emotion's icon, path, color and created id; the last
            // argument is false.
            EmojiViewUtils.bindEmojiItem((FrameLayout) iconBinding.swipeLayout.container, emotion.emotionIcon, emotion.iconPath, emotion.color, emotion.createdId, false);
            CalendarLayoutBinding toggleListenerBinding = emotionActivity.binding;
            if (toggleListenerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // The listener is added before the check call, so checking the button triggers it once
            // during setup.
            final ButtonCheckedListener buttonCheckedListener = new ButtonCheckedListener(0, emotionActivity);
            toggleListenerBinding.toggleGroup.addOnButtonCheckedListener(buttonCheckedListener);
            CalendarLayoutBinding toggleCheckBinding = emotionActivity.binding;
            if (toggleCheckBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            toggleCheckBinding.toggleGroup.check(2131362760);
            // Each observer is tied to the activity's lifecycle and dispatches to the handler
            // numbered by its kind: 0 journey, 1 summary text, 2 score, 3 to 5 the three lists.
            emotionActivity.getViewModel().triggerItems.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 0), 0));
            emotionActivity.getViewModel().uiMessage.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 1), 0));
            emotionActivity.getViewModel().periodProgress.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 2), 0));
            emotionActivity.getViewModel().monthItems.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 3), 0));
            emotionActivity.getViewModel().yearItems.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 4), 0));
            emotionActivity.getViewModel().dayItems.observe(emotionActivity, new FunctionObserver(new EmotionObserverLambda(emotionActivity, 5), 0));
            CalendarLayoutBinding backButtonBinding = emotionActivity.binding;
            if (backButtonBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Both buttons receive the same activity and emotion and differ only by the last
            // argument, 0 for back and 1 for apply.
            backButtonBinding.backButton.setOnClickListener(new EmotionReactionsClickListener(emotionActivity, emotion, 0));
            CalendarLayoutBinding applyButtonBinding = emotionActivity.binding;
            if (applyButtonBinding != null) {
                applyButtonBinding.applyButton.setOnClickListener(new EmotionReactionsClickListener(emotionActivity, emotion, 1));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // A null emotion closes the screen, since every view above depends on it.
        if (emotion == null) {
            this.activity.finish();
        }
    }
}
