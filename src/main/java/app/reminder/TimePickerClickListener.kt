/*
 * Handles a click on the reminder time screen in one of three ways chosen by mode: storing the
 * picked time and opening the recurrence sheet, launching the system notification sound picker, or
 * scheduling the reminder. Scheduling is gated by the notification permission on Android 13 and
 * later, and by a battery-optimization prompt below that. The listener keeps no state beyond the
 * fragment and mode; it reads the fragment's binding, writes its view model and calls back into
 * it.
 */
package app.reminder

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.reminder.TimePickerFragment
import com.syvonix.friendyouremotionsandtrackmoods.ui.slideshow.FragmentSlideRecurringBottomSheet
import app.util.EmojiTextUtils
import dialogs.DialogActionListener
import listeners.ButtonListener
import java.util.Locale

/**
 * Modes 0 and 1 select specific actions; any other value, not only 2, runs the scheduling branch.
 */
class TimePickerClickListener(val fragment: TimePickerFragment, val mode :Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                // The time is copied into the view model before the sheet is shown, so the view
                // model already holds the picked hour and minute when the sheet opens.
                fragment.viewModel.hour = fragment.binding.picker.hour
                fragment.viewModel.minute = fragment.binding.picker.minute
                val bottomSheetFragment = FragmentSlideRecurringBottomSheet()
                // The fragment is set as the callback before show, and the sheet is hosted by the
                // fragment's child fragment manager.
                bottomSheetFragment.dismissCallback = fragment
                bottomSheetFragment.show(fragment.childFragmentManager, "recurringBottomSheet")
            }
            1 -> {
                val alertMessage = EmojiTextUtils.getRingtoneUri(fragment.requireContext())
                val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, fragment.getString(R.string.select_ringtone))
                // The current sound is preselected only when a value is stored; an empty value or
                // the SILENT_SOUND marker opens the picker with no existing choice.
                if (alertMessage.isNotEmpty() && "SILENT_SOUND" != alertMessage) {
                    intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(alertMessage))
                }
                fragment.startActivityForResult(intent, fragment.ringtoneRequestCode)
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // When the permission is missing, nothing is scheduled here, and the dialog
                    // offers only a negative button handled by ButtonListener with code 2.
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                        val builder = AlertDialog.Builder(fragment.requireContext())
                        builder.setMessage(EmojiTextUtils.getPermissionMessage(fragment.requireActivity()))
                        val listener = ButtonListener(2, fragment)
                        builder.setNegativeButton(EmojiTextUtils.getCancelText(fragment.requireActivity()), listener)
                        builder.show()
                    }
                    else{
                        fragment.scheduleReminder()
                    }
                } else {
                    val context = fragment.requireActivity()
                    var showBatteryOptimizationPopup = true
                    // The preference defaults to true when unset. If it is false, no prompt is
                    // shown and the reminder is scheduled at once.
                    if (EmojiTextUtils.getPreferences(context).getBoolean("PREFERENCES_SHOW_BATTERY_QUERY", true)) {
                        val manufacturer = android.os.Build.BRAND.lowercase(Locale.getDefault())
                        // BRAND is lowercased before matching, so "Xiaomi" becomes "xiaomi" and
                        // always gets the prompt, even when the app already ignores battery
                        // optimizations. Other brands get the prompt only when the app does not.
                        when (manufacturer) {
                            "huawei", "xiaomi", "asus", "letv", "oppo", "vivo", "honor" -> showBatteryOptimizationPopup = true
                            else -> {
                                val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
                                showBatteryOptimizationPopup = !powerManager.isIgnoringBatteryOptimizations(context.packageName)
                            }
                        }
                    } else {
                        showBatteryOptimizationPopup = false
                    }

                    if (showBatteryOptimizationPopup) {
                        // One supplier is shared by all three buttons, so each choice reports to
                        // the same object.
                        val callback = TimePickerStoreSupplier(fragment, 0)

                        try {
                            val builder = AlertDialog.Builder(fragment.requireContext())
                            builder.setMessage(EmojiTextUtils.getPermissionMessage(fragment.requireActivity()))
                            val okListener = ButtonListener(1, callback)
                            builder.setPositiveButton(fragment.getString(R.string.dont_restrict), okListener)

                            val listener = DialogActionListener(fragment, callback, 0)
                            builder.setNeutralButton(fragment.getString(R.string.battery_restricted), listener)

                            // This uses the same listener class as the neutral button, told apart
                            // by the last argument, 1 instead of 0.
                            val cancelListener = DialogActionListener(fragment, callback, 1)
                            builder.setNegativeButton(EmojiTextUtils.getCancelText(fragment.requireActivity()), cancelListener)
                            builder.show()
                        } catch (e: Exception) {
                            // Failure to show the dialog is ignored
                        }
                    } else {
                        // This branch runs when the query is turned off, or when a brand outside
                        // the list already ignores battery optimizations.
                        fragment.scheduleReminder()
                    }
                }
            }
        }
    }

}
