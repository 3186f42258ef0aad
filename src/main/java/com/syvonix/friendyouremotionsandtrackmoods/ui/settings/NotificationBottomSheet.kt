/*
 * Builds and runs a bottom sheet of notification settings. onCreateView looks up each required
 * child view and packs them into a NotificationSheetBinding, or throws naming the first view that
 * is missing. onViewCreated then rounds the sheet's top corners and fills the cards. It picks the
 * reminder view or the permission prompt from permissionDenied, reads the stored alarm from
 * dataBaseHandler, and checks the battery-optimisation and exact-alarm state. It wires each card
 * to a listener object by integer index. All view access goes through binding, which is only set
 * between a successful onCreateView and onDestroyView.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelLazy
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.MediaAndParcelUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.syvonix.friendyouremotionsandtrackmoods.R
import common.ActionClickListener
import common.BaseBottomSheet
import app.journal.EmotionDatabase
import app.calendar.ui.NotificationSheetBinding
import app.ui.ClickHandler
import app.emotions.ui.CheckChangeListener
import app.emotion.BottomSheetExpander
import app.logging.DebugLog
import app.util.EmojiTextUtils
import app.reminder.RepeatDaysViewModel
import javax.inject.Inject

class NotificationBottomSheet : BaseBottomSheet() {
    /**
     * Must be injected before onViewCreated runs, because onViewCreated reads the alarm settings
     * from it straight away.
     */
    @Inject
    lateinit var dataBaseHandler: EmotionDatabase
    /**
     * The ViewModel comes from the hosting activity's store and factory, so this sheet gets the
     * same instance as the activity and its other fragments. That instance outlives the sheet
     * being dismissed or recreated.
     */
    val viewModel: RepeatDaysViewModel by ViewModelLazy(RepeatDaysViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })
    /**
     * Non-null only after onCreateView has bound every required view and before onDestroyView
     * clears it. The !! accesses in onViewCreated rely on that window.
     */
    @JvmField
    var binding: NotificationSheetBinding? = null

    var launcher: FragmentActivity? = null

    var permissionLauncher: ActivityResultLauncher<String>? = null

    // Flag, ob Berechtigungen verweigert wurden
    var permissionDenied: Boolean = false
    /**
     * Assigned 10 in onViewCreated and used as a raw pixel radius for the top corners of the sheet
     * background.
     */
    var cornerRadius: Float = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { DebugLog.log(it) }
        // Launchers must be registered in onCreate, before the fragment is started. This one only
        // logs the granted flag it receives.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { DebugLog.log(it) }
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When restored from saved state the sheet asks to be dismissed, but this pass still goes
        // on to inflate and return its view.
        if (savedInstanceState != null) {
            dismiss()
        }

        val root: View = inflater.inflate(R.layout.bottom_sheet_notification, container, false)
        // id always holds the view being looked up, so the exception after the loop can name the
        // first missing view.
        var id = R.id.btnClose
        // The do-while(false) body runs once. Any failed lookup breaks out to the throw below,
        // while a full match returns from inside.
        bind@ do {
            val closeButton = ViewBindings.findChildViewById<View>(root, id) as ImageButton? ?: break@bind
            id = R.id.alarmSummary
            val alarmSummary = ViewBindings.findChildViewById<View>(root, id) as MaterialTextView? ?: break@bind
            id = R.id.alarmTitle
            val alarmTitle = ViewBindings.findChildViewById<View>(root, id) as MaterialTextView? ?: break@bind
            id = R.id.alarmDescription
            // The result is discarded; the lookup only checks that the view exists in the layout.
            ViewBindings.findChildViewById<View>(root, id) as MaterialTextView? ?: break@bind
            id = R.id.alarmLayout
            val alarmLayout = ViewBindings.findChildViewById<View>(root, id) as LinearLayout? ?: break@bind
            id = R.id.alarmCard
            val alarmCard = ViewBindings.findChildViewById<View>(root, id) as MaterialCardView? ?: break@bind
            id = R.id.batteryCard
            val batteryCard = ViewBindings.findChildViewById<View>(root, id) as MaterialCardView? ?: break@bind
            id = R.id.batteryLayout
            val batteryLayout = ViewBindings.findChildViewById<View>(root, id) as LinearLayout? ?: break@bind
            id = R.id.batteryTitle
            ViewBindings.findChildViewById<View>(root, id) as MaterialTextView? ?: break@bind
            id = R.id.batteryIcon
            ViewBindings.findChildViewById<View>(root, id) as ShapeableImageView? ?: break@bind
            id = R.id.soundSwitch
            val soundSwitch = ViewBindings.findChildViewById<View>(root, id) as SwitchMaterial? ?: break@bind
            id = R.id.reminderCard
            val reminderCard = ViewBindings.findChildViewById<View>(root, id) as MaterialCardView? ?: break@bind
            id = R.id.reminderIcon
            ViewBindings.findChildViewById<View>(root, id) as ShapeableImageView? ?: break@bind
            id = R.id.ringtoneIcon
            ViewBindings.findChildViewById<View>(root, id) as ShapeableImageView? ?: break@bind
            id = R.id.reminderButton
            val reminderButton = ViewBindings.findChildViewById<View>(root, id) as ImageButton? ?: break@bind
            id = R.id.noReminderImage
            val noReminderImage = ViewBindings.findChildViewById<View>(root, id) as ShapeableImageView? ?: break@bind
            id = R.id.permissionDescription
            val permissionDescription = ViewBindings.findChildViewById<View>(root, id) as TextView? ?: break@bind
            id = R.id.permissionCard
            val permissionCard = ViewBindings.findChildViewById<View>(root, id) as MaterialCardView? ?: break@bind
            id = R.id.permissionTitle
            val permissionTitle = ViewBindings.findChildViewById<View>(root, id) as MaterialTextView? ?: break@bind
            id = R.id.ringtoneSummary
            val ringtoneSummary = ViewBindings.findChildViewById<View>(root, id) as MaterialTextView? ?: break@bind
            id = R.id.reminderSummary
            val reminderSummary = ViewBindings.findChildViewById<View>(root, id) as MaterialTextView? ?: break@bind
            id = R.id.contentLayout
            ViewBindings.findChildViewById<View>(root, id) as ConstraintLayout? ?: break@bind
            id = R.id.sheetTitle
            ViewBindings.findChildViewById<View>(root, id) as MaterialTextView? ?: break@bind
            // The layout root itself is used as the binding root, so the layout must have a
            // NestedScrollView at its top or this cast throws.
            val scrollView = root as NestedScrollView
            binding = NotificationSheetBinding(
                scrollView,
                closeButton,
                alarmSummary,
                alarmTitle,
                alarmLayout,
                alarmCard,
                batteryCard,
                batteryLayout,
                soundSwitch,
                reminderCard,
                reminderButton,
                noReminderImage,
                permissionDescription,
                permissionCard,
                permissionTitle,
                ringtoneSummary,
                reminderSummary
            )
            return scrollView
        } while (false)
        // Reached only through a break@bind. For example, if R.id.soundSwitch is absent, id still
        // equals it and its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, since the fragment object can outlive
        // its view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.viewTreeObserver.addOnGlobalLayoutListener(
            BottomSheetExpander
                (view, this, 13)
        )

        cornerRadius = (10f)
        // cornerRadii takes four x/y pairs from top-left clockwise. The first two pairs round the
        // top-left and top-right corners by 10 px, and the last four zeros keep the bottom corners
        // square.
        val shape = GradientDrawable().apply {
            cornerRadii = floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                0f, 0f, 0f, 0f
            )
        }
        view.background = shape

        // Reminder branch: the permission card is hidden and the reminder card is filled from the
        // stored alarm, or from a placeholder state if none is stored.
        if (!permissionDenied) {
            // Erlaubt
            binding!!.permissionCard.visibility = View.GONE
            // A null result means no reminder exists and selects the ?: run branch below.
            val alarm = dataBaseHandler.getAlarmSettings()
            val context = requireContext()
            alarm?.let {
                // One flag drives both the on/off title text and the switch's starting state, so
                // the two always agree when the sheet opens.
                val enabled = EmojiTextUtils.areNotificationsEnabled(context)
                binding!!.reminderStatusText.text = getString(
                    if (enabled) R.string.reminder_title_on else R.string.reminder_title_off
                )
                binding!!.reminderSummary.text = getString(
                    R.string.reminder_summary,
                    MediaAndParcelUtils.formatReminderTime(context, alarm), MediaAndParcelUtils.getDaysSummary(context, alarm)
                )
                binding!!.noReminderImage.visibility = View.GONE
                binding!!.soundSwitch.visibility = View.VISIBLE
                binding!!.ringtoneSummary.visibility = View.VISIBLE
                val ringtoneUric = EmojiTextUtils.getRingtoneUri(requireContext())
                // An empty stored URI stands for the system default sound and gets its label
                // without any ringtone lookup.
                val title = if (ringtoneUric.isEmpty()) {
                    context.getString(R.string.system_default_notification)
                } else {
                    MediaAndParcelUtils.getRingtoneTitle(
                        context,
                        Uri.parse(ringtoneUric)
                    )
                }
                // If no title can be resolved, the ringtone summary that was made visible just
                // above is hidden again.
                title?.let {
                    binding!!.ringtoneSummary.text = getString(R.string.sound_summary, title)
                } ?: run {
                    binding!!.ringtoneSummary.visibility = View.GONE
                }
                // The checked state is set before the listener is attached, so this initial
                // assignment does not trigger CheckChangeListener.
                binding!!.soundSwitch.isChecked = enabled
                binding!!.soundSwitch.setOnCheckedChangeListener(
                    CheckChangeListener
                        (this, 2, context)
                )
            } ?: run {
                // Kein Reminder gesetzt
                binding!!.reminderStatusText.text = getString(R.string.share_action)
                binding!!.reminderSummary.text = getString(R.string.start_action)
                binding!!.ringtoneSummary.visibility = View.GONE
                binding!!.soundSwitch.visibility = View.GONE
                binding!!.noReminderImage.visibility = View.VISIBLE
            }
            // Attached in both cases, so the handler receives alarm even when it is null.
            binding!!.reminderCard.setOnClickListener(
                ClickHandler(
                    this,
                    7,
                    alarm
                )
            )
        } else {
            // Permission branch: the reminder card and button are hidden and only the permission
            // explanation is filled.
            binding!!.permissionDescription.text = getString(R.string.summary_information)
            binding!!.reminderButton.visibility = View.GONE
            binding!!.reminderCard.visibility = View.GONE
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On older
            // versions, or once it is granted, the permission card stays hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                binding!!.permissionCard.visibility = View.VISIBLE
                binding!!.permissionCard.setOnClickListener(
                    ActionClickListener
                        (this, 0)
                )
            } else {
                binding!!.permissionCard.visibility = View.GONE
            }
        }

        val powerManager = requireActivity().getSystemService(Context.POWER_SERVICE) as PowerManager
        // isIgnoringBatteryOptimizations is true when the app is exempt. The battery card and
        // layout are shown only while the app is still optimised.
        if (!powerManager.isIgnoringBatteryOptimizations(requireContext().packageName)) {
            binding!!.batteryCard.visibility = View.VISIBLE
            binding!!.batteryLayout.visibility = View.VISIBLE
        } else {
            binding!!.batteryCard.visibility = View.GONE
            binding!!.batteryLayout.visibility = View.GONE
        }
        // The click listener is attached whether or not the card is visible.
        binding!!.batteryCard.setOnClickListener(
            ActionClickListener
                (this, 1)
        )
        // The exact-alarm card shows only when EmojiTextUtils reports that the permission is
        // needed. Its summary text comes from getExactAlarmStatus for this fragment.
        if (EmojiTextUtils.needsExactAlarmPermission()) {
            binding!!.alarmTitle.text = getString(R.string.pin_label)
            binding!!.alarmSummary.text = EmojiTextUtils.getExactAlarmStatus(
                this
            )
            binding!!.alarmCard.visibility = View.VISIBLE
        } else {
            binding!!.alarmLayout.visibility = View.GONE
            binding!!.alarmCard.visibility = View.GONE
        }
        // The listener goes on alarmLayout rather than alarmCard, and it is attached even when
        // both are hidden.
        binding!!.alarmLayout.setOnClickListener(
            ActionClickListener
                (this, 2)
        )
        // Close and reminder buttons share ActionClickListener with the battery and alarm rows,
        // told apart only by the index passed in.
        binding!!.closeButton.setOnClickListener(ActionClickListener(this, 3))
        binding!!.reminderButton.setOnClickListener(ActionClickListener(this, 4))
    }
}
