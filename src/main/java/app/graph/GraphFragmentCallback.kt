/*
 * Applies results to the graph screen, picking one of four behaviours from the mode given at
 * construction. Mode 0 resets the entry view model to a chosen epoch day and navigates to
 * toSelectEntry. Mode 1 draws the trend card from a score, and mode 2 reconfigures the calendar's
 * range and marks the days in a MoodAndEmotionsData. Any other mode builds the daily mood bar
 * chart and the good, neutral and bad counts from graphViewModel.stats, then replaces the
 * adapter's journey list. All view access goes through fragment.binding, so every mode needs the
 * fragment's view binding to be set when it runs.
 */
package app.graph

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.chart.GraphValueFormatter
import app.emotion.ChartValueFormatter
import app.logging.DebugLog
import app.ui.colors.ColorContrast
import app.ui.helpers.EmojiViewUtils
import app.util.EmojiTextUtils
import androidx.constraintlayout.widget.ConstraintSet
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import org.joda.time.LocalDate
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphFragment
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class GraphFragmentCallback(
    val fragment: GraphFragment,
    val mode: Int,
) : kotlin.jvm.internal.Lambda<Unit>(1), (Any?) -> Unit {
    /**
     * This is a getter, not a stored value: each use re-reads fragment.binding and throws if it is
     * null at that moment.
     */
    private val binding get() = fragment.binding!!

    override fun invoke(input: Any?) {
        val value = input

        when (mode) {
            0 -> {
                // The argument may be any Number; it is converted to Long before being stored as
                // updatedAt.
                val epochDay = (value as Number).toLong()
                with(fragment.addJourneyViewModelDelegate.value) {
                    // reset() runs before the new date is set, so the reset cannot act on it.
                    reset()
                    updatedAt = epochDay.toLong()
                }

                val navHostFragment =
                    fragment.requireActivity()
                        .supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                        as NavHostFragment
                navHostFragment.navController.navigate(R.id.toSelectEntry)
            }

            1 -> {
                // The score is divided by 10 for display and layout, so a score of 73 shows as 7.3
                // out of 10. String.format uses the default locale, so the decimal separator
                // follows it.
                val score = value as Float
                binding.trend.gradientBar.background = ColorContrast.createGradient((binding.trend.gradientBar).layoutParams.width, fragment.graphViewModel.repository)
                // The color from this call is computed from the whole score and the repository,
                // and it tints both the score box background and its text.
                val color = com.bumptech.glide.c.blendMoodColor(
                    score.toInt(),
                    fragment.graphViewModel.repository
                )


                val calculatedScore = score / 10
                (binding.trend.scoreText).text =
                    fragment.getString(
                        R.string.n,
                        String.format("%.1f", calculatedScore),
                        10
                    )

                EmojiViewUtils.setRoundedBackground(binding.trend.scoreBox, color)
                EmojiViewUtils.setTextColorForEmotion(binding.trend.scoreText, color, true)

                val newLeftBias = calculatedScore.toFloat()
                // newRightBias is 10 minus the scaled score, and the left weight set below is 10
                // minus that again, so the left space gets the scaled score itself. For score 73,
                // line_left_space weighs 7.3 and line_mood weighs 2.7.
                val newRightBias = 10 - newLeftBias


                val cs = ConstraintSet()
                // These connections chain line_left_space and line_mood to each other and to
                // graph_line_left, so the horizontal weights set next decide how the two views
                // split its width.
                cs.connect(R.id.line_left_space, 7, R.id.line_mood, 6)
                cs.connect(R.id.line_left_space, 6, R.id.graph_line_left, 6)
                cs.connect(R.id.line_mood, 7, R.id.graph_line_left, 7)

                cs.connect(
                    R.id.line_mood,
                    6,
                    R.id.line_left_space,
                    7
                )

                // Share the line between both parts by score
                cs.setHorizontalWeight(R.id.line_left_space, 10 - newRightBias)
                cs.setHorizontalWeight(R.id.line_mood, newRightBias)

                // Apply changes to the layout
                val constraintLayout = binding.trend.lineLayout
                cs.applyTo(constraintLayout)

                // Only a score of exactly 0 hides the score box and marker; any other score,
                // including fractions below 1, shows them.
                if (score == 0f) {
                    binding.trend.scoreBox.visibility = View.GONE
                    binding.trend.marker.visibility = View.GONE
                } else {
                    binding.trend.scoreBox.visibility = View.VISIBLE
                    binding.trend.marker.visibility = View.VISIBLE
                }

                (binding.trend.badDayText).text =EmojiTextUtils.emojify(
                    fragment.graphViewModel.repository.badDay.toString()
                )

                (binding.trend.greatDayText).text = EmojiTextUtils.emojify(
                    fragment.graphViewModel.repository.greatDay.toString()
                )


                binding.trend.statusText.text = fragment.getString(R.string.status)



            }

            2 -> {
                val data = value as MoodAndEmotionsData?
                binding.loadingBar.visibility = View.GONE
                // A null result throws here, after the loading bar has already been hidden.
                data!!

                // Listeners are detached before the calendar is reconfigured and its days
                // selected. Fresh GraphCalendarListener instances are attached only at the end, so
                // the setup changes below are not delivered to the fragment's listeners.
                binding.calendarView.setOnDateChangedListener(null)
                binding.calendarView.setOnMonthChangedListener(null)

                binding.calendarView.apply {
                    val today = LocalDate()
                    // Drop all decorators and the current selection
                    removeDecorators()
                    clearSelection()
                    setSelectionMode(2)
                    setPagingEnabled(true)
                    setDynamicHeightEnabled(true)

                    val referenceDate = today
                    val dayOfWeek = referenceDate.dayOfWeek
                    // Each value is the Joda day of week plus 2, wrapped into 1 to 7: Thursday (4)
                    // gives 6 and Saturday (6) gives 1. Only the first range case uses it; the
                    // other cases take fragment.initialMode instead.
                    val firstDayOfTheWeek = when (dayOfWeek) {
                        1 -> 3
                        2 -> 4
                        3 -> 5
                        4 -> 6
                        5 -> 7
                        6 -> 1
                        7 -> 2
                        else -> 1
                    }
                    // Each range case sets the minimum date, maximum date and display mode in one
                    // edit that takes effect on commit(). Cases 1 to 4 show the top bar and use
                    // CalendarMode.MONTHS. An ordinal outside 0 to 4 leaves the range state as it
                    // was.
                    when (fragment.graphViewModel.selectedRange.ordinal) {
                        0 -> {
                            // The window starts at midnight six days before now and ends today,
                            // seven days in all. If today is the 10th, the minimum is the 4th.
                            val calendar = Calendar.getInstance(Locale.US)
                            calendar[Calendar.HOUR_OF_DAY] = 0
                            calendar[Calendar.MINUTE] = 0
                            calendar[Calendar.SECOND] = 0
                            calendar[Calendar.MILLISECOND] = 0
                            calendar.add(Calendar.DAY_OF_YEAR, -6)


                            val endCalendar = Calendar.getInstance(Locale.US)
                            setTopbarVisible(false)
                            val state = state().edit()
                            state.setFirstDayOfWeek(firstDayOfTheWeek)
                            state.setMinimumDate(
                                CalendarDay(
                                    calendar[Calendar.YEAR],
                                    calendar[Calendar.MONTH],
                                    calendar[Calendar.DATE]
                                ))
                            state.setMaximumDate(CalendarDay(
                                endCalendar[Calendar.YEAR],
                                endCalendar[Calendar.MONTH],
                                endCalendar[Calendar.DATE]
                            ))
                            state.setCalendarDisplayMode(CalendarMode.WEEKS)
                            state.commit()
                        }

                        1 -> {
                            setTopbarVisible(true)
                            // hair is one month before today, so this range spans about one month
                            // up to today. The next two cases build three-month and one-year
                            // ranges the same way.
                            val hair = today.minusMonths(1)
                            val state2 = state().edit()
                            state2.setFirstDayOfWeek(fragment.initialMode)
                            // The monthOfYear - 1 month matches the zero-based Calendar.MONTH passed to
                            // the same constructor in the first case.
                            state2.setMinimumDate(CalendarDay(hair.year, hair.monthOfYear - 1, hair.dayOfMonth))
                            state2.setMaximumDate(CalendarDay(today.year, today.monthOfYear - 1, today.dayOfMonth))
                            state2.setCalendarDisplayMode(CalendarMode.MONTHS)
                            state2.commit()
                        }

                        2 -> {
                            setTopbarVisible(true)
                            val hair2 = today.minusMonths(3)
                            val state3 = state().edit()
                            state3.setFirstDayOfWeek(fragment.initialMode)
                            state3.setMinimumDate(CalendarDay(hair2.year, hair2.monthOfYear - 1, hair2.dayOfMonth))
                            state3.setMaximumDate(CalendarDay(today.year, today.monthOfYear - 1, today.dayOfMonth))
                            state3.setCalendarDisplayMode(CalendarMode.MONTHS)
                            state3.commit()
                        }

                        3 -> {
                            setTopbarVisible(true)
                            val hair3 = today.minusYears(1)
                            val state4 = state().edit()
                            state4.setFirstDayOfWeek(fragment.initialMode)
                            state4.setMinimumDate(CalendarDay(hair3.year, hair3.monthOfYear - 1, hair3.dayOfMonth))
                            state4.setMaximumDate(CalendarDay(today.year, today.monthOfYear - 1, today.dayOfMonth))
                            state4.setCalendarDisplayMode(CalendarMode.MONTHS)
                            state4.commit()
                        }

                        4 -> {
                            setTopbarVisible(true)
                            val state5 = state().edit()
                            state5.setFirstDayOfWeek(fragment.initialMode)
                            // This case uses a fixed lower bound instead of one derived from
                            // today.
                            state5.setMinimumDate(CalendarDay(1977, 1, 1))
                            state5.setMaximumDate(CalendarDay(today.year, today.monthOfYear - 1, today.dayOfMonth))
                            state5.setCalendarDisplayMode(CalendarMode.MONTHS)
                            state5.commit()
                        }

                    }
                }

                // The decorators were removed above, so after this loop the calendar holds only this
                // result's decorators.
                for (decorator in data.decorations) {
                    val calendarView = binding.calendarView
                    calendarView.addDecorators(Arrays.asList<DayViewDecorator>(decorator))
                }
                // Each day of the result is logged and then selected on the calendar, with the
                // month converted to the zero-based form through monthOfYear - 1.
                for (date in data.localDates) {
                    DebugLog.log(date.toString())
                    val day = CalendarDay(
                        date.year,
                        date.monthOfYear - 1,
                        date.dayOfMonth
                    )
                    day.calendar[Calendar.HOUR_OF_DAY] = 0
                    day.calendar[Calendar.MINUTE] = 0
                    day.calendar[Calendar.SECOND] = 0
                    day.calendar[Calendar.MILLISECOND] = 0
                    binding.calendarView.setDateSelected(day, true)
                }

                binding.calendarView.setOnDateChangedListener(GraphCalendarListener(fragment))
                binding.calendarView.setOnMonthChangedListener(GraphCalendarListener(fragment))


                // The runnable is only posted while the calendar card is fully transparent. post() defers
                // it to the view's message queue.
                if (binding.emptyView.alpha == 0.0f) {
                    binding.emptyView.post(GraphRunnable(fragment, 3))
                }

            }

            else -> {
                // The chart is only rebuilt when stats has a value. The journey list is
                // replaced either way.
                val updatedJourneyList = value as List<Any?>?
                val data = fragment
                    .graphViewModel.stats.value as MoodAndEmotionsData?
                if (data != null) {
                    // carTypeColorList holds the mood settings used to color each bar.
                    val carTypeColorList = fragment.dataBaseHandler.getMoodSettings()
                    val barEntries = ArrayList<BarEntry>()
                    val colors = ArrayList<Int>()
                    val dateMap = HashMap<Float, LocalDate>()
                    val localDates = data.moodAndLocalDate
                    // The chart starts at the first entry's date, or at today when there are no
                    // entries.
                    val startDate = (localDates.firstOrNull() as MoodAndLocalDate?)?.localDate ?: LocalDate()
                    val calendar = Calendar.getInstance().apply { time = startDate.toDate() }
                    val endCalendar = Calendar.getInstance(Locale.US)

                    // endCalendar becomes midnight 6 days back for TimeRange.WEEK and 31 days back
                    // otherwise. If the start is later than that, it is pulled back, so the chart
                    // always covers at least 7 or 32 days ending today.
                    endCalendar[Calendar.HOUR_OF_DAY] = 0

                    endCalendar[Calendar.MINUTE] = 0

                    endCalendar[Calendar.SECOND] = 0

                    endCalendar[Calendar.MILLISECOND] = 0

                    if (fragment.graphViewModel.selectedRange== TimeRange.WEEK)
                        endCalendar.add(Calendar.DAY_OF_YEAR, -6)
                    else endCalendar.add(Calendar.DAY_OF_YEAR, -31)
                    if (calendar.timeInMillis > endCalendar.timeInMillis)
                        calendar.timeInMillis = endCalendar.timeInMillis


                    val today = Calendar.getInstance(Locale.US)
                    var index = 1f

                    // The walk goes backward from now to the start, one day per step, so index 1
                    // is today, index 2 is yesterday and so on. Because now carries its time of
                    // day while the start is at midnight, the start day itself is included. With
                    // no entries in the week range, indices 1 to 7 cover today and the six days
                    // before.
                    while (today.timeInMillis >= calendar.timeInMillis) {
                        val todayDate = LocalDate(today.time)
                        dateMap[index] = todayDate

                        // The match is on year, month and day only, so time of day is
                        // ignored. The first matching entry wins.
                        val dataOfDate =
                            localDates.find { entry ->
                                entry.localDate.year == todayDate.year &&
                                        entry.localDate.monthOfYear == todayDate.monthOfYear &&
                                        entry.localDate.dayOfMonth == todayDate.dayOfMonth
                            }

                        // A day with an entry gets a bar of mood / 10, so mood 75 gives 7.5, and
                        // its color comes from the call below using carTypeColorList.
                        if (dataOfDate != null) {
                            val moodValue = dataOfDate.moodData.mood
                            barEntries.add(BarEntry(index, (moodValue / 10f)))

                            colors.add(
                                com.bumptech.glide.c.blendMoodColor(
                                    moodValue,
                                    carTypeColorList
                                )
                            )
                        } else {
                            // A day without an entry gets a bar at -1 with color 0. This gives
                            // every index exactly one entry and one color, so the two lists stay
                            // aligned for BarDataSet.colors.
                            barEntries.add(BarEntry(index, -1f))
                            colors.add(0)
                        }

                        index++
                        today.add(Calendar.DAY_OF_YEAR, -1)
                    }

                    val barDataSet = BarDataSet(barEntries, "")
                    barDataSet.colors = colors

                    val barData = BarData(barDataSet)
                    val valueFormatter = ChartValueFormatter(true)
                    for (dataSet in barData.dataSets) {
                        (dataSet as BarDataSet).valueFormatter = valueFormatter
                    }
                        barData.notifyDataChanged()

                    binding.barChart.setData(barData)


                    // Bars are 0.7 wide, and the x axis spans 0.5 to the entry count plus 0.5, so
                    // the bar at each index sits in its own slot. The left axis tops out at 10.
                    binding.barChart.barData.barWidth = 0.7f

                    binding.barChart.xAxis.axisMinimum = 0.5f
                    binding.barChart.axisLeft.axisMaximum = 10f

                    binding.barChart.xAxis.axisMaximum = barEntries.size + 0.5f

                    // The dateMap keys are the same float indices as the bar x values, so each x
                    // position maps to the date it shows.
                    binding.barChart.xAxis.valueFormatter = GraphValueFormatter(dateMap)

                    binding.barChart.notifyDataSetChanged()
                    binding.barChart.invalidate()
                    var goodDays = 0
                    var neutralDays = 0
                    var badDays = 0
                    // Counts are per journal entry, not per distinct day. Each entry's emotion is
                    // looked up and counted by its category; a null emotion, or any category other
                    // than positive, neutral or negative, adds to no count.
                    for (journey in data.journalList) {
                        val e =
                            fragment.dataBaseHandler.getEmotion(journey.emotion)
                        when (e?.category) {
                            "positive" -> goodDays++
                            "neutral" -> neutralDays++
                            "negative" -> badDays++
                        }
                    }

                    binding.goodCountText.visibility = View.VISIBLE
                    binding.neutralCountText.visibility = View.VISIBLE
                    binding.badCountText.visibility = View.VISIBLE

                    binding.goodCountText.text =
                        fragment.getString(R.string.n_good_times, goodDays)
                    binding.neutralCountText.text =
                        fragment.getString(R.string.n_neutral_times, neutralDays)
                    binding.badCountText.text =
                        fragment.getString(R.string.n_bad_times, badDays)

                    // Only the good and bad labels get background and text colors here; the
                    // neutral label keeps whatever colors it had.
                    val carTypeColor= fragment.dataBaseHandler.getMoodSettings()
                    binding.goodCountText.setBackgroundColor(carTypeColor.colorGreat)
                    binding.badCountText.setBackgroundColor(carTypeColor.colorBad)

                    EmojiViewUtils.setTextColorForEmotion(
                        binding.goodCountText,
                        carTypeColor.colorGreat,
                        true
                    )
                    EmojiViewUtils.setTextColorForEmotion(binding.badCountText, carTypeColor.colorBad, true)

                }
                // This runs whether or not stats had a value. A null list throws here, after any
                // chart update above.
                fragment.adapter.replaceItems(updatedJourneyList!!)


            }
        }
    }
}
