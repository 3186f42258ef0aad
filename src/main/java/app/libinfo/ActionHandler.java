package app.libinfo;

import accessibility.ViewCommand;

import actions.Action;

import base.ServiceComponent;

import app.billing.BillingManager;
import billing.PurchasesListener;
import app.billing.ServiceRetryJob;

import billingclient.BillingConnection;
import billingclient.BillingResponse;
import billingclient.BillingStateListener;
import billingclient.PurchaseQuery;
import billingclient.PurchaseQueryBuilder;

import binding.LayoutBinding;

import cancel.CancelListener;

import debug.DebugLog;

import dialogs.DialogController;
import dialogs.DialogListener;

import emoji.EmojiTextUtils;

import eventloop.CompletableJob;
import eventloop.CoroutineHelpers;
import eventloop.DispatcherHolder;
import eventloop.JobBase;

import factory.ComponentFactory;

import fonts.FontCallback;
import fonts.FontTarget;

import app.journal.EmotionsData;

import lang.Unit;

import menu.MenuCallback;
import menu.MenuModel;

import navigation.NavigationController;

import app.premium.ui.PremiumOffersLoader;

import runtime.Intrinsics;

import setup.SetupConfig;

import shared.EnableBiometricLoginBinding;

import sheet.InsetsCallback;
import sheet.SheetBehaviorProvider;

import viewcompat.ContentInfoWrapper;
import viewcompat.InsetsListener;
import viewcompat.LayoutDirectionHelper;
import viewcompat.ViewHelper;
import viewcompat.WindowInsetsWrapper;

import widgets.ItemSelectedListener;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.ContentInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.biometric.m_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.J_2;
import androidx.fragment.app.a0_2;
import androidx.fragment.app.x_2;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.M_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.internal.play_billing.K0_2;
import com.google.android.gms.measurement.internal.H_2;
import com.google.android.gms.measurement.internal.b0_2;
import com.google.android.gms.measurement.internal.c1_2;
import com.google.android.gms.measurement.internal.g0_2;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.premium.GoPremiumActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.WeakHashMap;

import kotlinx.coroutines.internal.k_2;

/**
 * Each instance serves the one behaviour picked by kind, and target is cast to the type that
 * behaviour expects. Calling a method meant for another kind fails with ClassCastException.
 */
