/*
 * Dispatches a view click by kind, casting owner and target to the types that kind expects. Kinds
 * 0 and 5 choose an action by the NavController's current destination: open an add screen, show a
 * premium-offer dialog, forward the click to the activity's clickListener, or navigate up. Kinds 1
 * and 4 pass a list item to an adapter's callback, and kinds 2 and 3 apply a time picker's hour
 * and minute. Kind 6 opens a colour picker, and any other kind loads a reminder into a bottom
 * sheet's view model, navigates to the reminder editor and dismisses the sheet.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.calendar.ui.ScrollLayoutBinding
import app.emotion.EmotionCursorAdapter
import app.emotions.ui.JourneyEntryAdapter
import app.journal.EmotionJourneyItem
import app.journal.EmotionsData
import app.premium.ui.PremiumOfferDialogFragment
import app.journal.ReminderData
import app.ui.emotions.AddOrEditEmotionFragment
import app.ui.emotions.DismissOnResultListener
import com.bumptech.glide.MediaAndParcelUtils
import com.google.android.material.timepicker.MaterialTimePicker
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationBottomSheet
import com.skydoves.colorpickerview.ColorPickerDialog
import java.util.Calendar

/**
 * onClick casts owner and target without checks, so a pair that does not fit the kind throws
 * ClassCastException at click time.
 */
