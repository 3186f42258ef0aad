package com.syvonix.friendyouremotionsandtrackmoods;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.GlideInitializer;

import com.google.firebase.messaging.FirebaseMessaging;

import app.logging.DebugLog;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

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
            // Reschedules the reminders (GlideInitializer) on the IO dispatcher rather than on the
            // main thread that calls onReceive.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new GlideInitializer(context, null));
            // Any exception from the topic setup is caught and dropped, so onReceive still returns
            // normally.
            try {
                // Firebase Messaging topic subscription with a completion listener
                FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                messaging.subscribeToTopic(TOPIC).addOnCompleteListener(task -> DebugLog.log(task.isSuccessful()));
            } catch (Exception unused) {
            }
        }
    }
}
