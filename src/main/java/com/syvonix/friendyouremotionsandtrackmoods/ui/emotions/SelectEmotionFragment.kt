/*
 * Shows the emotion list for choosing an emotion in a vertical RecyclerView fed by the
 * activity-scoped SelectEmotionViewModel. A pick from the search screen comes back through
 * onActivityResult. The emotion is loaded from the database into the shared
 * AddJourneyEntryViewModel before navigating to the selected-emotion screen. The options menu
 * handles search, the notification settings sheet and up navigation. A one-time tap-target prompt
 * appears on the first resume.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.calendar.ui.DualRecyclerBinding

import app.emotion.JourneyEntryAdapter
import app.emotion.SelectEmotionFragmentCallback

import app.journal.EmotionDatabase

import app.ui.SingletonComponent
import app.util.EmojiTextUtils

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.search.SearchEmotionsActivity
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationBottomSheet

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.Contexts
import dagger.hilt.internal.GeneratedComponentManager

import javax.inject.Inject

@AndroidEntryPoint
class SelectEmotionFragment: Fragment() {

    var binding: DualRecyclerBinding? = null
    /**
     * Both view models come from the activity's ViewModelStore, so other fragments of the same
     * activity share these instances and their state.
     */
    private val selectEmotionViewModel: SelectEmotionViewModel by ViewModelLazy(SelectEmotionViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })
    val addJourneyEntryViewModel: AddJourneyEntryViewModel by ViewModelLazy(AddJourneyEntryViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })

    var adapter: JourneyEntryAdapter? = null

    @Inject
    lateinit var dataBaseHandler: EmotionDatabase

    // region fragment lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Filled from the application's singleton component, as Hilt's injector would.
        dataBaseHandler = ((Contexts.getApplication(context.applicationContext) as GeneratedComponentManager<*>).generatedComponent() as SingletonComponent).dataBaseHandlerProvider.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The callback is tied to this fragment's lifecycle. While the fragment is active, back
        // steps up the navigation graph instead of performing the default back action.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity()
                    .supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
                    .navController.navigateUp()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_search -> {
                val intent =
                    Intent(requireActivity(), SearchEmotionsActivity::class.java)
                // The search screen's result is matched in onActivityResult by a result code of
                // 1205.
                startActivityForResult(intent, 1205)
            }
            R.id.action_notification -> {
                val notificationBottomSheet = NotificationBottomSheet()
                // The cast needs the host to be MainActivity.
                notificationBottomSheet.launcher = requireActivity() as MainActivity
                notificationBottomSheet.permissionDenied = false
                notificationBottomSheet.show(childFragmentManager, "NotificationBottomSheet")
            }
            android.R.id.home -> {
                // When NotificationActivity was opened with the widget extra, up closes the whole
                // activity rather than navigating inside it.
                if (activity is NotificationActivity) { // android.R.id.home is for up navigation within this fragment
                    val intent = (activity as NotificationActivity).intent
                    if (intent != null &&
                        intent.hasExtra(
                            "NAVIGATE_ADD_NEW_EMOTION_APP_WIDGET_EXTRA")) {
                        activity?.finish()
                        return true
                    }
                }
                (requireActivity()
                    .supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
                    .navController.navigateUp()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Every handled item reports the event as consumed.
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.action_search).isVisible = true
        super.onPrepareOptionsMenu(menu)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DualRecyclerBinding.inflate(inflater, container, false)
        val root: RecyclerView = binding!!.root

        adapter = JourneyEntryAdapter(requireContext(), SelectEmotionFragmentCallback(this, 0))
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding!!.secondList.layoutManager = layoutManager
        binding!!.secondList.adapter = adapter
        // Each change to the emotions list is passed to a new callback built with 1. Observing
        // with viewLifecycleOwner stops updates once the view is destroyed.
        selectEmotionViewModel.emotions.observe(viewLifecycleOwner) { SelectEmotionFragmentCallback(this, 1).invoke(it) }

        return root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If the result lacks the id extra, 0 is used and looked up as is. The view model is reset
        // first so state from an earlier entry is cleared before the new emotion is set.
        if (1205 == resultCode) {
            data?.let {
                val journeyId = it.getLongExtra("SEARCH_EMOTION_RESULT_EXTRA_EMOTION_ID", 0)
                addJourneyEntryViewModel.reset()
                addJourneyEntryViewModel.selectedEmotion = dataBaseHandler.getEmotion(journeyId)
                // go to the selected emotion screen
                (requireActivity()
                    .supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
                    .navController.navigate(R.id.nav_when_selected_emotion, null, null)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        try {
            // The flag is saved before the prompt is built, so the prompt appears at most once
            // even if showing it throws; any such exception is swallowed.
            if (!EmojiTextUtils.getPreferences(requireActivity())
                    .getBoolean("PREFERENCES_FIRST_ADD_EMOTION_IN_SELECTION_INFO_SHOWN", false)) {

                EmojiTextUtils.savePreference(requireContext(), "PREFERENCES_FIRST_ADD_EMOTION_IN_SELECTION_INFO_SHOWN", true)

                val achievementPrompt = MaterialTapTargetPrompt.Builder(requireActivity()).apply {
                    setTarget(R.id.add_entry_fab)
                    setPrimaryText(R.string.overlay_awesome_you_have_added_your_first_emotion)
                    setBackgroundColour(ContextCompat.getColor(requireActivity(), R.color.colorOverlay))
                    // -1 is the colour int for opaque white.
                    setFocalColour(-1)
                    setClipToView(binding!!.root)
                    setPrimaryTextColour(-1)
                    setSecondaryTextColour(-1)
                    setAutoDismiss(true)
                    setAutoFinish(true)
                    setCaptureTouchEventOnFocal(false)
                }

                // The prompt dismisses itself after 5000 ms.
                achievementPrompt.showFor(5000)
            }
        } catch (e: Exception) {}
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping these references keeps the destroyed
        // views from being held.
        adapter = null
        binding = null
    }

    // endregion
}
