/*
 * Lets the user set, change or delete the reminder through a time picker, a sound switch, a
 * ringtone card and a repeat-days card. Hilt's fragment injection is done by hand: onAttach builds
 * a context wrapper and a component and pulls the database once, while getContext and
 * onGetLayoutInflater hand out that wrapper. onCreateView binds the views and wires their
 * listeners. onViewCreated fills the picker from the view model, the stored settings or the clock,
 * and onResume refreshes the repeat summary. scheduleReminder saves the settings, replaces the
 * alarm and navigates home, and the delete menu item cancels the alarm and removes the settings.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.reminder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TimePicker
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import app.emotions.ui.CheckChangeListener
import app.journal.EmotionDatabase
import app.journal.ReminderData
import app.reminder.ReminderScheduler
import app.reminder.RepeatDaysViewModel
import app.reminder.TimePickerClickListener
import app.reminder.TimePickerStoreSupplier
import app.reminder2.Refreshable
import app.ui.ActivityComponent
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.MediaAndParcelUtils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity
import com.syvonix.friendyouremotionsandtrackmoods.R
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import dagger.hilt.android.internal.managers.FragmentComponentManager
import databinding.TimePickerBinding
import java.util.Calendar
import java.util.Locale
import app.logging.DebugLog
import app.util.EmojiTextUtils

class TimePickerFragment : Fragment(), Refreshable, GeneratedComponentManager<Any> {
    /**
     * Set only in onCreateView. Anything reading it earlier, such as refresh or onViewCreated,
     * needs the view to exist first.
     */
    lateinit var binding: TimePickerBinding
    // Activity-scoped, so the days picked in the recurrence sheet and the settings pre-fill reach it.
    @Suppress("UNCHECKED_CAST")
    val viewModel : RepeatDaysViewModel by ViewModelLazy(RepeatDaysViewModel::class, TimePickerStoreSupplier(this, 1) as () -> ViewModelStore, TimePickerStoreSupplier(this, 3) as () -> ViewModelProvider.Factory, TimePickerStoreSupplier(this, 2) as () -> CreationExtras)
    /**
     * Compared against requestCode in onActivityResult. The launcher callback in onCreate passes
     * this same value, so picked ringtones take the ringtone branch.
     */
    val ringtoneRequestCode = 103754
    /**
     * Registered once in onCreate. Its callback forwards only RESULT_OK results that carry data
     * into onActivityResult.
     */
    private lateinit var pickRingtoneLauncher: ActivityResultLauncher<Intent>
    lateinit var dataBaseHandler : EmotionDatabase
    /**
     * Guarded by the volatile read plus componentLock in generatedComponent, so only one
     * FragmentComponentManager is created per fragment.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null


    private val componentLock = Any()
    private var injected = false
    /**
     * Returned by getContext instead of the base context, which means requireContext calls here
     * hand out this wrapper. onAttach also compares its activity against the attaching one.
     */
    var fragmentComponentManager: ContextWrapper? = null

    /**
     * When true, getContext keeps returning the wrapper after the base context is gone. When false
     * and the base context is null, getContext returns null.
     */
    var parentContextLoaded = false
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        // Every call goes through this single manager, so repeated calls resolve the component
        // from the same place.
        return componentManager!!.generatedComponent()
    }


    /**
     * Wraps the default factory with Hilt's fragment factory so view models can be created with
     * injected dependencies.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory()
        )

    // Handles the picked ringtone; request 1265 schedules the reminder
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result code is not checked here. The launcher path filters non-OK results before
        // calling in, and request code 1265 takes the other branch.
        if (ringtoneRequestCode == requestCode && data != null) {
            var uri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            // A pick of the default ringtone is stored as the default notification sound instead.
            // A null URI is saved as "SILENT_SOUND".
            if (Settings.System.DEFAULT_RINGTONE_URI == uri) {
                uri = Settings.System.DEFAULT_NOTIFICATION_URI
            }
            EmojiTextUtils.ensureNotificationChannel(this)
            val value = uri?.toString() ?: "SILENT_SOUND"
            EmojiTextUtils.saveRingtoneUri(requireContext(), value)
            // The label is built from the value as read back, the same way onCreateView builds it,
            // so both places show the same text for the same stored value.
            val ringtoneUri = EmojiTextUtils.getRingtoneUri(requireContext())

             var title = binding.ringtoneText
            val text = if (ringtoneUri.isEmpty()) getString(R.string.silent_ringtone) else
                MediaAndParcelUtils.getRingtoneTitle(requireContext(), Uri.parse(ringtoneUri))
            title.text = text


        } else if(requestCode==1265){
            scheduleReminder()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // True on the first attach, when no wrapper exists yet, or when the wrapper's activity is
        // the same one. Otherwise checkState fails with the message below.
        val contextChecked = fragmentComponentManager == null || FragmentComponentManager.findActivity(fragmentComponentManager) == activity
        Preconditions.checkState(
            contextChecked,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        initComponentManager(); 
        // androidx's onAttach(Context) calls onAttach(Activity) when the host is an activity. This
        // flag keeps the database lookup to one run across both overloads.
        if(!injected){
            injected=true;
            val component = generatedComponent()
            // The component must be an ActivityComponent, or this cast throws ClassCastException.
            // The database comes from its singleton component's provider.
            val activityComponent = component as ActivityComponent
            val singletonComponent = activityComponent.singletonComponent;
            val provider = singletonComponent.dataBaseHandlerProvider
            val dbInstance = provider.get();
            dataBaseHandler = dbInstance as EmotionDatabase;
        }
        
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponentManager()
        if(!injected){
            injected=true;
            val component = generatedComponent()
            val activityComponent = component as ActivityComponent
            val singletonComponent = activityComponent.singletonComponent;
            val provider = singletonComponent.dataBaseHandlerProvider
            val dbInstance = provider.get();
            dataBaseHandler = dbInstance as EmotionDatabase;
        }
    }

    /**
     * Checked before initComponentManager, so a detached fragment with the flag off never creates
     * a wrapper from a null base context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !parentContextLoaded) {
            return null
        }
        initComponentManager()
        return fragmentComponentManager
    }
    /** Lazily creates the component context wrapper. */
    fun initComponentManager() {
        if (fragmentComponentManager ==null) {
            // Built once. After that, only a new fragment instance gets a new wrapper.
            fragmentComponentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            parentContextLoaded = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated through this inflater receive the wrapper as their context rather than
        // the bare activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected are not called for
        // this fragment, and the delete item stays hidden.
        setHasOptionsMenu(true);

        // Cancelled picks and results without data are dropped, which leaves the stored ringtone
        // and the label unchanged.
        pickRingtoneLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                data?.let {
                    onActivityResult(
                        ringtoneRequestCode,
                        Activity.RESULT_OK,
                        data
                    )
                };
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View?{
        // Uses the fragment's own wrapped inflater rather than the parameter, and inflates with no
        // parent, so the root gets no layout params from a container.
        val inflaterT: LayoutInflater  = layoutInflater ;
        val inflatedView  = inflaterT.inflate(R.layout.time_picker,null,false);
        // Look up the required child views; the first missing one is reported
        var missingId = 2131362247
        // Some IDs are only checked for presence and are not stored in the binding.
        if (ViewBindings.findChildViewById<LinearLayout>(inflatedView, 2131362247) != null) {
            missingId = 2131362287
            if (ViewBindings.findChildViewById<ShapeableImageView>(inflatedView, 2131362287) != null) {
                missingId = 2131362303
                if (ViewBindings.findChildViewById<MaterialTextView>(inflatedView, 2131362303) != null) {
                    missingId = 2131362304
                    if (ViewBindings.findChildViewById<MaterialCardView>(inflatedView, 2131362304) != null) {
                        missingId = 2131362541
                        val ringtoneTextView = ViewBindings.findChildViewById<MaterialTextView>(inflatedView, 2131362541)
                        if (ringtoneTextView != null) {
                            missingId = 2131362543
                            val ringtoneCardView = ViewBindings.findChildViewById<MaterialCardView>(inflatedView, 2131362543)
                            if (ringtoneCardView != null) {
                                missingId = 2131362544
                                val repeatSummaryView = ViewBindings.findChildViewById<MaterialTextView>(inflatedView, 2131362544)
                                if (repeatSummaryView != null) {
                                    missingId = 2131362593
                                    val repeatCardView = ViewBindings.findChildViewById<MaterialCardView>(inflatedView, 2131362593)
                                    if (repeatCardView != null) {
                                        missingId = 2131362612
                                        if (ViewBindings.findChildViewById<MaterialCardView>(inflatedView, 2131362612) != null) {
                                            missingId = 2131362627
                                            val soundSwitchView = ViewBindings.findChildViewById<SwitchMaterial>(inflatedView, 2131362627)
                                            if (soundSwitchView != null) {
                                                missingId = 2131362700
                                                val pickerView = ViewBindings.findChildViewById<TimePicker>(inflatedView, 2131362700)
                                                if (pickerView != null) {
                                                    val newBinding = TimePickerBinding()
                                                    // The layout root must be a ScrollView, or this cast
                                                    // throws ClassCastException.
                                                    newBinding.root = inflatedView as ScrollView
                                                    newBinding.ringtoneText = ringtoneTextView
                                                    newBinding.ringtoneCard = ringtoneCardView
                                                    newBinding.repeatSummaryText = repeatSummaryView
                                                    newBinding.repeatCard = repeatCardView
                                                    newBinding.soundSwitch = soundSwitchView
                                                    newBinding.picker = pickerView
                                                    this.binding = newBinding

                                                    val ringtoneCard = binding.ringtoneCard
                                                    // The ringtone card, the repeat card and
                                                    // MainActivity each get a TimePickerClickListener,
                                                    // with codes 0, 1 and 2 selecting its behaviour.
                                                    ringtoneCard.setOnClickListener(TimePickerClickListener(this,0))
                                                    // The picker follows the device's 12- or 24-hour
                                                    // setting.
                                                    val is24HourView = DateFormat.is24HourFormat(requireContext())
                                                    val timePicker = binding.picker
                                                    timePicker.setIs24HourView(is24HourView)
                                                    // check if sound is enabled or disabled from preferences

                                                    val context = requireContext()
                                                    val enabled = EmojiTextUtils.isSoundEnabled(context)
                                                    val soundSwitch = binding.soundSwitch;
                                                    // The switch is set before its listener is attached,
                                                    // so loading the stored value does not fire
                                                    // CheckChangeListener.
                                                    soundSwitch.isChecked = enabled
                                                    soundSwitch.setOnCheckedChangeListener(CheckChangeListener(this, 1, context));
                                                    // An empty stored URI shows the silent label.
                                                    // Anything else is shown as the ringtone's title.
                                                    val ringtoneUri = EmojiTextUtils.getRingtoneUri(requireContext())
                                                    var title = binding.ringtoneText
                                                    val text  = if (ringtoneUri.isEmpty()) getString(R.string.silent_ringtone) else
                                                        MediaAndParcelUtils.getRingtoneTitle(requireContext() , Uri.parse(ringtoneUri))
                                                    title.text = text
                                                    val repeatCard = binding.repeatCard
                                                    //Click listener
                                                    repeatCard.setOnClickListener(TimePickerClickListener(this, 1))

                                                    val activity = requireActivity()
                                                    if(activity is MainActivity){
                                                        // Cleared again in onDestroyView, so MainActivity
                                                        // does not keep a listener tied to a destroyed view.
                                                        activity.clickListener = TimePickerClickListener(this, 2);
                                                    }   
                                                    return binding.root
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null. getResourceName turns the ID
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + inflatedView.resources.getResourceName(missingId))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An hour of 0 counts as unset, so a chosen midnight hour also takes this branch. The
        // stored settings, or the clock, then replace the view model's hour and minute.
        if(viewModel.hour ==0){
            //restore from database
             var activeAlarm = dataBaseHandler.getAlarmSettings();
            // With no stored alarm at 14:35, this yields hour 14 and minute 35. The calendar uses
            // the default time zone.
            viewModel.hour = activeAlarm?.hour?:Calendar.getInstance(Locale.US).get(
                Calendar.HOUR_OF_DAY
            );
            viewModel.minute = activeAlarm?.minute?:Calendar.getInstance(Locale.US).get(
                Calendar.MINUTE
            );


        }
        // Restore hour/minute from ViewModel
        run {
            val hour = viewModel.hour
            val minute = viewModel.minute
            // Runs on every view creation, so the picker always shows the view model's current
            // hour and minute.
            val timePicker = binding.picker
            timePicker.hour = hour
            timePicker.minute = minute
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity = requireActivity()
        if(activity is MainActivity) {
            // Pairs with the assignment in onCreateView.
            activity.clickListener = null; 
        } 
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var ret = false
        if (item.itemId == R.id.delete_reminder) {
            // Only rows matching the type filter are removed; reminders are then marked disabled
            // after navigating home.
            // The scheduled alarm goes with the settings.
            dataBaseHandler.getActiveAlarm()?.let { ReminderScheduler.cancel(dataBaseHandler, requireContext(), it.alarmId.toInt()) }
            val databaseR = dataBaseHandler.readableDatabase
            // The filter is a literal clause with no bound arguments.
            databaseR.delete(
                "items5",
                "type=1001",
                null
            )

            Toast.makeText(requireContext(), getString(2131886605), Toast.LENGTH_LONG).show()
            val fregParent = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
            val  x   = fregParent as NavHostFragment
            val navController = x.getNavController()
            navController.navigate(R.id.goto_home)
            EmojiTextUtils.savePreference(requireContext(), "PREFERENCES_REMINDERS_ENABLED", false)
            // Only the delete item is consumed. Other items return false and are left for the
            // host.
            ret = true
        }
        return ret
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu must contain delete_reminder. findItem returns null otherwise, and setting
        // isVisible on it then throws.
        val item = menu.findItem(R.id.delete_reminder)
        item.isVisible = true

    }

    fun scheduleReminder() {
        // Saves the picked time, replaces any existing alarm and schedules the reminder
        try {
            // Written before any step that can throw, so the preference stays true even when a
            // later step fails and the error toast is shown.
            EmojiTextUtils.savePreference(requireContext() ,
                "PREFERENCES_REMINDERS_ENABLED", true)

            val instance = Calendar.getInstance(Locale.US)
            // Setting these fields and reading them back leaves picker values unchanged. For
            // example, 7 and 30 give cal_hour 7 and cal_minute 30.
            instance[Calendar.HOUR_OF_DAY] = binding.picker.hour
            instance[Calendar.MINUTE] = binding.picker.minute
            val cal_hour = instance[Calendar.HOUR_OF_DAY]
            val cal_minute = instance[Calendar.MINUTE]
             // Get existing alarm from database
            var  existingAlarmS =   dataBaseHandler.getActiveAlarm();
            // The stored alarm's id, or 0 when none is stored. The toast below also uses 0 to
            // choose between the set and updated messages.
            var existingAlarm = if(existingAlarmS != null){
                existingAlarmS.alarmId.toInt();
            }else 0

            if (existingAlarm != 0) {
                // Cancel existing alarm
                ReminderScheduler.cancel(dataBaseHandler,requireActivity(), existingAlarm)
            }
            // An update keeps the existing id, so AlarmReceiver keeps using the same notification
            // id. For example, an existing id 42 is cancelled and rescheduled as 42, while no
            // existing alarm schedules 10011.
            val  scheduledId  = if (existingAlarm != 0) existingAlarm else 10011;
            // Save alarm settings
            val newRem = ReminderData(viewModel.getSelectedDayCodes(), cal_hour, cal_minute);
            // Saved before scheduling, and the scheduler is handed the same database handler.
            dataBaseHandler.saveAlarmSettings(newRem);
            ReminderScheduler.schedule(dataBaseHandler,requireContext() , scheduledId)

            // Navigate back to home
           val  fregParent = requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)
            val  x   = fregParent as NavHostFragment
            val navController = x.getNavController()
            navController.navigate(R.id.goto_home)
            // Show success and notification status toasts
            Toast.makeText(requireActivity(), if (existingAlarm!=0) R.string.reminder_updated else R.string.reminder_set, Toast.LENGTH_LONG).show()
            if (!EmojiTextUtils.areNotificationsEnabled(requireActivity())) {
                Toast.makeText(requireActivity(), R.string.toast_no_notification, Toast.LENGTH_LONG).show()
            }
            // Reached only when every step above succeeded. After a failure, the view model keeps
            // its selection.
            viewModel.reset()
        } catch (e: Exception) {
            // Any failure in the steps above lands here. The toast has its own try because
            // requireActivity throws IllegalStateException once the fragment is detached.
            DebugLog.logException()
            try{
                Toast.makeText(requireActivity(),R.string.reminders_error,Toast.LENGTH_LONG).show();
            }catch(_:Exception){

            }
        }
    }



    override fun refresh() {
        // Called from onResume on every resume and by the Refreshable contract. The binding is
        // already set by then, since onResume follows onCreateView.
        val  textView =  binding.repeatSummaryText;
        var text   = viewModel.getSummary(requireContext());
        textView.text = text;
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }
}