public final class ActionHandler implements ViewCommand, InsetsListener, FontCallback, Action, ContentInfoWrapper,
        MenuCallback, DialogListener, BillingStateListener, androidx.activity.result.b_2, CancelListener {
    public static volatile ActionHandler instance;

    // selects which of the merged behaviours this instance provides
    public final int kind;
    public Object target;

    public ActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMenuModeChange(MenuModel menu) {
    }

    @Override
    public WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
        SheetBehaviorProvider savedState = (SheetBehaviorProvider) this.target;
        InsetsCallback previousCallback = savedState.insetsCallback;
        // The earlier callback is removed first, so each insets pass leaves exactly one of ours
        // registered instead of adding another.
        if (previousCallback != null) {
            savedState.behavior.callbacks.remove(previousCallback);
        }
        InsetsCallback insetsCallback = new InsetsCallback(savedState.container, insets);
        savedState.insetsCallback = insetsCallback;
        ArrayList arrayList = savedState.behavior.callbacks;
        // Guards against registering the same callback twice.
        if (!arrayList.contains(insetsCallback)) {
            arrayList.add(insetsCallback);
        }
        return insets;
    }

    @Override
    public boolean perform(View view) {
        boolean z = true;
        switch (kind) {
            case 1: {
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
                boolean canDismiss = swipeDismissBehavior.s(view);
                int rtl = 0;
                if (canDismiss) {
                    WeakHashMap weakHashMap = ViewHelper.viewMap;
                    // A layout direction of 1 is right-to-left.
                    if (LayoutDirectionHelper.getLayoutDirection(view) == 1) {
                        rtl = 1;
                    }
                    int direction = swipeDismissBehavior.c;
                    // Direction 0 under RTL, or direction 1 under LTR, shifts the view left by its
                    // width. Every other combination shifts it right. For example, a width of 300
                    // with direction 0 under LTR gives an offset of +300.
                    view.offsetLeftAndRight(direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth()
                            : view.getWidth());
                    view.setAlpha(0.0f);
                } else {
                    // Returning false reports that the view could not be dismissed, and it is left
                    // untouched.
                    z = false;
                }
                return z;
            }
            default: {
                ViewPager2 viewPager2 = (ViewPager2) view;
                // The target is one page before the view passed in, so from page 0 this asks for
                // index -1. The method reports true even when the pager check skips the move.
                int currentItem = viewPager2.getCurrentItem() - 1;
                ViewPager2 pager = (ViewPager2) ((EnableBiometricLoginBinding) this.target).pager;
                if (pager.E) {
                    pager.b(currentItem);
                }
                return true;
            }
        }
    }

    @Override
    public void onSetupFinished(BillingResponse billingResult) {
        // Only response code 0 marks the manager ready and starts the purchase query.
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        DebugLog.check(billingResult.responseCode == 0);
        int responseCode = billingResult.responseCode;
        BillingManager billingManager = (BillingManager) target;
        if (responseCode == 0) {
            billingManager.ready = true;
            BillingConnection billingClient = billingManager.billingClient;
            PurchaseQueryBuilder builder = new PurchaseQueryBuilder();
            // Restricts the query to subscription purchases.
            builder.productType = "subs";
            billingClient.queryPurchases(new PurchaseQuery(builder), new PurchasesListener(billingManager, 1));
        }
        // When measurementLogger is set, the premium offers are reloaded whether or not setup
        // succeeded.
        c1_2 logger = billingManager.measurementLogger;
        if (logger != null) {
            GoPremiumActivity billingService = (GoPremiumActivity) logger.o;
            LifecycleCoroutineScopeImpl scope = M_2.e(billingService);
            kotlinx.coroutines.scheduling.d_2 dispatcher = DispatcherHolder.defaultDispatcher;
            CoroutineHelpers.launch(scope, k_2.a, new PremiumOffersLoader(billingService, null), 2);
        }
    }

    @Override
    public void onServiceDisconnected() {
        BillingManager billingManager = (BillingManager) target;
        // Cleared first so the manager reads as not ready until setup succeeds again.
        billingManager.ready = false;
        // A retry job runs on the background dispatcher only once the manager is initialized.
        // Before that, a disconnect just clears ready.
        if (billingManager.initialized) {
            DebugLog.mark();
            CoroutineHelpers.launch(CoroutineHelpers.newScope(), DispatcherHolder.backgroundDispatcher,
                    new ServiceRetryJob(billingManager, null), 2);
        }
        c1_2 logger = billingManager.measurementLogger;
        if (logger != null) {
            GoPremiumActivity billingService = (GoPremiumActivity) logger.o;
            LifecycleCoroutineScopeImpl scope = M_2.e(billingService);
            kotlinx.coroutines.scheduling.d_2 dispatcher = DispatcherHolder.defaultDispatcher;
            CoroutineHelpers.launch(scope, k_2.a, new PremiumOffersLoader(billingService, null), 2);
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        BottomNavigationView adapterListener = (BottomNavigationView) this.target;
        ItemSelectedListener listener = adapterListener.s;
        // With no listener installed, the selection is reported as not handled.
        if (listener == null) {
            return false;
        }
        Object obj = ((ComponentFactory) listener).controller;
        Intrinsics.checkNotNullParameter(menuItem, "item");
        return true ^ android.support.v4.media.session.a_2.B(menuItem, (NavigationController) obj);
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        FontTarget compatCallback = (FontTarget) this.target;
        // The view is refreshed only when the typeface was actually applied.
        if (compatCallback.applyTypeface(typeface)) {
            compatCallback.refresh(false);
        }
    }

    @Override
    public void g(Object obj) {
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) obj;
        FragmentManager fragmentManager = (FragmentManager) this.target;
        // The head entry is removed before the fragment lookup. A result whose fragment no longer
        // exists is therefore dropped, not kept for later.
        J_2 launchedInfo = (J_2) fragmentManager.C_3.pollFirst();
        if (launchedInfo != null) {
            String who = launchedInfo.n;
            Fragment fragment = fragmentManager.c.e(who);
            if (fragment == null) {
                Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
                return;
            }
            fragment.E(launchedInfo.o, result.n, result.o);
            return;
        }
        // A result arriving with nothing pending is only logged.
        Log.w("FragmentManager", "No Activities were started for result for " + this);
    }

    @Override
    public void onDialogAction(DialogController dialog, int which) {
        AddOrEditEmotionActivity addOrEditEmotionActivity = (AddOrEditEmotionActivity) this.target;
        Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
        // Only which values 4 and 6 act, and every other value is ignored.
        if (which == 4 || which == 6) {
            try {
                int flag = AddOrEditEmotionActivity.DEFAULT_FLAG;
                Unit shown;
                // With a current emotion the mood toggle tooltip is shown. Without one, the
                // emotion tooltip is shown instead.
                if ((EmotionsData) addOrEditEmotionActivity.getViewModel().currentEmotion.d() != null) {
                    addOrEditEmotionActivity.showMoodToggleTooltip();
                    shown = Unit.INSTANCE;
                } else {
                    shown = null;
                }
                if (shown == null) {
                    AddOrEditEmotionActivity.showEmotionTooltip(addOrEditEmotionActivity);
                }
            } catch (Exception e) {
                // failures while showing the tooltips are ignored
            }
        }
    }

    @Override
    public void onCancel() {
        ((a0_2) this.target).a();
    }

    /**
     * This and the three getters below are valid only for kind 12, whose target is a ContentInfo.
     */
    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.target;
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    @Override
    public String toString() {
        // Only kind 12 wraps a ContentInfo, so every other kind uses the default Object text.
        switch (kind) {
            case 12:
                return "ContentInfoCompat{" + ((ContentInfo) this.target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * type is 1-based. Types 1, 2, 4 and 5 pick dedicated loggers, and 2 and 5 are split further
     * by the flags, with firstFlag checked before secondFlag. Type 3 (index 2) and any other value
     * fall through to the last branch.
     */
    public void logEvent(int type, String message, List args, boolean firstFlag, boolean secondFlag) {
        int index = type - 1;
        ServiceComponent component = (b0_2) target;
        H_2 logger;
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        com.google.android.gms.measurement.internal.J_2 monitor = ((g0_2) component.service).v;
                        g0_2.k(monitor);
                        logger = monitor.y;
                    } else if (firstFlag) {
                        com.google.android.gms.measurement.internal.J_2 monitor = ((g0_2) component.service).v;
                        g0_2.k(monitor);
                        logger = monitor.w;
                    } else if (!secondFlag) {
                        com.google.android.gms.measurement.internal.J_2 monitor = ((g0_2) component.service).v;
                        g0_2.k(monitor);
                        logger = monitor.x;
                    } else {
                        com.google.android.gms.measurement.internal.J_2 monitor = ((g0_2) component.service).v;
                        g0_2.k(monitor);
                        logger = monitor.v;
                    }
                } else {
                    com.google.android.gms.measurement.internal.J_2 monitor = ((g0_2) component.service).v;
                    g0_2.k(monitor);
                    logger = monitor.A;
                }
            } else if (firstFlag) {
                com.google.android.gms.measurement.internal.J_2 monitor = ((g0_2) component.service).v;
                g0_2.k(monitor);
                logger = monitor.t;
            } else if (!secondFlag) {
                com.google.android.gms.measurement.internal.J_2 monitor = ((g0_2) component.service).v;
                g0_2.k(monitor);
                logger = monitor.u;
            } else {
                com.google.android.gms.measurement.internal.J_2 monitor = ((g0_2) component.service).v;
                g0_2.k(monitor);
                logger = monitor.s;
            }
        } else {
            com.google.android.gms.measurement.internal.J_2 monitor = ((g0_2) component.service).v;
            g0_2.k(monitor);
            logger = monitor.z;
        }
        // One to three args are forwarded, and any other count logs the message alone. Only the
        // three-arg call takes the message first.
        int size = args.size();
        if (size == 1) {
            logger.b(args.get(0), message);
        } else if (size == 2) {
            logger.c(args.get(0), args.get(1), message);
        } else if (size != 3) {
            logger.a(message);
        } else {
            logger.d(message, args.get(0), args.get(1), args.get(2));
        }
    }

    public void flushPending() {
        ((x_2) this.target).s.P();
    }

    public void handleBillingResult(BillingResponse billingResult) {
        Intrinsics.checkNotNullExpressionValue(billingResult, "it");
        JobBase job = (CompletableJob) target;
        Object state;
        // retries until the completion attempt is no longer asked to be repeated
        do {
            // The state is read again on every pass, so an attempt always works from the job's
            // latest state.
            state = job.tryMakeCompleting(job.getState(), billingResult);
        } while (state != CoroutineHelpers.alreadyDone && state != CoroutineHelpers.waiting
                && state == CoroutineHelpers.retry);
    }

    public void notifyAuthError(int errorCode, CharSequence charSequence) {
        m_2 biometricFragment = (m_2) target;
        biometricFragment.m0.a.obtainMessage(3).sendToTarget();
        if (!EmojiTextUtils.isEnabled()) {
            biometricFragment.n0.execute(new androidx.biometric.l_2(this, errorCode, charSequence, 0));
        }
    }

    public ActionHandler(LayoutBinding layoutBinding) {
        this.kind = 22;
        this.target = (K0_2) layoutBinding.delegate;
    }

    public ActionHandler(ViewGroup viewGroup) {
        this.kind = 11;
        this.target = viewGroup.getOverlay();
    }

    public ActionHandler(ContentInfo contentInfo) {
        this.kind = 12;
        // Throws NullPointerException for a null contentInfo before anything is stored.
        contentInfo.getClass();
        this.target = contentInfo;
    }

    public ActionHandler(Context context, SetupConfig config) {
        this.kind = 13;
        this.target = new LayoutBinding(context, config);
    }

    public static ActionHandler inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching to parent, so the caller decides where the view goes.
        View inflate = inflater.inflate(2131558504, parent, false);
        if (inflate != null) {
            return new ActionHandler(18, (ConstraintLayout) inflate);
        }
        throw new NullPointerException("rootView");
    }

    public static ActionHandler obtainCollectionItem(boolean selected, int rowIndex, int rowSpan, int columnIndex,
            int columnSpan) {
        // The heading flag is always false, and selected is passed last.
        return new ActionHandler(14,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected));
    }

    public ActionHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3:
                // Kind 3 leaves target null.
                return;
            case 4:
                // 13 / 0.75 + 1 is about 18.33, truncated to 18. This lets 13 entries fit at the
                // default load factor without a resize.
                this.target = new LinkedHashMap<>((int) (13 / 0.75F + 1.0F));
                return;
            default:
                // Every other kind starts with an empty HashSet, the type
                // LibraryVersionSet.describe casts and locks on.
                this.target = new HashSet<>();
                return;
        }
    }
}
