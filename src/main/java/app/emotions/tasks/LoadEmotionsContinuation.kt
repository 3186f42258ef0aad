package app.emotions.tasks

import app.eventloop.C_2
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel
import kotlinx.coroutines.withContext

class LoadEmotionsContinuation(
    private val viewModel: GetEmotionsViewModel
) {
    /**
     * Suspends until loadEmotions returns on the C_2.c_2 context.
     */
    suspend fun invokeSuspend() {
        withContext(C_2.c_2) {
            viewModel.loadEmotions()
        }
    }
}
