/*
 * Hosts the app's navigation graph and ties the toolbar, drawer, bottom bar and add-entry button
 * to a single NavController. On launch it also picks the first screen. onCreate counts rows in the
 * mood settings table, seeds a review-timer preference, and then navigates to the lock screen, the
 * widget info screen or the add-emotion screen, based on intent extras and preferences.
 * onNewIntent repeats the add-emotion routing for an activity that is already running. Both
 * onCreate and onNewIntent close the task when the "EXIT" extra is true. Up, back and intent
 * handling each look up the same NavHostFragment by its container id, so the inflated layout must
 * contain that container.
 */
package com.syvonix.friendyouremotionsandtrackmoods

import app.ui.ActivityInjector
import app.ui.BottomNavDestinationListener
import app.ui.ClickHandler
import app.ui.MainActivityBackgroundLambda
import app.ui.MainActivityClickListener
import biometric.BiometricLoginBaseActivity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.util.DateTextUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.syvonix.friendyouremotionsandtrackmoods.databinding.ActivityNotificationBinding
import com.syvonix.friendyouremotionsandtrackmoods.ui.appwidget.MoodAppWidgetProvider
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.journal.EmotionDatabase
import kotlinx.coroutines.launch
import app.logging.DebugLog
import app.util.EmojiTextUtils
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : BiometricLoginBaseActivity(), GeneratedComponentManager<Any> {

    /**
     * Lazily created view model scoped to this activity's store. It is resolved through
     * getDefaultViewModelProviderFactory below, so Hilt's factory builds it on first access.
     */
    val addJourneyViewModel = ViewModelLazy(AddJourneyEntryViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * Assigned in onCreate only after the EXIT check. If the activity finishes because of EXIT,
     * this is never set and reading it throws.
     */
    lateinit var binding: ActivityNotificationBinding

    /**
     * Must be set before onCreate runs its query; otherwise the lateinit read throws.
     */
    @Inject
    lateinit var dataBaseHandler: EmotionDatabase

    @JvmField
    var injected = false

    /** Set by the screen shown for the calendar, media, history and settings destinations; the FAB forwards to it. */
    var clickListener: View.OnClickListener? = null

    /**
     * Lazy, so the component manager is built only when generatedComponent is first called.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    /**
     * Registered in the constructor so the listener is in place before the context becomes
     * available, which happens before onCreate.
     */
    init {
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Wraps the platform factory with Hilt's activity factory. addJourneyViewModel and any
     * default-factory view models of this activity go through it.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    /**
     * Set in onCreate and read by onSupportNavigateUp.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A true EXIT extra finishes and removes the task before any layout is inflated, so
        // nothing below runs. Missing extras or false fall through.
        if (intent?.extras?.getBoolean("EXIT", false) == true) {
            finishAndRemoveTask()
            return
        }
        binding = ActivityNotificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val appBarBinding = binding.appBarMain
        setSupportActionBar(appBarBinding.toolbar)

        // Any row in todaysMoodSettingsDb counts as today's mood being chosen. The cursor is
        // closed right after the count. Only zero rows starts the background work on
        // lifecycleScope, which is cancelled if the activity is destroyed.
        val cursor = dataBaseHandler.getReadableDatabase().rawQuery("select * from todaysMoodSettingsDb", null)
        var todayMoodSelected = false
        if (cursor.getCount() > 0) {
            todayMoodSelected = true
        }
        cursor.close()
        if (!todayMoodSelected) {
            lifecycleScope.launch { MainActivityBackgroundLambda(this@MainActivity).invokeSuspend() }
        }

        val applicationContext = applicationContext
        // Same application flag check as in onResume. Here the flag is only cleared, while
        // onResume also ends the task.
        if (applicationContext is EmotionsApplication && applicationContext.unusedBool) {
            DebugLog.log()
            applicationContext.unusedBool = false
        }
        var reviewFlag = false
        // A stored 0, which is also the default when the key is absent, marks the first run. The
        // timer is then set to now plus four days. For example, a launch at noon on the 10th
        // stores noon on the 14th in milliseconds. Later launches see a non-zero value and leave
        // it unchanged.
        if (EmojiTextUtils.getPreferences(this)
                .getLong("PREFERENCES_REVIEW_DIALOG_NEW_TIMER_98", 0L) == 0L
        ) {
            reviewFlag = true
        }
        DebugLog.log()
        if (reviewFlag) {
            val calendar: Calendar =
                Calendar.getInstance(Locale.US)
            calendar.add(Calendar.DAY_OF_YEAR, 4)
            DebugLog.log(
                DateTextUtils.formatDateTime(
                    calendar.timeInMillis,
                    this
                )
            )
            EmojiTextUtils.saveLong(
                this,
                "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_98",
                calendar.timeInMillis
            )
        }
        val drawerLayout = binding.drawerLayout
        val navigationView = binding.navView
        val navViewHeaderLayout =
            binding.navView.getHeaderView(0)
        // If header 0 is absent, the sign-in row toggle is skipped.
        if (navViewHeaderLayout != null) {
            val signInLayout: View? =
                navViewHeaderLayout.findViewById(R.id.action_logout_layout)
            // Users with full access have the row hidden. Everyone else sees it with click
            // listener variant 0.
            if (EmojiTextUtils.hasFullAccess(
                    this
                )
            ) {
                signInLayout?.visibility = View.GONE
            } else {
                signInLayout?.visibility = View.VISIBLE
                signInLayout?.setOnClickListener(MainActivityClickListener(this, 0))
            }
        }
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val navController: NavController = navHostFragment.navController

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val topLevelDestinations = setOf(
            R.id.nav_journey,
            R.id.nav_insights
        )

        // Only journey and insights act as top level and show the drawer icon instead of an up
        // arrow. The drawer layout is what that icon opens.
        appBarConfiguration = AppBarConfiguration.Builder(
            topLevelDestinations
        ).setOpenableLayout(drawerLayout).build()


        val bottomNavigationView: BottomNavigationView =
            findViewById<View>(R.id.bottom_nav) as BottomNavigationView
        NavigationUI.setupWithNavController(
            bottomNavigationView,
            navController
        )
        // Receives savedInstanceState exactly as passed to onCreate, which is null on a fresh
        // start.
        navController.addOnDestinationChangedListener(
            BottomNavDestinationListener(
                this,
                bottomNavigationView,
                savedInstanceState
            )
        )
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)


        NavigationUI.setupWithNavController(navigationView, navController)
        // Hidden after NavigationUI has bound the drawer menu, so the logout entry never appears
        // in the drawer.
        navigationView.menu.findItem(R.id.action_logout).isVisible = false


        binding.appBarMain.addEntryFab
            .setOnClickListener(
                ClickHandler(
                    navController,
                    0,
                    this
                )
            )

        // Only the presence of NAVIGATE_ADD_NEW_EMOTION_EXTRA matters, not its value, and
        // savedInstanceState is not checked. With biometric login enabled, the lock screen opens
        // first and receives the same extra as an argument. Otherwise the app goes straight to
        // addNewEmotionFragment.
        if (getIntent() != null && getIntent().hasExtra("NAVIGATE_ADD_NEW_EMOTION_EXTRA")) {
            if (EmojiTextUtils.getPreferences(this)
                    .getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false)
            ) {
                EmojiTextUtils.prepareStartup(this)
                DebugLog.log()
                EmojiTextUtils.setLastActivityTime(System.currentTimeMillis(), this)
                navController.navigate(
                    R.id.appLockFragment,
                    bundleOf("NAVIGATE_ADD_NEW_EMOTION_EXTRA" to true), null
                )
            } else {
                navController.navigate(
                    R.id.addNewEmotionFragment,
                    bundleOf("NAVIGATE_ADD_NEW_EMOTION_EXTRA" to true), null
                )
            }
        } else {
            // Without the extra, startup routing runs only on a fresh start. On recreation the
            // restored back stack is kept as is.
            if (savedInstanceState == null) {
                try {
                    EmojiTextUtils.prepareStartup(this)
                    DebugLog.log()
                    var navigatedToAppWidgetFragment = false
                    // Widget info is offered once the first-time info flag is set and only while
                    // the widget info flag is still unset. That flag is saved before navigating,
                    // so the offer is not repeated even if the navigation throws.
                    if (EmojiTextUtils.getPreferences(this)
                            .getBoolean("PREFERENCES_FIRST_TIME_INFO", false)
                        && !EmojiTextUtils.getPreferences(this)
                            .getBoolean("PREFERENCES_APP_WIDGET_INFO_SEEN", false)
                    ) {
                        try {
                            val appWidgetManager =
                                AppWidgetManager.getInstance(this)
                            val appWidgetIds =
                                AppWidgetManager.getInstance(this)
                                    .getAppWidgetIds(
                                        ComponentName(
                                            this,
                                            MoodAppWidgetProvider::class.java
                                        )
                                    )
                            // The offer is shown only when no widget of this provider is placed
                            // and the launcher supports pinning. With one widget placed, size is
                            // 1, so the app moves on to the lock screen.
                            if (appWidgetIds.size == 0 && appWidgetManager.isRequestPinAppWidgetSupported()) {
                                try {
                                    EmojiTextUtils.savePreference(
                                        this,
                                        "PREFERENCES_APP_WIDGET_INFO_SEEN",
                                        true
                                    )
                                    navController.navigate(
                                        R.id.action_global_appWidgetInfoFragment,
                                        null,
                                        null
                                    )
                                    // The lock screen is skipped once the widget info is shown.
                                    navigatedToAppWidgetFragment = true
                                } catch (e: Exception) {
                                }
                            }
                        } catch (exception: Exception) {
                        }
                    }
                    // In every other case, including an exception thrown during the widget check
                    // or its navigation, the lock screen is the first destination.
                    if (!navigatedToAppWidgetFragment) {
                        navController.navigate(R.id.appLockFragment, null, null)
                    }
                    // Recorded after routing. The biometric add-emotion branch above records it
                    // before navigating to the lock screen.
                    EmojiTextUtils.setLastActivityTime(System.currentTimeMillis(), this)
                } catch (e: Exception) {
                }
            }
        }
        // Set on every create that gets past the EXIT check, restores included.
        EmojiTextUtils.setLastOpenTime(System.currentTimeMillis(), this)

        // Same listener class as the sign-in row, but with variant 1.
        binding.appBarMain.addMoodButton.setOnClickListener(
            MainActivityClickListener(this, 1)
        )
    }

    /**
     * Uses the appBarConfiguration built in onCreate, so top-level destinations open the drawer.
     * If the controller cannot go up, it falls back to the default handling.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val navController: NavController = navHostFragment.navController
        return NavigationUI.navigateUp(
            navController,
            appBarConfiguration
        )
                || super.onSupportNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Settings opens through the nav graph. All other items go to default handling.
        if (item.itemId == R.id.action_settings) {
            val navController: NavController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main)
            navController.navigate(R.id.settingsFragment, null, null)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * While the application flag is set, the flag is cleared and the task is removed. This check
     * runs on every resume, not just after creation.
     */
    override fun onResume() {
        super.onResume()
        val applicationContext = applicationContext
        if (applicationContext is EmotionsApplication && applicationContext.unusedBool) {
            DebugLog.log()
            applicationContext.unusedBool = false
            finishAndRemoveTask()
        }
    }

    override fun onBackPressed() {
        DebugLog.log()
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
        val navController: NavController = navHostFragment.navController
        val currentDestination: NavDestination? = navController.currentDestination
        // Back on the widget info screen finishes the activity directly. That screen was reached
        // instead of the lock screen.
        if (currentDestination != null && currentDestination.id == R.id.appWidgetInfoFragment) {
            DebugLog.log()
            finish()
            return
        } else {
            // On the task root with empty back stacks the activity finishes instead of the default back handling.
            if (isTaskRoot() && supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.backStackEntryCount == 0 &&
                supportFragmentManager.backStackEntryCount == 0
            ) {
                finishAfterTransition()
            } else {
                super.onBackPressed()
            }
        }
    }


    /**
     * setIntent is not called, so getIntent still returns the intent that first created the
     * activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.extras?.getBoolean("EXIT", false) == true) {
            finishAndRemoveTask()
            return
        }
        if (intent != null && intent.hasExtra("NAVIGATE_ADD_NEW_EMOTION_EXTRA")) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment
            val navController: NavController = navHostFragment.navController
            // Pops back to journey and keeps it, so the lock or add-emotion screen lands on top of
            // journey instead of on whatever was open. If journey is not in the back stack,
            // nothing is popped.
            navController.popBackStack(R.id.nav_journey, false)
            if (EmojiTextUtils.getPreferences(this)
                    .getBoolean("PREFERENCES_ENABLE_BIOMETRIC_LOGIN", false)
            ) {
                EmojiTextUtils.prepareStartup(this)
                DebugLog.log()
                EmojiTextUtils.setLastActivityTime(System.currentTimeMillis(), this)
                navController.navigate(
                    R.id.appLockFragment,
                    bundleOf("NAVIGATE_ADD_NEW_EMOTION_EXTRA" to true), null
                )
            } else {
                navController.navigate(R.id.addNewEmotionFragment,
                    bundleOf("NAVIGATE_ADD_NEW_EMOTION_EXTRA" to true), null)
            }
        }
    }

    companion object {
        const val START_INDEX = 0
    }
}
