/*
 * Runs one deferred step of the notification splash screen, chosen by `kind`. Kind 0 moves past
 * the splash through the activity's main NavHostFragment, and kind 1 starts biometric
 * authentication. Any other kind closes the activity.
 */
package app.notification

import androidx.navigation.fragment.NavHostFragment
import biometric.BiometricPrompts
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationSplashFragment
import listeners.BiometricCallbackReference

class NotificationSplashRunnable(
    val fragment: NotificationSplashFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // A missing or mistyped nav host, or an action that is invalid from the current
            // destination, throws here. The exception is swallowed, leaving the splash in place.
            0 ->  try {
                    (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                            as NavHostFragment).navController.navigate(R.id.action_splash_finish, null, null)
                } catch (exception: Exception) {
                }

            1 -> {
                // Builds the biometric prompt and starts authentication
                val biometricCallback = BiometricCallbackReference(fragment, NotificationSplashFragment::class.java, 2)
                // The prompt is stored on the fragment before authenticate() is called, so the
                // fragment keeps a reference to the running prompt.
                fragment.biometricPrompt = BiometricPrompts.create(
                    fragment.requireActivity(),
                    biometricCallback
                )
                val promptInfo = BiometricPrompts.promptInfo(fragment.requireActivity())
                fragment.biometricPrompt.authenticate(promptInfo)
            }

            else -> fragment.requireActivity().finish()
        }
    }
}
