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
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import app.activity.BaseActivity
import app.calendar.ui.ScrollLayoutBinding
import app.callbacks.TutorialCallback
import app.emotion.BackPressedState
import app.emotion.ButtonCheckedListener
import app.emotion.DelegatingObserver
import app.emotions.ui.AddJourneyEntryClickListener
import app.emotions.ui.AddJourneyEntryDialogClickListener
import app.emotions.ui.EmojiAdapter
import app.emotions.ui.JourneyEntryEmotionsCallback
import app.format.DateFormatter
import app.info.sheet.InfoBottomSheetFragment
import app.info.sheet.InfoSheetType
import app.journal.AssociatedEmotion
import app.journal.EmotionDatabase
import app.journal.EmotionJourneyItem
import app.preferences.PreferencesHelper
import app.providers.ComponentDependencyProvider
import app.time.TimeInstant
import app.tutorial.TutorialPrompt
import app.tutorial.shape.ShapeConfig
import app.tutorial.steps.TutorialStepListener
import app.tutorial.style.TextConfig
import app.ui.helpers.EmojiViewUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.home.GetEmotionsViewModel
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel
import dagger.hilt.android.AndroidEntryPoint
import listeners.DialogClickListener
import java.util.Calendar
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
class AddJourneyEntryFragment : Fragment() {

    @Inject
    lateinit var dataBaseHandler: EmotionDatabase

    /**
     * Non-null only between onCreateView and onDestroyView. Every use relies on !!, so calls made
     * outside that window throw.
     */
    var binding: ScrollLayoutBinding? = null

    lateinit var primaryEmotionsAdapter: EmojiAdapter
    lateinit var secondaryEmotionsAdapter: EmojiAdapter

    /**
     * Activity-scoped ViewModels hold the draft, so it outlives this fragment's view and is shared
     * with other fragments of the same activity.
     */
    val addJourneyViewModel: AddJourneyEntryViewModel by activityViewModels()
    val emotionsViewModel: GetEmotionsViewModel by activityViewModels()
    val rateAppViewModel: RateAppViewModel by activityViewModels()

