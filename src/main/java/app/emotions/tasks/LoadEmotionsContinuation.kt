package app.emotions.tasks

import androidx.lifecycle.viewModelScope
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoadEmotionsContinuation(
    private val viewModel: GetEmotionsViewModel
) {
    /**
     * Suspends until every emotion is read on the IO dispatcher and posted to matchedEmotionsData.
     */
    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            viewModel.matchedEmotionsData.postValue(viewModel.dataBaseHandler.allEmotions)
        }
    }

    /** Runs invokeSuspend in the view model's scope. */
    fun launch() {
        viewModel.viewModelScope.launch { invokeSuspend() }
    }
}
