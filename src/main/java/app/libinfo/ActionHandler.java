/*
 * Bundles several unrelated callbacks in one class, with kind choosing the role an instance plays
 * and target holding the object that role acts on. As a billing connection listener it marks the
 * BillingManager ready or not. On success it queries subscription purchases, and on loss it starts
 * a retry job. In both cases it reloads premium offers on the GoPremiumActivity if one is
 * attached. As a tap target prompt listener it chains the emotion editor's tutorial tooltips;
 * other roles supply the Hilt singleton component, complete a waiting deferred with a billing
 * result, hold an inflated layout root, or own a collection.
 */
package app.libinfo;

import app.billing.BillingManager;

import app.logging.DebugLog;

import app.journal.EmotionsData;

import kotlin.Unit;

import app.premium.ui.PremiumOffersLoader;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity;

import app.billing.ServiceRetryJob;
import app.ui.SingletonComponent;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.HashSet;
import java.util.LinkedHashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class ActionHandler implements MaterialTapTargetPrompt.PromptStateChangeListener, BillingClientStateListener,
        ComponentSupplier {
    public static volatile ActionHandler instance;

    // selects which of the merged behaviours this instance provides
    public final int kind;
    /**
     * Each callback casts this to the type its role expects, such as BillingManager,
     * AddOrEditEmotionActivity, CompletableDeferred, Context, layout root or collection. It is not
     * final because the one-argument constructor assigns it only for some kinds.
     */
    public Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object get() {
        // Kind 16: the application's singleton component, built once by ApplicationComponentManager.
        return new SingletonComponent(new ApplicationContextModule((Context) this.target));
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        DebugLog.log(billingResult.getResponseCode() == 0);
        int responseCode = billingResult.getResponseCode();
        BillingManager billingManager = (BillingManager) target;
        // Code 0 is the Play Billing OK response. Only then is the manager marked ready and are
        // existing subscription ("subs") purchases queried, with results delivered asynchronously
        // to processPurchases.
        if (responseCode == 0) {
            billingManager.setReady(true);
            BillingClient billingClient = billingManager.getBillingClient();
            QueryPurchasesParams.Builder builder = QueryPurchasesParams.newBuilder();
            builder.setProductType("subs");
            billingClient.queryPurchasesAsync(builder.build(), billingManager::processPurchases);
        }
        // This runs whatever the setup result, so an attached premium screen reloads its offers.
        // The lifecycle scope cancels the load if that activity is destroyed.
        GoPremiumActivity billingService = billingManager.getMeasurementLogger();
        if (billingService != null) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(billingService);
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PremiumOffersLoader(billingService, null));
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        BillingManager billingManager = (BillingManager) target;
        // Readiness is cleared first, before any reconnect. A reconnect job is started on the IO
        // dispatcher only once the manager is initialized, and GlobalScope keeps it independent of
        // any screen's lifecycle.
        billingManager.setReady(false);
        if (billingManager.getInitialized()) {
            DebugLog.log();
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new ServiceRetryJob(billingManager, null));
        }
        GoPremiumActivity billingService = billingManager.getMeasurementLogger();
        if (billingService != null) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(billingService);
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new PremiumOffersLoader(billingService, null));
        }
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int which) {
        AddOrEditEmotionActivity addOrEditEmotionActivity = (AddOrEditEmotionActivity) this.target;
        Intrinsics.checkNotNullParameter(prompt, "<anonymous parameter 0>");
        // Only state values 4 and 6 advance the tutorial; any other state change is ignored.
        if (which == 4 || which == 6) {
            try {
                Unit shown;
                // With a current emotion the mood toggle tooltip is shown. Without one, the
                // description tooltip is next.
                if ((EmotionsData) addOrEditEmotionActivity.getViewModel().emotion.getValue() != null) {
                    addOrEditEmotionActivity.showMoodToggleTooltip();
                    shown = Unit.INSTANCE;
                } else {
                    shown = null;
                }
                if (shown == null) {
                    addOrEditEmotionActivity.showDescriptionTooltip();
                }
            } catch (Exception e) {
                // failures while showing the tooltips are ignored
            }
        }
    }

    /**
     * Target must be the CompletableDeferred created for this request. If it was already
     * completed, complete returns false and this later result is dropped.
     */
    public void handleBillingResult(BillingResult billingResult) {
        Intrinsics.checkNotNullExpressionValue(billingResult, "it");
        // Completes the waiting job with the result.
        ((CompletableDeferred) target).complete(billingResult);
    }

    /**
     * Inflates the layout without attaching it to parent, then wraps its root in a kind 18
     * handler. A null inflate result raises a NullPointerException naming rootView.
     */
    public static ActionHandler inflate(LayoutInflater inflater, ViewGroup parent) {
        View inflate = inflater.inflate(2131558504, parent, false);
        if (inflate != null) {
            return new ActionHandler(18, (ConstraintLayout) inflate);
        }
        throw new NullPointerException("rootView");
    }

    /**
     * Kind 3 leaves target null and kind 4 creates an insertion-ordered map. Every other kind gets
     * an empty HashSet, which LibraryVersionSet later locks and copies.
     */
    public ActionHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                return;
            case 4:
                // 13 / 0.75 + 1 = 18.33, truncated to 18, so 13 entries fit under the default 0.75
                // load factor without a resize.
                this.target = new LinkedHashMap<>((int) (13 / 0.75F + 1.0F));
                return;
            default:
                this.target = new HashSet<>();
                return;
        }
    }
}
