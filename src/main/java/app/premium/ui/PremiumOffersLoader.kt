/*
 * Fetches subscription products from the activity's manager, picks which annual offer applies from
 * the sale window and full-access state stored in preferences, records the chosen offers on the
 * ViewModel, and then writes price texts into the premium screen's binding. The class is itself a
 * suspend block over CoroutineScope, so it can be launched directly, and invoke only delegates to
 * load. Offer selection must finish before any text is built, because the strike-through label,
 * the yearly text and the monthly subtitle all read back the ViewModel fields that the loop fills.
 */
package app.premium.ui

import android.graphics.Paint
import android.view.View
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivityViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import app.logging.DebugLog
import app.util.DateTextUtils
import app.util.EmojiTextUtils
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads product offers into the ViewModel and updates the premium screen.
 */
class PremiumOffersLoader(private val activity: GoPremiumActivity) : suspend (CoroutineScope) -> Unit {
    /** Launched as a coroutine block: the continuation slot is unused. */
    constructor(activity: GoPremiumActivity, completion: Continuation<*>?) : this(activity)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val products = activity.manager.queryProducts()
        val b = activity.binding
        // These layout changes run before the null check, so spacers and dividers switch even when
        // the query returns null and no price text is set.
        b.spacerOne.visibility = View.GONE
        b.spacerTwo.visibility = View.GONE
        b.dividerTop.visibility = View.VISIBLE
        b.dividerBottom.visibility = View.VISIBLE

