/*
 * Shows four reminder cards that each open a fixed navigation destination. When the view is
 * created, it reads flags from the host activity's launch intent to send the user to an
 * add-emotion or calendar screen, clearing each flag before navigating so the redirect happens
 * once. On resume it first asks RatePrompt to show. If no rate prompt appears and the database
 * says a journal prompt is needed, a local check against stored sale times decides whether a
 * premium offer dialog appears. dataBaseHandler is assigned in onAttach, so it is set before
 * onCreateView and onResume read it.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity

import app.journal.EmotionDatabase
import databinding.FragmentCalendarHomeBinding
import app.mood.sheet.DismissCallback
import app.premium.ui.PremiumOfferDialogFragment
import app.util.EmojiTextUtils

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.navigation.fragment.NavHostFragment

import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel
import com.syvonix.friendyouremotionsandtrackmoods.ui.settings.NotificationBottomSheet

import app.notification.RatePrompt
import app.ui.ActivityComponent
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Inject

/**
 * Acts as the DismissCallback whose onDismissed re-asks RatePrompt, and builds its own component
 * lazily through generatedComponent so onAttach can inject the database.
 */
@AndroidEntryPoint
class NotificationHomeFragment : Fragment(), DismissCallback, GeneratedComponentManager<Any> {
    
    @Inject
    lateinit var dataBaseHandler: EmotionDatabase

