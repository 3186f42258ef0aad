/*
 * Handles taps on the add-journey-entry screen, with a `kind` number fixed at construction that
 * chooses one action in onClick. Kinds 0, 1, 4 and 5 set `addJourneyViewModel.loaded` on the
 * shared view model and then open the emotion-adding destination. Kinds 2 and 3 open date and time
 * pickers seeded from `fragment.calendar`. The pickers hand their confirmed result to a separate
 * positive-button listener: JourneyEntryEmotionsCallback wrapped in IndexedCallback for the date,
 * and ClickHandler for the time. Kind 6 saves the entry, and every other kind shows an info bottom
 * sheet whose `infoType` depends on the kind.
 */
package app.emotions.ui

import android.text.format.DateFormat
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.info.sheet.InfoBottomSheetFragment
import app.info.sheet.InfoSheetType
import app.ui.ClickHandler
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.SingleDateSelector
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment
import java.util.Calendar

/**
 * One instance serves one view, because `kind` cannot change after construction.
 */
class AddJourneyEntryClickListener(
    val fragment: AddJourneyEntryFragment,
    val kind: Int,
) : View.OnClickListener {
    /**
     * The clicked view is ignored, so the result depends only on `kind`. Any value outside 0 to
     * 10, including a negative one, falls to the else branch and shows the comment info sheet.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The flag is set before navigate() so it is already on the view model when the
                // emotion picker opens. Kinds 0 and 1 set it true and kinds 4 and 5 set it
                // false; otherwise they are the same.
                fragment.addJourneyViewModel.loaded = true
                NavHostFragment.findNavController(fragment)
                        .navigate(R.id.addEmotionFragment, null, null)
            }

            1 -> {
                fragment.addJourneyViewModel.loaded = true
                NavHostFragment.findNavController(fragment)
                        .navigate(R.id.addEmotionFragment, null, null)
            }

            2 -> {
                // Date picker preselected with the entry's current date
                val timeInMillis = fragment.calendar.timeInMillis
                // SingleDateSelector makes the picker return one date rather than a range, and
                // setSelection must be called before build() to preselect it.
                val builder = MaterialDatePicker.Builder.customDatePicker(SingleDateSelector())
                builder.setSelection(timeInMillis)
                val datePicker = builder.build()
                // Only a positive-button listener is registered, so cancelling or dismissing the
                // picker triggers nothing here. A confirmed date goes to
                // JourneyEntryEmotionsCallback built with 1, wrapped in IndexedCallback, which is
                // also given 1.
                val dateCallback = JourneyEntryEmotionsCallback(fragment, 1)
                val positiveButtonListener = IndexedCallback(dateCallback, 1)
                datePicker.addOnPositiveButtonClickListener(positiveButtonListener)
                // The picker is shown through the fragment's childFragmentManager, so it belongs
                // to this fragment rather than to the activity.
                datePicker.show(fragment.childFragmentManager, MaterialDatePicker::class.java.canonicalName)
            }

            3 -> {
                // Time picker preset to the entry's current hour and minute
                val is24HourFormat = if (DateFormat.is24HourFormat(fragment.requireContext())) 1 else 0
                val builder = MaterialTimePicker.Builder()
                builder.setTimeFormat(if (is24HourFormat == 1) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
                // HOUR_OF_DAY is always 0 to 23 whatever the display format. For example, an entry
                // at 21:05 presets hour 21 and minute 5, which a 12-hour picker shows as 9:05 PM.
                builder.setHour(fragment.calendar.get(Calendar.HOUR_OF_DAY))
                builder.setMinute(fragment.calendar.get(Calendar.MINUTE))
                // The builder fills the picker's arguments: the time model, input mode 0, no
                // title and the default texts and theme.
                builder.setInputMode(0)
                val timePicker = builder.build()
                // The positive-button listener only receives the clicked button, so the picker
                // itself is also handed to ClickHandler, together with the fragment and kind 3.
                val clickHandler = ClickHandler(fragment, 3, timePicker)
                timePicker.addOnPositiveButtonClickListener(clickHandler)
                timePicker.show(fragment.childFragmentManager, MaterialTimePicker::class.java.canonicalName)
            }

            4 -> {
                fragment.addJourneyViewModel.loaded = false
                NavHostFragment.findNavController(fragment)
                        .navigate(R.id.addEmotionFragment, null, null)
            }

            5 -> {
                fragment.addJourneyViewModel.loaded = false
                NavHostFragment.findNavController(fragment)
                        .navigate(R.id.addEmotionFragment, null, null)
            }

            // Saves immediately, with no confirmation step in this listener.
            6 -> fragment.saveEntry()

            7 -> {
                // A new sheet is built on every click, and infoType must be assigned before
                // show(). Kinds 7 to 10 and the else branch all use the tag "InfoBottomSheet" and
                // differ only in the sheet type.
                val infoBottomSheetFragment: InfoBottomSheetFragment = InfoBottomSheetFragment()
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_REACTION_TRIGGER
                infoBottomSheetFragment.show(
                    fragment.childFragmentManager,
                    "InfoBottomSheet"
                )
            }

            8 -> {
                val infoBottomSheetFragment: InfoBottomSheetFragment = InfoBottomSheetFragment()
                infoBottomSheetFragment.infoType =
                    InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_REACTION_CATEGORY
                infoBottomSheetFragment.show(
                    fragment.childFragmentManager,
                    "InfoBottomSheet"
                )
            }

            9 -> {
                val infoBottomSheetFragment: InfoBottomSheetFragment = InfoBottomSheetFragment()
                infoBottomSheetFragment.infoType =
                    InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_PRIMARY_REACTION
                infoBottomSheetFragment.show(
                    fragment.childFragmentManager,
                    "InfoBottomSheet"
                )
            }

            10 -> {
                val infoBottomSheetFragment: InfoBottomSheetFragment = InfoBottomSheetFragment()
                infoBottomSheetFragment.infoType =
                    InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_SECONDARY_REACTION
                infoBottomSheetFragment.show(
                    fragment.childFragmentManager,
                    "InfoBottomSheet"
                )
            }

            else -> {
                // This is the fallback for every kind not matched above, not just kind 11.
                val infoBottomSheetFragment: InfoBottomSheetFragment = InfoBottomSheetFragment()
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_REACTION_COMMENT
                infoBottomSheetFragment.show(
                    fragment.childFragmentManager,
                    "InfoBottomSheet"
                )
            }
        }
    }
}