        if (products != null) {
            val productDetail = products
            val vm = activity.viewModel
            // Determine if sale is active from preferences
            val saleStartMs = EmojiTextUtils.getSaleStartTime(activity)
            val saleEndMs = EmojiTextUtils.getSaleExpiry(activity)
            val nowMs = System.currentTimeMillis()
            val isPremium = EmojiTextUtils.hasFullAccess(activity)


            DebugLog.log(
                DateTextUtils.formatDateTime(saleStartMs, activity),
                DateTextUtils.formatDateTime(saleEndMs, activity),
                DateTextUtils.formatDateTime(nowMs, activity)
            )
            // A sale tag applies only when the user lacks full access and now lies strictly
            // between start and end. For example, with start 1000, end 2000, now 1500,
            // SALE_PERCENTAGE 50 and SALE_TYPE 0, the tag is "annual-offers-50".
            val saleTagToBeApplied: String? =
                if (!isPremium && (saleStartMs < nowMs && saleEndMs > nowMs)) {
                    val percentage = EmojiTextUtils.getPreferences(activity)
                        .getInt("SALE_PERCENTAGE", -1)
                    DebugLog.log()
                    val temp = EmojiTextUtils.getPreferences(activity).getInt(
                        "SALE_TYPE",
                        0
                    )
                    // SALE_TYPE 1 or 2 forces the 70 tag whatever the stored percentage is.
                    // Otherwise a missing percentage (-1) or any value other than 30, 50 or 70
                    // gives null.
                    if (temp == 1 || temp == 2) {
                        "annual-offers-70"
                    } else when (percentage) {
                        30 -> "annual-offers-30"
                        50 -> "annual-offers-50"
                        70 -> "annual-offers-70"
                        else -> null
                    }
                } else {
                    null
                }


            DebugLog.log()
            // Products without subscriptionOfferDetails are skipped. Because fields are assigned
            // as offers are met, a later match overwrites an earlier one.
            productDetail.forEach { pd ->
                val offers = pd.subscriptionOfferDetails ?: return@forEach

                // Annual offers vs. other plans
                offers.forEach { offer ->
                    if (offer.basePlanId == "emotions-annual-offers") {
                        DebugLog.log()
                        DebugLog.log()
                        offer.offerTags.toString()



                        DebugLog.log()
                        DebugLog.log()

                        val offerTag = offer.offerId
                        val pricingInfo = offer.pricingPhases
                        // An offer with no offerId is treated as the base annual plan. It always
                        // fills lifetimeDetails and monthlyOffer, but it fills the yearly fields
                        // only when no sale tag applies.
                        if (offerTag.isNullOrEmpty()) {
                            run {
                                pricingInfo.pricingPhaseList.forEach {
                                    DebugLog.log()
                                    DebugLog.log()
                                    DebugLog.log()
                                    DebugLog.log()
                                    DebugLog.log()
                                    DebugLog.log()
                                }
                                vm.lifetimeDetails = offer
                                vm.monthlyOffer = pd
                                // Default yearly details (non-sale) as fallback
                                if (saleTagToBeApplied.isNullOrEmpty()) {
                                    vm.yearlyDetails = offer
                                    vm.yearlyOffer = pd
                                }
                            }
                        } else if (offerTag == saleTagToBeApplied) {
                            run {
                                vm.yearlyDetails = offer
                                vm.yearlyOffer = pd

                                pricingInfo.pricingPhaseList.forEach {
                                    DebugLog.log()
                                    DebugLog.log()
                                    DebugLog.log()
                                    DebugLog.log()
                                    DebugLog.log()
                                    DebugLog.log()
                                }

                            }
                        }
                    } else {
                        // Every offer outside the annual base plan sets both monthlyOffer and
                        // lifetimeOffer to the same product.
                        vm.monthlyOffer = pd
                        vm.monthlyDetails = offer
                        vm.lifetimeOffer = pd
                    }
                }

            }

            // Lifetime label
            val lifetimePriceText = (if (GoPremiumActivityViewModel.isTrialActive(activity))
                vm.lifetimeDetails?.pricingPhases?.pricingPhaseList?.get(0)?.formattedPrice else null) ?: ""
            // The label shows only when a trial is active and the annual base plan has a first
            // phase. Its paint flags are valueText's flags with strike-through added.
            if (lifetimePriceText.isNotEmpty()) {
                b.labelText.apply {
                    paintFlags = b.valueText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    text = lifetimePriceText
                    visibility = View.VISIBLE
                }
            } else {
                b.labelText.visibility = View.GONE
            }

            // Yearly price text
            val yearlyPriceText = run {
                val yearly = vm.yearlyDetails
                if (GoPremiumActivityViewModel.isTrialActive(activity) && yearly != null) {
                    val priceAsFormatted = yearly.pricingPhases.pricingPhaseList[0].formattedPrice

                    // Per-month price is the first phase's micros divided by 12,000,000 and
                    // rounded up to 2 places. For example, 29,990,000 micros gives 2.4991…, which
                    // becomes 2.50.
                    val priceM = yearly.pricingPhases.pricingPhaseList[0].priceAmountMicros
                    val monthPrice =
                        BigDecimal((priceM / (1000000f * 12f)).toDouble()).setScale(2, RoundingMode.UP)
                    activity.getString(
                        R.string.trial_period_for_later_price_premium,
                        priceAsFormatted,
                        monthPrice
                    )
                } else if (yearly != null) {
                    val priceAsFormatted = yearly.pricingPhases.pricingPhaseList[0].formattedPrice
                    val priceM = yearly.pricingPhases.pricingPhaseList[0].priceAmountMicros
                    val monthPrice =
                        BigDecimal((priceM / (1000000f * 12f)).toDouble()).setScale(2, RoundingMode.UP)
                    // The argument order differs from the trial string: the monthly figure comes
                    // first here, and the formatted yearly price comes second.
                    activity.getString(R.string.premium_body, monthPrice, priceAsFormatted)
                } else {
                    ""
                }
            }
            // With no yearly details the text becomes empty, which clears any earlier value.
            b.valueText.text = yearlyPriceText

            // Monthly subtitle
            vm.monthlyDetails?.let { monthly ->
                val monthlyPriceText =
                    activity.getString(R.string.or_premium_body, monthly.pricingPhases.pricingPhaseList[0].formattedPrice)
                // When monthlyDetails is null, the subtitle keeps whatever text it already had.
                b.subtitleText.text = monthlyPriceText
            }
        }
    }
}
