package com.syvonix.friendyouremotionsandtrackmoods.ui.premium;

import kotlin.jvm.internal.Intrinsics;

import billing.ProductOffer;
import billing.OfferGroup;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import util.EmojiTextUtils;

public final class GoPremiumActivityViewModel extends ViewModel {
    public OfferGroup monthlyOffer;
    public OfferGroup yearlyOffer;
    public OfferGroup lifetimeOffer;
    public ProductOffer monthlyDetails;
    public ProductOffer yearlyDetails;
    public ProductOffer lifetimeDetails;

    /**
     * True only when the user is not premium and now lies strictly between trial start and end.
     * With start 1000 and end 5000, a time of 3000 gives true, while 5000 gives false.
     */
    public static boolean isTrialActive(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        boolean isPremium = EmojiTextUtils.isPremium(context);
        long trialStart = EmojiTextUtils.getTrialStart(context);
        long trialEnd = EmojiTextUtils.getTrialEnd(context);
        long currentTimeMillis = System.currentTimeMillis();
        return !isPremium && trialStart < currentTimeMillis && trialEnd > currentTimeMillis;
    }

}
