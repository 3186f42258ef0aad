package app.billing

import app.libinfo.ActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.logging.DebugLog
import kotlin.coroutines.Continuation

/**
 * Job scheduled to retry connecting the billing client after a delay.
 * 延迟后调度以重试连接计费客户端的任务。
 */
internal class ServiceRetryJob(private val billingManager: BillingManager) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine block: the continuation slot is unused. */
    constructor(billingManager: BillingManager, completion: Continuation<*>?) : this(billingManager)

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Shares the same backoff value with ServiceReconnectJob. Starting from 0, the waits
            // run 40, 120, 280, 600 ms, and each call doubles the stored delay and adds 40.
            billingManager.lastUpdateTime = 40 + billingManager.lastUpdateTime * 2
            // Another retry mechanism that waits before a reconnect request
            // 另一个重试机制，在重连请求前等待
            val backoff = billingManager.lastUpdateTime
            delay(backoff)
        } catch (ignored: Exception) {
            // If the wait fails, the job skips the reconnect.
            return
        }
        try {
            DebugLog.log()
            billingManager.initialized = true
            // Retry connection
            // 重试连接
            val listener = ActionHandler(23, billingManager)
            billingManager.billingClient.startConnection(listener)
        } catch (e: Exception) { /* Do nothing */
        }
    }
}
