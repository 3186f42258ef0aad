/*
 * Drives the screen for creating or changing one mood journal entry, keeping its draft state in
 * activity-scoped view models so that state survives the view being rebuilt. onCreateView fills
 * the rating picker, note fields, date and time labels and emotion lists, either from the entry
 * being edited or from stored draft values. It then hands each button a kind-numbered listener
 * object. onPause writes the picker value and calendar time back to the view model, which the next
 * onCreateView reads. saveEntry replaces the database rows, pops the back stack and confirms with
 * a toast, and a stored preference flag makes the rating prompt in onResume appear only once.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.journey

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import app.calendar.ui.ScrollLayoutBinding
import app.callbacks.TutorialCallback
import app.emotion.BackPressedState
import app.emotion.ButtonCheckedListener
import app.emotion.DelegatingObserver
import app.emotions.ui.AddJourneyEntryClickListener
import app.emotions.ui.AddJourneyEntryDialogClickListener
import app.emotions.ui.EmojiAdapter
import app.emotions.ui.JourneyEntryEmotionsCallback
import app.emotions.ui.JourneyLayoutChangeListener
import app.info.sheet.InfoBottomSheetFragment
import app.info.sheet.InfoSheetType
import app.journal.AssociatedEmotion
import app.journal.EmotionDatabase
import app.journal.EmotionJourneyItem
import app.util.EmojiTextUtils
import app.providers.ComponentDependencyProvider
import app.libinfo.DataHandler
import app.ui.ActivityComponent
import app.ui.helpers.EmojiViewUtils
import com.bumptech.glide.MediaAndParcelUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import listeners.DialogClickListener
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * AddJourneyEntryFragment
 *
 * This Fragment handles the UI for adding or editing an emotion journal entry:
 * the 1-10 rating, the notes, the date and time of the entry and the primary
 * and secondary emotions. The entry and its emotion associations are saved
 * to the database.
 */
