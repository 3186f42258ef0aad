/*
 * Runs one of three splash-screen actions, picked by caseId, when executed as a Runnable. Case 0
 * builds a biometric prompt whose callback reference carries the SplashFragment class and the
 * value 1, stores it on the fragment and starts authentication. Case 1 finishes the hosting
 * activity. Any other value reads a stored boolean preference and sends the activity's nav host to
 * one of two destinations.
 */
package app.emotions.tasks

import androidx.navigation.fragment.NavHostFragment
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.SplashFragment
import androidx.biometric.BiometricPrompt
import app.util.EmojiTextUtils
import biometric.BiometricPrompts
import listeners.BiometricCallbackReference

class SplashFragmentTask(
    private val fragment: SplashFragment,
    private val caseId: Int
) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                // The prompt is assigned to the fragment's field before authenticate is called,
                // because that call goes through the field.
                fragment.biometricPrompt = BiometricPrompts
                    .create(
                        fragment.requireActivity(),
                        BiometricCallbackReference(
                            fragment,
                            SplashFragment::class.java,
                            1
                        )
                    )

                val layoutBinding: BiometricPrompt.PromptInfo =
                    (BiometricPrompts.promptInfo(fragment.requireActivity()))
                fragment.biometricPrompt.authenticate(layoutBinding)
            }

            1 -> {
                fragment.requireActivity().finish()
            }

            else -> {
                // requireActivity, requireContext, the cast to NavHostFragment and navigate can
                // all throw; any exception is swallowed here and the task ends without navigating.
                try {
                    val isFirstTime = EmojiTextUtils
                        .getPreferences(fragment.requireContext())
                        .getBoolean("PREFERENCES_FIRST_TIME_INFO", false)

                    // A missing preference reads as false, so the first run takes the else branch,
                    // writes true and opens the second destination; every later run takes this
                    // branch.
                    if (isFirstTime) {
                        val navHost = fragment.requireActivity().supportFragmentManager
                            .findFragmentById(2131362429) as NavHostFragment
                        navHost.navController.navigate(2131361877, null, null)
                    } else {
                        EmojiTextUtils.savePreference(
                            fragment.requireContext(),
                            "PREFERENCES_FIRST_TIME_INFO",
                            true
                        )

                        val navHost = fragment.requireActivity().supportFragmentManager
                            .findFragmentById(2131362429) as NavHostFragment
                        navHost.navController.navigate(2131361878, null, null)
                    }
                } catch (e: Exception) {
                    // Navigation failures are ignored
                }
            }
        }
    }
}
