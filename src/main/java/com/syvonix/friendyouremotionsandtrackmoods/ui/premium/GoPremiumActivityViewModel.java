/*
 * Holds three ProductDetails and three SubscriptionOfferDetails fields for other code to fill,
 * plus a static check of whether the sale window is open.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.premium;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.ProductDetails;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.util.EmojiTextUtils;

public final class GoPremiumActivityViewModel extends ViewModel {
    public ProductDetails monthlyOffer;
    public ProductDetails yearlyOffer;
    public ProductDetails lifetimeOffer;
    public SubscriptionOfferDetails monthlyDetails;
    public SubscriptionOfferDetails yearlyDetails;
    public SubscriptionOfferDetails lifetimeDetails;

    public static boolean isTrialActive(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean isPremium = EmojiTextUtils.hasFullAccess(context);
        long trialStart = EmojiTextUtils.getSaleStartTime(context);
        long trialEnd = EmojiTextUtils.getSaleExpiry(context);
        long currentTimeMillis = System.currentTimeMillis();
        // True only without full access and with the current time strictly between start and
        // expiry: start 1000, expiry 5000 and now 3000 give true, while now 5000 gives false.
        return !isPremium && trialStart < currentTimeMillis && trialEnd > currentTimeMillis;
    }

}
