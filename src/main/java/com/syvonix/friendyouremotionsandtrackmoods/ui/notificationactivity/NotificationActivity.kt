/*
 * Hosts the app's main screen: a drawer layout with a collapsing app bar, toolbar, floating button
 * and a nav-host fragment whose controller drives the action bar, drawer menu and back handling.
 * Injection goes through a lazily created ActivityComponentManager, whose saved-state holder is
 * set up in injectOnCreate before any view work and cleared in onDestroy. onCreate binds views by
 * hand, seeds default emotions when the mood settings table is empty, and navigates to the start
 * screen on a fresh launch. Intents delivered later are routed by their extras: EXIT closes the
 * task, others show a premium dialog or return to home and open the replies or calendar screen.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity

import dagger.hilt.internal.GeneratedComponentManager
import app.ui.ClickHandler
import app.ui.ActivityInjector
import biometric.BiometricLoginBaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.viewbinding.ViewBindings
import androidx.navigation.fragment.NavHostFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textview.MaterialTextView
import com.syvonix.friendyouremotionsandtrackmoods.R
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel
import app.notification.NotificationNavListener
import app.premium.ui.PremiumOfferDialogFragment
import app.journal.EmotionDatabase
import listeners.ActionClickListener
import app.util.EmojiTextUtils
import app.logging.DebugLog
import com.syvonix.friendyouremotionsandtrackmoods.databinding.ActivityNotificationBinding
import app.calendar.ui.CalendarStyles

/**
 * Exposes its generated component through GeneratedComponentManager, backed by the component
 * manager below, so the injection machinery can reach it through this activity.
 */
class NotificationActivity : BiometricLoginBaseActivity(), GeneratedComponentManager<Any> {
    companion object{
        const val REQUEST_CODE_UNUSED = 0
    }

