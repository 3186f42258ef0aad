/*
 * Counts emotions over the given journal items on the IO dispatcher, passing the withContext
 * scope, so postGraph returns only after that scope's work completes.
 */
package app.graph

import app.journal.EmotionJourneyItem
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun postGraph(
    viewModel: GraphViewModel,
    allMoodsArray: ArrayList<EmotionJourneyItem>
) {
    withContext(Dispatchers.IO) {
        CountEmotionsCoroutine(
            null,
            viewModel,
            allMoodsArray
        ).invoke(this, null)
    }
}
