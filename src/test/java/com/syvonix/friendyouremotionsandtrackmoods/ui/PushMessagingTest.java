/*
 * Robolectric tests of PushMessagingService, where each push builds a data message and hands it
 * straight to a new service instance. A sale push is checked through the home screen's offer
 * dialog and EmojiTextUtils.isSaleShown. Other pushes are checked through the "pushNotify" work
 * they enqueue with WorkManager and the notification that work posts. WorkManager is rebuilt per
 * test with a synchronous executor. pushAtHour moves the default time zone so the service sees a
 * chosen hour, and restoreZone puts the zone back after each test.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.RemoteMessage;
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.util.EmojiTextUtils;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingTest {
    /**
     * One day in milliseconds.
     */
    private static final long DAY = 86400000L;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when the test instance is created, before any pushAtHour call changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    /** The host's part: FCM hands the service a data message. */
    private void push(String... keyValues) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm.googleapis.com");
        // Arguments alternate between key and value; an odd count throws at keyValues[i + 1].
        for (int i = 0; i < keyValues.length; i += 2) {
            message.addData(keyValues[i], keyValues[i + 1]);
        }
        // setupService creates the service through its lifecycle, so each push reaches a fresh
        // instance.
        Robolectric.setupService(PushMessagingService.class).onMessageReceived(message.build());
    }

    private void initWorkManager() throws Exception {
        // drop the previous test's instance (it holds that test's app)
        WorkManagerImpl.setDelegate(null);
        org.robolectric.util.ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        // Runnable::run makes WorkManager's internal tasks run on the calling thread.
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(Runnable::run).build());
        // get blocks until the prune completes, so later tag queries see no works left by earlier
        // tests.
        WorkManager.getInstance(app).pruneWork().getResult().get(); // works finished in earlier tests (shared database)
    }

    /** The push arrives at this hour of the user's day (the service reads the wall clock in the default zone). */
    private void pushAtHour(int hour, String... keyValues) {
        // The offset puts the chosen hour on the local clock. For hour 12 when the UTC hour is 5,
        // (12 - 5 + 36) % 24 - 12 gives 7, so the zone is GMT+7 and local time reads 12. The
        // result always lies between -12 and +11, and minutes stay as in UTC.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (hour - utcHour + 36) % 24 - 12)));
        push(keyValues);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** WorkManager's threads start the worker on the main thread and record its end. */
    private List<WorkInfo.State> runWork() throws Exception {
        for (int i = 0; i < 100 && !pushWork().contains(WorkInfo.State.SUCCEEDED); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return pushWork();
    }

    /** The states of the "pushNotify" works that no later push cancelled. */
    private List<WorkInfo.State> pushWork() throws Exception {
        List<WorkInfo.State> states = new ArrayList<>();
        for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosByTag("pushNotify").get()) {
            // Works replaced by a later push end as CANCELLED and are left out.
            if (info.getState() != WorkInfo.State.CANCELLED) {
                states.add(info.getState());
            }
        }
        return states;
    }

    @Test
    public void salePushShowsItsPercentageInTheHomeOffer() {
        // A sale push for a seven-day sale at 70 percent.
        push("isSalePush", "true", "endSale", "false", "saleDays", "7", "salePercentage", "70", "saleId", "12");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The offer dialog is a child of the home fragment under the TYPE_OFFER_HOME tag.
        DialogFragment offer = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("TYPE_OFFER_HOME");
        TextView percentage = offer.requireDialog().findViewById(R.id.sale_percentage_text);
        assertEquals(app.getString(R.string.sale_70_percent), percentage.getText().toString());

        // The offer appears on the first start after the push but not on the one after it.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get(); // the next start
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Fragment home2 = again.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(null, home2.getChildFragmentManager().findFragmentByTag("TYPE_OFFER_HOME"));
    }

    @Test
    public void otherPushEnqueuesTheWorkThatNotifiesAfterTheIdleDays() throws Exception {
        initWorkManager();
        // The last recorded launch is four days old, more than the three idle days the push asks
        // for, so the work posts its notification.
        EmojiTextUtils.recordLaunch(System.currentTimeMillis() - 4 * DAY, app); // last use 4 days ago
        pushAtHour(12, "toWho", "toAll", "showAfterLastUse", "3");
        // Exactly one pushNotify work exists and it has finished.
        assertEquals(Collections.singletonList(WorkInfo.State.SUCCEEDED), runWork());
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(
                Application.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.reengagement_notification_title),
                shadowOf(posted.get(0)).getContentTitle().toString());
        // Tapping the notification opens NotificationActivity.
        assertEquals("com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity",
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void recentUseSkipsTheNotificationNightWaitsAndEndSaleEndsTheSale() throws Exception {
        initWorkManager();
        EmojiTextUtils.recordLaunch(System.currentTimeMillis() - 10 * DAY, app);
        // Starting MainActivity records a launch now, so the five-day threshold is not reached and
        // the work finishes without posting.
        Robolectric.buildActivity(MainActivity.class).setup(); // the app opened today
        pushAtHour(12, "showAfterLastUse", "5");
        assertEquals(Collections.singletonList(WorkInfo.State.SUCCEEDED), runWork());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(
                Application.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

        // A push at 23:00 enqueues work that waits 12 hours.
        pushAtHour(23, "showAfterLastUse", "3");
        // The noon work stays SUCCEEDED while the night work waits as ENQUEUED.
        assertEquals(EnumSet.of(WorkInfo.State.SUCCEEDED, WorkInfo.State.ENQUEUED), EnumSet.copyOf(pushWork()));

        // A malformed sale push stores nothing; a good one starts the sale; endSale ends it.
        push("isSalePush", "true", "endSale", "false", "salePercentage", "lots");
        // "lots" is not a number, so the sale flag stays off.
        assertFalse(EmojiTextUtils.isSaleShown(app));
        push("isSalePush", "true", "endSale", "false", "salePercentage", "30");
        Thread.sleep(5);
        assertTrue(EmojiTextUtils.isSaleShown(app));
        // An endSale push needs no other keys to turn the sale flag off.
        push("isSalePush", "true", "endSale", "true");
        assertFalse(EmojiTextUtils.isSaleShown(app));
    }
}
