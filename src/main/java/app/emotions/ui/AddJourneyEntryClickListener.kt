package app.emotions.ui

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.info.sheet.InfoBottomSheetFragment
import app.info.sheet.InfoSheetType
import app.ui.ClickHandler
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeModel
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment
import java.util.Calendar

/**
 * One listener class serves every control on the entry screen, and kind picks the action. Any kind
 * above 10, or below 0, shows the comment info sheet.
 */
class AddJourneyEntryClickListener(
    val fragment: AddJourneyEntryFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The flag is set before navigate() so it is already on the view model when the
                // calendar destination opens. Kinds 0 and 1 set it true and kinds 4 and 5 set it
                // false; otherwise they are the same.
                fragment.addJourneyViewModel.calendarFlag = true
                (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
                        as NavHostFragment).navController.navigate(R.id.calendarFragment, null, null)
            }

            1 -> {
                fragment.addJourneyViewModel.calendarFlag = true
                (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
                        as NavHostFragment).navController.navigate(R.id.calendarFragment, null, null)
            }

            2 -> {
                // Date picker preselected with the entry's current date
                val timeInMillis = fragment.calendar.timeInMillis
                val builder = b2.j_2(com.google.android.material.datepicker.v_2())
                builder.d = timeInMillis
                val datePicker = builder.a()
                val dateCallback = AddJourneyEntryCallback(fragment, 1)
                val positiveButtonListener = PositiveButtonClickAdapter(dateCallback, 1)
                datePicker.C0.add(positiveButtonListener)
                datePicker.q0(fragment.childFragmentManager, MaterialDatePicker::class.java.canonicalName)
            }

            3 -> {
                // Time picker preset to the entry's current hour and minute
                val is24HourFormat = if (DateFormat.is24HourFormat(fragment.b0())) 1 else 0
                val timeModel = TimeModel(is24HourFormat)
                timeModel.d(0)
                timeModel.c(0)
                // HOUR_OF_DAY is always 0 to 23 whatever the display format, e.g. 14 for 2 PM, and
                // MINUTE is 0 to 59.
                timeModel.c(fragment.calendar.get(Calendar.HOUR_OF_DAY))
                timeModel.d(fragment.calendar.get(Calendar.MINUTE))
                val timePicker = MaterialTimePicker()
                // The picker is built by hand, so every argument key is supplied explicitly. All
                // of them except the time model are 0.
                val bundle = Bundle()
                bundle.putParcelable("TIME_PICKER_TIME_MODEL", timeModel)
                bundle.putInt("TIME_PICKER_INPUT_MODE", 0)
                bundle.putInt("TIME_PICKER_TITLE_RES", 0)
                bundle.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0)
                bundle.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0)
                bundle.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", 0)
                timePicker.g0(bundle)
                val clickHandler = ClickHandler(fragment, 3, timePicker)
                timePicker.C0.add(clickHandler)
                timePicker.q0(fragment.childFragmentManager, MaterialTimePicker::class.java.canonicalName)
            }

            4 -> {
                fragment.addJourneyViewModel.calendarFlag = false
                (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
                        as NavHostFragment).navController.navigate(R.id.calendarFragment, null, null)
            }

            5 -> {
                fragment.addJourneyViewModel.calendarFlag = false
                (fragment.requireActivity().supportFragmentManager.findFragmentById(R.id.fragmentContainerView)
                        as NavHostFragment).navController.navigate(R.id.calendarFragment, null, null)
            }

            6 -> fragment.saveJournalEntry()

            7 -> {
                // Kinds 7 to 10 and the fallback differ only in infoType. All of them use the same
                // "InfoBottomSheet" tag.
                val infoBottomSheetFragment: InfoBottomSheetFragment = InfoBottomSheetFragment()
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_REACTION_TRIGGER
                infoBottomSheetFragment.q0(
                    fragment.childFragmentManager,
                    "InfoBottomSheet"
                )
            }

            8 -> {
                val infoBottomSheetFragment: InfoBottomSheetFragment = InfoBottomSheetFragment()
                infoBottomSheetFragment.infoType =
                    InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_REACTION_CATEGORY
                infoBottomSheetFragment.q0(
                    fragment.childFragmentManager,
                    "InfoBottomSheet"
                )
            }

            9 -> {
                val infoBottomSheetFragment: InfoBottomSheetFragment = InfoBottomSheetFragment()
                infoBottomSheetFragment.infoType =
                    InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_PRIMARY_REACTION
                infoBottomSheetFragment.q0(
                    fragment.childFragmentManager,
                    "InfoBottomSheet"
                )
            }

            10 -> {
                val infoBottomSheetFragment: InfoBottomSheetFragment = InfoBottomSheetFragment()
                infoBottomSheetFragment.infoType =
                    InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_SECONDARY_REACTION
                infoBottomSheetFragment.q0(
                    fragment.childFragmentManager,
                    "InfoBottomSheet"
                )
            }

            else -> {
                // Any kind outside 0 to 10 falls through to this comment sheet.
                val infoBottomSheetFragment: InfoBottomSheetFragment = InfoBottomSheetFragment()
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_REACTION_COMMENT
                infoBottomSheetFragment.q0(
                    fragment.childFragmentManager,
                    "InfoBottomSheet"
                )
            }
        }
    }
}
