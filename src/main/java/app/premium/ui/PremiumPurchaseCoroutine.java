package app.premium.ui;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.BillingManager;
import app.billing.model.OfferGroup;
import app.billing.model.ProductOffer;
import app.calendar.ui.SliderDialogBinding;
import app.common.Results;
import app.coroutine.Continuation;
import app.coroutine.impl.SuspendLambda;
import app.eventloop.CoroutineScope;
import app.functions.Function2;
import app.internal.Intrinsics;
import app.lang.Unit;

import com.google.android.material.card.MaterialCardView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity;

/**
 * Body of the purchase coroutine. The checked card picks the annual or the monthly group, and the
 * limited group is the fallback.
 */
public final class PremiumPurchaseCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final GoPremiumActivity activity;


    public PremiumPurchaseCoroutine( final GoPremiumActivity activity,  final Continuation completion) {
        super(completion);

        this.activity = activity;
    }

    @Override
    @NonNull
    public final Continuation create(@Nullable Object value, @NonNull Continuation completion) {
         PremiumPurchaseCoroutine premiumPurchaseCoroutine = new PremiumPurchaseCoroutine(this.activity, completion);
        // Stores the scope given at creation so that invokeSuspend can read it.
        premiumPurchaseCoroutine.scope = value;
        return premiumPurchaseCoroutine;
    }

    @Override
    @Nullable
    public final Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance and runs it with Unit. The result of invokeSuspend is
        // ignored and Unit is always returned.
        PremiumPurchaseCoroutine premiumPurchaseCoroutine = (PremiumPurchaseCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        premiumPurchaseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NonNull Object p1) {
        // Rethrows when the resumed value carries a failure.
        Results.throwOnFailure(p1);
         CoroutineScope scope = (CoroutineScope) this.scope;
         GoPremiumActivity activity = this.activity;
        SliderDialogBinding sliderDialogBinding = activity.binding;
        Unit result2 = null;
        // Unlike the click listeners, this path throws right after the check, so a missing binding
        // never falls through.
        if (sliderDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A checked scrollContainer means the annual plan, and otherwise the monthly group is
        // used.
        boolean annualChecked = ((MaterialCardView) sliderDialogBinding.scrollContainer).isChecked();
        Unit result = Unit.INSTANCE;

        if (annualChecked) {
            OfferGroup annual = activity.getViewModel().annualGroup;
            Unit result3;
            if (annual != null) {
                BillingManager billingManager2 = activity.getManager();
                ProductOffer annualPlan = activity.getViewModel().annualOffer;
                // A missing annual offer passes null as the product id. A missing annual group
                // falls back to the limited group with an empty id.
                billingManager2.launchBillingFlow(activity, annual, annualPlan != null ? annualPlan.productId : null);
                 result3 = result;
            } else {
                result3 = null;
            }
            if (result3 == null) {

                OfferGroup annualLimited = activity.getViewModel().limitedGroup;
                if (annualLimited != null) {
                    activity.getManager().launchBillingFlow(activity, annualLimited, "");
                    result2 = result;
                }
                if (result2 == null) {
                    // Shown only when neither group exists. 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity, R.string.something_went_wrong, 1).show();
                }
            }

            return result;

        }
        OfferGroup monthly = activity.getViewModel().monthlyGroup;
        Unit result3;
        if (monthly != null) {
            BillingManager billingManager3 = activity.getManager();
            ProductOffer monthlyPlan = activity.getViewModel().monthlyOffer;
            billingManager3.launchBillingFlow(activity, monthly, monthlyPlan != null ? monthlyPlan.productId : null);
             result3 = result;
        } else {
            result3 = null;
        }


        // Same fallback as the annual branch: limited group first, then the toast.
        if (result3 == null) {
            OfferGroup annualLimited = activity.getViewModel().limitedGroup;
            if (annualLimited != null) {
                activity.getManager().launchBillingFlow(activity, annualLimited, "");
                result2 = result;
            }
            if (result2 == null) {
                Toast.makeText(activity, R.string.something_went_wrong, 1).show();
            }


        }

        return result;

    }
}
