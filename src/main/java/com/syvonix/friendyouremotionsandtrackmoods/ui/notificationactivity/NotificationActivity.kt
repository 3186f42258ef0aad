package com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity

import E4.b_2
import app.ui.ClickHandler
import app.ui.KeyHolder
import app.ui.ActivityInjector
import base.AdBaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.V_2
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.e_2
import com.google.android.gms.measurement.internal.c1_2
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
import utils.EmojiTextUtils
import logging.DebugLog
import databinding.ActivityNotificationBinding
import layouts.AppBarContentBinding
import n0.v_2
import o3.Z_2

class NotificationActivity : AdBaseActivity(), b_2 {
    companion object{
        const val REQUEST_CODE_UNUSED = 0
    }

    private val viewModelStore: Lazy<AddJourneyEntryViewModel> = viewModels()
    lateinit var dataBaseHandler: EmotionDatabase
    private val lock      = Any()
    private var injected = false
    @Volatile
    private var componentManager: dagger.hilt.android.internal.managers.b_2? = null

    fun getComponentManager(): dagger.hilt.android.internal.managers.b_2 {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = dagger.hilt.android.internal.managers.b_2(this)
                }
            }
        }
        return componentManager!!
    }

    private var analyticsHelper: c1_2? = null
    private lateinit var binding: ActivityNotificationBinding


    private lateinit var appBarConfiguration: v_2

    init {
        m(ActivityInjector(this, 4))
    }

    /**
     * This has to run first in onCreate because it calls super.onCreate before anything reads
     * injected state. analyticsHelper stays null when the application check fails, which is why
     * onDestroy uses a safe call.
     */
    fun injectOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is b_2) {
            val holder = getComponentManager().b()
            analyticsHelper = holder
            if (holder.E()) {
                holder.o = a()
            }
        }
    }

    override fun e(): Any{
        return getComponentManager().e()
    }

    override fun k(): V_2 {
        return e_2.j(this, super.k())
    }

    override fun onBackPressed() {
        DebugLog.trace()
        val navHost = r().C(R.id.nav_host_fragment) as NavHostFragment
        val currentDest = navHost.l0().g()

        // On viewStatistics, back finishes the activity instead of returning to an earlier
        // destination.
        if (currentDest != null && currentDest.u == R.id.viewStatistics) {
            DebugLog.trace()
            finish()
            return
        }

        // Only when this activity is the task root and both counts are zero does back end it with
        // its exit transition. A null childManager makes noPdfs false, so that case falls through
        // to the default back handling.
        if (isTaskRoot) {
            val pdm = r().w
            val childManager = pdm?.o()
            val noPdfs = childManager != null && (childManager.d?.size ?: 0) == 0
            val noFragments = (r().d?.size ?: 0) == 0
            if (noPdfs && noFragments) {
                finishAfterTransition()
                return
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectOnCreate(savedInstanceState)
        // An EXIT extra closes the activity and removes its task from recents. It returns before
        // inflation, so only injectOnCreate has run, and appBarConfiguration and binding stay
        // uninitialised.
        if (intent?.extras?.getBoolean("EXIT", false) == true){
            finishAndRemoveTask()
            return
        }

        // Views are bound by hand; the first missing one aborts with its resource name
        fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val root = layoutInflater.inflate(R.layout.activity_notification, null, false)
        val appBarView = e_2.h(root, R.id.app_bar_main) ?: throw missingView(root, R.id.app_bar_main)
        val fab = e_2.h(appBarView, R.id.fab) as FloatingActionButton?
            ?: throw missingView(appBarView, R.id.fab)
        val appBarLayout = e_2.h(appBarView, R.id.app_bar) as AppBarLayout?
            ?: throw missingView(appBarView, R.id.app_bar)
        val collapsingToolbarLayout = e_2.h(appBarView, R.id.collapsing_toolbar) as CollapsingToolbarLayout?
            ?: throw missingView(appBarView, R.id.collapsing_toolbar)
        val collapsingContent = e_2.h(appBarView, R.id.collapsing_content) as LinearLayout?
            ?: throw missingView(appBarView, R.id.collapsing_content)
        val headerView = e_2.h(appBarView, R.id.header_include)
            ?: throw missingView(appBarView, R.id.header_include)
        val headerBinding = ActivityNotificationBinding.bind(headerView)
        val headerTitle = e_2.h(appBarView, R.id.header_title) as MaterialTextView?
            ?: throw missingView(appBarView, R.id.header_title)
        e_2.h(appBarView, R.id.logo_image) as ImageView?
            ?: throw missingView(appBarView, R.id.logo_image)
        val logoContainer = e_2.h(appBarView, R.id.logo_container) as RelativeLayout?
            ?: throw missingView(appBarView, R.id.logo_container)
        e_2.h(appBarView, R.id.nav_host_fragment) as FragmentContainerView?
            ?: throw missingView(appBarView, R.id.nav_host_fragment)
        e_2.h(appBarView, R.id.subtitle_text) as MaterialTextView?
            ?: throw missingView(appBarView, R.id.subtitle_text)
        val toolbar = e_2.h(appBarView, R.id.toolbar) as MaterialToolbar?
            ?: throw missingView(appBarView, R.id.toolbar)
        // This cast fails with ClassCastException if app_bar_main is not a CoordinatorLayout in
        // the layout.
        appBarView as CoordinatorLayout
        val appBarContent = AppBarContentBinding()
        appBarContent.dayInvalidStyle = fab
        appBarContent.appBarLayout = appBarLayout
        appBarContent.collapsingToolbarLayout = collapsingToolbarLayout
        appBarContent.collapsingContent = collapsingContent
        appBarContent.headerBinding = headerBinding
        appBarContent.headerTitle = headerTitle
        appBarContent.logoContainer = logoContainer
        appBarContent.rangeFillPaint = toolbar
        val drawerRoot = root as DrawerLayout
        val inflatedNavView = e_2.h(root, R.id.nav_view) as NavigationView?
            ?: throw missingView(root, R.id.nav_view)
        binding = ActivityNotificationBinding(drawerRoot, appBarContent, drawerRoot, inflatedNavView, 9)
        setContentView(drawerRoot)
        A((binding.appBarMain as AppBarContentBinding).rangeFillPaint as MaterialToolbar)
        // Default emotions are inserted only when todaysMoodSettingsDb has no rows, so relaunches
        // never add them twice. The cursor is closed before the insert.
        val cursor = dataBaseHandler.readableDatabase.rawQuery("select * from todaysMoodSettingsDb", null)
        val res = cursor.count > 0
        cursor.close()
        if (!res){
            dataBaseHandler.insertDefaultEmotions()
        }
        val navigationView = binding.navView as NavigationView
        val navigationMenuItemView = navigationView.t.o.getChildAt(0)
        if (navigationMenuItemView != null) {
            val iconImgView = navigationMenuItemView.findViewById<View>(R.id.nav_video_edit)
            // The nav_video_edit icon is hidden when battery optimisation is already disabled.
            // Otherwise it is shown and made clickable. The safe calls cover a first child that
            // lacks this view.
            if (EmojiTextUtils.isBatteryOptimizationDisabled(this)) {
                iconImgView?.visibility = View.GONE
            }else{
                iconImgView?.visibility = View.VISIBLE
                iconImgView?.setOnClickListener(ActionClickListener(4, this))
            }
        }

        val drawerLayout: DrawerLayout = binding.drawerLayout as DrawerLayout
        val navView: NavigationView = binding.navView as NavigationView
        val navController = (r().C(R.id.nav_host_fragment) as NavHostFragment).l0()

        // edit_layout_nav_draw is hidden in the drawer but is still listed below as a top-level
        // destination.
        navView.menu.findItem(R.id.edit_layout_nav_draw).isVisible = false
        val topLevelDestinationIds: MutableSet<Int> = HashSet()
        topLevelDestinationIds.addAll(
            setOf(R.id.homeFragment, R.id.pdfCreatedGenerated, R.id.edit_layout_nav_draw)
        )
        appBarConfiguration = v_2(topLevelDestinationIds, drawerLayout, KeyHolder(1), 3)
        navController.b(NotificationNavListener(this))
        navController.b(q0.a_2(this, appBarConfiguration))
        com.bumptech.glide.c.x(navView, navController)
        ((binding.appBarMain as AppBarContentBinding).dayInvalidStyle as FloatingActionButton)
            .setOnClickListener(ClickHandler(navController, 5, this))
        EmojiTextUtils.setLastOpenTime(System.currentTimeMillis(), this)

        // Only a fresh launch records the startup time and opens the start screen, so recreation
        // after rotation or process restore keeps the restored destination. The last open time
        // above is written on every creation.
        if (savedInstanceState == null){
            try {
                EmojiTextUtils.prepareStartup(this)
                DebugLog.trace()
                val currentTimeMillis2 = System.currentTimeMillis()
                EmojiTextUtils.setLastStartupTime(currentTimeMillis2, this)
                navController.l(R.id.action_open_start_screen, null, null)
            } catch (e: Exception) {}
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_homepage, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // This undoes the assignment made in injectOnCreate, after super.onDestroy has run.
        analyticsHelper?.o = null
    }

    /**
     * A running instance gets later intents here. EXIT is handled the same way as in onCreate, and
     * the emotion extras are checked before the calendar extra.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // --- Handle the new navigation intent ---
        if (intent?.extras?.getBoolean("EXIT", false) == true){
            finishAndRemoveTask()
            return
        }
        if (intent?.hasExtra("NAVIGATE_ADD_NEW_EMOTION_EXTRA") == true || intent?.hasExtra("NAVIGATE_ADD_NEW_EMOTION_APP_WIDGET_EXTRA") == true ){
            // Handle the navigation based on the flag
            if (!dataBaseHandler.needsJournalPrompt(this)){
                val paywallDialogue = PremiumOfferDialogFragment()
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putBoolean("isOffer", false)
                paywallDialogue.g0(bundle)
                paywallDialogue.q0(r(),"TYPE_ALREADY_ADDED_EMOTION_REACTIONS")
            }else{
                val navHost = r().C(R.id.nav_host_fragment) as NavHostFragment
                val controller = navHost.l0()
                try {
                    val currentDest = controller.g()
                    // Both branches end by opening viewAllRepliesFragment. From any other
                    // destination, homeFragment is reached first, so the target is always opened
                    // from home.
                    if (currentDest?.u == R.id.homeFragment) {
                        navHost
                            .l0()
                            .l(R.id.viewAllRepliesFragment, null,null)
                    } else {
                        controller
                            .o(R.id.homeFragment, false)
                        navHost
                            .l0()
                            .l(R.id.viewAllRepliesFragment, null,null)
                    }
                }catch (e: Exception){}
            }
        }else if (intent?.hasExtra("NAVIGATE_CALENDAR_EXTRA") == true) {
            // Handle the navigation based on the flag
            val navHost = r().C(R.id.nav_host_fragment) as NavHostFragment
            val controller = navHost.l0()
            try {
                val currentDest = controller.g()

                // Same pattern as the emotion extras: homeFragment is reached first unless it is
                // already current, then the calendar opens.
                if (currentDest?.u == R.id.homeFragment) {
                    navHost
                        .l0()
                        .l(R.id.viewCalendarFragment, null,null)
                } else {
                    controller
                        .o(R.id.homeFragment, false)
                    navHost
                        .l0()
                        .l(R.id.viewCalendarFragment, null,null)
                }
            }catch (e: Exception){}
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_settings -> {
                // The settings item opens the statistics destination, and back from there closes
                // the activity (see onBackPressed).
                Z_2.j(this).l(R.id.action_view_statistics, null,null)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
    /**
     * The default handling is used only when navigation with appBarConfiguration returns false.
     */
    override fun z(): Boolean {
        val navHost = r().C(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHost.l0()
        return a1.a_2.q(navController, appBarConfiguration) || super.z()
    }
}
