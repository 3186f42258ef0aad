package com.syvonix.friendyouremotionsandtrackmoods;

import app.libinfo.ActionHandler;

import app.ui.SingletonComponent;
import app.ui.DataBaseInitCoroutine;
import app.ui.PurchaseManagerInitCoroutine;

import app.billing.BillingManager;

import app.journal.EmotionDatabase;

import android.app.Application;

import androidx.emoji2.text.EmojiCompat;

import app.util.EmojiTextUtils;

import app.logging.DebugLog;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Sets up Hilt-injected singletons, emoji support, background initialisation and messaging topics
 * at start-up.
 */
public final class EmotionsApplication extends Application implements GeneratedComponentManager {


    public static final int defaultInt = 0;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ActionHandler(16, this));

    public boolean unusedBool;

    public EmotionDatabase dataBaseHandler;

    public BillingManager purchaseManager;

    public boolean injected = false;

    /**
     * The injected flag makes the component lookups run at most once. super.onCreate is still
     * called on every call.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            // The generated component must be a SingletonComponent, or a ClassCastException is
            // thrown here.
            SingletonComponent component = (SingletonComponent) componentManager.generatedComponent();
            dataBaseHandler = (EmotionDatabase) component.dataBaseHandlerProvider.get();
            purchaseManager = (BillingManager) component.purchaseManagerProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Injection runs first, so dataBaseHandler and purchaseManager are set before any later
        // step in this method.
        inject();
        // EmojiCompat with the default font-request config; the instance is created only once.
        EmojiCompat.init(this.getApplicationContext());
        // Each launch has its own try block, so a failure to start the database work does not stop
        // the purchase work. Errors are only logged.
        try {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new DataBaseInitCoroutine(this,
                    null));
        } catch (Exception unused) {
            DebugLog.logError();
        }
        try {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new PurchaseManagerInitCoroutine(this, null));
        } catch (Exception unused) {
            DebugLog.logError();
        }

        // The launch time is recorded in milliseconds since the epoch.
        EmojiTextUtils.recordLaunch(System.currentTimeMillis(), this);
        // Firebase Messaging topic subscriptions for "notifications" and "sale"; the app is set up from
        // res/values/firebase.xml here too, where no init provider has run before onCreate
        FirebaseApp.initializeApp(this);
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        // Each topic gets its own completion listener.
        messaging.subscribeToTopic("notifications").addOnCompleteListener(task -> DebugLog.log(task.isSuccessful()));
        FirebaseMessaging saleMessaging = FirebaseMessaging.getInstance();
        saleMessaging.subscribeToTopic("sale").addOnCompleteListener(task -> DebugLog.log(task.isSuccessful()));
    }
}
