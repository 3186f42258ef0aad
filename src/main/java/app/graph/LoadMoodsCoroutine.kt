/*
 * Reads the mood rows dated at or after `from`, newest first, and posts their average mood value
 * as the trend, or 0 when there are none. It then runs updateGraph on the IO dispatcher with those
 * moods.
 */
package app.graph

import app.logging.DebugLog
import app.journal.MoodData
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun
        loadMoods(
    viewModel: GraphViewModel, from: Long
) {
    val cursor = viewModel.dataBaseHandler.readableDatabase.rawQuery(
        "select * from todaysMoodDb where date>=" +
                "$from ORDER BY date DESC", null
    )
    DebugLog.log(
        cursor.count
    )
    val callTillHereAllMoodsArray =
        ArrayList<MoodData>()
    cursor.let {
        // Each row becomes one MoodData, kept in the query's descending date order. The cursor is
        // closed after the last row.
        while (it.moveToNext()) {
            val mood = it.getInt(it.getColumnIndex("todayMood"))
            val comment = it.getString(it.getColumnIndex("comment"))
            val date = it.getLong(it.getColumnIndex("date"))
            callTillHereAllMoodsArray.add(
                MoodData(
                    mood,
                    date,
                    comment
                )
            )
        }
        it.close()
    }
    // The empty case posts 0f directly, which avoids dividing by a count of zero.
    if (callTillHereAllMoodsArray.isNullOrEmpty()) {
        viewModel.trendData.postValue(0f)
    } else {
        var sum = 0
        for (mood in callTillHereAllMoodsArray) {
            sum += mood.mood
        }
        // The Int sum is converted before dividing, so moods 3 and 4 give 3.5 rather than 3.
        val trend = sum.toFloat() / callTillHereAllMoodsArray.count()
        viewModel.trendData.postValue(trend)
    }
    // This scope is passed as `launch`. withContext waits for its children, so loadMoods returns
    // only after the emotion count finishes.
    withContext(Dispatchers.IO) {
        updateGraph(
            viewModel = viewModel,
            from = from,
            allMoodsArray = callTillHereAllMoodsArray,
            launch = this
        )
    }
}
