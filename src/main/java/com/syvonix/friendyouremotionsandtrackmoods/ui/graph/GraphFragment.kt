/*
 * Shows recorded emotions for a chosen time range as a bar chart and a list, backed by the
 * activity-scoped GraphViewModel and the application's EmotionDatabase. When the view is created,
 * it restores the checked range button, attaches the toggle listener and sets up the chart. If the
 * view model holds no trend yet, it picks the week range, loads it and observes trend, stats and
 * emotions. If data is already there, it restores the screen after a delay. While a view exists,
 * the fragment is a database listener, and each change schedules a refresh. The options menu opens
 * an info sheet or handles the up button. A one-time tap-target prompt points at the info item.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.graph

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvonix.friendyouremotionsandtrackmoods.EmotionsApplication
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.emotion.ChartValueFormatter
import app.calendar.ui.GraphFragmentBinding
import app.emotion.BackPressedState
import app.emotion.ButtonCheckedListener
import app.emotion.EmotionListAdapter
import app.emotion.FunctionObserver
import app.graph.GraphClickListener
import app.graph.GraphFragmentCallback
import app.graph.GraphRunnable
import app.graph.TimeRange
import app.info.sheet.InfoBottomSheetFragment
import app.info.sheet.InfoSheetType
import app.journal.EmotionCallbacks
import app.journal.EmotionDatabase
import app.mood.sheet.DismissCallback
import app.util.EmojiTextUtils
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt

@AndroidEntryPoint
class GraphFragment : Fragment(), EmotionCallbacks, DismissCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! accesses below assume a view
     * currently exists.
     */
    @JvmField
    var binding: GraphFragmentBinding? = null
    private var infoShown = false
    @Inject
    lateinit var dataBaseHandler: EmotionDatabase

    /**
     * Both view models come from the activity's store, so they outlive this fragment's view and
     * are shared with other fragments of the same activity. The delegate resolves on first access,
     * which requires the fragment to be attached.
     */
    private val graphViewModelDelegate: GraphViewModel by ViewModelLazy(GraphViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })
    /**
     * Kept as the lazy object itself, so the view model is created only when its value is read.
     */
    val addJourneyViewModelDelegate = ViewModelLazy(AddJourneyEntryViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })
    val graphViewModel: GraphViewModel
        get() = graphViewModelDelegate

    val initialMode = 1
    /**
     * Added to the toggle group in onViewCreated, only after the saved range has been restored.
     */
    private val onDateChangeListener = ButtonCheckedListener(1, this)
    lateinit var adapter : EmotionListAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach, so from here on the fragment uses the application's handler,
        // replacing whatever was injected.
        dataBaseHandler = (context.applicationContext as EmotionsApplication).dataBaseHandler
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Handle the back button event
        val callback = BackPressedState(1, this)
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = GraphFragmentBinding.inflate(inflater, container, false)
        val root = binding!!.root
        binding!!.emptyView.alpha = 0f

        // Paired with the removal in onDestroyView, so database callbacks reach this fragment only
        // while it has a view.
        dataBaseHandler.listeners.add(this)
        return  root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dataBaseHandler.listeners.remove(this)

        val activity = requireActivity()

        // Clears the listener set in onViewCreated, so MainActivity stops holding this fragment
        // once its view is gone.
        if (activity is MainActivity) {
            activity.clickListener = null
        }

        binding = null
    }

    /**
     * Shows the info sheet for the info item and handles the up button.
     * @param menuItem The selected menu item.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        // Stays true for the two handled items; any other item returns false and is left to the
        // activity or other fragments.
        var skip = true
        if (id == R.id.info_calendar_id) {
            val infoBottomSheetFragment = InfoBottomSheetFragment()
            infoBottomSheetFragment.infoType = InfoSheetType.INFO_CALENDAR
            infoBottomSheetFragment.show(childFragmentManager, "InfoBottomSheet")
        } else if (id == android.R.id.home) {
            if (activity is NotificationActivity) {
                val intent =
                    (activity as NotificationActivity).intent
                // When NotificationActivity was opened with NAVIGATE_CALENDAR_EXTRA, the up button
                // closes that activity instead of navigating back.
                if (intent != null &&
                    intent.hasExtra(
                        "NAVIGATE_CALENDAR_EXTRA"
                    )
                ) {
                    activity?.finish()
                    return skip
                }
            }
            // Otherwise the fragment navigates up in the main nav host, which requires the
            // activity to contain nav_host_fragment_content_main.
            val navHostFragment =
                requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            navHostFragment.navController.navigateUp()
        } else {
            skip = false
        }
        return skip
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Makes the info item visible each time this fragment prepares the menu.
        menu.findItem(R.id.info_calendar_id).setVisible(true)
    }

    override fun onResume() {
        super.onResume()
        try {
            val preference: SharedPreferences = EmojiTextUtils.getPreferences(requireContext())

            // The flag is saved before the prompt is built, so the prompt is tried only while the
            // preference is unset, even if showing it throws. Any exception is swallowed.
            if (!preference.getBoolean("PREFERENCES_FIRST_READ_MORE_INFO_SHOWN", false)) {

                EmojiTextUtils.savePreference(
                    requireContext(),
                    "PREFERENCES_FIRST_READ_MORE_INFO_SHOWN", true
                )
                val builder: MaterialTapTargetPrompt.Builder = MaterialTapTargetPrompt.Builder(requireActivity())
                builder.setTarget(R.id.info_calendar_id)
                builder.setPrimaryText(R.string.click_to_open_info)
                builder.setBackgroundColour(ContextCompat.getColor(
                    requireActivity(),
                    R.color.background_color
                ))
                // -1 is the ARGB int 0xFFFFFFFF, opaque white, used for both text colours and the
                // focal colour.
                builder.setPrimaryTextColour(-1)
                builder.setFocalColour(-1)
                builder.setSecondaryTextColour(-1)
                builder.setAutoDismiss(true)
                builder.setAutoFinish(true)
                builder.setCaptureTouchEventOnFocal(false)
                builder.showFor(7000L)
            }
        } catch (ignored: Exception) {}

        if (!infoShown) {
            infoShown = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = requireActivity()

        if (activity is MainActivity) {
            activity.clickListener = GraphClickListener(this, 0)
        }

        // The adapter reads from the same database handler this fragment listens to.
        adapter = EmotionListAdapter(dataBaseHandler)

        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding!!.recyclerView.run {
            setLayoutManager(manager)
            adapter = this@GraphFragment.adapter
        }

        // Click listener for the add button
        val clickListener = GraphClickListener(this, 1)
        binding!!.addButton.setOnClickListener(clickListener)

        // selectedRangeIndex holds the view id of the checked toggle button, with 0 meaning none
        // yet. Restoring it before the listener is attached means this check does not reach
        // onDateChangeListener.
        if (graphViewModel.selectedRangeIndex != 0) {
            graphViewModel.selectedRangeIndex.also { binding!!.modeToggleGroup.check(it) }
        }


        // Listen for toggle group selection changes
        binding!!.modeToggleGroup.addOnButtonCheckedListener(onDateChangeListener)

        // A null trend means the activity-scoped view model has not loaded yet. Otherwise the data
        // outlived a view recreation, so the loading bar is shown and a GraphRunnable built with 0
        // is posted after 500 ms.
        @Suppress("SENSELESS_COMPARISON")
        if (graphViewModel.trend.value == null) {
            // VIEWMODEL IS EMPTY; INITIALIZE AND OBSERVE
            observeViewModel()
        } else {
            // RESTORE UI IF DATA EXISTS
            binding!!.loadingBar.visibility = View.VISIBLE
            binding!!.root.postDelayed(GraphRunnable(this, 0), 500)
        }

        binding!!.barChart.getDescription().setEnabled(false)
        binding!!.barChart.setPinchZoom(false)
        binding!!.barChart.setDrawBarShadow(false)
        binding!!.barChart.setDrawGridBackground(false)
        val xAxis = binding!!.barChart.xAxis
        // disable dividing lines
        xAxis.setDrawGridLines(false)

        // disable the legends
        binding!!.barChart.legend.isEnabled = false

        // set label count
        xAxis.labelCount = 2
        // With labelCount 2 and granularity 1, the x-axis draws about two labels, never spaced
        // closer than 1 apart.
        xAxis.granularity = 1f
        xAxis.isGranularityEnabled = true
        val leftAxis = binding!!.barChart.axisLeft
        leftAxis.valueFormatter = ChartValueFormatter(true)

        // disable grid lines of the left axis
        leftAxis.setDrawGridLines(false)

        // axis range
        leftAxis.spaceTop = 35f
        // The left axis starts at 0 and, through spaceTop 35, extends 35 percent of the range
        // above the tallest bar. For a top value of 20, the axis ends at 27.
        leftAxis.axisMinimum = 0f
        val rightAxis = binding!!.barChart.axisRight

        // disable right (remove numbers and lines)
        rightAxis.isEnabled = false

    }

    fun observeViewModel() {
        // Defaults to the week range only when nothing is selected. onDateChangeListener is
        // already attached at this point, so check(R.id.week) also reaches that listener.
        if (graphViewModel.selectedRangeIndex == 0) {
            graphViewModel.selectedRangeIndex = R.id.week
            binding!!.modeToggleGroup.check(R.id.week)
            binding!!.emptyView.alpha = 0f
            binding!!.loadingBar.visibility = View.VISIBLE
            graphViewModel.loadEmotionsForRange(TimeRange.WEEK)
        }
        // The observers are bound to the view lifecycle, so they are dropped when the view is
        // destroyed. Each LiveData gets its own GraphFragmentCallback, built with 1, 2 or 3.
        graphViewModel.trend.observe(viewLifecycleOwner, FunctionObserver(GraphFragmentCallback(this, 1), 1))
        graphViewModel.stats.observe(viewLifecycleOwner, FunctionObserver(GraphFragmentCallback(this, 2), 1))
        graphViewModel.emotions.observe(viewLifecycleOwner, FunctionObserver(GraphFragmentCallback(this, 3), 1))
    }

    override fun onDismissed() {
        app.notification.RatePrompt.showIfDue(requireActivity())
    }

    override fun onChanged() {
      // Each database change posts a GraphRunnable built with 1 on the root view after 100 ms.
      binding!!.root.postDelayed(GraphRunnable(this, 1), 100)
    }

    override fun onRemoved() {
    }

}