    var calendar: Calendar = Calendar.getInstance(Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        activity?.onBackPressedDispatcher?.addCallback(this, BackPressedState(4, this))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = ScrollLayoutBinding.bind(
            inflater.inflate(
                R.layout.scroll_layout,
                container,
                false
            )
        )

        val root = binding!!.root

        // The range is set before the value, so a stored rating outside 1 to 10 is clamped by
        // NumberPicker.
        binding!!.picker.apply {
            minValue = 1
            maxValue = 10
            value = addJourneyViewModel.rating
        }

        addJourneyViewModel.editingEntry?.let { entry ->

            binding!!.picker.value = entry.emotionRating
            binding!!.searchInput.setText(entry.associatedEmotionsLikeThese, TextView.BufferType.EDITABLE)
            binding!!.editInput.setText(entry.comments, TextView.BufferType.EDITABLE)

            // The entry's likeAnything is copied only once per ViewModel, so a toggle change made
            // by the user survives recreation of the view.
            if (!addJourneyViewModel.toggleStateRestored) {
                addJourneyViewModel.likeAnything = entry.likeAnything
                val checkedId =
                    if (addJourneyViewModel.likeAnything) R.id.option_notLikeAnything else R.id.option_likeAnything
                binding!!.toggleGroup.check(checkedId)
                addJourneyViewModel.toggleStateRestored = true
            }

            // A non-zero selectedDateTime was stored by onPause and takes precedence over the
            // entry's saved time. Zero means it was never set.
            if (addJourneyViewModel.selectedDateTime != 0L) {
                calendar.timeInMillis = addJourneyViewModel.selectedDateTime
            } else {
                calendar.timeInMillis = entry.dateTime
            }

            // The calendar is set before this call, so the hour and minute kept by updateDateLabel
            // are the entry's own.
            updateDateLabel(dateMillis = calendar.timeInMillis)
            updateTimeLabel(hour = calendar.get(Calendar.HOUR_OF_DAY), minute = calendar.get(Calendar.MINUTE))

        } ?: run {
            // pendingDateTime is used once and reset to zero, so it cannot override a time the
            // user picks later.
            if (addJourneyViewModel.pendingDateTime != 0L) {
                addJourneyViewModel.selectedDateTime = addJourneyViewModel.pendingDateTime
                addJourneyViewModel.pendingDateTime = 0L
            } else if (addJourneyViewModel.selectedDateTime == 0L) {
                addJourneyViewModel.selectedDateTime = System.currentTimeMillis()
            }
            // For a new entry the time of day comes from the field calendar, not from
            // selectedDateTime, because updateDateLabel keeps the calendar's hour and minute.
            updateDateLabel(dateMillis = addJourneyViewModel.selectedDateTime)
            updateTimeLabel(hour = calendar.get(Calendar.HOUR_OF_DAY), minute = calendar.get(Calendar.MINUTE))
        }

        // Both adapters must exist before updateSectionVisibility(), which fills
        // secondaryEmotionsAdapter.
        secondaryEmotionsAdapter = EmojiAdapter()
        binding!!.secondaryList.adapter = secondaryEmotionsAdapter

        primaryEmotionsAdapter = EmojiAdapter()
        binding!!.listView.adapter = primaryEmotionsAdapter

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed.
        emotionsViewModel.matchedEmotions.observe(
            viewLifecycleOwner,
            DelegatingObserver(JourneyEntryEmotionsCallback(this, 0), 3)
        )

        val checkedId = if (addJourneyViewModel.likeAnything) R.id.option_notLikeAnything else R.id.option_likeAnything
        binding!!.toggleGroup.check(checkedId)

        binding!!.toggleGroup.addOnButtonCheckedListener(ButtonCheckedListener(3, this))

        updateSectionVisibility()

        // The first button is shown until a primary emotion has been chosen, and the next button
        // after that.
        if (addJourneyViewModel.primaryEmotionIds.isEmpty()) {
            binding!!.firstButton.visibility = View.VISIBLE
            binding!!.nextButton.visibility = View.GONE
            binding!!.firstButton.setOnClickListener(AddJourneyEntryClickListener(this, 4))
        } else {
            binding!!.firstButton.visibility = View.GONE
            binding!!.nextButton.visibility = View.VISIBLE
            binding!!.nextButton.setOnClickListener(AddJourneyEntryClickListener(this, 5))
        }

        binding!!.dateText.setOnClickListener(AddJourneyEntryClickListener(this, 2))

        binding!!.timeText.setOnClickListener(AddJourneyEntryClickListener(this, 3))

        (requireActivity() as? BaseActivity)?.let { activity ->
            activity.clickListener = AddJourneyEntryClickListener(this, 6)
        }

        binding!!.actionButton.setOnClickListener(AddJourneyEntryClickListener(this, 7))

        binding!!.editButton.setOnClickListener(AddJourneyEntryClickListener(this, 8))

        binding!!.deleteButton.setOnClickListener(AddJourneyEntryClickListener(this, 9))

        binding!!.shareButton.setOnClickListener(AddJourneyEntryClickListener(this, 10))

        binding!!.copyButton.setOnClickListener(AddJourneyEntryClickListener(this, 11))

        // Fades in only when the container is not already fully opaque.
        if (binding!!.container.alpha < 1.0) {
            EmojiViewUtils.fadeInView(binding!!.container)
        }

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val activity = requireActivity()
        if (activity is BaseActivity) {
            activity.clickListener = null
        }
        binding = null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Delete makes sense only for an existing entry.
        menu.findItem(R.id.action_delete).isVisible = (addJourneyViewModel.editingEntry != null)
        menu.findItem(R.id.action_settings).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                MaterialAlertDialogBuilder(requireContext()).apply {
                    setMessage(R.string.delete_journal_entry)
                    setPositiveButton(
                        resources.getString(R.string.action_ok),
                        DialogClickListener(0)
                    )
                    // The negative button carries the delete action. The positive one is labelled
                    // OK.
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
                myModalBottomSheet.show(
                    childFragmentManager,
                    "InfoBottomSheet"
                )
                true
            }
            // The up button asks before leaving, so unsaved input is not dropped silently.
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
        val shown =
            PreferencesHelper.getPreferences(context).getBoolean("PREFERENCES_FIRST_ADD_REACTION_INFO_SHOWN", false)
        // The flag is written before the prompt is shown, so the tutorial appears at most once,
        // even if showing it fails.
        if (!shown) {
            PreferencesHelper.putBoolean(requireContext(), "PREFERENCES_FIRST_ADD_REACTION_INFO_SHOWN", true)
            val root = binding!!.root
            // Waits for layout so the picker has a measured position to point at.
            root.doOnLayout {
                // A prompt that cannot be shown is ignored so the screen still works.
                try {
                    val tutorialPrompt = TutorialPrompt(this)
                    tutorialPrompt.target(binding!!.picker)

                    tutorialPrompt.setDescription(
                        R.string.journal_emotion_tracker_tutorial_desc)

                    tutorialPrompt.titleTextColor = ContextCompat.getColor(context, R.color.G56)
                    tutorialPrompt.outerCircleColor = Color.WHITE
                    tutorialPrompt.targetCircleColor = Color.WHITE
                    tutorialPrompt.descriptionTextColor = Color.WHITE
                    tutorialPrompt.drawShadow = true
                    tutorialPrompt.cancelable = true

                    tutorialPrompt.targetPainter = TextConfig()


                    tutorialPrompt.tintTarget = true
                    tutorialPrompt.listener = TutorialCallback(this, context, 8, false)
                    tutorialPrompt.show(7000L)

                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Keeps the rating and the chosen date and time in the ViewModel so they survive
        // recreation of the view.
        addJourneyViewModel.rating = binding!!.picker.value
        addJourneyViewModel.selectedDateTime = calendar.timeInMillis
    }

    fun showEmotionsTutorial(context: Context) {
        try {
            val tutorialPrompt = TutorialPrompt(this)
            tutorialPrompt.target(binding!!.reactionHeader)
            tutorialPrompt.descriptionTarget = binding!!.divider

            tutorialPrompt.setDescription(R.string.journal_emotion_tracker_tutorial_desc2)

            tutorialPrompt.title =
                tutorialPrompt.resourceFinder.getText(R.string.journal_emotion_tracker_tutorial_desc4)

            tutorialPrompt.titleTextColor = ContextCompat.getColor(context, R.color.G56)
            tutorialPrompt.outerCircleColor = Color.WHITE
            tutorialPrompt.targetCircleColor = Color.WHITE
            tutorialPrompt.descriptionTextColor = Color.WHITE
            tutorialPrompt.drawShadow = true
            tutorialPrompt.cancelable = true
            tutorialPrompt.outerCircleAlpha = 48
            tutorialPrompt.targetCircleAlpha = 48
            tutorialPrompt.outerCirclePainter = ShapeConfig()
            tutorialPrompt.targetPainter = TextConfig()


            tutorialPrompt.tintTarget = true
            tutorialPrompt.listener = TutorialStepListener(this, 5, context)
            tutorialPrompt.show(10000L)

        } catch (e: Exception) {
        }
    }

    fun showSecondaryTutorial(context: Context) {
        try {
            val tutorialPrompt = TutorialPrompt(this)
            tutorialPrompt.target(binding!!.toggleGroup)
            tutorialPrompt.descriptionTarget = binding!!.divider

            tutorialPrompt.setDescription(R.string.journal_emotion_tracker_tutorial_desc2)

            tutorialPrompt.title =
                tutorialPrompt.resourceFinder.getText(R.string.journal_emotion_tracker_tutorial_desc3)

            tutorialPrompt.titleTextColor = ContextCompat.getColor(context, R.color.G56)
            tutorialPrompt.outerCircleColor = Color.WHITE
            tutorialPrompt.targetCircleColor = Color.WHITE
            tutorialPrompt.descriptionTextColor = Color.WHITE
            tutorialPrompt.drawShadow = true
            tutorialPrompt.cancelable = true
            tutorialPrompt.outerCircleAlpha = 48
            tutorialPrompt.targetCircleAlpha = 48
            tutorialPrompt.outerCirclePainter = ShapeConfig()
            tutorialPrompt.targetPainter = TextConfig()


            tutorialPrompt.tintTarget = true
            tutorialPrompt.listener = ComponentDependencyProvider(13)
            tutorialPrompt.show(10000L)

        } catch (e: Exception) {
        }
    }

    // ---------------- Save / Update DB ----------------

    fun saveEntry() {
        // Editing is done as delete then insert. The new row keeps the old createdId and entryId,
        // so the replacement takes the place of the entry being edited.
        addJourneyViewModel.editingEntry?.let { dataBaseHandler.deleteJournalEntry(it) }

        // When there is no emotion or editing entry, the id falls back to the current time in
        // milliseconds.
        val emotionMetadataId = addJourneyViewModel.emotion?.createdId ?: System.currentTimeMillis()
        val journalEntryId = addJourneyViewModel.editingEntry?.createdId ?: System.currentTimeMillis()

        val updates = mutableListOf<AssociatedEmotion>()

        for (id in addJourneyViewModel.primaryEmotionIds) {
            updates.add(
                AssociatedEmotion(
                    emotionMetadataCreatedId = emotionMetadataId,
                    emotionCreatedId = id,
                    association_dateTime = calendar.timeInMillis,
                    association_liked = false
                )
            )
        }

        // Secondary emotions are stored as associations only when likeAnything is false. They are
        // marked liked, and primary ones are not.
        if (!addJourneyViewModel.likeAnything) {
            for (id in addJourneyViewModel.secondaryEmotionIds) {
                updates.add(
                    AssociatedEmotion(
                        emotionMetadataCreatedId = emotionMetadataId,
                        emotionCreatedId = id,
                        association_dateTime = calendar.timeInMillis,
                        association_liked = true
                    )
                )
            }
        }

        for (update in updates) {
            dataBaseHandler.insertAssociation(update)
        }

        val journalEntry = EmotionJourneyItem(
            emotionMetadataCreatedId = emotionMetadataId,
            createdId = journalEntryId,
            emotionRating = binding!!.picker.value,
            likeAnything = addJourneyViewModel.likeAnything,
            associatedEmotionsLikeThese = binding!!.searchInput.text.toString(),
            dateTime = calendar.timeInMillis,
            comments = binding!!.editInput.text.toString(),
            updatedDate = 0L,
            entryId = addJourneyViewModel.editingEntry?.entryId ?: 0,
            emotionIdSecondaryEmotionsList = addJourneyViewModel.secondaryEmotionIds,
            emotionIdPrimaryEmotionsList = addJourneyViewModel.primaryEmotionIds
        )

        dataBaseHandler.insertJournalEntry(journalEntry)

        val navHostFragment =
            requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment

        // Pop back to the mood screen when it is on the back stack, else to the host's own start screen
        var destinationId = R.id.nav_FragmentMood
        try {
            navHostFragment.navController.getBackStackEntry(R.id.nav_FragmentMood)
        } catch (e: Throwable) {
            // Reached when the mood screen is not on the back stack, because getBackStackEntry
            // throws in that case.
            destinationId =
                if (requireActivity() is NotificationActivity) R.id.nav_FragmentOnboard else R.id.nav_journey
        }

        // With inclusive set to false the destination stays on screen and only the screens above
        // it are popped.
        navHostFragment.navController.popBackStack(destinationId, false)

        // Only the "positive" emotion marks feedback as sent.
        if (addJourneyViewModel.emotion?.emotionId == "positive") {
            rateAppViewModel.feedbackIsSent = true
        }

        view?.let { rootView ->
            activity?.let { EmojiViewUtils.hideKeyboardFromView(it, rootView) }
        }

        Toast.makeText(
            requireActivity(),
            R.string.emotion_saved_notification,
            Toast.LENGTH_LONG
        ).show()

        // When the screen was opened with the widget extra, the whole activity finishes after
        // saving instead of staying on the popped screen.
        if (activity is NotificationActivity) {
            val intent = (activity as NotificationActivity).intent
            if (intent != null && intent.hasExtra("NAVIGATE_ADD_NEW_EMOTION_APP_WIDGET_EXTRA")) {
                activity?.finish()
            }
        }
    }

    /**
     * There are three states: likeAnything hides all sections, no secondary emotions shows the add
     * section, and otherwise the selected list is shown.
     */
    fun updateSectionVisibility() {
        when {
            addJourneyViewModel.likeAnything -> {
                binding!!.sectionA.visibility = View.GONE
                binding!!.sectionB.visibility = View.GONE
                binding!!.listView.visibility = View.GONE
            }
            // Only sectionB opens the picker in this state, and only sectionC in the next one.
            addJourneyViewModel.secondaryEmotionIds.isEmpty() -> {
                binding!!.sectionA.visibility = View.VISIBLE
                binding!!.sectionB.visibility = View.VISIBLE
                binding!!.sectionC.visibility = View.GONE

                binding!!.sectionB.setOnClickListener(AddJourneyEntryClickListener(this, 0))
            }
            else -> {
                secondaryEmotionsAdapter.setEmojis(emotionsViewModel.findEmotionsByIds(addJourneyViewModel.secondaryEmotionIds))
                binding!!.listView.scheduleLayoutAnimation()

                binding!!.sectionA.visibility = View.VISIBLE
                binding!!.sectionB.visibility = View.GONE
                binding!!.sectionC.visibility = View.VISIBLE

                binding!!.sectionC.setOnClickListener(AddJourneyEntryClickListener(this, 1))
            }
        }
    }

    // ---------------- Date / Time ----------------

    fun updateDateLabel(dateMillis: Long) {
        // Uses a fresh instance that replaces this.calendar, so hour and minute are read from the
        // old one first.
        val calendar = Calendar.getInstance(Locale.US)
        calendar.timeInMillis = dateMillis
        // preserve time we already have
        calendar.set(Calendar.HOUR_OF_DAY, this.calendar.get(Calendar.HOUR_OF_DAY))
        calendar.set(Calendar.MINUTE, this.calendar.get(Calendar.MINUTE))

        this.calendar = calendar
        val date = TimeInstant(this.calendar.timeInMillis)
        // Formats as abbreviated weekday, full month name, unpadded day and four-digit year.
        val fmt = DateFormatter.create("EE, MMMM d, yyyy").format(date)
        binding!!.dateText.text = fmt
    }

    /**
     * This changes the shared calendar, so the saved dateTime follows the time that is displayed.
     */
    fun updateTimeLabel(hour: Int, minute: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        binding!!.timeText.text = com.bumptech.glide.d_2.m(requireActivity(), hour, minute)
    }

    /**
     * Shows discard dialog when user tries to leave without saving.
     */
    fun showDiscardDialog() {
        MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(resources.getString(R.string.unsaved_alert_message))
            setPositiveButton(resources.getString(R.string.action_ok), DialogClickListener(0))
            setNeutralButton(
                resources.getString(R.string.action_cancel),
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
