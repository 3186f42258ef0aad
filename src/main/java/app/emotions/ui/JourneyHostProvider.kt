/*
 * Lets one class stand in for several zero-argument lambdas over a JourneyFragment. Its return
 * type is Any, so the navigation actions and the view-model scope suppliers can share one type.
 */
package app.emotions.ui

import androidx.navigation.fragment.NavHostFragment
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.JourneyFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

// Kinds 0 and 1 navigate; kinds 2 to 4 supply the activity-scoped view model store, extras and factory.
class JourneyHostProvider(
    val fragment: JourneyFragment,
    val kind: Int,
) : Lambda<Any>(0), Function0<Any> {
    /**
     * requireActivity throws if the fragment is not attached to an activity, so kinds 2 to 4 must
     * only be invoked while it is attached.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_start_add_emotion_reaction, null, null)

            }

            1 -> {
                NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_start_add_emotion_reaction, null, null)

            }

            2 -> {
                return fragment.requireActivity().viewModelStore
            }

            3 -> {
                return fragment.requireActivity().defaultViewModelCreationExtras
            }

            else -> {
                // Every kind not matched above, including negative ones, returns the activity's
                // factory.
                return fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
        // Only the navigation kinds 0 and 1 reach this line, and they yield Unit.
        return Unit
    }
}