    /**
     * Resolved from this activity's view model store on first access, using the factory returned
     * by getDefaultViewModelProviderFactory, so the same instance survives configuration changes.
     */
    val addJourneyViewModel = ViewModelLazy(AddJourneyEntryViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    var clickListener: View.OnClickListener? = null
    /**
     * Must be assigned before onCreate reaches the mood settings query and before onNewIntent
     * runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dataBaseHandler: EmotionDatabase
    /**
     * Guards creation of componentManager only; nothing else synchronizes on it.
     */
    private val lock      = Any()
    @JvmField var injected = false
    /**
     * Volatile so a thread that skips the lock in getComponentManager still sees a fully
     * constructed manager.
     */
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    /**
     * Double-checked locking: the first null check skips the lock once the manager exists, and the
     * second check inside the lock stops two threads that both saw null from each creating a
     * manager.
     */
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * clears it through a safe call.
     */
    private var analyticsHelper: SavedStateHandleHolder? = null
    lateinit var binding: ActivityNotificationBinding


    /**
     * Built in onCreate and reused by onSupportNavigateUp, so navigating up before onCreate has
     * finished would throw.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    init {
        // Registered in the constructor because ComponentActivity dispatches context availability
        // inside super.onCreate, which injectOnCreate calls before the rest of onCreate runs.
        addOnContextAvailableListener(ActivityInjector(this, 4))
    }

    /**
     * Has to be the first call in onCreate: it performs super.onCreate, then fetches the
     * saved-state holder and gives it the default creation extras only when the holder reports
     * itself invalid.
     */
    fun injectOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            val holder = getComponentManager().getSavedStateHandleHolder()
            analyticsHelper = holder
            if (holder.isInvalid()) {
                holder.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun generatedComponent(): Any{
        return getComponentManager().generatedComponent()
    }

    /**
     * Wraps the platform factory so view models such as addJourneyViewModel are built by the
     * activity factory from DefaultViewModelFactories, with the inherited factory passed in as the
     * fallback.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
    }

    /**
     * Back from the statistics destination closes the activity outright. Otherwise, when this
     * activity is the task root and both the activity's back stack and the primary navigation
     * fragment's child back stack are empty, it finishes with the exit transition; for example,
     * one pushed fragment on either stack falls through to the default handling.
     */
    override fun onBackPressed() {
        DebugLog.logTrace()
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val currentDest = navHost.navController.currentDestination

        if (currentDest != null && currentDest.id == R.id.viewStatistics) {
            DebugLog.logTrace()
            finish()
            return
        }

        if (isTaskRoot) {
            val pdm = supportFragmentManager.primaryNavigationFragment
            val childManager = pdm?.childFragmentManager
            // False when there is no primary navigation fragment, so a missing nav host always
            // falls through to super.onBackPressed.
            val noPdfs = childManager != null && childManager.backStackEntryCount == 0
            val noFragments = supportFragmentManager.backStackEntryCount == 0
            if (noPdfs && noFragments) {
                finishAfterTransition()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectOnCreate(savedInstanceState)
        // An EXIT extra ends the whole task before any layout or database work, so the rest of the
        // setup never runs.
        if (intent?.extras?.getBoolean("EXIT", false) == true){
            finishAndRemoveTask()
            return
        }

        // Views are bound by hand; the first missing one aborts with its resource name
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // Inflated without a parent; it is attached to the window later by setContentView.
        val root = layoutInflater.inflate(R.layout.activity_notification, null, false)
        val appBarView = ViewBindings.findChildViewById<View>(root, R.id.app_bar_main) ?: throw missingView(root, R.id.app_bar_main)
        val fab = ViewBindings.findChildViewById<View>(appBarView, R.id.fab) as FloatingActionButton?
            ?: throw missingView(appBarView, R.id.fab)
        val appBarLayout = ViewBindings.findChildViewById<View>(appBarView, R.id.app_bar) as AppBarLayout?
            ?: throw missingView(appBarView, R.id.app_bar)
        val collapsingToolbarLayout = ViewBindings.findChildViewById<View>(appBarView, R.id.collapsing_toolbar) as CollapsingToolbarLayout?
            ?: throw missingView(appBarView, R.id.collapsing_toolbar)
        val collapsingContent = ViewBindings.findChildViewById<View>(appBarView, R.id.collapsing_content) as LinearLayout?
            ?: throw missingView(appBarView, R.id.collapsing_content)
        val headerView = ViewBindings.findChildViewById<View>(appBarView, R.id.header_include)
            ?: throw missingView(appBarView, R.id.header_include)
        val headerBinding = ActivityNotificationBinding(null, headerView, null, null, 0)
        val headerTitle = ViewBindings.findChildViewById<View>(appBarView, R.id.header_title) as MaterialTextView?
            ?: throw missingView(appBarView, R.id.header_title)
        ViewBindings.findChildViewById<View>(appBarView, R.id.logo_image) as ImageView?
            ?: throw missingView(appBarView, R.id.logo_image)
        val logoContainer = ViewBindings.findChildViewById<View>(appBarView, R.id.logo_container) as RelativeLayout?
            ?: throw missingView(appBarView, R.id.logo_container)
        ViewBindings.findChildViewById<View>(appBarView, R.id.nav_host_fragment_content_main) as FragmentContainerView?
            ?: throw missingView(appBarView, R.id.nav_host_fragment_content_main)
        ViewBindings.findChildViewById<View>(appBarView, R.id.subtitle_text) as MaterialTextView?
            ?: throw missingView(appBarView, R.id.subtitle_text)
        val toolbar = ViewBindings.findChildViewById<View>(appBarView, R.id.toolbar) as MaterialToolbar?
            ?: throw missingView(appBarView, R.id.toolbar)
        appBarView as CoordinatorLayout
        // The bound views are stored in CalendarStyles fields and read back by field later:
        // rangeFillPaint holds the toolbar used as the action bar, and dayInvalidStyle holds the
        // floating button that gets the click handler.
        val appBarContent = CalendarStyles()
        appBarContent.dayInvalidStyle = fab
        appBarContent.dayStyle = appBarLayout
        appBarContent.daySelectedStyle = collapsingToolbarLayout
        appBarContent.dayTodayStyle = collapsingContent
        appBarContent.yearStyle = headerBinding
        appBarContent.yearSelectedStyle = headerTitle
        appBarContent.yearTodayStyle = logoContainer
        appBarContent.rangeFillPaint = toolbar
        // The layout root has to be a DrawerLayout; any other root type makes this cast throw
        // ClassCastException.
        val drawerRoot = root as DrawerLayout
        val inflatedNavView = ViewBindings.findChildViewById<View>(root, R.id.nav_view) as NavigationView?
            ?: throw missingView(root, R.id.nav_view)
        binding = ActivityNotificationBinding(drawerRoot, appBarContent, drawerRoot, inflatedNavView, 9)
        setContentView(drawerRoot)
        setSupportActionBar((binding.styles as CalendarStyles).rangeFillPaint as MaterialToolbar)
        // Default emotions are inserted only when todaysMoodSettingsDb has no rows; the cursor is
        // only used for its count and is closed before the insert.
        val cursor = dataBaseHandler.readableDatabase.rawQuery("select * from todaysMoodSettingsDb", null)
        val res = cursor.count > 0
        cursor.close()
        if (!res){
            dataBaseHandler.insertDefaultEmotions()
        }
        val navigationView = binding.navView as NavigationView
        // Null when the drawer has no header view, in which case the edit icon is left untouched.
        val navigationMenuItemView = navigationView.getHeaderView(0)
        if (navigationMenuItemView != null) {
            val iconImgView = navigationMenuItemView.findViewById<View>(R.id.nav_video_edit)
            // The icon is hidden when this check returns true; otherwise it is shown and gets its
            // click listener.
            if (EmojiTextUtils.isBatteryOptimizationDisabled(this)) {
                iconImgView?.visibility = View.GONE
            }else{
                iconImgView?.visibility = View.VISIBLE
                iconImgView?.setOnClickListener(ActionClickListener(4, this))
            }
        }

        val drawerLayout: DrawerLayout = binding.drawerLayout as DrawerLayout
        val navView: NavigationView = binding.navView as NavigationView
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController

        // The item is hidden from the drawer yet still listed as a top-level destination below.
        navView.menu.findItem(R.id.edit_layout_nav_draw).isVisible = false
        val topLevelDestinationIds: MutableSet<Int> = HashSet()
        topLevelDestinationIds.addAll(
            setOf(R.id.homeFragment, R.id.pdfCreatedGenerated, R.id.edit_layout_nav_draw)
        )
        // Destinations in this set show the drawer toggle instead of an up arrow, and
        // setOpenableLayout ties that toggle to the drawer.
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds).setOpenableLayout(drawerLayout).build()
        navController.addOnDestinationChangedListener(NotificationNavListener(this))
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        NavigationUI.setupWithNavController(navView, navController)
        ((binding.styles as CalendarStyles).dayInvalidStyle as FloatingActionButton)
            .setOnClickListener(ClickHandler(navController, 5, this))
        // Written on every onCreate, including recreation after a configuration change.
        EmojiTextUtils.setLastOpenTime(System.currentTimeMillis(), this)

        // Runs only on a fresh start, so restoring saved state does not push the start screen
        // again; an exception from startup or navigation is caught and the activity stays on its
        // current destination.
        if (savedInstanceState == null){
            try {
                EmojiTextUtils.prepareStartup(this)
                DebugLog.logTrace()
                val currentTimeMillis2 = System.currentTimeMillis()
                EmojiTextUtils.recordLaunch(currentTimeMillis2, this)
                navController.navigate(R.id.action_open_start_screen, null, null)
            } catch (e: Exception) {}
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_homepage, menu)
        // Returning true shows the inflated menu.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the holder only when injectOnCreate set it.
        analyticsHelper?.clear()
    }

    /**
     * The activity's intent is not replaced here, so later getIntent calls still return the intent
     * that first created the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // --- Handle the new navigation intent ---
        if (intent?.extras?.getBoolean("EXIT", false) == true){
            finishAndRemoveTask()
            return
        }
        // Only the presence of either key matters, not its value; the widget variant takes the
        // same path.
        if (intent?.hasExtra("NAVIGATE_ADD_NEW_EMOTION_EXTRA") == true || intent?.hasExtra("NAVIGATE_ADD_NEW_EMOTION_APP_WIDGET_EXTRA") == true ){
            // Handle the navigation based on the flag
            if (!dataBaseHandler.needsJournalPrompt(this)){
                val paywallDialogue = PremiumOfferDialogFragment()
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putBoolean("isOffer", false)
                paywallDialogue.arguments = bundle
                paywallDialogue.show(supportFragmentManager,"TYPE_ALREADY_ADDED_EMOTION_REACTIONS")
            }else{
                val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
                val controller = navHost.navController
                try {
                    val currentDest = controller.currentDestination
                    // From home the replies screen is pushed directly; elsewhere the stack is
                    // first popped back to home, which is kept because inclusive is false, so when
                    // home is on the back stack it sits directly beneath the replies screen; any
                    // navigation exception is caught and ignored.
                    if (currentDest?.id == R.id.homeFragment) {
                        navHost
                            .navController
                            .navigate(R.id.viewAllRepliesFragment, null,null)
                    } else {
                        controller
                            .popBackStack(R.id.homeFragment, false)
                        navHost
                            .navController
                            .navigate(R.id.viewAllRepliesFragment, null,null)
                    }
                }catch (e: Exception){}
            }
        }else if (intent?.hasExtra("NAVIGATE_CALENDAR_EXTRA") == true) {
            // Handle the navigation based on the flag
            val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            val controller = navHost.navController
            try {
                val currentDest = controller.currentDestination

                // Same pattern as the replies branch: from home push the calendar, otherwise pop
                // back to home first and then push it.
                if (currentDest?.id == R.id.homeFragment) {
                    navHost
                        .navController
                        .navigate(R.id.viewCalendarFragment, null,null)
                } else {
                    controller
                        .popBackStack(R.id.homeFragment, false)
                    navHost
                        .navController
                        .navigate(R.id.viewCalendarFragment, null,null)
                }
            }catch (e: Exception){}
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                // Goes to the statistics screen through its action; pressing back from there
                // finishes the activity, as onBackPressed handles that destination first.
                Navigation.findNavController(this, R.id.nav_host_fragment_content_main).navigate(R.id.action_view_statistics, null,null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    override fun onSupportNavigateUp(): Boolean {
        val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val navController = navHost.navController
        // NavigationUI opens the drawer at a top-level destination and pops the back stack
        // elsewhere; the default handling runs only when it reports that nothing was done.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }
}
