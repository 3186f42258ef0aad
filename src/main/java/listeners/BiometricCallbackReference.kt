/*
 * Wraps a bound receiver as a one-argument function that takes a
 * BiometricPrompt.AuthenticationResult, so it can be passed wherever such a callback is expected.
 * invoke ignores the result's contents and acts on the receiver chosen by actionId. Each branch
 * first stamps the last-activity time and then moves on: LoginActivity finishes with RESULT_OK,
 * and the splash fragments navigate forward. The value returned is always Unit.
 */
package listeners

import android.app.Activity
import androidx.biometric.BiometricPrompt
import androidx.navigation.fragment.NavHostFragment
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.biometriclogin.LoginActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.SplashFragment
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationSplashFragment
import kotlin.jvm.internal.FunctionReferenceImpl
import app.util.EmojiTextUtils

// Function reference to the receiver's decryptServerTokenFromStorage; actionId selects the receiver type
class BiometricCallbackReference(
    thisRef: Any?, oClass: Class<*>?, private val actionId: Int
) : FunctionReferenceImpl(1, thisRef, oClass, "decryptServerTokenFromStorage", "decryptServerTokenFromStorage(Landroidx/biometric/BiometricPrompt\$AuthenticationResult;)V", 0), Function1<BiometricPrompt.AuthenticationResult, Any?> {
    /**
     * p0 is never read. The FunctionReferenceImpl arguments only supply the arity, the name and
     * the JVM signature that the reference reports about itself.
     */
    override fun invoke(p0: BiometricPrompt.AuthenticationResult): Any? {
        when(actionId) {
            0 -> {
                (boundReceiver as LoginActivity).also {
                    // The timestamp is refreshed so the base activity's onResume does not find the
                    // timeout passed and start the login again.
                    EmojiTextUtils.setLastActivityTime(System.currentTimeMillis(), it)
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }
            }

            // This branch does not check which screen is showing; it navigates as soon as
            // authentication succeeds.
            1 -> {
                (boundReceiver as SplashFragment).also {
                    EmojiTextUtils.setLastActivityTime(System.currentTimeMillis(), it.requireContext())
                    // There are three outcomes: arguments with NAVIGATE_ADD_NEW_EMOTION_EXTRA set
                    // to true go to the emotion list, arguments without it go to the quote screen,
                    // and no arguments at all also go to the emotion list.
                    it.arguments?.let { args ->
                        if (args.getBoolean("NAVIGATE_ADD_NEW_EMOTION_EXTRA", false)) {
                            val navHost: NavHostFragment =
                                it.requireActivity()
                                    .supportFragmentManager
                                    .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                            navHost.navController.navigate(R.id.emotionListFragment, null, null)
                        } else {
                            val navHost: NavHostFragment =
                                it.requireActivity()
                                    .supportFragmentManager
                                    .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                            navHost.navController.navigate(R.id.quoteFragment, null, null)
                        }
                    } ?: run {
                        val navHost: NavHostFragment =
                            it.requireActivity()
                                .supportFragmentManager
                                .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                        navHost.navController.navigate(R.id.emotionListFragment, null, null)
                    }
                }
            }

            else -> {
                (boundReceiver as NotificationSplashFragment).also {
                    // Stamping the time before navigating keeps the next onResume timeout check
                    // from asking for login again.
                    EmojiTextUtils.setLastActivityTime(System.currentTimeMillis(), it.requireContext())
                    val navHost: NavHostFragment =
                        it.requireActivity()
                            .supportFragmentManager
                            .findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                    navHost.navController.navigate(R.id.emotionListFragment, null, null)
                }
            }
        }
        // Function1 is declared with an Any? return type, so Unit is returned explicitly.
        return Unit
    }

}
