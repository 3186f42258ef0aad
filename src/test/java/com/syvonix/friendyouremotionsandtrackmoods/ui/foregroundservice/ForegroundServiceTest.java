/*
 * Starts ForegroundService and checks its foreground notification: it is posted on
 * service_channel, and tapping it asks the app to add a new emotion. Replaying the intent of the
 * notification's first action must then stop the service and its foreground state.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.foregroundservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** Nothing in the app starts the service; its host's entry point (onStartCommand) is driven here. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
    @Test
    public void keepsTheAddNotificationUntilAction1004() {
        // startCommand passes flags 0 and start id 1; the service must still be running
        // afterwards.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class).create()
                .startCommand(0, 1);
        Notification ongoing = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("service_channel", ongoing.getChannelId());
        assertTrue(shadowOf(ongoing.contentIntent).getSavedIntent().getBooleanExtra("NAVIGATE_ADD_NEW_EMOTION_EXTRA", false));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());

        // the notification's close button
        Intent close = shadowOf(ongoing.actions[0].actionIntent).getSavedIntent();
        // The saved intent of the first action is delivered as a second start command, with start
        // id 2.
        service.withIntent(close).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }
}
