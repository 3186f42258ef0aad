/*
 * Robolectric tests for the biometric app lock. They cover turning the lock on through the
 * settings screens and being asked at the next launch, failed and cancelled prompts, devices that
 * cannot authenticate, and the relock after the inactivity timeout, which starts LoginActivity.
 * Each test launches MainActivity through start or startLocked, after the @Before hook has told
 * the shadow BiometricManager that authentication is possible. Screens are identified by the
 * NavHostFragment's current destination id. The main looper is idled after each action so that
 * fragment transactions, dialogs and prompt callbacks have run before anything is asserted.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;

import app.util.EmojiTextUtils;

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowBiometricPrompt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BiometricAppLockTest {
    /**
     * Reassigned by every start call; the timeout test keeps it so it can pause and resume the
     * same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Runs before every test, so a test that needs a device without biometrics must override the
     * shadow before it starts the activity.
     */
    @Before
    public void enrolledFingerprint() {
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        biometrics.setCanAuthenticate(true);
    }

    /**
     * setup() takes the activity through create, start and resume. Three seconds of looper time
     * then lets delayed posts run, such as leaving the splash, before the destination is read.
     */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /**
     * The preference is written before the activity exists, so MainActivity sees the lock as on at
     * its first create.
     */
    private void startLocked() {
        // The preference EnableBiometricLoginFragment's switch stores (turnedOnInTheSettings... uses the switch).
        EmojiTextUtils.savePreference(RuntimeEnvironment.getApplication(), "PREFERENCES_ENABLE_BIOMETRIC_LOGIN", true);
        start();
    }

    /**
     * The primary navigation fragment of this host's child fragment manager is the screen
     * currently shown, which is how the test reaches SettingsFragment and
     * EnableBiometricLoginFragment.
     */
    private NavHostFragment navHost() {
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    @Test
    public void turnedOnInTheSettingsTheLockAsksAtTheNextStart() {
        start();
        assertEquals(R.id.emotionsFragment, destination());
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings));
        ShadowLooper.idleMainLooper();
        ((SettingsFragment) navHost().getChildFragmentManager().getPrimaryNavigationFragment()).binding.exactAlarmCard.performClick();
        ShadowLooper.idleMainLooper();
        EnableBiometricLoginFragment lock = (EnableBiometricLoginFragment) navHost().getChildFragmentManager().getPrimaryNavigationFragment();
        lock.binding.switchEnable.performClick();
        lock.binding.cardView.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking list position 1 stores 1 as the timeout; the check below reads it with a default
        // of 0, so a missed click fails.
        choice.getListView().performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, EmojiTextUtils.getPreferences(activity).getInt("PREFERENCES_ENABLE_BIOMETRIC_LOGIN_TIMEOUT", 0));

        // A fresh MainActivity now reads the stored switch and lands on the lock destination
        // instead of the emotions list.
        start();
        assertEquals(R.id.appLockFragment, destination());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.id.emotionsFragment, destination());
    }

    private int destination() {
        return navHost().getNavController().getCurrentDestination().getId();
    }

    @Test
    public void failedFingerprintStaysLockedAndBackLeavesTheApp() {
        startLocked();
        // A single non-matching attempt leaves the prompt running, so the lock destination stays.
        ShadowBiometricPrompt.failCurrentSessionOnce();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(R.id.appLockFragment, destination());
        // A user cancel error also keeps the lock; only back, below, leaves the app.
        ShadowBiometricPrompt.authenticateCurrentSessionWithError(android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "cancel");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(R.id.appLockFragment, destination());

        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeviceThatCannotCheckBiometricsStillLeavesTheSplash() {
        ShadowBiometricManager biometrics = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class));
        // Overrides the @Before setting. Even with the lock preference on, the app must reach the
        // emotions list rather than stay on its first screen.
        biometrics.setCanAuthenticate(false);
        startLocked();
        assertEquals(R.id.emotionsFragment, destination());
    }

    @Test
    public void returningAfterTheTimeoutAsksAgainAndASuccessfulPromptReturnsOk() {
        startLocked();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Application app = RuntimeEnvironment.getApplication();
        // Timeout 90 s (index 2): 60 s away is not enough, 100 s is.
        EmojiTextUtils.saveInt(2, app, "PREFERENCES_ENABLE_BIOMETRIC_LOGIN_TIMEOUT");
        EmojiTextUtils.setLastActivityTime(System.currentTimeMillis() - 60_000, app);
        // The pause and resume cycle triggers the check. With 60 s elapsed against a 90 s timeout,
        // nothing is started.
        controller.pause().resume();
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
        // 100 s exceeds the 90 s timeout, so the same cycle now starts LoginActivity.
        EmojiTextUtils.setLastActivityTime(System.currentTimeMillis() - 100_000, app);
        controller.pause().resume();
        Intent login = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // The captured intent builds LoginActivity on its own. A successful prompt sets RESULT_OK
        // and finishes it.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ShadowLooper.idleMainLooper();
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(loginActivity).getResultCode());
        assertTrue(loginActivity.isFinishing());
    }
}
