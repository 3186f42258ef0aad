/*
 * Runs a settings screen for notification sound, vibration, ringtone, exact alarms and battery
 * optimisation. onCreateView binds the required views into a NotificationsBinding and loads the
 * switch states and ringtone label from EmojiTextUtils storage. It also routes card clicks to
 * CardClickListener by index. onResume re-evaluates the battery card each time the screen returns.
 * onActivityResult takes the ringtone picker's result, stores it, and redraws the title through
 * getRingtoneTitle, which turns a stored URI into a label.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.settings

import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.syvonix.friendyouremotionsandtrackmoods.R
import common.CardClickListener
import common.SwitchChangeListener
import databinding.NotificationsBinding
import app.util.EmojiTextUtils

class NotificationsFragment : Fragment() {
    /**
     * Assigned in onCreateView. onResume and onActivityResult read it later, and reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NotificationsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_notification_sound, null, false)
        // id tracks the current lookup so the exception after the loop names the first view that
        // is missing.
        var id = R.id.alarmSummary
        bind@ do {
            val alarmSummary = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.alarmTitle
            val alarmTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.alarmDescription
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.alarmCard
            val alarmCard = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: break@bind
            id = R.id.batteryCard
            // The battery card view is stored in the binding's permissionCard field. onResume
            // toggles its visibility, and its click goes to CardClickListener index 2.
            val permissionCard = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: break@bind
            id = R.id.batteryTitle
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.batteryIcon
            ViewBindings.findChildViewById<ShapeableImageView>(view, id) ?: break@bind
            id = R.id.soundCard
            ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: break@bind
            id = R.id.soundSwitch
            val soundSwitch = ViewBindings.findChildViewById<SwitchMaterial>(view, id) ?: break@bind
            id = R.id.ringtoneTitle
            val ringtoneTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: break@bind
            id = R.id.ringtoneCard
            val ringtoneCard = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: break@bind
            id = R.id.vibrateCard
            ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: break@bind
            id = R.id.vibrateSwitch
            val vibrateSwitch = ViewBindings.findChildViewById<SwitchMaterial>(view, id) ?: break@bind

            val notificationsBinding = NotificationsBinding()
            notificationsBinding.root = view as ScrollView
            notificationsBinding.alarmSummary = alarmSummary
            notificationsBinding.alarmTitle = alarmTitle
            notificationsBinding.alarmCard = alarmCard
            notificationsBinding.permissionCard = permissionCard
            notificationsBinding.soundSwitch = soundSwitch
            notificationsBinding.ringtoneTitle = ringtoneTitle
            notificationsBinding.ringtoneCard = ringtoneCard
            notificationsBinding.vibrateSwitch = vibrateSwitch
            binding = notificationsBinding

            val context = requireContext()
            // Each switch gets its stored state before its listener is attached, so initialising
            // it does not fire SwitchChangeListener.
            binding.soundSwitch.isChecked = EmojiTextUtils.isSoundEnabled(context)
            binding.soundSwitch.setOnCheckedChangeListener(SwitchChangeListener(this, context, 0))
            binding.vibrateSwitch.isChecked = EmojiTextUtils.isVibrationEnabled(context)
            binding.vibrateSwitch.setOnCheckedChangeListener(SwitchChangeListener(this, context, 1))

            val uriString = EmojiTextUtils.getRingtoneUri(requireContext())
            // An empty stored URI is shown as the system default. Any other value, including the
            // SILENT_SOUND marker, goes through getRingtoneTitle.
            val titleText = if (uriString.isEmpty()) {
                getString(R.string.system_default_notification)
            } else {
                getRingtoneTitle(Uri.parse(uriString))
            }
            binding.ringtoneTitle.text = titleText
            binding.ringtoneCard.setOnClickListener(CardClickListener(this, 0))
            // When no exact-alarm permission is needed the card is hidden, but the click listener
            // below is still attached.
            if (EmojiTextUtils.needsExactAlarmPermission()) {
                binding.alarmTitle.text = getString(R.string.pin_label)
                binding.alarmSummary.text = EmojiTextUtils.getExactAlarmStatus(
                    this
                )
            } else {
                binding.alarmCard.visibility = View.GONE
            }
            binding.alarmCard.setOnClickListener(
                CardClickListener
                    (this, 1)
            )
            binding.permissionCard.setOnClickListener(
                CardClickListener
                    (this, 2)
            )
            return binding.root
        } while (false)
        // Reached only by a break in the lookup chain. The message carries the resource name of
        // the id that failed.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    // Prüfen, ob die Akku-Optimierung deaktiviert ist
    override fun onResume() {
        super.onResume()
        // Checked on every resume rather than once at creation. The card then reflects an
        // exemption granted in system settings while this screen was in the background.
        val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager

        if (!powerManager.isIgnoringBatteryOptimizations(requireContext().packageName)) {
            // Akku-Optimierung ist aktiv → Karte anzeigen
            binding.permissionCard.visibility = View.VISIBLE
        } else {
            // Akku-Optimierung ist bereits deaktiviert → Karte ausblenden
            binding.permissionCard.visibility = View.GONE
        }
    }


    // Callback vom System-Ringtone-Picker
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with any other request code, or with no data intent, are ignored entirely.
        if (10034 == requestCode && data != null) {
            val uri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            // A pick of the generic default ringtone is stored as the default notification sound
            // instead; any other URI passes through unchanged.
            val selectedUri = if (Settings.System.DEFAULT_RINGTONE_URI == uri)
                Settings.System.DEFAULT_NOTIFICATION_URI
            else uri
            // The notification channel is ensured before the new sound is saved, each time a
            // ringtone result arrives.
            EmojiTextUtils.ensureNotificationChannel(this)
            // A null picked URI is saved as the literal marker SILENT_SOUND, which
            // getRingtoneTitle later maps to the mute label.
            EmojiTextUtils.saveRingtoneUri(
                requireContext(),
                if (selectedUri != null) selectedUri.toString() else "SILENT_SOUND"
            )
            // The label is rebuilt from what was just stored, not from selectedUri, so it matches
            // what the rest of the code will read back.
            val utilityUri = EmojiTextUtils.getRingtoneUri((requireContext()))
            val title = if (utilityUri.isEmpty()) {
                getString(R.string.system_default_notification)
            } else {
                getRingtoneTitle(Uri.parse(utilityUri))
            }
            binding.ringtoneTitle.text = title
        }
    }

    /**
     * Maps a URI to display text. Null gives the system default label and the SILENT_SOUND marker
     * gives the mute label. Otherwise the RingtoneManager title is used, or the default label if
     * no ringtone is found for the URI.
     */
    private fun getRingtoneTitle(ringtoneUri: Uri?): String {
        if (ringtoneUri == null) return getString(R.string.system_default_notification)
        if ("SILENT_SOUND" == ringtoneUri.toString()) {
            return getString(R.string.mute_all_notifications)
        }
        val ringtone: Ringtone? = RingtoneManager.getRingtone(requireContext(), ringtoneUri)
        return if (ringtone != null) ringtone.getTitle(requireContext()) else getString(R.string.system_default_notification)
    }
}
