package com.syvonix.friendyouremotionsandtrackmoods;

import components.ComponentHolder;

import emoji.EmojiFontRequest;

import app.libinfo.ActionHandler;

import app.ui.SingletonComponent;
import app.ui.DataBaseInitCoroutine;
import ui.EmotionsApplicationInjector;
import app.ui.PurchaseManagerInitCoroutine;

import app.billing.BillingManager;

import app.journal.EmotionDatabase;

import app.crashreport.CrashReportingHelper;

import eventloop.CoroutineLauncher;
import eventloop.IoDispatcher;

import android.app.Application;

import emojicompat.EmojiConfig;
import emojicompat.EmojiSupport;

import fontloader.FontMetadataLoader;

import utils.EmojiTextUtils;

import logging.DebugLog;

import callbacks.ComponentDependencyProvider;

import continuations.TopicContinuation;

import executor.CallbackExecutor;

import messaging.MessagingProvider;

import com.google.firebase.messaging.FirebaseMessaging;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import tasks.ExecutorListener;
import tasks.PendingTask;
import tasks.TaskExecutorHolder;

/**
 * Sets up Hilt-injected singletons, emoji support, background initialisation and messaging topics
 * at start-up.
 */
public final class EmotionsApplication extends Application implements ComponentHolder {


    public static final int defaultInt = 0;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ActionHandler(16, this));

    public boolean unusedBool;

    public EmotionDatabase repository;

    public BillingManager notifier;

    public boolean injected = false;

    /**
     * The injected flag makes the component lookups run at most once. super.onCreate is still
     * called on every call.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            // The generated component must pass both casts, or a ClassCastException is thrown
            // here.
            SingletonComponent component = (SingletonComponent) (EmotionsApplicationInjector) componentManager.generatedComponent();
            repository = (EmotionDatabase) component.dataBaseHandlerProvider.get();
            notifier = (BillingManager) component.purchaseManagerProvider.get();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Injection runs first, so repository and notifier are set before any later step in this
        // method.
        inject();
        EmojiFontRequest mkmkme = new EmojiFontRequest();
        CrashReportingHelper mkmk = EmojiConfig.defaultHelper;
        FontMetadataLoader mkmmke = new FontMetadataLoader();
        // All four fields are filled in before the loader is handed to EmojiConfig.
        mkmmke.lock = new Object();
        mkmmke.context = this.getApplicationContext();
        mkmmke.fontRequest = mkmkme;
        mkmmke.helper = mkmk;
        EmojiConfig koko = new EmojiConfig(mkmmke);
        // Create the shared instance only once, checked again under the lock
        if (EmojiSupport.instance == null) {
            synchronized (EmojiSupport.lock) {
                if (EmojiSupport.instance == null) {
                    EmojiSupport.instance = new EmojiSupport(koko);
                }
            }
        }
        // Each launch has its own try block, so a failure to start the database work does not stop
        // the purchase work. Errors are only logged.
        try {
            CoroutineLauncher.launch(CoroutineLauncher.defaultScope(), IoDispatcher.dispatcher, new DataBaseInitCoroutine(this,
                    null), 2);
        } catch (Exception unused) {
            DebugLog.logError();
        }
        try {
            CoroutineLauncher.launch(CoroutineLauncher.defaultScope(), IoDispatcher.dispatcher, new PurchaseManagerInitCoroutine(this, null), 2);
        } catch (Exception unused) {
            DebugLog.logError();
        }

        // The launch time is recorded in milliseconds since the epoch.
        EmojiTextUtils.recordLaunch(System.currentTimeMillis(), this);
        // Firebase Messaging topic continuations for "notifications" and "sale"
        FirebaseMessaging messaging = MessagingProvider.getMessaging();
        // Each topic gets its own continuation and listener, and both listeners share the default
        // executor.
        TopicContinuation notificationsContinuation = new TopicContinuation(3);
        notificationsContinuation.payload = "notifications";
        PendingTask notificationsTask = messaging.f.continueOnSuccess(notificationsContinuation);
        ComponentDependencyProvider notificationsListener = new ComponentDependencyProvider(5);
        CallbackExecutor executor = TaskExecutorHolder.defaultExecutor;
        ExecutorListener notificationsEntry = new ExecutorListener(executor, notificationsListener);
        notificationsTask.listeners.add(notificationsEntry);
        // Listeners are registered before notifyIfComplete is called, so a task that has already
        // finished still delivers to them.
        notificationsTask.notifyIfComplete();
        FirebaseMessaging saleMessaging = MessagingProvider.getMessaging();
        TopicContinuation saleContinuation = new TopicContinuation(3);
        saleContinuation.payload = "sale";
        PendingTask saleTask = saleMessaging.f.continueOnSuccess(saleContinuation);
        ComponentDependencyProvider saleListener = new ComponentDependencyProvider(5);
        ExecutorListener saleEntry = new ExecutorListener(executor, saleListener);
        saleTask.listeners.add(saleEntry);
        saleTask.notifyIfComplete();
    }
}
