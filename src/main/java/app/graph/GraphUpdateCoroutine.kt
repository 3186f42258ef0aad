package app.graph

import android.app.Application
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.alpha.getAlphaRatio
import app.calendar.DateCalendar
import app.color.ColorContrast
import app.date.CalendarDay
import app.journal.JournalEntity
import app.journal.MoodData
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Builds the calendar decorators and graph data from moods and from journal entries between `from`
 * and now. It posts the result to statsData, then launches RefreshGraphCoroutine in the given
 * scope.
 */
fun updateGraph
            (
                launch: CoroutineScope,
                viewModel: GraphViewModel,
                from: Long,
                allMoodsArray: ArrayList<MoodData>
            ) {
    val allEventsArray: ArrayList<JournalEntity> =
        viewModel.dataBaseHandler.getJournalEntriesBetween(
            fromMillis = from,
            toMillis = System.currentTimeMillis()
        )

    val allDatesArray: ArrayList<CalendarDay> = arrayListOf()
    val allMoodsAndDatesList = ArrayList<MoodAndLocalDate>()
    allMoodsArray.forEach { mood ->
        val moodDate =
            CalendarDay(mood.date)
        // Days are deduplicated by calendar day, not by timestamp, so several moods on one day
        // give one date. Mood days keep their order of first appearance and come before event-only
        // days.
        if (allDatesArray.none {
                it.year == moodDate.year &&
                        it.month == moodDate.month &&
                        it.day == moodDate.day
            })
            allDatesArray.add(moodDate)
        allMoodsAndDatesList.add(MoodAndLocalDate(mood, moodDate))
    }
    allEventsArray.forEach { event ->
        val eventDate =
            CalendarDay(event.date)
        // An event adds a day only if no mood or earlier event already covers it.
        if (allDatesArray.none {
                it.year == eventDate.year &&
                        it.month == eventDate.month &&
                        it.day == eventDate.day
            })
            allDatesArray.add(eventDate)

    }
    val allCalendarDecorators: ArrayList<MoodDayDecorator> = arrayListOf()

    allDatesArray.forEach { date ->
        val calendar =
            DateCalendar(date.year, date.month - 1, date.day)
        //Day starting from 1; Month 0.
        calendar.calendar().set(Calendar.HOUR_OF_DAY, 0)
        // Time fields are zeroed so only the day remains on the decorator's calendar.
        calendar.calendar().set(Calendar.MINUTE, 0)
        calendar.calendar().set(Calendar.SECOND, 0)
        calendar.calendar().set(Calendar.MILLISECOND, 0)
        // When a day has several moods, the first in the list wins. loadMoods sorts by date
        // descending, so this is the latest mood of that day.
        val linkedMood = allMoodsArray.firstOrNull {
            val moodDate =
                CalendarDay(it.date)
            date.year == moodDate.year && date.month == moodDate.month && date.day == moodDate.day
        }
        val linkedEvent = allEventsArray.firstOrNull {
            val eventDate =
                CalendarDay(it.date)
            date.year == eventDate.year && date.month == eventDate.month && date.day == eventDate.day
        }
        val dates =
            MoodDayDecorator(
                repo = viewModel.repository,
                linkedMood = linkedMood,
                linkedEvent = linkedEvent,
                context = viewModel.getApplication<Application>(),
                hightlight =
                if (linkedMood != null) {
                    val moodColor =
                        com.bumptech.glide.c.h(
                            linkedMood.mood,
                            viewModel.repository
                        )
                    val alphaPercentage = getAlphaRatio(moodColor)
                    // Accent highlight is used when alpha is below 0.40 or the contrast is not
                    // low. Otherwise there is no span. Days without a mood always get the accent.
                    if (alphaPercentage < .40 || !ColorContrast.isLowContrast(
                            bgColor =
                            moodColor,
                            alphaPercentage =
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
            calendarDay = calendar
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

    // postValue is used because this runs on the IO dispatcher, off the main thread.
    viewModel.statsData.postValue(graphData)
    // The refresh starts only after statsData has been posted.
    launch.launch {
        RefreshGraphCoroutine(viewModel, allEventsArray)
    }
}
