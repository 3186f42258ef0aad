/*
 * Builds a settings screen whose cards reflect app and device state. It takes the value returned
 * by getAlarmSettings from an injected EmotionDatabase, and it checks notification,
 * battery-optimisation, biometric and widget-pinning support. From these it shows, hides or wires
 * up each card. Injection runs in onAttach through a lazily created FragmentComponentManager, so
 * dataBaseHandler is set before onCreateView reads it. The binding lives only between onCreateView
 * and onDestroyView. Every click is handed to a SettingsClickListener or CheckChangeListener that
 * receives this fragment and an integer.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.settings

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import android.net.Uri
import androidx.fragment.app.Fragment
import com.bumptech.glide.MediaAndParcelUtils
import com.syvonix.friendyouremotionsandtrackmoods.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.journal.EmotionDatabase
import app.calendar.ui.ActivityAddEditEmotionBinding
import app.ui.ActivityComponent
import javax.inject.Inject
import listeners.SettingsClickListener
import app.logging.DebugLog
import app.util.EmojiTextUtils
import app.emotions.ui.CheckChangeListener

@AndroidEntryPoint
class SettingsFragment : Fragment(), GeneratedComponentManager<Any> {
    @JvmField
    var binding: ActivityAddEditEmotionBinding? = null
    /**
     * Non-null access to binding, valid only between onCreateView and onDestroyView; outside that
     * window it throws NullPointerException.
     */
    private val b get() = binding!!

    @Inject
    lateinit var dataBaseHandler: EmotionDatabase

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var injected = false

    /**
     * Double-checked locking: the unlocked null test skips the lock once the manager exists. The
     * second test inside the lock stops two threads that both saw null from creating two managers.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    // Fills dataBaseHandler once, from the host activity's component.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            // The cast assumes the generated component is an ActivityComponent; any other type
            // throws ClassCastException here.
            dataBaseHandler = (generatedComponent() as ActivityComponent).singletonComponent.dataBaseHandlerProvider.get()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val contract = ActivityResultContracts.RequestPermission()
        // Registered in onCreate because result callbacks must be registered before the fragment
        // reaches STARTED; the granted boolean is only passed to DebugLog.
        registerForActivityResult(contract) { DebugLog.log(it) }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_app_settings, container, false)
        binding = ActivityAddEditEmotionBinding.bind(root)

    /* -------------------- Reminder Status prüfen -------------------- */
        val settings = dataBaseHandler.getAlarmSettings()

        // With settings present, the toggle and ringtone line are shown and the icon is hidden.
        // Without settings, the else branch does the reverse and shows the not-running texts.
        if (settings != null) {
            val enabled = EmojiTextUtils.areNotificationsEnabled(requireContext())

            b.titleText.text = getString(
                if (enabled) R.string.reminder_enabled_keep
                else         R.string.settings_reminder_off
            )
            b.descriptionText.text = getString(
                R.string.solving_service_reminder,
                MediaAndParcelUtils.formatReminderTime(requireContext(), settings),
                MediaAndParcelUtils.getDaysSummary(requireContext(), settings)
            )

            b.iconImage   .visibility = View.GONE
            b.toggleSwitch.visibility = View.VISIBLE

            /* --- Klingelton-Zeile anzeigen ---------------------------------- */
            b.subtitleText.visibility = View.VISIBLE
            val uriStr  = EmojiTextUtils.getRingtoneUri(requireContext())
            // An empty ringtone URI string stands for the system default sound (as everywhere the
            // ringtone is stored); otherwise the ringtone's title is looked up.
            val name    = if (uriStr.isEmpty()) getString(R.string.system_default_notification)
            else MediaAndParcelUtils.getRingtoneTitle(requireContext(), Uri.parse(uriStr))
            // If the title lookup yields null, the ringtone line is hidden rather than showing an
            // empty label.
            name?.let {
                b.subtitleText.text = getString(R.string.ringtone_current, it)
            } ?: run { b.subtitleText.visibility = View.GONE }

            // isChecked is set before the listener is attached, so setting the initial state does
            // not fire the listener.
            b.toggleSwitch.isChecked = enabled
            b.toggleSwitch.setOnCheckedChangeListener(CheckChangeListener(this, 3, requireContext()))
        } else {
            b.titleText  .text = getString(R.string.solving_service_not_running)
            b.descriptionText.text = getString(R.string.solving_service_description)
            b.subtitleText.visibility = View.GONE
            b.toggleSwitch.visibility = View.GONE
            b.iconImage   .visibility = View.VISIBLE
        }

    /* -------------------- Batterie-Optimierungen -------------------- */
        val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        val isIgnoring = powerManager.isIgnoringBatteryOptimizations(requireContext().packageName)

        // The card is hidden only when the app is exempt from battery optimisation and the maker
        // adds no battery saver of its own; otherwise it stays visible and clickable.
        if (isIgnoring && !EmojiTextUtils.hasAggressiveBatterySaver()) {
            b.batteryCard.visibility = View.GONE
        } else {
            b.batteryCard.visibility = View.VISIBLE
            b.batteryCard.setOnClickListener(SettingsClickListener(this, 5))
        }

        /* -------------------- Biometrie-Status prüfen & Logger -------------------- */
        val canBio = androidx.biometric.BiometricManager.from(requireContext()).canAuthenticate()
        // Example: BIOMETRIC_ERROR_NO_HARDWARE is logged here but fails the check below, so the
        // exact-alarm card stays hidden. Any code outside the four listed is neither logged nor
        // shown.
        val shouldLog = when (canBio) {
            androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS,         // verfügbar
            androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,  // Hardware nicht verfügbar
            androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> true
            else -> false                // sonstige Codes: kein Log
        }
        if (shouldLog) DebugLog.log()

        // Button nur zeigen, wenn Gerät die Authentifizierung prinzipiell beherrscht
        if (canBio == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS ||
            canBio == androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            b.exactAlarmText.visibility = View.VISIBLE
            b.exactAlarmCard.visibility = View.VISIBLE
            // The click listener is attached only in the visible branch, so a hidden card never
            // gets one.
            b.exactAlarmCard.setOnClickListener(SettingsClickListener(this, 6))
        } else {
            b.exactAlarmText.visibility = View.GONE
            b.exactAlarmCard.visibility = View.GONE
        }

        /* -------------------- Widget anheften -------------------- */
        val appWidgetManager = AppWidgetManager.getInstance(requireContext())
        // The divider follows the card's visibility, so no lone divider remains when pinning is
        // unsupported.
        if (appWidgetManager.isRequestPinAppWidgetSupported) {
            b.pinWidgetCard.visibility = View.VISIBLE
            b.pinWidgetCard.setOnClickListener(SettingsClickListener(this, 7))
            b.pinWidgetDivider.visibility = View.VISIBLE
        } else {
            b.pinWidgetCard.visibility = View.GONE
            b.pinWidgetDivider.visibility = View.GONE
        }

        /* -------------------- Links & Infos -------------------- */
        b.changelogCard.setOnClickListener(SettingsClickListener(this, 8))
        b.reviewCard.setOnClickListener(SettingsClickListener(this, 9))
        b.mailCard.setOnClickListener(SettingsClickListener(this, 10))
        b.privacyCard.setOnClickListener(SettingsClickListener(this, 0))
        b.licenseCard.setOnClickListener(SettingsClickListener(this, 1))
        b.settingsCard.setOnClickListener(SettingsClickListener(this, 2))
        b.privacyApp.setOnClickListener(SettingsClickListener(this, 3))
        b.secondsEmotionsApp.setOnClickListener(SettingsClickListener(this, 4))

        /* -------------------- Version -------------------- */
        b.version.text = getString(R.string.settings_version, "2.2.3")

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no destroyed views; b throws from here until the
        // next onCreateView.
        binding = null
    }
}
