/*
 * Runs the worker's doWork and completes its future with the result, or with any thrown exception.
 */
package app.work

import androidx.work.CoroutineWorker

class DoWorkLambda(
    private val worker: CoroutineWorker
) {

    suspend fun invokeSuspend() {
        try {
            val result = worker.doWork()
            worker.future.set(result)
        } catch (throwable: Throwable) {
            worker.future.setException(throwable)
        }
    }
}
