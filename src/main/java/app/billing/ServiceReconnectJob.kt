package app.billing

import app.libinfo.ActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.logging.DebugLog
import kotlin.coroutines.Continuation

/**
 * Job scheduled to reconnect the billing client after a growing delay.
 * 在逐渐增加的延迟后调度以重新连接计费客户端的任务。
 */
internal class ServiceReconnectJob(private val billingManager: BillingManager) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine block: the continuation slot is unused. */
    constructor(billingManager: BillingManager, completion: Continuation<*>?) : this(billingManager)

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Grows the delay stored on billingManager as 40 + 2 × previous. Starting from 0,
            // successive calls wait 40, 120, 280, 600 ms.
            billingManager.lastUpdateTime = 40 + billingManager.lastUpdateTime * 2
            // Exponential backoff for reconnection attempts
            // 重连尝试的指数退避
            val backoff = billingManager.lastUpdateTime
            delay(backoff)
        } catch (ignored: Exception) {
            // An interrupted wait returns early, so no reconnect is attempted.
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