@AndroidEntryPoint
class AddJourneyEntryFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Set in onAttach before any view exists, so saveEntry can use it without a null check;
     * reading it before onAttach throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataBaseHandler: EmotionDatabase

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager that another thread
     * created inside the lock.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Stays true after the first onAttach, so a fragment attached again keeps its first database
     * handler instead of fetching another.
     */
    private var injected = false

    override fun generatedComponent(): Any {
        // Double-checked creation: the outer check skips the lock once a manager exists, and the
        // inner check stops two threads that both passed the outer check from creating two
        // managers.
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
            // Requires the generated component to be an ActivityComponent; any other type fails
            // here with ClassCastException during attach.
            dataBaseHandler = (generatedComponent() as ActivityComponent).singletonComponent.dataBaseHandlerProvider.get()
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class,
     * including onPause and the tutorial methods, throws if it runs outside that window.
     */
    var binding: ScrollLayoutBinding? = null

    lateinit var primaryEmotionsAdapter: EmojiAdapter
    lateinit var secondaryEmotionsAdapter: EmojiAdapter

    /**
     * All three view models come from the activity's ViewModelStore, not the fragment's, so draft
     * values such as intensity, entryDate and the selected ids outlive this fragment's view. Any
     * fragment of the same activity that requests the same class gets the same instance.
     */
    val addJourneyViewModel: AddJourneyEntryViewModel by ViewModelLazy(AddJourneyEntryViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })
    val emotionsViewModel: GetEmotionsViewModel by ViewModelLazy(GetEmotionsViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })
    val rateAppViewModel: RateAppViewModel by ViewModelLazy(RateAppViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })

    /**
     * Working date and time of the entry. updateDateLabel replaces this instance and
     * updateTimeLabel changes its hour and minute; onPause and saveEntry read its millis, which is
     * what gets stored.
     */
    var calendar: Calendar = Calendar.getInstance(Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Registered with this fragment as lifecycle owner, so the dispatcher only routes back
        // presses to it while the fragment is at least started and drops it when the fragment is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, BackPressedState(4, this))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        binding = ScrollLayoutBinding.bind(
            inflater.inflate(
                R.layout.scroll_layout,
                container,
                false
            )
        )

        val root = binding!!.rootView

        // The picker allows 1 to 10 and starts from the view model's intensity, which onPause last
        // saved. The entry's own strength may overwrite it just below.
        binding!!.valueDisplay.apply {
            minValue = 1
            maxValue = 10
            value = addJourneyViewModel.intensity
        }

        addJourneyViewModel.journeyEntry?.let { entry ->

            if (!addJourneyViewModel.edited) {
                // Runs only before the edited flag is set a few lines further on. On later view
                // creations the intensity saved by onPause wins over the stored strength, so a
                // changed rating is not lost on rotation.
                binding!!.valueDisplay.value = entry.emotionStrength
            }
            // The note fields are filled from the entry each time the view is created for an
            // existing entry.
            binding!!.input.setText(entry.reason, TextView.BufferType.EDITABLE)
            binding!!.otpCodeInput.setText(entry.freeText, TextView.BufferType.EDITABLE)

            // The entry's isPrimary flag is copied into noEmotions only once per ViewModel, so a
            // toggle change made by the user survives recreation of the view.
            if (!addJourneyViewModel.edited) {
                addJourneyViewModel.noEmotions = entry.isPrimary
                val checkedId =
                    if (addJourneyViewModel.noEmotions) R.id.option_notLikeAnything else R.id.option_likeAnything
                binding!!.priorityGroup.check(checkedId)
                addJourneyViewModel.edited = true
            }

            // A non-zero entryDate was stored by onPause and takes precedence over the
            // entry's saved time. Zero means it was never set.
            if (addJourneyViewModel.entryDate != 0L) {
                calendar.timeInMillis = addJourneyViewModel.entryDate
            } else {
                calendar.timeInMillis = entry.date
            }

            // Here calendar was just set from the chosen millis, so updateDateLabel keeps the same
            // hour and minute. For example, 14:35:20 stays 14:35:20, and updateTimeLabel only
            // writes those values back and formats the label.
            updateDateLabel(dateMillis = calendar.timeInMillis)
            updateTimeLabel(hour = calendar.get(Calendar.HOUR_OF_DAY), minute = calendar.get(Calendar.MINUTE))

        } ?: run {
            // updatedAt is used once and reset to zero, so it cannot override a time the
            // user picks later.
            if (addJourneyViewModel.updatedAt != 0L) {
                // The calendar is not moved to updatedAt here, so only its day is used. For
                // example, updatedAt at 09:00 with the calendar created at 18:20 gives that day at
                // 18:20.
                addJourneyViewModel.entryDate = addJourneyViewModel.updatedAt
                addJourneyViewModel.updatedAt = 0L
            } else if (addJourneyViewModel.entryDate == 0L) {
                addJourneyViewModel.entryDate = System.currentTimeMillis()
            } else {
                // Restores the time kept by onPause. The two branches above leave calendar at its
                // current time of day.
                calendar.timeInMillis = addJourneyViewModel.entryDate
            }
            // For a new entry the time of day comes from the field calendar, which holds a stored
            // entryDate when there is one, because updateDateLabel keeps the calendar's hour and minute.
            updateDateLabel(dateMillis = addJourneyViewModel.entryDate)
            updateTimeLabel(hour = calendar.get(Calendar.HOUR_OF_DAY), minute = calendar.get(Calendar.MINUTE))
        }

        // Both adapters must exist before updateSectionVisibility(), which fills
        // primaryEmotionsAdapter.
        secondaryEmotionsAdapter = EmojiAdapter()
        binding!!.secondList.adapter = secondaryEmotionsAdapter

        primaryEmotionsAdapter = EmojiAdapter()
        binding!!.firstList.adapter = primaryEmotionsAdapter

        // Observed with viewLifecycleOwner, so deliveries stop at onDestroyView and a recreated
        // view registers a fresh observer instead of stacking them.
        emotionsViewModel.matchedEmotions.observe(
            viewLifecycleOwner,
            DelegatingObserver(JourneyEntryEmotionsCallback(this, 0), 3)
        )

        // The toggle is set from noEmotions before the checked listener is added on the next line,
        // so this restored selection is not reported to that listener as a user change.
        val checkedId = if (addJourneyViewModel.noEmotions) R.id.option_notLikeAnything else R.id.option_likeAnything
        binding!!.priorityGroup.check(checkedId)

        binding!!.priorityGroup.addOnButtonCheckedListener(ButtonCheckedListener(3, this))

        // Must follow the adapter setup and toggle restore above, since it reads noEmotions and
        // may fill primaryEmotionsAdapter.
        updateSectionVisibility()

        // The first button is shown until a secondary emotion has been chosen, and the next button
        // after that.
        if (addJourneyViewModel.secondaryEmotionIds.isEmpty()) {
            binding!!.changePasswordButton.visibility = View.VISIBLE
            binding!!.emojiButton.visibility = View.GONE
            // Only the visible button gets a listener; the hidden one keeps whatever listener it
            // had.
            binding!!.changePasswordButton.setOnClickListener(AddJourneyEntryClickListener(this, 4))
        } else {
            binding!!.changePasswordButton.visibility = View.GONE
            binding!!.emojiButton.visibility = View.VISIBLE
            binding!!.emojiButton.setOnClickListener(AddJourneyEntryClickListener(this, 5))
        }

        binding!!.title.setOnClickListener(AddJourneyEntryClickListener(this, 2))

        binding!!.statusText.setOnClickListener(AddJourneyEntryClickListener(this, 3))

        (requireActivity() as? MainActivity)?.let { activity ->
            activity.clickListener = AddJourneyEntryClickListener(this, 6)
        }
        (requireActivity() as? NotificationActivity)?.let { activity ->
            activity.clickListener = AddJourneyEntryClickListener(this, 6)
        }

        binding!!.increaseButton.setOnClickListener(AddJourneyEntryClickListener(this, 7))

        binding!!.incrementButton.setOnClickListener(AddJourneyEntryClickListener(this, 8))

        binding!!.lockButton.setOnClickListener(AddJourneyEntryClickListener(this, 9))

        binding!!.newButton.setOnClickListener(AddJourneyEntryClickListener(this, 10))

        binding!!.refreshButton.setOnClickListener(AddJourneyEntryClickListener(this, 11))

        // The fade runs only when the root starts partly transparent; a fully opaque root is shown
        // as is.
        if (binding!!.rootView.alpha < 1.0) {
            EmojiViewUtils.fadeInView(binding!!.rootView)
        }

        return root
    }

    /**
     * Clears both host listeners before dropping the binding. The is checks match the as? casts in
     * onCreateView, so only the host type that received a listener is reset.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.clickListener = null
        }
        if (activity is NotificationActivity) {
            activity.clickListener = null
        }
        binding = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Delete is offered only when an existing entry is being edited; a new entry has nothing
        // stored to delete.
        menu.findItem(R.id.action_delete).isVisible = (addJourneyViewModel.journeyEntry != null)
        menu.findItem(R.id.action_settings).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                // The delete confirmation acts only through the negative button's fragment
                // listener; the positive button gets only the plain DialogClickListener.
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setMessage(R.string.delete_journal_entry)
                    setPositiveButton(
                        resources.getString(R.string.action_ok),
                        DialogClickListener(0)
                    )
                    setNegativeButton(
                        resources.getString(R.string.action_delete),
                        AddJourneyEntryDialogClickListener(this@AddJourneyEntryFragment, 2)
                    )
                    show()
                }
                true
            }
            R.id.action_settings -> {
                val myModalBottomSheet = InfoBottomSheetFragment()
                myModalBottomSheet.infoType = InfoSheetType.INFO_ADD_OR_EDIT_EMOTION_REACTION
                // Shown through childFragmentManager, so the sheet belongs to this fragment and is
                // removed with it.
                myModalBottomSheet.show(
                    childFragmentManager,
                    "InfoBottomSheet"
                )
                true
            }
            // The toolbar up arrow does not navigate directly. It opens the discard dialog, and
            // returning true stops the activity handling the event too.
            android.R.id.home -> {
                showDiscardDialog()
                true
            }
            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        // The flag is written before the prompt is attempted, so the prompt is tried at most once
        // even if showing it fails or the user leaves.
        val shown =
            EmojiTextUtils.getPreferences(context).getBoolean("PREFERENCES_FIRST_ADD_REACTION_INFO_SHOWN", false)
        if (!shown) {
            EmojiTextUtils.savePreference(requireContext(), "PREFERENCES_FIRST_ADD_REACTION_INFO_SHOWN", true)
            val root = binding!!.rootView
            // Waits for layout so the picker has a measured position to point at; before the first
            // layout JourneyLayoutChangeListener (kind 0) shows the same prompt once laid out.
            if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                try {
                    val tutorialPrompt = MaterialTapTargetPrompt.Builder(this)
                    tutorialPrompt.setTarget(binding!!.valueDisplay)

                    tutorialPrompt.setSecondaryText(
                        R.string.journal_emotion_tracker_tutorial_desc)

                    tutorialPrompt.setBackgroundColour(ContextCompat.getColor(context, R.color.tooltip_background))
                    tutorialPrompt.setPrimaryTextColour(Color.WHITE)
                    tutorialPrompt.setFocalColour(Color.WHITE)
                    tutorialPrompt.setSecondaryTextColour(Color.WHITE)
                    tutorialPrompt.setAutoDismiss(true)
                    tutorialPrompt.setAutoFinish(true)

                    tutorialPrompt.setPromptFocal(RectanglePromptFocal())


                    tutorialPrompt.setCaptureTouchEventOutsidePrompt(true)
                    tutorialPrompt.setPromptStateChangeListener(TutorialCallback(this, context, 8, false))
                    // The prompt closes by itself after 7000 ms if the user has not dismissed it.
                    tutorialPrompt.showFor(7000L)

                } catch (e: Exception) {
                }
            } else {
                // Used when the root has not been laid out yet; the listener gets the same context
                // so it can show the prompt once positions are known.
                root.addOnLayoutChangeListener(JourneyLayoutChangeListener(this, context, 0))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saved on every pause so onCreateView can restore the rating and date after the view is
        // rebuilt; this is where entryDate becomes non-zero. It needs binding, which still exists
        // at pause.
        addJourneyViewModel.intensity = binding!!.valueDisplay.value
        addJourneyViewModel.entryDate = calendar.timeInMillis
    }

    /**
     * Points a 10 s prompt at checkboxRow, clipped to the bounds of the divider view, with its
     * state changes passed to DataHandler with this fragment and context.
     */
    fun showEmotionsTutorial(context: Context) {
        try {
            val tutorialPrompt = MaterialTapTargetPrompt.Builder(this)
            tutorialPrompt.setTarget(binding!!.checkboxRow)
            // setClipToView limits where the prompt is drawn to the divider's bounds rather than
            // the whole window.
            tutorialPrompt.setClipToView(binding!!.divider)

            tutorialPrompt.setSecondaryText(R.string.journal_emotion_tracker_tutorial_desc2)

            tutorialPrompt.setPrimaryText(
                tutorialPrompt.resourceFinder.getString(R.string.journal_emotion_tracker_tutorial_desc4))

            tutorialPrompt.setBackgroundColour(ContextCompat.getColor(context, R.color.tooltip_background))
            tutorialPrompt.setPrimaryTextColour(Color.WHITE)
            tutorialPrompt.setFocalColour(Color.WHITE)
            tutorialPrompt.setSecondaryTextColour(Color.WHITE)
            tutorialPrompt.setAutoDismiss(true)
            tutorialPrompt.setAutoFinish(true)
            tutorialPrompt.setPrimaryTextGravity(48)
            tutorialPrompt.setSecondaryTextGravity(48)
            tutorialPrompt.setPromptBackground(RectanglePromptBackground())
            tutorialPrompt.setPromptFocal(RectanglePromptFocal())


            tutorialPrompt.setCaptureTouchEventOutsidePrompt(true)
            tutorialPrompt.setPromptStateChangeListener(DataHandler(this, 5, context))
            tutorialPrompt.showFor(10000L)

        } catch (e: Exception) {
        }
    }

    /**
     * Same prompt setup as showEmotionsTutorial, but aimed at the toggle group, with another
     * primary text and a different state listener.
     */
    fun showSecondaryTutorial(context: Context) {
        try {
            val tutorialPrompt = MaterialTapTargetPrompt.Builder(this)
            tutorialPrompt.setTarget(binding!!.priorityGroup)
            tutorialPrompt.setClipToView(binding!!.divider)

            tutorialPrompt.setSecondaryText(R.string.journal_emotion_tracker_tutorial_desc2)

            tutorialPrompt.setPrimaryText(
                tutorialPrompt.resourceFinder.getString(R.string.journal_emotion_tracker_tutorial_desc3))

            tutorialPrompt.setBackgroundColour(ContextCompat.getColor(context, R.color.tooltip_background))
            tutorialPrompt.setPrimaryTextColour(Color.WHITE)
            tutorialPrompt.setFocalColour(Color.WHITE)
            tutorialPrompt.setSecondaryTextColour(Color.WHITE)
            tutorialPrompt.setAutoDismiss(true)
            tutorialPrompt.setAutoFinish(true)
            tutorialPrompt.setPrimaryTextGravity(48)
            tutorialPrompt.setSecondaryTextGravity(48)
            tutorialPrompt.setPromptBackground(RectanglePromptBackground())
            tutorialPrompt.setPromptFocal(RectanglePromptFocal())


            tutorialPrompt.setCaptureTouchEventOutsidePrompt(true)
            tutorialPrompt.setPromptStateChangeListener(ComponentDependencyProvider(13))
            tutorialPrompt.showFor(10000L)

        } catch (e: Exception) {
        }
    }

    // ---------------- Save / Update DB ----------------

    fun saveEntry() {
        // Editing is done as delete then insert. The new row keeps the old entryId and itemGroup,
        // so the replacement takes the place of the entry being edited.
        addJourneyViewModel.journeyEntry?.let { dataBaseHandler.deleteJournalEntry(it) }

        // Associations and the entry share this id. Without a selected emotion the current time in
        // millis is used, so two saves in the same millisecond would share an id.
        val emotionMetadataId = addJourneyViewModel.selectedEmotion?.createdId ?: System.currentTimeMillis()
        // An edited entry keeps its old entryId; a new one takes the current time in millis.
        val journalEntryId = addJourneyViewModel.journeyEntry?.entryId ?: System.currentTimeMillis()

        val updates = mutableListOf<AssociatedEmotion>()

        // Ids are cast to Number before toLong, so an element of any other type throws
        // ClassCastException and stops the save partway, after the old entry was already deleted.
        for (id in addJourneyViewModel.secondaryEmotionIds) {
            updates.add(
                AssociatedEmotion(
                    emotionMetadataId,
                    (id as Number).toLong(),
                    calendar.timeInMillis,
                    false
                )
            )
        }

        // Primary emotions are stored as associations only when noEmotions is false. They are
        // marked primary, and secondary ones are not.
        if (!addJourneyViewModel.noEmotions) {
            for (id in addJourneyViewModel.primaryEmotionIds) {
                updates.add(
                    AssociatedEmotion(
                        emotionMetadataId,
                        (id as Number).toLong(),
                        calendar.timeInMillis,
                        true
                    )
                )
            }
        }

        // Associations are inserted before the entry row, each stamped with the same calendar time
        // as the entry.
        for (update in updates) {
            dataBaseHandler.insertAssociation(update)
        }

        // The rating is read from the picker directly rather than from the view model's intensity,
        // so a value changed since the last pause is still saved. A new entry gets itemGroup 0.
        val journalEntry = EmotionJourneyItem(
            emotionMetadataId,
            journalEntryId,
            binding!!.valueDisplay.value,
            addJourneyViewModel.noEmotions,
            binding!!.input.text.toString(),
            calendar.timeInMillis,
            binding!!.otpCodeInput.text.toString(),
            0L,
            addJourneyViewModel.journeyEntry?.itemGroup ?: 0,
            addJourneyViewModel.primaryEmotionIds,
            addJourneyViewModel.secondaryEmotionIds
        )

        dataBaseHandler.insertJournalEntry(journalEntry)

        // Needs a NavHostFragment ancestor; findNavController throws IllegalStateException when
        // there is none.
        val navController = NavHostFragment.findNavController(this)

        // Pop back to the mood screen when it is on the back stack, else to the host's own start screen
        var destinationId = R.id.nav_FragmentMood
        try {
            // getBackStackEntry throws IllegalArgumentException when the destination is not on the
            // back stack, and that is the only signal used to choose the fallback below.
            navController.getBackStackEntry(R.id.nav_FragmentMood)
        } catch (e: Throwable) {
            // For example, a save from NotificationActivity with no mood screen on the stack
            // returns to homeFragment, and from any other host to emotionsFragment.
            destinationId =
                if (requireActivity() is NotificationActivity) R.id.homeFragment else R.id.emotionsFragment
        }

        // inclusive is false, so the target destination stays and only the screens above it,
        // including this one, are popped.
        navController.popBackStack(destinationId, false)

        // Only an emotion of the "positive" category marks the rate question as due.
        if (addJourneyViewModel.selectedEmotion?.category == "positive") {
            rateAppViewModel.askedRate = true
        }

        // view may already be null after the pop, in which case the keyboard is left as it is.
        view?.let { rootView ->
            activity?.let { EmojiViewUtils.hideKeyboardFromView(it, rootView) }
        }

        Toast.makeText(
            requireActivity(),
            R.string.emotion_saved_notification,
            Toast.LENGTH_LONG
        ).show()

        // A notification host launched with this extra is finished after saving, instead of
        // staying open on its own back stack.
        if (activity is NotificationActivity) {
            val intent = (activity as NotificationActivity).intent
            if (intent != null && intent.hasExtra("NAVIGATE_ADD_NEW_EMOTION_APP_WIDGET_EXTRA")) {
                activity?.finish()
            }
        }
    }

    /**
     * There are three states: noEmotions hides all sections, no primary emotions shows the add
     * section, and otherwise the selected list is shown.
     */
    fun updateSectionVisibility() {
        // noEmotions is checked first, so it hides the sections even when primary ids are present.
        // decreaseButton is not touched in that state.
        when {
            addJourneyViewModel.noEmotions -> {
                binding!!.checkboxContainer.visibility = View.GONE
                binding!!.cancelButton.visibility = View.GONE
                binding!!.firstList.visibility = View.GONE
            }
            // firstList's visibility and the adapter's contents are left as they are in this
            // state.
            addJourneyViewModel.primaryEmotionIds.isEmpty() -> {
                binding!!.checkboxContainer.visibility = View.VISIBLE
                binding!!.cancelButton.visibility = View.VISIBLE
                binding!!.decreaseButton.visibility = View.GONE

                binding!!.cancelButton.setOnClickListener(AddJourneyEntryClickListener(this, 0))
            }
            else -> {
                // The adapter is refilled from the emotions view model each time; the list shows
                // whatever findEmotionsByIds returns for the stored ids.
                primaryEmotionsAdapter.setEmojis(emotionsViewModel.findEmotionsByIds(addJourneyViewModel.primaryEmotionIds))
                // Replays the list's layout animation for the new contents.
                binding!!.firstList.scheduleLayoutAnimation()

                binding!!.checkboxContainer.visibility = View.VISIBLE
                binding!!.cancelButton.visibility = View.GONE
                binding!!.decreaseButton.visibility = View.VISIBLE
                binding!!.firstList.visibility = View.VISIBLE

                binding!!.decreaseButton.setOnClickListener(AddJourneyEntryClickListener(this, 1))
            }
        }
    }

    // ---------------- Date / Time ----------------

    fun updateDateLabel(dateMillis: Long) {
        // A new instance is built and then assigned to the field, so callers that hold the old
        // calendar do not see this change.
        val calendar = Calendar.getInstance(Locale.US)
        calendar.timeInMillis = dateMillis
        // preserve time we already have
        calendar.set(Calendar.HOUR_OF_DAY, this.calendar.get(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, this.calendar.get(Calendar.MINUTE))

        // Seconds and milliseconds come from dateMillis, not from the old calendar; only hour and
        // minute are copied across.
        this.calendar = calendar
        val date = Date(this.calendar.timeInMillis)
        // The pattern gives an abbreviated weekday, full month name, day of month and four-digit
        // year, written in the device's default locale even though the calendar itself uses
        // Locale.US.
        val fmt = SimpleDateFormat("EE, MMMM d, yyyy", Locale.getDefault()).format(date)
        binding!!.title.text = fmt
    }

    fun updateTimeLabel(hour: Int, minute: Int) {
        // Seconds and milliseconds are left as they were, so the saved time keeps them from
        // whichever millis last set the calendar.
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        binding!!.statusText.text = MediaAndParcelUtils.formatTime(requireActivity(), hour, minute)
    }

    /**
     * Shows discard dialog when user tries to leave without saving.
     */
    fun showDiscardDialog() {
        // Three buttons: cancel takes the plain DialogClickListener, save and discard take
        // fragment listeners of kinds 0 and 1. Only those listeners act on the entry.
        MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(resources.getString(R.string.unsaved_alert_message))
            setPositiveButton(resources.getString(R.string.action_cancel), DialogClickListener(0))
            setNeutralButton(
                resources.getString(R.string.action_save_g5),
                AddJourneyEntryDialogClickListener(this@AddJourneyEntryFragment, 0)
            )
            setNegativeButton(
                resources.getString(R.string.action_discard),
                AddJourneyEntryDialogClickListener(this@AddJourneyEntryFragment, 1)
            )
            show()
        }
    }
}