class ClickHandler(
    val owner: Any,
    val kind: Int,
    val target: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // Kind 0 needs a NavController owner and a MainActivity target; the branch follows the
            // destination shown at click time, and a destination no branch lists does nothing.
            0 -> {
                val controller = owner as NavController
                val activity = target as MainActivity
                if (controller.currentDestination?.id == R.id.emotionsFragment) {
                    // needsEmotionSetup chooses between starting the add-emotion activity and
                    // showing the offer dialog with type 1.
                    if (activity.dataBaseHandler.needsEmotionSetup(activity)) {
                        activity.startActivity(Intent(activity, AddOrEditEmotionActivity::class.java))
                    } else {
                        PremiumOfferDialogFragment().apply {
                            arguments = Bundle().apply {
                                putInt("type", 1)
                                putBoolean("isOffer", false)
                            }
                        }.show(activity.supportFragmentManager, "TYPE_ALREADY_ADDED_EMOTIONS")
                    }
                } else if (controller.currentDestination?.id == R.id.journalFragment) {
                    // When needsJournalPrompt is true, the shared add-entry view model is reset
                    // before navigating to the entry fragment; otherwise the offer dialog opens
                    // with type 2.
                    if (activity.dataBaseHandler.needsJournalPrompt(activity)) {
                        activity.addJourneyViewModel.value.reset()
                        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(
                            R.id.action_journalFragment_to_addJourneyEntryFragment, null, null
                        )
                    } else {
                        PremiumOfferDialogFragment().apply {
                            arguments = Bundle().apply {
                                putInt("type", 2)
                                putBoolean("isOffer", false)
                            }
                        }.show(activity.supportFragmentManager, "TYPE_ALREADY_ADDED_EMOTION_REACTIONS")
                    }
                } else if (controller.currentDestination?.id == R.id.calendarFragment || controller.currentDestination?.id == R.id.nav_insights || controller.currentDestination?.id == R.id.emotionsSortFragment
                    || controller.currentDestination?.id == R.id.addJourneyEntryFragment) {
                    // If clickListener is null, a click on these destinations is dropped.
                    activity.clickListener?.onClick(v)
                } else if (controller.currentDestination?.id == R.id.mediaFragment) {
                    // Media, history, settings and add-reminder destinations also defer to the
                    // activity's listener.
                    activity.clickListener?.onClick(v)
                } else if (controller.currentDestination?.id == R.id.historyFragment) {
                    activity.clickListener?.onClick(v)
                } else if (controller.currentDestination?.id == R.id.settingsFragment || controller.currentDestination?.id == R.id.addReminderFragment) {
                    activity.clickListener?.onClick(v)
                } else if (controller.currentDestination?.id == R.id.addEmotionFragment) {
                    // On the add-emotion destination, the click pops back one level with
                    // navigateUp.
                    Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigateUp()
                }
            }
            // Kind 1 casts the adapter's onItemClick to a one-argument function and calls it with
            // the clicked EmotionsData.
            1 -> {
                val adapter = owner as EmotionCursorAdapter
                val data = target as EmotionsData
                (adapter.onItemClick as Function1<EmotionsData, Unit>).invoke(data)
            }
            // Kind 2 stores the picker's hour as HOUR_OF_DAY (0 to 23) and its minute in the
            // activity's calendar, then shows both, formatted, in the status text.
            2 -> {
                val activity = owner as AddEmotionReactionActivity
                val picker = target as MaterialTimePicker
                val hour = picker.hour;
                val minute = picker.minute;
                activity.calendar.set(Calendar.HOUR_OF_DAY, hour);
                activity.calendar.set(Calendar.MINUTE, minute);
                (activity.binding.yearTodayStyle as ScrollLayoutBinding).statusText.setText(MediaAndParcelUtils.formatTime(activity, hour, minute));
            }
            // Kind 3 hands the picked hour and minute to the fragment's updateTimeLabel.
            3 -> {
                val fragment = owner as AddJourneyEntryFragment
                val picker = target as MaterialTimePicker
                fragment.updateTimeLabel(picker.getHour(), picker.getMinute());
            }
            // Kind 4 calls the adapter's itemClickHandler with the clicked journey item.
            4 -> {
                val adapter = owner as JourneyEntryAdapter
                val item = target as EmotionJourneyItem
                adapter.itemClickHandler.invoke(item)
            }
            // Kind 5 follows kind 0 for a NotificationActivity, but its forwarding list differs:
            // it adds notificationAddJourneyEntryFragment and leaves out nav_insights,
            // addJourneyEntryFragment and addReminderFragment, so clicks on those destinations do
            // nothing here.
            5 -> {
                val controller = owner as NavController
                val activity = target as NotificationActivity
                if (controller.currentDestination?.id == R.id.emotionsFragment) {
                    if (activity.dataBaseHandler.needsEmotionSetup(activity)) {
                        activity.startActivity(Intent(activity, AddOrEditEmotionActivity::class.java))
                    } else {
                        PremiumOfferDialogFragment().apply {
                            arguments = Bundle().apply {
                                putInt("type", 1)
                                putBoolean("isOffer", false)
                            }
                        }.show(activity.supportFragmentManager, "TYPE_ALREADY_ADDED_EMOTIONS")
                    }
                } else if (controller.currentDestination?.id == R.id.journalFragment) {
                    if (activity.dataBaseHandler.needsJournalPrompt(activity)) {
                        activity.addJourneyViewModel.value.reset()
                        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(
                            R.id.action_journalFragment_to_addJourneyEntryFragment, null, null
                        )
                    } else {
                        PremiumOfferDialogFragment().apply {
                            arguments = Bundle().apply {
                                putInt("type", 2)
                                putBoolean("isOffer", false)
                            }
                        }.show(activity.supportFragmentManager, "TYPE_ALREADY_ADDED_EMOTION_REACTIONS")
                    }
                } else if (controller.currentDestination?.id == R.id.calendarFragment || controller.currentDestination?.id == R.id.emotionsSortFragment
                    || controller.currentDestination?.id == R.id.notificationAddJourneyEntryFragment) {
                    activity.clickListener?.onClick(v)
                } else if (controller.currentDestination?.id == R.id.mediaFragment) {
                    activity.clickListener?.onClick(v)
                } else if (controller.currentDestination?.id == R.id.historyFragment) {
                    activity.clickListener?.onClick(v)
                } else if (controller.currentDestination?.id == R.id.settingsFragment) {
                    activity.clickListener?.onClick(v)
                } else if (controller.currentDestination?.id == R.id.addEmotionFragment) {
                    Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigateUp()
                }
            }
            // Kind 6 builds a colour picker dialog from the view's context; the positive button
            // uses a DismissOnResultListener built on the fragment, and the negative button runs
            // no code of its own.
            6 -> {
                val view = owner as View
                val fragment = target as AddOrEditEmotionFragment
                ColorPickerDialog.Builder(view.context)
                    .setTitle(fragment.getString(2131886176))
                    .setPreferenceName("MyColorPickerDialog")
                    .setPositiveButton(fragment.getString(2131886393), DismissOnResultListener(fragment))
                    .setNegativeButton(fragment.getString(2131886294)) { _, _ -> }
                    .attachAlphaSlideBar(true)
                    .attachBrightnessSlideBar(true)
                    .setBottomSpace(12)
                    .show()
            }
            else -> {
                // The remaining kinds need a NotificationBottomSheet owner and a nullable
                // ReminderData target; with null, only the reset is applied before navigating.
                val bottomSheet = owner as NotificationBottomSheet
                val data = target as ReminderData?
                bottomSheet.viewModel.reset()
                data?.let {
                    bottomSheet.viewModel.hour = it.hour
                    bottomSheet.viewModel.minute = it.minute
                    // repeatIds uses 100 for daily and 2 through 8 for Sunday through Saturday;
                    // for example, [2, 4] clears daily and sets sunday and tuesday. Days missing
                    // from the list keep whatever reset left them as.
                    val ids = it.repeatIds as List<*>
                    bottomSheet.viewModel.apply {
                        // 100 marks a reminder repeated every day
                        if (ids.contains(100)) {
                            daily = true
                            sunday = false
                            monday = false
                            tuesday = false
                            wednesday = false
                            thursday = false
                            friday = false
                            saturday = false
                        } else {
                            daily = false
                            if (ids.contains(2)) {
                                sunday = true
                            }
                            if (ids.contains(3)) {
                                monday = true
                            }
                            if (ids.contains(4)) {
                                tuesday = true
                            }
                            if (ids.contains(5)) {
                                wednesday = true
                            }
                            if (ids.contains(6)) {
                                thursday = true
                            }
                            if (ids.contains(7)) {
                                friday = true
                            }
                            if (ids.contains(8)) {
                                saturday = true
                            }
                        }
                        // An empty list also counts as daily; this check runs after the else
                        // branch, so it overrides the daily = false set there.
                        if (ids.isEmpty()) {
                            daily = true
                        }
                    }
                }
                (bottomSheet.launcher?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController.navigate(
                    R.id.action_settings_to_addReminderFragment, null, null
                )
                // Navigation is requested through the launcher's nav host before the sheet is
                // dismissed.
                bottomSheet.dismiss()
            }
        }
    }
}