    /**
     * Backing field for binding; it is null before onCreateView and after onDestroyView, so
     * binding throws there.
     */
    private var _binding: FragmentCalendarHomeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * All three lambdas use the activity, so this ViewModel lives in the activity's store and is
     * shared with other fragments of that activity.
     */
    private val rateAppViewModel: RateAppViewModel by ViewModelLazy(RateAppViewModel::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory }, { requireActivity().defaultViewModelCreationExtras })

    /**
     * Created on first call to generatedComponent, guarded by componentLock.
     */
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    /**
     * Keeps onAttach from injecting twice if the fragment is attached again.
     */
    private var injected = false

    /**
     * The outer null check skips the lock once the manager exists, and the inner check stops two
     * threads that both passed the outer check from creating two managers.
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
            // generatedComponent returns Any, so this cast fixes its type; a component of another
            // type throws ClassCastException here.
            dataBaseHandler = (generatedComponent() as ActivityComponent).singletonComponent.dataBaseHandlerProvider.get()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true)
        // Runs for every new fragment instance, including after recreation, while the
        // activity-scoped ViewModel itself survives.
        rateAppViewModel.askedRate = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {

        // attachToParent is false because the fragment manager adds the returned view itself.
        _binding = FragmentCalendarHomeBinding.inflate(inflater, container, false)

        // Each card uses this fragment's own nav controller to reach one destination, with no
        // arguments.
        binding.cardReflectionToday.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.todayReminderFragment)
        }
        binding.cardReflectionActive.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.activeReminderFragment)
        }
        binding.cardReflectionEmptyStateBackground.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.emptyStateReminderFragment)
        }
        binding.cardReflectionInactive.setOnClickListener {
            NavHostFragment.findNavController(this).navigate(R.id.inactiveReminderFragment)
        }

        binding.tvReflectionToday.text = EmojiTextUtils.emojify("🌞")
        binding.tvReflectionInactive.text = EmojiTextUtils.emojify("✨")
        binding.tvReflectionActiveDate.text = EmojiTextUtils.emojify("📝")
        binding.tvReflectionActive.text = EmojiTextUtils.emojify("📅")

        val baseAct = requireActivity()
        if (baseAct is AppCompatActivity) {
            // A missing intent or extra compares as false through == true, so only an extra set to
            // true counts.
            val fromWidget =
                baseAct.intent?.hasExtra("NAVIGATE_ADD_NEW_EMOTION_EXTRA") == true &&
                        baseAct.intent?.getBooleanExtra(
                            "NAVIGATE_ADD_NEW_EMOTION_EXTRA", false
                        ) == true
            // Checked only when fromWidget is false, so at most one of the two flags is true.
            val fromAppWidget =
                !fromWidget && baseAct.intent?.hasExtra("NAVIGATE_ADD_NEW_EMOTION_APP_WIDGET_EXTRA") == true &&
                        baseAct.intent?.getBooleanExtra(
                            "NAVIGATE_ADD_NEW_EMOTION_APP_WIDGET_EXTRA",
                            false
                        ) == true
            if (fromWidget || fromAppWidget) {
                // The cast throws if the container id finds no fragment or a fragment of another
                // type; the catch logs it and the view is still returned.
                try {
                    val navHostFragment =
                        baseAct.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                    // Redirects only while the graph sits at homeFragment; otherwise the extras
                    // stay set, and a later view creation at home can act on them.
                    if (navHostFragment.navController.currentDestination?.id == R.id.homeFragment) {
                        // Both extras are reset before navigating, so the redirect does not repeat
                        // when this view is created again from the same intent.
                        baseAct.intent.putExtra("NAVIGATE_ADD_NEW_EMOTION_EXTRA", false)
                        baseAct.intent.putExtra("NAVIGATE_ADD_NEW_EMOTION_APP_WIDGET_EXTRA", false)
                        // If the database reports a needed journal prompt, this opens
                        // viewAllRepliesFragment; otherwise it shows the offer dialog with type 2
                        // and isOffer false.
                        val shouldShowOffer =
                            dataBaseHandler.needsJournalPrompt(requireContext())
                        if (shouldShowOffer) {
                            navHostFragment.navController.navigate(
                                R.id.viewAllRepliesFragment,
                                null,
                                null
                            )
                        } else {
                            val offerDialogFragment = PremiumOfferDialogFragment()
                            val bundle = Bundle()
                            bundle.putInt("type", 2)
                            bundle.putBoolean("isOffer", false)
                            offerDialogFragment.arguments = bundle
                            offerDialogFragment.show(
                                childFragmentManager,
                                "TYPE_ALREADY_ADDED_EMOTION_REACTIONS"
                            )
                        }
                    }
                } catch (e: Exception) {
                    Log.e("NotificationHomeFragment", "Add-emotion navigation failed", e)
                }
                // A pending add-emotion request skips the calendar navigation check
                return binding.root
            }
        }
        if (baseAct is AppCompatActivity) {
            val fromCalendar =
                baseAct.intent?.hasExtra("NAVIGATE_CALENDAR_EXTRA") == true &&
                        baseAct.intent?.getBooleanExtra(
                            "NAVIGATE_CALENDAR_EXTRA", false
                        ) == true

            if (fromCalendar) {
                try {
                    val navHostFragment =
                        baseAct.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                    // As with add-emotion, the calendar redirect needs homeFragment as the current
                    // destination, and it clears its flag first.
                    if (navHostFragment.navController.currentDestination?.id == R.id.homeFragment) {
                        baseAct.intent.putExtra("NAVIGATE_CALENDAR_EXTRA", false)
                        navHostFragment.navController.navigate(
                            R.id.viewCalendarFragment,
                            null,
                            null
                        )
                    }
                } catch (e: Exception) {
                    Log.e("NotificationHomeFragment", "Calendar navigation failed", e)
                }
            }
        }
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold them after its view is
        // destroyed.
        _binding = null
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Runs each time the menu is prepared while this fragment contributes to it.
        menu.findItem(R.id.action_notification).isVisible = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_notification -> {
                // The sheet gets the activity as launcher and permissionDenied false before it is
                // shown in this fragment's child manager.
                val bottomSheetDialogFragment = NotificationBottomSheet()
                bottomSheetDialogFragment.launcher = requireActivity()
                bottomSheetDialogFragment.permissionDenied = false
                bottomSheetDialogFragment.show(childFragmentManager, "NotificationBottomSheet")
                return true
            }

            else -> return false
        }
    }


    override fun onResume() {
        super.onResume()
        // A true result means a rate prompt was shown, and then the offer path is skipped for this
        // resume.
        if (!RatePrompt.showIfDue(requireActivity())) {
            val shouldShowOffer = dataBaseHandler.needsJournalPrompt(requireContext())
            if (shouldShowOffer) {
                val context = requireContext()
                // True only inside an open, undismissed sale window where one of three offer
                // stages has not been seen yet, checked in a fixed order.
                fun shouldShowNextDealOffer(context: Context): Boolean {

                    val isOfferDismissed = EmojiTextUtils.isOfferDismissed(context)
                    val startTime = EmojiTextUtils.getSaleStartTime(context)
                    val endTime = EmojiTextUtils.getSaleExpiry(context)
                    val currentTime = System.currentTimeMillis()
                    // Both bounds are strict, so a start or end exactly equal to now counts as
                    // outside.
                    val isWithinRange = !isOfferDismissed && startTime < currentTime && endTime > currentTime
                    if (isWithinRange) {
                        // Day 1 offer: less than one day of the offer left and not seen yet
                        val dayOneThreshold = System.currentTimeMillis() + (1 * 24 * 60 * 60 * 1000L)  // 1 day in milliseconds
                        // Example: with the sale ending 20 hours from now, now plus 24 hours
                        // passes endTime, so an unseen day-one offer returns true. With the sale
                        // ending 2 days away, this test fails and the three-day test below
                        // applies.
                        if (dayOneThreshold > endTime && !EmojiTextUtils.hasSeenDayOneOffer(context)) {
                            return true
                        }

                        // Day 3 offer: less than three days of the offer left and not seen yet
                        val dayThreeThreshold = System.currentTimeMillis() + (3 * 24 * 60 * 60 * 1000L)  // 3 days in milliseconds
                        if (dayThreeThreshold > endTime && !EmojiTextUtils.hasSeenDayThreeOffer(context)) {
                            return true
                        }

                        // Sale offer not seen yet
                        if (!EmojiTextUtils.hasSeenSaleOffer(context)) {
                            return true
                        }
                    }
                    // Reached outside the window, after dismissal, or when every applicable stage
                    // has already been seen.
                    return false
                }
                val shouldShow = shouldShowNextDealOffer(context)
                if (shouldShow) {
                    // Type 1 with isOffer true, shown under the TYPE_OFFER tag. This check itself
                    // marks no stage as seen.
                    val offerDialogFragment = PremiumOfferDialogFragment()
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    bundle.putBoolean("isOffer", true)
                    offerDialogFragment.arguments = bundle
                    offerDialogFragment.show(childFragmentManager, "TYPE_OFFER")
                }
            }
        }

    }

    override fun onDismissed() {
        // Only the rate prompt is re-asked here; its result is ignored and no offer check follows.
        RatePrompt.showIfDue(requireActivity())
    }
}
