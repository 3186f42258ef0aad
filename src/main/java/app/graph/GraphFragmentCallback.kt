package app.graph

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.chart.GraphValueFormatter
import app.emotion.ChartValueFormatter
import app.logging.DebugLog
import app.ui.colors.ColorContrast
import app.ui.helpers.EmojiViewUtils
import app.ui.text.EmojiTextUtils
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphFragment
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * The mode picks the input type. 0 expects a Number epoch day, 1 a Float score, 2 a
 * MoodAndEmotionsData, and any other value a nullable journey list.
 */
class GraphFragmentCallback(
    val fragment: GraphFragment,
    val mode: Int,
) : kotlin.jvm.functions.Function1<Any?, Unit> {
    private val binding get() = fragment.binding

    override fun invoke(input: Any?) {
        val value = input

        when (mode) {
            0 -> {
                // Any Number is accepted, and toLong() drops a fractional part.
                val epochDay = (value as Number).toLong()
                with(fragment.addJourneyViewModelDelegate.value) {
                    // reset() comes first so the updatedAt set next is kept.
                    reset()
                    updatedAt = epochDay.toLong()
                }

                val navHostFragment =
                    fragment.requireActivity()
                        .supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                        as NavHostFragment
                navHostFragment.navController.navigate(R.id.toSelectEntry)
            }

            1 -> {
                val score = value as Float
                binding.c.a.background = ColorContrast.gradientBackground((binding.c.a).layoutParams.width, fragment.getGraphViewModel().s)
                val color = com.bumptech.glide.c.h(
                    score.toInt(),
                    fragment.getGraphViewModel().s
                )


                // The score is shown out of 10, so 73 becomes 7.3. "%.1f" uses the default locale,
                // so the separator may be a comma.
                val calculatedScore = score / 10
                (binding.c.b).text =
                    fragment.getString(
                        R.string.n,
                        String.format("%.1f", calculatedScore),
                        10
                    )

                EmojiViewUtils.setRoundedBackground(binding.c.d, color)
                EmojiViewUtils.setTextColorForEmotion(binding.c.b, color, true)

                val newLeftBias = calculatedScore.toFloat()
                // For a score of 73, the left bias is 7.3 and the right is 2.7. The two always sum
                // to 10.
                val newRightBias = 10 - newLeftBias


                val cs = x.m_2()
                cs.d(R.id.line_left_space, 7, R.id.line_mood, 6)
                cs.d(R.id.line_left_space, 6, R.id.graph_line_left, 6)
                cs.d(R.id.line_mood, 7, R.id.graph_line_left, 7)

                cs.d(
                    R.id.line_mood,
                    6,
                    R.id.line_left_space,
                    7
                )

                // Share the line between both parts by score
                cs.l(R.id.line_left_space, 10 - newRightBias)
                // 10 - newRightBias equals newLeftBias. For 73 the left space gets 7.3 and
                // line_mood gets 2.7.
                cs.l(R.id.line_mood, newRightBias)

                // Apply changes to the layout
                val constraintLayout = binding.c.g
                cs.a(constraintLayout)

                // Only an exact 0 hides both views. Any other score, including negatives, shows
                // them.
                if (score == 0f) {
                    binding.c.d.visibility = View.GONE
                    binding.c.f.visibility = View.GONE
                } else {
                    binding.c.d.visibility = View.VISIBLE
                    binding.c.f.visibility = View.VISIBLE
                }

                (binding.c.c).text =EmojiTextUtils.toDisplayText(
                    fragment.getGraphViewModel().s.badDay.toString()
                )

                (binding.c.h).text = EmojiTextUtils.toDisplayText(
                    fragment.getGraphViewModel().s.greatDay.toString()
                )


                binding.c.e.text = fragment.getString(R.string.status)



            }

            2 -> {
                val data = value as MoodAndEmotionsData?
                binding.l.visibility = View.GONE
                // A null result throws here, after binding.l has already been hidden.
                data!!

                // Both listeners stay detached until the decorating and date selection below are
                // done, and they are reattached at the end.
                binding.e.setOnDateChangedListener(null)
                binding.e.setOnMonthChangedListener(null)

                binding.e.apply {
                    val today = g5.o_2()
                    // Drop all decorators and the current selection
                    x.clear()
                    s.q = x
                    s.b()
                    a()
                    setSelectionMode(2)
                    setPagingEnabled(true)
                    setDynamicHeightEnabled(true)

                    val referenceDate = today.k()
                    val dayOfWeek = referenceDate.o.f().c(referenceDate.n)
                    // This maps d to ((d + 1) mod 7) + 1. For example, 1 gives 3, 6 gives 1 and 7
                    // gives 2. Values outside 1..7 give 1.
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
                    when (fragment.getGraphViewModel().timeRange.ordinal) {
                        0 -> {
                            val calendar = Calendar.getInstance(Locale.US)
                            calendar[Calendar.HOUR_OF_DAY] = 0
                            calendar[Calendar.MINUTE] = 0
                            calendar[Calendar.SECOND] = 0
                            calendar[Calendar.MILLISECOND] = 0
                            // Today's midnight minus 6 days gives a 7-day span that includes
                            // today.
                            calendar.add(Calendar.DAY_OF_YEAR, -6)


                            val endCalendar = Calendar.getInstance(Locale.US)
                            setTopbarVisible(false)
                            val state = N.b()
                            state.b = firstDayOfTheWeek
                            state.d =
                                r4.a_2(
                                    calendar[Calendar.YEAR],
                                    calendar[Calendar.MONTH],
                                    calendar[Calendar.DATE]
                                )
                            state.e = r4.a_2(
                                endCalendar[Calendar.YEAR],
                                endCalendar[Calendar.MONTH],
                                endCalendar[Calendar.DATE]
                            )
                            state.a = r4.b_2.WEEKS
                            state.a()
                        }

                        1 -> {
                            setTopbarVisible(true)
                            val hair = today.l(1)
                            val state2 = N.b()
                            state2.b = fragment.initialMode
                            // The g() - 1 month matches the zero-based Calendar.MONTH passed to
                            // the same constructor in the first case.
                            state2.d = r4.a_2(hair.i(), hair.g() - 1, hair.f())
                            state2.e = r4.a_2(today.i(), today.g() - 1, today.f())
                            state2.a = r4.b_2.MONTHS
                            state2.a()
                        }

                        2 -> {
                            setTopbarVisible(true)
                            val hair2 = today.l(3)
                            val state3 = N.b()
                            state3.b = fragment.initialMode
                            state3.d = r4.a_2(hair2.i(), hair2.g() - 1, hair2.f())
                            state3.e = r4.a_2(today.i(), today.g() - 1, today.f())
                            state3.a = r4.b_2.MONTHS
                            state3.a()
                        }

                        3 -> {
                            setTopbarVisible(true)
                            val hair3 = today.m()
                            val state4 = N.b()
                            state4.b = fragment.initialMode
                            state4.d = r4.a_2(hair3.i(), hair3.g() - 1, hair3.f())
                            state4.e = r4.a_2(today.i(), today.g() - 1, today.f())
                            state4.a = r4.b_2.MONTHS
                            state4.a()
                        }

                        4 -> {
                            setTopbarVisible(true)
                            val state5 = N.b()
                            state5.b = fragment.initialMode
                            state5.d = r4.a_2(1977, 1, 1)
                            state5.e = r4.a_2(today.i(), today.g() - 1, today.f())
                            state5.a = r4.b_2.MONTHS
                            state5.a()
                        }

                    }
                }

                // x was cleared above, so after this loop it holds only this result's decorators,
                // pushed to s.q after each addition.
                for (decorator in data.decorations) {
                    val calendarView = binding.e
                    val decorators = calendarView.x
                    decorators.addAll(Arrays.asList<r4.h_2>(decorator))
                    calendarView.s.q = decorators
                    calendarView.s.b()
                }
                for (date in data.localDates) {
                    DebugLog.log(l5.v_2.o.b(date))
                    val day = r4.a_2(
                        date.i(),
                        date.g() - 1,
                        date.f()
                    )
                    // Each selected day is set to midnight before being marked.
                    day.b()[Calendar.HOUR_OF_DAY] = 0
                    day.b()[Calendar.MINUTE] = 0
                    day.b()[Calendar.SECOND] = 0
                    day.b()[Calendar.MILLISECOND] = 0
                    binding.e.e(day, true)
                }

                binding.e.setOnDateChangedListener(GraphCalendarListener(fragment))
                binding.e.setOnMonthChangedListener(GraphCalendarListener(fragment))


                // The runnable is only posted while binding.b is fully transparent. post() defers
                // it to the view's message queue.
                if (binding.b.alpha == 0.0f) {
                    binding.b.post(GraphRunnable(fragment, 3))
                }

            }

            else -> {
                // The chart is only rebuilt when dataLiveData has a value. The journey list is
                // replaced either way.
                val updatedJourneyList = value as List<Any?>?
                val data = fragment
                    .getGraphViewModel().dataLiveData.value
                if (data != null) {
                    val carTypeColorList = fragment.getDataBaseHandler().loadSettings()
                    val barEntries = ArrayList<F1.c>()
                    val colors = ArrayList<Int>()
                    val dateMap = HashMap<Float, g5.o_2>()
                    val localDates = data.moodAndLocalDate
                    // This falls back to today when there is no usable entry.
                    val startDate = (I4.e_2.L(localDates) as MoodAndLocalDate?)?.localDate ?: g5.o_2().k()
                    val calendar = Calendar.getInstance().apply { time = startDate.n() }
                    val endCalendar = Calendar.getInstance(Locale.US)

                    endCalendar[Calendar.HOUR_OF_DAY] = 0

                    endCalendar[Calendar.MINUTE] = 0

                    endCalendar[Calendar.SECOND] = 0

                    endCalendar[Calendar.MILLISECOND] = 0

                    // The earliest start for the chart is midnight 6 days ago for WEEK and 31 days
                    // ago otherwise. A later data start is moved back, so WEEK always shows at
                    // least 7 days.
                    if (fragment.getGraphViewModel().timeRange== TimeRange.WEEK)
                        endCalendar.add(Calendar.DAY_OF_YEAR, -6)
                    else endCalendar.add(Calendar.DAY_OF_YEAR, -31)
                    if (calendar.timeInMillis > endCalendar.timeInMillis)
                        calendar.timeInMillis = endCalendar.timeInMillis


                    val today = Calendar.getInstance(Locale.US)
                    // Index 1 is today, and each step goes one day further back. dateMap keeps
                    // index-to-date pairs for the axis labels.
                    var index = 1f

                    // For WEEK with recent data, the loop runs 7 times, from today's clock time
                    // back to 6 days ago, giving indices 1..7.
                    while (today.timeInMillis >= calendar.timeInMillis) {
                        val todayDate = g5.o_2(today.time)
                        dateMap[index] = todayDate

                        // The match is on the i(), g() and f() parts only, so time of day is
                        // ignored. The first matching entry wins.
                        val dataOfDate =
                            localDates.find { entry ->
                                entry.localDate.i() == todayDate.i() &&
                                        entry.localDate.g() == todayDate.g() &&
                                        entry.localDate.f() == todayDate.f()
                            }

                        if (dataOfDate != null) {
                            val moodValue = dataOfDate.moodData.c
                            // A mood of 73 is plotted at 7.3 in its own color. Days without data
                            // get -1 and color 0.
                            barEntries.add(F1.c(index, (moodValue / 10f)))

                            colors.add(
                                com.bumptech.glide.c.h(
                                    moodValue,
                                    carTypeColorList
                                )
                            )
                        } else {
                            barEntries.add(F1.c(index, -1f))
                            colors.add(0)
                        }

                        index++
                        today.add(Calendar.DAY_OF_YEAR, -1)
                    }

                    val barDataSet = F1.b_2(barEntries)
                    barDataSet.a = colors

                    val barData = F1.a_2(barDataSet)
                    val valueFormatter = ChartValueFormatter(true)
                    for (dataSet in barData.i) {
                        (dataSet as F1.b_2).f = valueFormatter
                    }
                        barData.g()

                    binding.h.setData(barData)


                    binding.h.barData.j = 0.7f

                    // The bounds 0.5 and size + 0.5 bracket entry x values 1..size by half a step
                    // on each side.
                    binding.h.xAxis.e(0.5f)
                    binding.h.i0.d(10f)

                    binding.h.xAxis.d(barEntries.size + 0.5f)

                    binding.h.xAxis.f = GraphValueFormatter(dateMap)

                    binding.h.g()
                    binding.h.invalidate()
                    var goodDays = 0
                    var neutralDays = 0
                    var badDays = 0
                    // These counts are per journal entry, not per day. A null emotion or any other
                    // category is not counted.
                    for (journey in data.journalList) {
                        val e =
                            fragment.getDataBaseHandler().getEmotion(journey.emotion)
                        when (e?.category) {
                            "positive" -> goodDays++
                            "neutral" -> neutralDays++
                            "negative" -> badDays++
                        }
                    }

                    binding.k.visibility = View.VISIBLE
                    binding.j.visibility = View.VISIBLE
                    binding.i.visibility = View.VISIBLE

                    binding.k.text =
                        fragment.getString(R.string.n_good_times, goodDays)
                    binding.j.text =
                        fragment.getString(R.string.n_neutral_times, neutralDays)
                    binding.i.text =
                        fragment.getString(R.string.n_bad_times, badDays)

                    val carTypeColor= fragment.getDataBaseHandler().loadSettings()
                    // Only the good and bad labels get the settings colors. The neutral label
                    // keeps its existing colors.
                    binding.k.setBackgroundColor(carTypeColor.colorGreat)
                    binding.i.setBackgroundColor(carTypeColor.colorBad)

                    EmojiViewUtils.setTextColorForEmotion(
                        binding.k,
                        carTypeColor.colorGreat,
                        true
                    )
                    EmojiViewUtils.setTextColorForEmotion(binding.i, carTypeColor.colorBad, true)

                }
                // A null list throws here, even after the chart has been updated.
                fragment.adapter.replaceItems(updatedJourneyList!!)


            }
        }
    }
}
