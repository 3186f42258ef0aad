package app.emotions.tasks

import androidx.navigation.fragment.NavHostFragment
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.SplashFragment
import utils.EmojiTextUtils
import listeners.BiometricCallbackReference
import ui.LayoutBinding

class SplashFragmentTask(
    private val fragment: SplashFragment,
    private val caseId: Int
) : Runnable {

    /**
     * caseId picks the action; any value other than 0 or 1 runs the navigation branch.
     */
    override fun run() {
        when (caseId) {
            0 -> {
                fragment.biometricPrompt = com.bumptech.glide.e_2
                    .f(
                        fragment.requireActivity(),
                        BiometricCallbackReference(
                            fragment,
                            SplashFragment::class.java,
                            1
                        )
                    )

                val layoutBinding: LayoutBinding =
                    (com.bumptech.glide.e_2.g(fragment.requireActivity()))
                fragment.biometricPrompt.a(layoutBinding)
            }

            1 -> {
                fragment.requireActivity().finish()
            }

            else -> {
                // A null or non-NavHostFragment lookup makes the cast throw; the catch below then
                // leaves the splash without navigating.
                try {
                    val isFirstTime = EmojiTextUtils
                        .getPreferences(fragment.requireContext())
                        .getBoolean("PREFERENCES_FIRST_TIME_INFO", false)

                    // A missing flag reads as false, so the else branch runs once, stores true,
                    // and later launches take this branch.
                    if (isFirstTime) {
                        val navHost = fragment.requireActivity().supportFragmentManager
                            .findFragmentById(2131362429) as NavHostFragment
                        navHost.l0().l(2131361877, null, null)
                    } else {
                        EmojiTextUtils.putBoolean(
                            fragment.requireContext(),
                            "PREFERENCES_FIRST_TIME_INFO",
                            true
                        )

                        val navHost = fragment.requireActivity().supportFragmentManager
                            .findFragmentById(2131362429) as NavHostFragment
                        navHost.l0().l(2131361878, null, null)
                    }
                } catch (e: Exception) {
                    // Navigation failures are ignored
                }
            }
        }
    }
}
