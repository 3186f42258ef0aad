package app.billing

import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/**
 * Job scheduled to query product details for a given product query.
 * 调度以给定产品查询的产品详细信息的任务。
 */
internal class QueryProductDetailsJob(
    private val billingManager: BillingManager,
    private val productDetailsQueryInfo: QueryProductDetailsParams
) {
    /**
     * Returns the product list the query delivers. Every failure delivers an empty list, never
     * null, so the final await does not hang on them.
     */
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val billingClient = billingManager.billingClient
        val productDetailsResultWaiter = CompletableDeferred<Any?>()

        // The client checks that it is ready and that product details are supported, then
        // schedules the query; each outcome reaches the listener.
        // 检查客户端是否就绪以及是否支持产品详细信息。
        billingClient.queryProductDetailsAsync(productDetailsQueryInfo) { _, productDetailsList ->
            productDetailsResultWaiter.complete(productDetailsList)
        }

        return productDetailsResultWaiter.await()
    }
}
