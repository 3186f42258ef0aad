/*
 * Pairs an updater with a CoroutineWorker; calling invokeSuspend always throws
 * IllegalStateException.
 */
package app.work

import androidx.work.CoroutineWorker

class SetForegroundLambda(
    private val updater: ListenableFutureAdapter,
    private val worker: CoroutineWorker
) {

    fun invokeSuspend() {
        throw IllegalStateException("Not implemented")
    }
}
