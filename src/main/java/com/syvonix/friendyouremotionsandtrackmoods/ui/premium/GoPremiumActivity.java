/*
 * Shows the premium purchase screen: it builds a SliderDialogBinding from the dialog_slider
 * layout, sets texts by whether GoPremiumActivityViewModel.isTrialActive reports an open sale
 * window, wires two cards and four other views to click listeners, and starts the BillingClient
 * connection through the BillingManager. The Hilt component manager is created lazily under a lock
 * and shared by generatedComponent and hiltOnCreate. onCreate must call hiltOnCreate before any
 * view work, and onDestroy goes through hiltOnDestroy before detaching this activity from the
 * manager. Each onResume closes the screen once full access is reported.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.premium;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.ActivityInjector;

import app.calendar.ui.SliderDialogBinding;

import app.libinfo.ActionHandler;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import biometric.BiometricLoginBaseActivity;

import app.billing.BillingManager;

import app.logging.DebugLog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import com.syvonix.friendyouremotionsandtrackmoods.R;

import app.util.EmojiTextUtils;

import app.premium.ui.PremiumPlanClickListener;
import app.premium.ui.PremiumOptionClickListener;
import app.premium.ui.GoPremiumProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public final class GoPremiumActivity extends BiometricLoginBaseActivity implements GeneratedComponentManager {
    public static final int DEFAULT_STATE;
    /**
     * Guards the first creation of componentManager in getComponentManager.
     */
    public final Object componentLock = new Object();
    /**
     * The SavedStateHandleHolder taken from the component manager; it stays null when the
     * application is not a GeneratedComponentManager, which hiltOnDestroy allows for.
     */
    public SavedStateHandleHolder analyticsHelper;
    /**
     * Assigned once in onCreate after every required child view is found; later reads go through
     * null checks that throw the uninitialized-property error.
     */
    public SliderDialogBinding binding;
    /**
     * Must be set before onCreate and onDestroy run, since both reach it through getManager, which
     * throws when it is null.
     */
    public BillingManager manager;
    /**
     * Volatile so a thread that sees a non-null value in the unlocked first check also sees a
     * fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    /**
     * Builds the GoPremiumActivityViewModel on the first getValue; in ViewModelLazy's argument
     * order, provider 1 supplies the store, provider 0 the factory and provider 2 the creation
     * extras.
     */
    public final ViewModelLazy viewModelDelegate;

    /**
     * Returns the manager or throws UninitializedPropertyAccessException naming manager; the throw
     * null after that call is never reached because the call always throws.
     */
    public final BillingManager getManager() {
        BillingManager manager = this.manager;
        if (manager != null){
            return manager;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("manager");
            throw null;
        }
    }

    /**
     * Each call returns the same instance, which the lazy keeps after the first.
     */
    public final GoPremiumActivityViewModel getViewModel() {
        return (GoPremiumActivityViewModel) this.viewModelDelegate.getValue();
    }

    public GoPremiumActivity() {
        // Registered in the constructor so ActivityInjector is in place before the context becomes
        // available during onCreate.
        this.addOnContextAvailableListener(new ActivityInjector(this ,5));
        GoPremiumProvider factoryProvider = new GoPremiumProvider(this, 0);

        this.viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(GoPremiumActivityViewModel.class),
                new GoPremiumProvider(this, 1), factoryProvider, new GoPremiumProvider(this, 2));
        GoPremiumActivity callback = this;
        this.backPressCallback = callback;
    }


    /**
     * Holds this activity, assigned in the constructor; onCreate hands it to the manager as its
     * measurement logger.
     */
    public final GoPremiumActivity backPressCallback;

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    /**
     * Double-checked creation: the unlocked test skips the lock once a manager exists, and the
     * test repeated inside the lock stops two threads that both saw null from each building one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    ActivityComponentManager componentManager = new ActivityComponentManager((Activity) this);
                    this.componentManager = componentManager;
                }
            }
        }
        // Read outside the lock; the volatile write above makes a manager built by another thread
        // visible here.
        return this.componentManager;
    }

    public final void hiltOnCreate(Bundle bundle) {
        // The superclass onCreate runs first, and onCreate calls this before inflating anything,
        // so the activity is created before any view work.
        super.onCreate(bundle);
        // The holder is taken only when the application itself is a GeneratedComponentManager; a
        // holder reported invalid is given the default view-model creation extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.analyticsHelper = getComponentManager().getSavedStateHandleHolder();
            if (this.analyticsHelper.isInvalid()) {
                this.analyticsHelper.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * This is the only place super.onDestroy is called; onDestroy reaches the superclass through
     * here. It also clears the holder filled in hiltOnCreate, so the holder keeps no value past
     * destroy.
     */
    public final void hiltOnDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.analyticsHelper;
        if (holder != null) {
            holder.clear();
        }
    }

    /**
     * The superclass factory is passed to DefaultViewModelFactories.getActivityFactory, and whatever comes back becomes the default
     * factory used for getViewModel.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, factory);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hiltOnCreate(savedInstanceState);

        // Every lookup below stores its ID in viewId before searching, and findChildViewById
        // returns null when the ID is absent, so a missing view skips the whole chain to the end
        // with viewId naming the first one not found.
        View view = getLayoutInflater().inflate(R.layout.dialog_slider, null, false);
        int viewId = R.id.card_view_btn1;
        MaterialCardView cardView = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
        if (cardView != null) {
            viewId = R.id.cardview_plans;
            TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (captionText != null) {
                viewId = R.id.card_view_btn2;
                LinearLayout scrollContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (scrollContainer != null) {
                    viewId = R.id.card_view_btn3;
                    TextView footerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                    if (footerView != null) {
                        viewId = R.id.center_bottom_lock;
                        ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                        if (closeButton != null) {
                            viewId = R.id.center_bottom_unlock;
                            MaterialTextView actionText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                            if (actionText != null) {
                                viewId = R.id.center_bottom_normal;
                                Button dividerMiddle = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                if (dividerMiddle != null) {
                                    viewId = R.id.common_google_play_services_network_error_text;
                                    MaterialCardView sliderHolder = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                    if (sliderHolder != null) {
                                        viewId = R.id.common_google_play_services_error_text;
                                        MaterialTextView titleText2 = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                        if (titleText2 != null) {
                                            viewId = R.id.connecting;
                                            LinearLayout paywallContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                            if (paywallContainer != null) {
                                                viewId = R.id.connectingbg;
                                                // These five LinearLayouts must exist but are not
                                                // kept in the binding.
                                                if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId)) != null) {
                                                    viewId = R.id.connectingbg1;
                                                    if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId)) != null) {
                                                        viewId = R.id.connectingbg2;
                                                        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId)) != null) {
                                                            viewId = R.id.subtitleText;
                                                            if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId)) != null) {
                                                                viewId = R.id.time;
                                                                if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId)) != null) {
                                                                    viewId = R.id.titleText;
                                                                    MaterialTextView titleView = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                                                    if (titleView != null) {
                                                                        viewId = R.id.tonic_scale;
                                                                        ProgressBar scrollProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                                                        if (scrollProgress != null) {
                                                                            viewId = R.id.topScrollProgress;
                                                                            ProgressBar topProgress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                                                            if (topProgress != null) {
                                                                                viewId = R.id.tv_duration;
                                                                                MaterialTextView durationText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                                                                if (durationText != null) {
                                                                                    viewId = R.id.week;
                                                                                    MaterialTextView weekText = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                                                                                    if (weekText != null) {
                                                                                        // The layout root must be a ScrollView; it becomes
                                                                                        // both the content view and the binding's root.
                                                                                        ScrollView root = (ScrollView) view;
                                                                                        // Sixteen views go in: the root plus the fifteen
                                                                                        // kept lookups, and the constructor's argument order
                                                                                        // decides which binding field holds each one.
                                                                                        SliderDialogBinding sliderDialogBinding = new SliderDialogBinding(root, cardView, captionText, scrollContainer, footerView, closeButton, actionText,
                                                                                                dividerMiddle, sliderHolder, titleText2, paywallContainer, titleView, scrollProgress, topProgress, durationText, weekText);
                                                                                        this.binding = sliderDialogBinding;
                                                                                        ScrollView root1 = root;
                                                                                        setContentView(root1);
                                                                                        // binding was assigned just above, so this check and
                                                                                        // the same checks below always pass.
                                                                                        SliderDialogBinding binding = this.binding;
                                                                                        if (binding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((Button) binding.dividerMiddle).setText(R.string.pd_restore_purchases_title);
                                                                                        CharSequence text = getText(R.string.pro_sale_disclaimer);
                                                                                        ((MaterialTextView) binding.footerView).setText(text);
                                                                                        // Called only for its effect: the first getValue
                                                                                        // builds the view model at this point, and the
                                                                                        // returned instance is dropped.
                                                                                        getViewModel();
                                                                                        // Both values are read once here and shared by the
                                                                                        // text setup and the first card's listener.
                                                                                        boolean isTrial = GoPremiumActivityViewModel.isTrialActive(this);
                                                                                        String saleText = com.bumptech.glide.MediaAndParcelUtils.getSaleExpiryText(this);
                                                                                        // During a trial the footer is made VISIBLE and
                                                                                        // its text switches from pro_sale_disclaimer to the
                                                                                        // sale percentage text. Outside a trial the title is
                                                                                        // hidden and the footer keeps the disclaimer.
                                                                                        if (isTrial) {
                                                                                            ((MaterialTextView) binding.footerView).setVisibility(View.VISIBLE);
                                                                                            String saleDisclaimer = com.bumptech.glide.MediaAndParcelUtils.getSalePercentageText(this);
                                                                                            ((MaterialTextView) binding.footerView).setText(saleDisclaimer);
                                                                                            // An empty sale text hides the title with GONE,
                                                                                            // so it takes no space instead of leaving a blank
                                                                                            // line.
                                                                                            if (saleText.length() > 0) {
                                                                                                binding.titleText.setVisibility(View.VISIBLE);
                                                                                                binding.titleText.setText((CharSequence) saleText);
                                                                                            } else {
                                                                                                binding.titleText.setVisibility(View.GONE);
                                                                                            }
                                                                                        } else {
                                                                                            binding.titleText.setVisibility(View.GONE);
                                                                                        }

                                                                                        ((MaterialCardView) binding.scrollContainer).setChecked(true);
                                                                                        // The first card starts checked and the second,
                                                                                        // below, unchecked; PremiumPlanClickListener
                                                                                        // receives the isTrial and saleText read earlier in
                                                                                        // onCreate.
                                                                                        MaterialCardView cardView1 = (MaterialCardView) binding.scrollContainer;
                                                                                        PremiumPlanClickListener listener1 = new PremiumPlanClickListener(this, isTrial, saleText);
                                                                                        cardView1.setOnClickListener(listener1);
                                                                                        ((MaterialCardView) binding.sliderHolder).setChecked(false);
                                                                                        MaterialCardView cardView2 = (MaterialCardView) binding.sliderHolder;
                                                                                        // Action 0 of PremiumOptionClickListener goes to the
                                                                                        // second card; actions 1 to 4 go to dividerMiddle,
                                                                                        // captionText, actionText and closeButton below.
                                                                                        PremiumOptionClickListener listener2 = new PremiumOptionClickListener(this, 0);
                                                                                        cardView2.setOnClickListener(listener2);
                                                                                        BillingManager manager = this.getManager();
                                                                                        // onDestroy passes null in place of this activity.
                                                                                        manager.setMeasurementLogger(this.backPressCallback);

                                                                                        manager = this.getManager();
                                                                                        DebugLog.log();
                                                                                        // The manager is marked initialized before
                                                                                        // startConnection, and the ActionHandler passed in
                                                                                        // serves as the BillingClient connection listener.
                                                                                        manager.setInitialized(true);
                                                                                        ActionHandler connectionHandler = new ActionHandler(23, manager);
                                                                                        // startConnection returns at once and reports the
                                                                                        // connection result later to the listener, so
                                                                                        // billing may not be ready when onCreate returns.
                                                                                        manager.getBillingClient().startConnection(connectionHandler);

                                                                                        SliderDialogBinding binding2 = this.binding;
                                                                                        if (binding2 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        PremiumOptionClickListener listener3 = new PremiumOptionClickListener(this, 1);
                                                                                        ((Button) binding2.dividerMiddle).setOnClickListener(listener3);
                                                                                        SliderDialogBinding binding3 = this.binding;
                                                                                        if (binding3 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        PremiumOptionClickListener listener4 = new PremiumOptionClickListener(this, 2);
                                                                                        binding3.captionText.setOnClickListener(listener4);
                                                                                        SliderDialogBinding binding4 = this.binding;
                                                                                        if (binding4 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        PremiumOptionClickListener listener5 = new PremiumOptionClickListener(this, 3);
                                                                                        binding4.actionText.setOnClickListener(listener5);
                                                                                        SliderDialogBinding binding5 = this.binding;
                                                                                        if (binding5 == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        PremiumOptionClickListener listener6 = new PremiumOptionClickListener(this, 4);
                                                                                        // The return skips the missing-view error below.
                                                                                        binding5.closeButton.setOnClickListener(listener6);
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full package:id/name
        // form, so a missing card_view_btn2 yields a message ending in id/card_view_btn2.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId));
        throw new NullPointerException(message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Returning true lets the menu_premium items show.
        getMenuInflater().inflate(R.menu.menu_premium, menu);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the screen closes itself once hasFullAccess reports true,
        // including when the user comes back to it from another screen.
        if (EmojiTextUtils.hasFullAccess(this)) {
            this.finish();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        boolean res;
        // One item ID finishes the screen and reports the event as handled; every other item goes
        // to the superclass.
        if (menuItem.getItemId() == 16908332) {
            finish();
            res = true;
        } else {
            res = super.onOptionsItemSelected(menuItem);
        }
        return res;
    }

    @Override
    public void onDestroy() {
        // The superclass onDestroy runs inside hiltOnDestroy; afterwards the measurement logger
        // set in onCreate is cleared through getManager, which throws if manager is null.
        hiltOnDestroy();
        this.getManager().setMeasurementLogger(null);
    }

    static {
        DEFAULT_STATE = 0;
    }
}
