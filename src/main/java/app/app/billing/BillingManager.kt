package app.billing

import android.app.Activity
import android.app.Application
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import binding.LayoutBinding
import model.BillingFlowParams
import playbilling.BillingCallable
import playbilling.BillingClientWrapper
import playbilling.BillingResult
import playbilling.BillingResults
import playbilling.BuyIntentCallable
import playbilling.ConsumeParams
import playbilling.OfferGroup
import playbilling.Product
import playbilling.ProductBuilder
import playbilling.ProductDetailsParams
import playbilling.PurchasesUpdatedListener
import playbilling.SubscriptionUpdateParams
import eventloop.EventLoop
import eventloop.launch
import eventloop.withContext
import logevents.LogEvents
import util.EmojiTextUtils
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.internal.play_billing.K0_2
import com.google.android.gms.internal.play_billing.m_2
import com.google.android.gms.measurement.internal.c1_2
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import logging.DebugLog

class BillingManager(val application: Application): PurchasesUpdatedListener {
    private val billingClient = BillingClientWrapper(application,this)
    var initialized = false
    var ready = false

    var lastUpdateTime = 0L

    var measurementLogger: c1_2? = null


    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>
    ) {
        // 0: OK
        if(billingResult.responseCode == 0) {
            if(purchases.isEmpty()){
                EmojiTextUtils.savePreference(application, "PREFERENCES_IS_PREMIUM", false)

            } else {
                for (purchase in purchases)
                    launch {
                        handlePurchase(purchase)
                    }
            }
        }
    }

    private suspend fun handlePurchase(purchase: Purchase) {
        // A raw state of 4 is a pending purchase (2), anything else is purchased (1)
        val purchaseState = if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2
        DebugLog.log(purchaseState)
        if(purchaseState == 2) {
            return
        }
        DebugLog.log(purchase.c.optBoolean("acknowledged", true))
        if(purchase.c.optBoolean("acknowledged", true)){
            EmojiTextUtils.savePreference(application, "PREFERENCES_IS_PREMIUM", true)
        } else {
            val consumeParams = ConsumeParams()
            consumeParams.token = purchase.c.optString("token", purchase.c.optString("purchaseToken"))

            val result = withContext(EventLoop.dispatcher){
                billingClient.consumePurchase(consumeParams)
            }
            DebugLog.log(result.responseCode)
            Toast.makeText(application, R.string.premium_web_store, Toast.LENGTH_LONG).show()
            EmojiTextUtils.savePreference(application, "PREFERENCES_IS_PREMIUM", true)
        }
    }

    /**
     * Launch your UI with the Billing window for the selected product
     */
    fun launchBillingFlow2(activity: Activity, productDetails: OfferGroup, offerToken: String?) {

        DebugLog.log()
        if (!ready) {
            Toast.makeText(application, R.string.billing_not_ready, Toast.LENGTH_LONG).show()
            return
        }
        DebugLog.log()

        val params = e1_2(20, false)
        params.o = productDetails
        if(productDetails.offerDetails() != null)
            params.p = productDetails.offerDetails()!!.offerToken
        params.p = offerToken ?: ""
        if (params.o == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }

        val detailsParamsList: List<ProductDetailsParams> = listOf(ProductDetailsParams(params))

        val productDetailsParamsList = ArrayList(detailsParamsList)
        val empty = productDetailsParamsList.isEmpty()
        if (empty) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val firstParams = productDetailsParamsList[0]
        var i = 0
        while (i < productDetailsParamsList.size) {
            val currentParams = productDetailsParamsList[i]
            if (currentParams == null) {
                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
            }
            if (i != 0) {
                val currentDetails = currentParams.productDetails
                if (currentDetails.productType != firstParams.productDetails.productType) {
                    if (currentDetails.productType != "play_pass_subs") {
                        throw IllegalArgumentException(
                            "All products should have same ProductType."
                        )
                    }
                }
            }
            i++
        }

        val packageName = firstParams.productDetails.productJson.optString("packageName")
        for (currentParams in productDetailsParamsList) {
            if (firstParams.productDetails.productType != "play_pass_subs"
                && currentParams.productDetails.productType != "play_pass_subs"
                && packageName != currentParams.productDetails.productJson.optString("packageName")
            ) {
                throw IllegalArgumentException(
                    "All products must have the same package name."
                )
            }
        }

        val billingFlowParams = BillingFlowParams()
        billingFlowParams.hasPackageName = !empty &&
                !productDetailsParamsList[0].productDetails.productJson.optString("packageName").isEmpty()
        val hasOldPurchase = if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) 0 else 1
        val noExternalTransactionId = TextUtils.isEmpty(null)
        if (hasOldPurchase != 0 && !noExternalTransactionId) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        billingFlowParams.subscriptionUpdateParams = SubscriptionUpdateParams()
        billingFlowParams.skuDetailsList = ArrayList<Any?>()
        billingFlowParams.productDetailsParamsList = K0_2.m(productDetailsParamsList)

        val result: BillingResult = run flow@{
            if (!billingClient.isReady()) {
                val disconnected = BillingResults.serviceDisconnected
                billingClient.logger.H(LogEvents.failure(2, 2, disconnected))
                billingClient.notifyResult(disconnected)
                return@flow disconnected
            }
            val skuDetailsList = ArrayList<Any?>()
            skuDetailsList.addAll(billingFlowParams.skuDetailsList as ArrayList<Any?>)
            val productParamsList = billingFlowParams.productDetailsParamsList as List<*>
            val iterator = skuDetailsList.iterator()
            if ((if (iterator.hasNext()) iterator.next() else null) != null) {
                throw ClassCastException()
            }
            val productIterator = productParamsList.iterator()
            val firstProductParams = (if (productIterator.hasNext()) productIterator.next() else null) as ProductDetailsParams
            val firstDetails = firstProductParams.productDetails
            val productId = firstDetails.productId
            val productType = firstDetails.productType
            if (productType == "subs" && !billingClient.subscriptionsSupported) {
                m_2.e("BillingClient", "Current client doesn't support subscriptions.")
                val notSupported = BillingResults.subscriptionsNotSupported
                billingClient.logger.H(LogEvents.failure(9, 2, notSupported))
                billingClient.notifyResult(notSupported)
                return@flow notSupported
            }
            if (billingFlowParams.hasPackageName && !billingClient.extraParamsSupported) {
                m_2.e("BillingClient", "Current client doesn't support extra params for buy intent.")
                val notSupported = BillingResults.extraParamsNotSupported
                billingClient.logger.H(LogEvents.failure(18, 2, notSupported))
                billingClient.notifyResult(notSupported)
                return@flow notSupported
            }
            if (skuDetailsList.size > 1 && !billingClient.multiItemSupported) {
                m_2.e("BillingClient", "Current client doesn't support multi-item purchases.")
                val notSupported = BillingResults.multiItemNotSupported
                billingClient.logger.H(LogEvents.failure(19, 2, notSupported))
                billingClient.notifyResult(notSupported)
                return@flow notSupported
            }
            if (!productParamsList.isEmpty() && !billingClient.productDetailsSupported) {
                m_2.e("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                val notSupported = BillingResults.productDetailsNotSupported
                billingClient.logger.H(LogEvents.failure(20, 2, notSupported))
                billingClient.notifyResult(notSupported)
                return@flow notSupported
            }

            val future: Future<*>
            if (billingClient.extraParamsSupported) {
                val bundle = Bundle()
                bundle.putString("playBillingLibraryVersion", billingClient.libraryVersion)
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("obfuscatedProfileId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", arrayListOf<String?>(null) as ArrayList<String>)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseToken", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("originalExternalTransactionId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                if (billingClient.pendingPurchasesSupported) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (billingClient.alternativeBillingEnabled) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                if (!skuDetailsList.isEmpty()) {
                    val skuDetailsTokens = ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    ArrayList<String>()
                    val skuIterator = skuDetailsList.iterator()
                    if (skuIterator.hasNext()) {
                        skuIterator.next()!!
                        throw ClassCastException()
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (skuDetailsList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuDetailsList.size - 1)
                        if (1 < skuDetailsList.size) {
                            skuDetailsList[1]!!
                            throw ClassCastException()
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    val additionalSkus = ArrayList<String>(productParamsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productParamsList.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerTokens = ArrayList<String>()
                    val serializedDocids = ArrayList<String>()
                    var index = 0
                    while (index < productParamsList.size) {
                        val currentParams = productParamsList[index] as ProductDetailsParams
                        val currentDetails = currentParams.productDetails
                        if (!currentDetails.skuDetailsToken.isEmpty()) {
                            skuDetailsTokens.add(currentDetails.skuDetailsToken)
                        }
                        offerTokens.add(currentParams.offerToken)
                        val serializedDocid = currentDetails.serializedDocid
                        if (!TextUtils.isEmpty(serializedDocid)) {
                            serializedDocids.add(serializedDocid)
                        }
                        if (index > 0) {
                            additionalSkus.add((productParamsList[index] as ProductDetailsParams).productDetails.productId)
                            additionalSkuTypes.add((productParamsList[index] as ProductDetailsParams).productDetails.productType)
                        }
                        index++
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens)
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (!serializedDocids.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids)
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokenSupported) {
                    val notSupported = BillingResults.offerTokenNotSupported
                    billingClient.logger.H(LogEvents.failure(21, 2, notSupported))
                    billingClient.notifyResult(notSupported)
                    return@flow notSupported
                }
                val details = firstProductParams.productDetails
                val hasSkuPackageName: Boolean
                if (!TextUtils.isEmpty(details.productJson.optString("packageName"))) {
                    bundle.putString("skuPackageName", details.productJson.optString("packageName"))
                    hasSkuPackageName = true
                } else {
                    hasSkuPackageName = false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                val intent = activity.intent
                if (intent == null) {
                    m_2.e("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            billingClient.context.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                val apiVersion = if (billingClient.productDetailsSupported && !productParamsList.isEmpty()) 17
                else if (billingClient.packageNameSupported && hasSkuPackageName) 15
                else if (billingClient.pendingPurchasesSupported) 9
                else 6
                val callable = BuyIntentCallable(billingClient, apiVersion, productId, productType, billingFlowParams, bundle)
                future = billingClient.submit(callable, 5000L, null, billingClient.handler)
            } else {
                future = billingClient.submit(
                    BillingCallable(billingClient, productId, productType, 2),
                    5000L,
                    null,
                    billingClient.handler
                )
            }
            try {
                val bundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                val responseCode = m_2.a(bundle, "BillingClient")
                val debugMessage = m_2.c(bundle, "BillingClient")
                if (responseCode != 0) {
                    m_2.e("BillingClient", "Unable to buy item, Error response code: " + responseCode)
                    val builder = BillingResult.newBuilder()
                    builder.responseCode = responseCode
                    builder.debugMessage = debugMessage
                    val errorResult = builder.build()
                    billingClient.logger.H(LogEvents.failure(3, 2, errorResult))
                    billingClient.notifyResult(errorResult)
                    return@flow errorResult
                }
                val intent = Intent(activity, ProxyBillingActivity::class.java)
                intent.putExtra("BUY_INTENT", bundle!!.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(intent)
            } catch (e: TimeoutException) {
                m_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val timeout = BillingResults.serviceTimeout
                billingClient.logger.H(LogEvents.failure(4, 2, timeout))
                billingClient.notifyResult(timeout)
                return@flow timeout
            } catch (e: CancellationException) {
                m_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                val timeout = BillingResults.serviceTimeout
                billingClient.logger.H(LogEvents.failure(4, 2, timeout))
                billingClient.notifyResult(timeout)
                return@flow timeout
            } catch (e: Exception) {
                m_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                val disconnected = BillingResults.serviceDisconnected
                billingClient.logger.H(LogEvents.failure(5, 2, disconnected))
                billingClient.notifyResult(disconnected)
                return@flow disconnected
            }
            BillingResults.ok
        }

        if (result.responseCode == 0) {
            DebugLog.log()
        }
    }

    fun processPurchases(
        billingResult: BillingResult,
        purchasesList: List<Purchase>?
    ) {
        DebugLog.log(billingResult.responseCode == 0)
        if ((billingResult.responseCode == 0) && purchasesList != null) {
            for (purchase in purchasesList) {
                launch {
                    handlePurchase(purchase)
                }
            }
        }
    }

    suspend fun queryProducts(): List<OfferGroup>?{
        val productList = ArrayList<Product>()
        val annualBuilder = ProductBuilder()
        annualBuilder.productId = "emotions_annual_offers"
        annualBuilder.productType = "subs"
        productList.add(annualBuilder.build())
        val monthlyBuilder = ProductBuilder()
        monthlyBuilder.productId = "emotions_monthly"
        monthlyBuilder.productType = "subs"
        productList.add(monthlyBuilder.build())

        val params = LayoutBinding(20)
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val hashSet = HashSet<String>()
        for (product in productList) {
            val productType = product.productType
            if ("play_pass_subs" != productType) {
                hashSet.add(productType)
            }
        }
        if (hashSet.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        params.productList = K0_2.m(productList)

        val result = withContext(EventLoop.dispatcher) {
            billingClient.queryProductDetails(params)
        }
        return if(result.productDetailsList.isEmpty()) null else result.productDetailsList
    }


}
