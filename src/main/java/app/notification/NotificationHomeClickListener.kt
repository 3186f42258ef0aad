/*
 * Handles taps on the notification home screen, choosing its action by `kind`. Kind 0 opens the
 * add-today-mood sheet. Kind 1 either opens the emotion journal or shows the premium offer dialog,
 * depending on `needsJournalPrompt`. Kind 2 opens favorites, and any other kind opens recent
 * items. Navigation goes through the activity's main NavHostFragment, which is looked up by id,
 * rather than through this fragment's own controller.
 */
package app.notification

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.mood.sheet.AddTodayMoodFragment
import app.premium.ui.PremiumOfferDialogFragment
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationHomeFragment

class NotificationHomeClickListener(
    val fragment: NotificationHomeFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val addTodayMoodFragment = AddTodayMoodFragment()
                // The returned activity is discarded, but the call still throws if the fragment is
                // detached, which stops the sheet from opening.
                fragment.requireActivity()
                // Both fields are assigned before show so they are already set when the sheet
                // starts.
                addTodayMoodFragment.pendingTimeMillis = 0L
                // The home fragment itself is registered as the sheet's dismiss listener.
                addTodayMoodFragment.dismissListener = fragment
                addTodayMoodFragment.show(
                    fragment.childFragmentManager, "AddTodayMoodBottomSheet"
                )
            }

            1 -> {
                if (fragment.dataBaseHandler.needsJournalPrompt(
                        fragment.requireContext(),
                    )
                ) {
                    // Any failure is swallowed, leaving the tap with no effect. That includes a
                    // missing or differently typed fragment at that id, which makes the cast
                    // throw, and an action that is not valid from the current destination, which
                    // makes navigate throw.
                    try {
                        (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                                as NavHostFragment).navController.navigate(R.id.action_startEmotionJournal_add, null, null)
                    } catch (exception: Exception) {
                    }
                } else {
                    // Shown when reactions were already added, instead of navigating
                    val premiumOfferDialogFragment = PremiumOfferDialogFragment()
                    // The arguments are placed in a Bundle and attached before show(), so they are
                    // in place when the dialog is created.
                    val bundle = Bundle()
                    bundle.putInt("type", 2)
                    bundle.putBoolean("isOffer", false)
                    premiumOfferDialogFragment.arguments = bundle
                    premiumOfferDialogFragment.show(
                        fragment.childFragmentManager, "TYPE_ALREADY_ADDED_EMOTION_REACTIONS"
                    )
                }
            }

            // This uses the same guarded lookup and navigation as kind 1, and a failure is
            // silently ignored.
            2 -> try {
                (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                        as NavHostFragment).navController.navigate(R.id.action_home_favorite, null, null)
            } catch (exception: Exception) {
            }

            else -> try {
                (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
                        as NavHostFragment).navController.navigate(R.id.action_home_recent, null, null)
            } catch (exception: Exception) {
            }
        }
    }
}
