/*
 * Coroutine body, started by PremiumOptionClickListener, that starts a billing purchase for the
 * plan whose card is checked. It reads the activity's binding and view model with no suspension
 * point, so it finishes in one call. A checked scrollContainer card selects the yearly offer,
 * otherwise the monthly one is used. If that offer is missing, it falls back to the lifetime offer
 * with an empty token, and if that is missing too it shows a something_went_wrong toast.
 */
package app.premium.ui;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.BillingManager;
import app.calendar.ui.SliderDialogBinding;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import com.google.android.material.card.MaterialCardView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity;

public final class PremiumPurchaseCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The coroutine scope passed to create, kept so invokeSuspend can read it.
     */
    public Object scope;
    public final GoPremiumActivity activity;


    public PremiumPurchaseCoroutine( final GoPremiumActivity activity,  final Continuation completion) {
        super(2, completion);

        this.activity = activity;
    }

    @Override
    @NonNull
    public final Continuation create(@Nullable Object value, @NonNull Continuation completion) {
         // Each run gets a fresh instance bound to the same activity and the given completion.
         PremiumPurchaseCoroutine premiumPurchaseCoroutine = new PremiumPurchaseCoroutine(this.activity, completion);
        premiumPurchaseCoroutine.scope = value;
        return premiumPurchaseCoroutine;
    }

    @Override
    @Nullable
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance and runs its body right away, passing Unit as the normal resume
        // value.
        PremiumPurchaseCoroutine premiumPurchaseCoroutine = (PremiumPurchaseCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        premiumPurchaseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NonNull Object p1) {
        // Rethrows when the coroutine is resumed with a failure result instead of a value.
        ResultKt.throwOnFailure(p1);
         CoroutineScope scope = (CoroutineScope) this.scope;
         GoPremiumActivity activity = this.activity;
        SliderDialogBinding sliderDialogBinding = activity.binding;
        Unit result2 = null;
        // An unset binding throws here, before any billing call is made.
        if (sliderDialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // This check state, set by PremiumOptionClickListener and PremiumPlanClickListener, is the
        // only input that chooses yearly over monthly.
        boolean annualChecked = ((MaterialCardView) sliderDialogBinding.scrollContainer).isChecked();
        Unit result = Unit.INSTANCE;

        if (annualChecked) {
            ProductDetails annual = activity.getViewModel().yearlyOffer;
            Unit result3;
            if (annual != null) {
                BillingManager billingManager2 = activity.getManager();
                SubscriptionOfferDetails annualPlan = activity.getViewModel().yearlyDetails;
                // A missing annual offer passes null as the offer token. A missing annual group
                // falls back to the limited group with an empty id.
                billingManager2.launchBillingFlow(activity, annual, annualPlan != null ? annualPlan.getOfferToken() : null);
                 result3 = result;
            } else {
                // A null result3 marks that the yearly offer was not loaded, which sends control
                // to the lifetime fallback.
                result3 = null;
            }
            if (result3 == null) {

                ProductDetails annualLimited = activity.getViewModel().lifetimeOffer;
                if (annualLimited != null) {
                    activity.getManager().launchBillingFlow(activity, annualLimited, "");
                    result2 = result;
                }
                // When both the chosen product and the fallback are missing, result2 stays null
                // and the user gets a long error toast.
                if (result2 == null) {
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }
            }

            return result;

        }
        ProductDetails monthly = activity.getViewModel().monthlyOffer;
        Unit result3;
        if (monthly != null) {
            BillingManager billingManager3 = activity.getManager();
            SubscriptionOfferDetails monthlyPlan = activity.getViewModel().monthlyDetails;
            // Same rule as the yearly branch: missing monthly details pass a null offer token.
            billingManager3.launchBillingFlow(activity, monthly, monthlyPlan != null ? monthlyPlan.getOfferToken() : null);
             result3 = result;
        } else {
            result3 = null;
        }


        if (result3 == null) {
            // For example, with monthlyOffer null and lifetimeOffer loaded, the billing flow
            // starts for the lifetime product with an empty token.
            ProductDetails annualLimited = activity.getViewModel().lifetimeOffer;
            if (annualLimited != null) {
                activity.getManager().launchBillingFlow(activity, annualLimited, "");
                result2 = result;
            }
            if (result2 == null) {
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
            }


        }

        // Unit is returned on every path, so the coroutine completes normally whichever product
        // was chosen.
        return result;

    }
}
