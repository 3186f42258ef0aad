/*
 * Runs TopEmotionsLoader for the view model on the IO dispatcher, suspending the caller until it
 * finishes.
 */
package app.emotion

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.SelectEmotionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SelectEmotionLoader(viewModel: SelectEmotionViewModel) {
    withContext(Dispatchers.IO) {
        app.emotion.TopEmotionsLoader(viewModel, null).invoke(this, null)
    }
}
