/*
 * Asks for biometric login again when the user comes back after a period without touching the
 * screen. On every resume, and only when the user has turned biometric login on, it checks three
 * things: the current destination is not the notification splash screen, the device has usable
 * biometric hardware with enrolled credentials, and the chosen timeout has passed since the last
 * interaction. When all three hold, it launches LoginActivity. onUserInteraction keeps the shared
 * last-activity timestamp in EmojiTextUtils current, so the timeout counts from the most recent
 * touch. Small screens are locked to portrait in onCreate.
 */
package biometric

import android.content.Intent
import android.content.pm.ActivityInfo
import android.hardware.biometrics.BiometricManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin.LoginActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin.LoginViewModel
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import app.logging.DebugLog
import app.util.EmojiTextUtils
import java.util.concurrent.TimeUnit

/**
 * Base activity that asks for biometric login after a period without user interaction
 */
abstract class BiometricLoginBaseActivity : AppCompatActivity() {

    /**
     * ViewModelLazy builds the view model only on first access, scoped to this activity's store,
     * which is why the bare reference in onResume is enough to create it.
     */
    private val loginViewModel: LoginViewModel by ViewModelLazy(LoginViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * Declared as a field initializer so the launcher is registered before the activity reaches
     * STARTED, as registerForActivityResult requires; the returned result is only logged.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        DebugLog.log("activityLauncher closed :$it")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SENSOR_PORTRAIT still allows upside-down portrait, and large screens keep their default
        // orientation.
        if (!resources.getBoolean(R.bool.is_large_screen)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

    override fun onResume() {
        super.onResume()

        /*
        1. nav not from notifications
        2. is biometric enabled by user
        3. biometric hardware available
        4. down time since last activity passed
         */
        val prefs = EmojiTextUtils.getPreferences(this)
        // The preference defaults to false, so nothing below runs until the user has enabled
        // biometric login.
        if (prefs.getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false)) {

            val lastActivityTime = EmojiTextUtils.getLastActivityTime(this)
            // app started from notifications
            var isNotificationsAction = false
            // A missing host fragment or one of another type makes the cast throw; the empty catch
            // then leaves isNotificationsAction false and the resume is treated as a normal one.
            try {
                val navFragment =
                    supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                if (navFragment.navController.currentDestination?.id == R.id.notificationSplashFragment) {
                    isNotificationsAction = true
                }
            } catch (e: Exception) {
            }

            // sdk29 and above biometric manager
            val biometricManager =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Only one of the two managers is non-null for a given SDK level, so the !!
                    // below is reached only on the branch where that manager was created.
                    getSystemService(BiometricManager::class.java)
                } else null

            // sdk legacy biometric manager
            val legacyBiometricManager =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    FingerprintManagerCompat.from(this)
                } else null

            val biometricHardwareResult =
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                        biometricManager!!.canAuthenticate()
                    }

                    // The legacy fingerprint state is mapped onto the same BiometricManager codes,
                    // so a single comparison with BIOMETRIC_SUCCESS covers both API paths.
                    !legacyBiometricManager!!.isHardwareDetected ->
                        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE

                    !legacyBiometricManager.hasEnrolledFingerprints() -> BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED

                    else -> BiometricManager.BIOMETRIC_SUCCESS
                }
            val biometricHardwareAvailable =
                biometricHardwareResult == BiometricManager.BIOMETRIC_SUCCESS
            DebugLog.log("biometricResult=${biometricHardwareResult}")


            // The stored index uses the same 0/1/2 positions as the timeout chooser dialog; for
            // example 1 gives 60000 ms, and an unset or unknown value falls back to 30000 ms.
            val timeoutDuration = when (prefs.getInt("PREFERENCES_ENABLE_BIOMETRIC_LOGIN_TIMEOUT", 0)) {
                2 -> TimeUnit.SECONDS.toMillis(90)
                1 -> TimeUnit.SECONDS.toMillis(60)
                else -> TimeUnit.SECONDS.toMillis(30)
            }
            // This is a strict comparison. With a last activity at 10000 and a 30000 ms timeout,
            // the prompt starts only once the clock passes 40000.
            val downTimePassed =
                System.currentTimeMillis() >
                        (lastActivityTime + timeoutDuration)

            if (!isNotificationsAction && biometricHardwareAvailable) {
                // creates the login view model
                loginViewModel
                if (downTimePassed) {
                    DebugLog.log("Biometric down time passed, starting biometric prompt")
                    val confirmIntent = Intent(this, LoginActivity::class.java)
                    // onResume runs again when LoginActivity returns. Its success path refreshes
                    // the last-activity time, so this check does not immediately launch it a
                    // second time.
                    activityLauncher.launch(confirmIntent)
                }
            }
        }
    }

    /**
     * Marked final so subclasses cannot override it and skip the timestamp update; the time is
     * written only while biometric login is enabled.
     */
    final override fun onUserInteraction() {
        super.onUserInteraction()
        DebugLog.log()
        if (EmojiTextUtils.getPreferences(this).getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false)) {
            EmojiTextUtils.setLastActivityTime(System.currentTimeMillis(), this)
        }
    }
}
