package app.notification

import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.e_2
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationSplashFragment
import listeners.BiometricCallback

/**
 * kind 0 leaves the splash, kind 1 starts biometric authentication, and any other kind finishes
 * the activity.
 */
class NotificationSplashRunnable(
    val fragment: NotificationSplashFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // Navigation errors are swallowed, so the splash simply stays if the action cannot
            // run.
            0 ->  try {
                    (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
                            as NavHostFragment).navController.navigate(R.id.action_splash_finish, null, null)
                } catch (exception: Exception) {
                }

            1 -> {
                // Builds the biometric prompt and starts authentication
                val biometricCallback = BiometricCallback(fragment, NotificationSplashFragment::class.java, 2)
                // The prompt is kept on the fragment before authentication starts.
                fragment.biometricPrompt = e_2.f(
                    fragment.requireActivity(),
                    biometricCallback
                )
                val promptInfo = e_2.g(fragment.requireActivity())
                fragment.biometricPrompt.a(promptInfo)
            }

            else -> fragment.requireActivity().finish()
        }
    }
}
