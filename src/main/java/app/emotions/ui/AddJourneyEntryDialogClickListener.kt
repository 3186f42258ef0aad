/*
 * Responds to dialog buttons for the add-journey-entry screen, with the action fixed by `kind`.
 * Kind 0 saves, kind 1 leaves the screen, and any other kind deletes the loaded entry and returns.
 * The index of the pressed button, `i`, is never read.
 */
package app.emotions.ui

import android.content.DialogInterface
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import app.ui.helpers.EmojiViewUtils
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment

class AddJourneyEntryDialogClickListener(
    val fragment: AddJourneyEntryFragment,
    val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialogInterface: DialogInterface?,
        i: Int,
    ) {
        when (kind) {
            0 -> fragment.saveEntry()
            1 -> {
                // Inside AddEmotionReactionActivity the whole activity is closed. Elsewhere the
                // keyboard is hidden and the nav controller steps back.
                if (fragment.requireActivity() is AddEmotionReactionActivity) {
                    fragment.requireActivity().finish()
                } else {
                    // Keyboard hiding is skipped when either the view or the activity is null, but
                    // navigateUp still runs.
                    val view = fragment.view
                    if (view != null) {
                        val activity = fragment.activity
                        if (activity != null) {
                            EmojiViewUtils.hideKeyboardFromView(activity, view)
                        }
                    }
                    NavHostFragment.findNavController(fragment)
                            .navigateUp()
                }
            }

            else -> {
                // When journeyEntry is null nothing is deleted, yet the toast and navigateUp below
                // still run.
                fragment.addJourneyViewModel.journeyEntry?.let {
                    fragment.dataBaseHandler.deleteJournalEntry(it)
                }
                Toast.makeText(
                    fragment.requireActivity(),
                    R.string.label_journal_deleted_success,
                    Toast.LENGTH_LONG
                ).show()
                NavHostFragment.findNavController(fragment)
                        .navigateUp()
            }
        }
    }
}
