package com.syvonix.friendyouremotionsandtrackmoods;

import callbacks.ComponentDependencyProvider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import continuations.TopicContinuation;

import eventloop.ApplicationScope;
import eventloop.CoroutineLauncher;
import eventloop.IoDispatcher;

import executor.CallbackExecutor;

import app.ui.GlideInitializer;

import com.google.firebase.messaging.FirebaseMessaging;

import messaging.MessagingProvider;

import logging.DebugLog;

import tasks.ExecutorListener;
import tasks.PendingTask;
import tasks.TaskExecutorHolder;

/**
 * Redoes start-up work after the device boots or the app package is replaced.
 */
public final class BootCompletedReceiver extends BroadcastReceiver {

    private static final String TOPIC = "notifications";
    public static final int defaultIndex = 0;

    /**
     * Runs the start-up work after a boot, a quick boot power-on or a
     * replacement of the app package.
     *
     * @param context The context in which the receiver is running.
     * @param intent  The received intent containing the action.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        DebugLog.log(intent.getAction());
        // Only these three actions start any work; any other action is logged above and otherwise
        // ignored.
        if ("android.intent.action.BOOT_COMPLETED".equals(intent.getAction()) ||
                "android.intent.action.MY_PACKAGE_REPLACED".equals(intent.getAction()) ||
                "android.intent.action.QUICKBOOT_POWERON".equals(intent.getAction())

        ) {
            // Runs the Glide initializer on the IO dispatcher rather than on the main thread that
            // calls onReceive.
            CoroutineLauncher.launch(ApplicationScope.scope, IoDispatcher.dispatcher, new GlideInitializer(context, null), 2);
            // Any exception from the topic setup is caught and dropped, so onReceive still returns
            // normally.
            try {
                // Firebase Messaging topic continuation with a completion listener
                FirebaseMessaging messaging = MessagingProvider.getMessaging();
                TopicContinuation continuation = new TopicContinuation(3);
                continuation.payload = TOPIC;
                PendingTask task = messaging.f.continueOnSuccess(continuation);
                ComponentDependencyProvider listener = new ComponentDependencyProvider(4);
                CallbackExecutor executor = TaskExecutorHolder.defaultExecutor;
                ExecutorListener entry = new ExecutorListener(executor, listener);
                // The listener is added before notifyIfComplete is called, so a task that has
                // already finished still reaches it.
                task.listeners.add(entry);
                task.notifyIfComplete();
            } catch (Exception unused) {
            }
        }
    }
}
