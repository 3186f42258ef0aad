package app.ui

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainActivityBackgroundLambda(
    private val activity: MainActivity
) {

    suspend fun invokeSuspend() {
        // Suspends the caller until the default emotions are inserted on Dispatchers.Default.
        withContext(Dispatchers.Default) { activity.dataBaseHandler.insertDefaultEmotions() }
    }
}
