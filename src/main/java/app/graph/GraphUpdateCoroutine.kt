/*
 * Gathers each distinct calendar day that has a mood or a journal entry from `from` until now. It
 * then builds one decorator per day, holding that day's first mood, its first entry and an
 * optional accent-colored span. The entries, decorators, days and mood/day pairs are posted
 * together, and only then is the emotion count launched.
 */
package app.graph

import android.app.Application
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.ui.helpers.EmojiViewUtils.Companion.getAlphaRatio
import com.prolificinteractive.materialcalendarview.CalendarDay as DateCalendar
import app.ui.colors.ColorContrast
import org.joda.time.LocalDate as CalendarDay
import app.journal.EmotionJourneyItem as JournalEntity
import app.journal.MoodData
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Builds the calendar decorators and graph data from moods and from journal entries between `from`
 * and now. It posts the result to statsData, then launches the emotion count in the given
 * scope.
 */
fun updateGraph
            (
                launch: CoroutineScope,
                viewModel: GraphViewModel,
                from: Long,
                allMoodsArray: ArrayList<MoodData>
            ) {
    // The cast assumes the handler returns an ArrayList; any other List type throws
    // ClassCastException here.
    val allEventsArray: ArrayList<JournalEntity> =
        viewModel.dataBaseHandler.getJournalEntriesBetween(
            from,
            System.currentTimeMillis()
        ) as ArrayList<JournalEntity>

    // Days are matched on year, month and day only, so moods at 09:00 and 21:00 on one date add a
    // single day. Mood days come first, in mood order, followed by days that have only entries.
    val allDatesArray: ArrayList<CalendarDay> = arrayListOf()
    // Every mood gets a pair, even when several moods share one day.
    val allMoodsAndDatesList = ArrayList<MoodAndLocalDate>()
    allMoodsArray.forEach { mood ->
        val moodDate =
            CalendarDay(mood.date)
        if (allDatesArray.none {
                it.year == moodDate.year &&
                        it.monthOfYear == moodDate.monthOfYear &&
                        it.dayOfMonth == moodDate.dayOfMonth
            })
            allDatesArray.add(moodDate)
        allMoodsAndDatesList.add(MoodAndLocalDate(mood, moodDate))
    }
    // Entries only add days that are missing; unlike moods, they are not paired with a date.
    allEventsArray.forEach { event ->
        val eventDate =
            CalendarDay(event.date)
        if (allDatesArray.none {
                it.year == eventDate.year &&
                        it.monthOfYear == eventDate.monthOfYear &&
                        it.dayOfMonth == eventDate.dayOfMonth
            })
            allDatesArray.add(eventDate)

    }
    val allCalendarDecorators: ArrayList<MoodDayDecorator> = arrayListOf()

    // Joda months run from 1, while the calendar day takes months from 0, so March (3) is passed
    // as 2.
    allDatesArray.forEach { date ->
        val calendar =
            DateCalendar(date.year, date.monthOfYear - 1, date.dayOfMonth)
        //Day starting from 1; Month 0.
        calendar.calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.calendar.set(Calendar.MINUTE, 0)
        calendar.calendar.set(Calendar.SECOND, 0)
        calendar.calendar.set(Calendar.MILLISECOND, 0)
        // Only the first match is used. loadMoods supplies moods newest first, so with two moods
        // on one day the later one decorates it.
        val linkedMood = allMoodsArray.firstOrNull {
            val moodDate =
                CalendarDay(it.date)
            date.year == moodDate.year && date.monthOfYear == moodDate.monthOfYear && date.dayOfMonth == moodDate.dayOfMonth
        }
        val linkedEvent = allEventsArray.firstOrNull {
            val eventDate =
                CalendarDay(it.date)
            date.year == eventDate.year && date.monthOfYear == eventDate.monthOfYear && date.dayOfMonth == eventDate.dayOfMonth
        }
        val dates =
            MoodDayDecorator(
                viewModel.repository,
                linkedMood,
                linkedEvent,
                viewModel.getApplication<Application>(),
                if (linkedMood != null) {
                    val moodColor =
                        com.bumptech.glide.c.blendMoodColor(
                            linkedMood.mood,
                            viewModel.repository
                        )
                    val alphaPercentage = getAlphaRatio(moodColor)
                    // The accent span is used when the alpha ratio is below 0.40 or the contrast
                    // check fails, and null otherwise; for example, a ratio of 0.35 gives the
                    // accent span. Days with only an entry always get the accent span.
                    if (alphaPercentage < .40 || !ColorContrast.isAboveThreshold(
                            moodColor,
                            alphaPercentage
                        )
                    )
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                viewModel.getApplication<Application>(),
                                R.color.colorAccent
                            )
                        )
                    else null
                } else {
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            viewModel.getApplication<Application>(),
                            R.color.colorAccent
                        )
                    )
                },
            calendar
            )
        allCalendarDecorators.add(dates)
    }
    val graphData =
        MoodAndEmotionsData(
            allEventsArray,
            allCalendarDecorators,
            allDatesArray,
            allMoodsAndDatesList
        )

    // postValue is used because loadMoods runs this on the IO dispatcher, off the main thread.
    viewModel.statsData.postValue(graphData)
    // The count runs in the caller's scope; in loadMoods that scope is the withContext block,
    // which waits for it.
    launch.launch {
        CountEmotionsCoroutine(null, viewModel, allEventsArray).invoke(this, null)
    }
}
