package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

/**
 * Job scheduled to handle a purchase.
 * 调度以处理购买的任务。
 */
internal class PurchaseRefreshJob(
    private val billingManager: BillingManager,
    private val refreshedPurchaseInfo: Purchase
) {
    /**
     * Hands the purchase captured at construction to billingManager.handlePurchase and returns
     * nothing.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Handles the purchased item.
        // 处理购买的项目。
        billingManager.handlePurchase(refreshedPurchaseInfo)
    }
}
