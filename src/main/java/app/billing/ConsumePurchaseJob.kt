package app.billing

import app.libinfo.ActionHandler
import com.android.billingclient.api.ConsumeParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * Job scheduled to consume a purchase for a given consume parameters.
 * 调度以给定消耗参数消耗购买的任务。
 */
internal class ConsumePurchaseJob(
    private val billingManager: BillingManager,
    private val consumeParams: ConsumeParams,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val billingClient = billingManager.billingClient
        // Completed by the listener once the consume result arrives
        // 消耗结果到达后由监听器完成
        val consumeResult = CompletableDeferred<Any?>()
        val consumeListener = ActionHandler(21, consumeResult)
        // The client checks readiness, the token and consume support, then schedules the request;
        // every failure also reaches the listener, so the final await is not left waiting.
        billingClient.consumeAsync(consumeParams) { billingResult, _ -> consumeListener.handleBillingResult(billingResult) }
        // Resumes with whichever result reached the listener.
        return consumeResult.await()
    }
}
