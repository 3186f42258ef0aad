/*
 * Wraps the Google Play Billing client for the app's premium subscription: it looks up two
 * subscription products, starts the purchase screen, and turns purchase results into a stored
 * premium flag. Purchases reported by the client through onPurchasesUpdated, or passed into
 * processPurchases, are each handed to handlePurchase in a main-thread coroutine. handlePurchase
 * consumes any unacknowledged purchase on the IO dispatcher and then saves the flag.
 * launchBillingFlow does nothing but show a toast until ready is true.
 */
package app.billing

import android.app.Activity
import android.app.Application
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.EmojiTextUtils
import app.logging.DebugLog

class BillingManager(val application: Application): PurchasesUpdatedListener {
    /**
     * Passing this object as the listener routes every purchase result to onPurchasesUpdated;
     * pending purchases are enabled, so purchases can arrive in a pending state.
     */
    val billingClient: BillingClient = BillingClient.newBuilder(application).setListener(this).enablePendingPurchases().build()
    var initialized = false
    /**
     * While this is false, launchBillingFlow shows a not-ready toast and returns without starting
     * a purchase.
     */
    var ready = false

    var lastUpdateTime = 0L

    var measurementLogger: GoPremiumActivity? = null


    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // 0: OK
        if(billingResult.responseCode == 0) {
            // A successful update with a null or empty list clears the premium flag; non-OK
            // response codes leave the stored flag unchanged.
            if(purchases.isNullOrEmpty()){
                EmojiTextUtils.savePreference(application, "PREFERENCES_IS_PREMIUM", false)

            } else {
                for (purchase in purchases)
                    // Each purchase runs in its own main-thread coroutine, so handlePurchase can
                    // show a Toast and switch to IO by itself.
                    GlobalScope.launch(Dispatchers.Main) {
                        handlePurchase(purchase)
                    }
            }
        }
    }

    internal suspend fun handlePurchase(purchase: Purchase) {
        // A raw state of 4 is a pending purchase (2), anything else is purchased (1)
        val purchaseState = purchase.purchaseState
        DebugLog.log(purchaseState)
        // A pending purchase returns here with no change to the premium flag.
        if(purchaseState == 2) {
            return
        }
        DebugLog.log(purchase.isAcknowledged)
        // An acknowledged purchase grants premium directly, with no further billing call.
        if(purchase.isAcknowledged){
            EmojiTextUtils.savePreference(application, "PREFERENCES_IS_PREMIUM", true)
        } else {
            val consumeParams = ConsumeParams.newBuilder()
            consumeParams.setPurchaseToken(purchase.purchaseToken)

            // The consume job runs on the IO dispatcher and its result is cast to BillingResult.
            // The response code is only logged, so premium is saved as true whatever code comes
            // back.
            val result = withContext(Dispatchers.IO){
                ConsumePurchaseJob(this@BillingManager, consumeParams.build())(this)
            } as BillingResult
            DebugLog.log(result.responseCode)
            Toast.makeText(application, R.string.premium_web_store, Toast.LENGTH_LONG).show()
            EmojiTextUtils.savePreference(application, "PREFERENCES_IS_PREMIUM", true)
        }
    }

    /**
     * Launch your UI with the Billing window for the selected product
     */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails, offerToken: String?) {

        DebugLog.log()
        if (!ready) {
            Toast.makeText(application, R.string.billing_not_ready, Toast.LENGTH_LONG).show()
            return
        }
        DebugLog.log()

        val params = BillingFlowParams.ProductDetailsParams.newBuilder()
        params.setProductDetails(productDetails)
        // A null offer token is sent as an empty string.
        params.setOfferToken(offerToken ?: "")

        val detailsParamsList: List<BillingFlowParams.ProductDetailsParams> = listOf(params.build())

        val productDetailsParamsList = ArrayList(detailsParamsList)

        val billingFlowParams = BillingFlowParams.newBuilder()
        billingFlowParams.setProductDetailsParamsList(productDetailsParamsList)

        val result: BillingResult = billingClient.launchBillingFlow(activity, billingFlowParams.build())

        // The launch result is only logged; a non-OK code gives the user no feedback here.
        if (result.responseCode == 0) {
            DebugLog.log()
        }
    }

    /**
     * Handles purchases the same way as onPurchasesUpdated, except that an OK result with a null
     * list does nothing. It never clears the premium flag.
     */
    fun processPurchases(
        billingResult: BillingResult,
        purchasesList: List<Purchase>?
    ) {
        DebugLog.log(billingResult.responseCode == 0)
        if ((billingResult.responseCode == 0) && purchasesList != null) {
            for (purchase in purchasesList) {
                GlobalScope.launch(Dispatchers.Main) {
                    handlePurchase(purchase)
                }
            }
        }
    }

    /**
     * Requests details for the annual and monthly subscription ids together in one query.
     */
    suspend fun queryProducts(): List<ProductDetails>?{
        val productList = ArrayList<QueryProductDetailsParams.Product>()
        val annualBuilder = QueryProductDetailsParams.Product.newBuilder()
        annualBuilder.setProductId("emotions_annual_offers")
        annualBuilder.setProductType("subs")
        productList.add(annualBuilder.build())
        val monthlyBuilder = QueryProductDetailsParams.Product.newBuilder()
        monthlyBuilder.setProductId("emotions_monthly")
        monthlyBuilder.setProductType("subs")
        productList.add(monthlyBuilder.build())

        val params = QueryProductDetailsParams.newBuilder()
        params.setProductList(productList)

        val result = withContext(Dispatchers.IO) {
            QueryProductDetailsJob(this@BillingManager, params.build())(this)
        } as List<ProductDetails>
        // An empty result comes back as null, so callers check for null rather than for an empty
        // list.
        return if(result.isEmpty()) null else result
    }


}
