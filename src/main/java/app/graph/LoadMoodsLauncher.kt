/*
 * Runs loadMoods on the IO dispatcher and suspends until it, including its emotion count,
 * finishes.
 */
package app.graph

import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadMoodsLuncher(viewModel: GraphViewModel, from: Long) {
    withContext(Dispatchers.IO) {
        loadMoods(viewModel, from = from)
    }
}
