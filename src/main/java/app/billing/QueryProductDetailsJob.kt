package app.billing

import app.libinfo.ActionHandler
import binding.LayoutBinding
import billingclient.BillingResults
import billingclient.BillingTask
import com.google.android.gms.internal.play_billing.m_2
import events.BillingEvents
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import tasks.TimeoutTask

import java.util.ArrayList

/**
 * Job scheduled to query product details for a given product query.
 * 调度以给定产品查询的产品详细信息的任务。
 */
internal class QueryProductDetailsJob(
    private val billingManager: BillingManager,
    private val productDetailsQueryInfo: LayoutBinding
) {
    /**
     * Returns whatever productDetailsResultWaiter is completed with. Every failure branch below
     * completes it through the params wrapper, so the final await does not hang on them.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val billingClient = billingManager.billingClient
        // Wraps the query and sets up the listener that completes the result
        // 包装查询并设置用于完成结果的监听器。
        val productDetailsListenerWrapper =
            ActionHandler(productDetailsQueryInfo)
        val productDetailsResultWaiter = CompletableDeferred<Any?>()
        // The same wrapper is handed to both the scheduled task and its TimeoutTask.
        val productDetailsParamsWrapper =
            LayoutBinding(
                19,
                productDetailsResultWaiter,
            )

        // Check that the client is ready and product details are supported
        // 检查客户端是否就绪以及是否支持产品详细信息。
        if (!billingClient.isReady) {
            // The second createEvent argument, 7, tags every event in this query, much as 3 tags
            // the consume events.
            billingClient.eventLogger.H(
                BillingEvents.createEvent(
                    2,
                    7,
                    BillingResults.notReady
                )
            )
            // Failure paths deliver an empty list, never null, alongside the result.
            productDetailsParamsWrapper.deliverResult(
                BillingResults.notReady,
                ArrayList()
            )
        } else if (!billingClient.productDetailsSupported) {
            m_2.e("BillingClient", "Querying product details is not supported.")
            billingClient.eventLogger.H(
                BillingEvents.createEvent(
                    20,
                    7,
                    BillingResults.productDetailsUnsupported
                )
            )
            productDetailsParamsWrapper.deliverResult(
                BillingResults.productDetailsUnsupported,
                ArrayList()
            )
        } else {
            // Schedules the query with a 30000 ms limit on the client's handler. A null return
            // means the task was not scheduled.
            val productDetailsRunnable =
                billingClient.executeAsync(
                    BillingTask(
                        billingClient,
                        productDetailsListenerWrapper,
                        productDetailsParamsWrapper,
                        0
                    ),
                    30000L,
                    TimeoutTask(
                        billingClient,
                        14,
                        productDetailsParamsWrapper
                    ),
                    billingClient.handler()
                )

            // Report failure when the task could not be scheduled
            // 任务无法调度时报告失败。
            if (productDetailsRunnable == null) {
                // Event code 25 marks a task that could not be scheduled, and consume requests use
                // the same code.
                val timeoutResult = billingClient.unavailableResult()
                billingClient.eventLogger.H(
                    BillingEvents.createEvent(
                        25,
                        7,
                        timeoutResult
                    )
                )
                productDetailsParamsWrapper.deliverResult(
                    timeoutResult,
                    ArrayList()
                )
            }
        }

        return productDetailsResultWaiter.await()
    }
}
