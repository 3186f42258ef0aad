package app.billing

import android.text.TextUtils
import app.libinfo.ActionHandler
import billingclient.BillingResults
import billingclient.BillingTask
import billingclient.ConsumeParams
import billingclient.ConsumeRequest
import com.google.android.gms.internal.play_billing.m_2
import events.BillingEvents
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import tasks.TimeoutTask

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
        // A null token fails fast here, while an empty token passes and is rejected further down
        // with invalidPurchaseToken.
        val purchaseToken = consumeParams.purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")
        val consumeRequest = ConsumeRequest()
        consumeRequest.purchaseToken = purchaseToken
        // Completed by the listener once the consume result arrives
        // 消耗结果到达后由监听器完成
        val consumeResult = CompletableDeferred<Any?>()
        val consumeListener = ActionHandler(21, consumeResult)
        // Checks run in order: readiness, token, consume support, then scheduling. Each failure
        // logs an event with its own code and completes the listener, so the final await is not
        // left waiting.
        if (!billingClient.isReady) {
            val notReadyResult = BillingResults.notReady
            billingClient.eventLogger.H(BillingEvents.createEvent(2, 3, notReadyResult))
            consumeListener.deliverResult(notReadyResult)
        } else if (TextUtils.isEmpty(consumeRequest.purchaseToken)) {
            m_2.e("BillingClient", "Please provide a valid purchase token.")
            val invalidTokenResult = BillingResults.invalidPurchaseToken
            billingClient.eventLogger.H(BillingEvents.createEvent(26, 3, invalidTokenResult))
            consumeListener.deliverResult(invalidTokenResult)
        } else if (!billingClient.consumeSupported) {
            val unsupportedResult = BillingResults.consumeUnsupported
            billingClient.eventLogger.H(BillingEvents.createEvent(27, 3, unsupportedResult))
            consumeListener.deliverResult(unsupportedResult)
        } else if (billingClient.executeAsync(
                BillingTask(billingClient, consumeRequest, consumeListener, 1),
                30000L,
                TimeoutTask(billingClient, 15, consumeListener),
                billingClient.handler()
            ) == null
        ) {
            // Report failure when the task could not be scheduled
            // 任务无法调度时报告失败
            val unavailableResult = billingClient.unavailableResult()
            // Event code 25 marks a task that could not be scheduled; product-details queries use
            // the same code.
            billingClient.eventLogger.H(BillingEvents.createEvent(25, 3, unavailableResult))
            consumeListener.deliverResult(unavailableResult)
        }
        // Resumes with whichever result reached the listener: an early failure above, or what the
        // scheduled task or its TimeoutTask delivers.
        return consumeResult.await()
    }
}
