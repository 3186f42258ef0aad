/*
 * Runs on each navigation destination change and sets three parts of MainActivity's chrome from
 * the destination id alone: the bottom navigation bar, the add-entry floating button and the
 * support action bar. Any destination not listed gets a hidden bar and button and a shown action
 * bar.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;

/**
 * MainActivity's chrome per destination: the bottom bar on the tab screens, the add button on the
 * screens ClickHandler kind 0 acts on, and the app bar hidden on the start gate and intro.
 */
public final class BottomNavDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;
    public final BottomNavigationView bottomNavigationView;
    public final Bundle savedInstanceState;

    public BottomNavDestinationListener(MainActivity activity, BottomNavigationView bottomNavigationView, Bundle savedInstanceState) {
        this.activity = activity;
        this.bottomNavigationView = bottomNavigationView;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        int id = destination.getId();
        // Only these three tab destinations show the bottom bar.
        boolean tab = id == R.id.emotionsFragment || id == R.id.journalFragment || id == R.id.nav_insights;
        // Every tab screen also shows the add button, plus the listed sub-screens; for example,
        // the settings screen gets the button but no bottom bar.
        boolean fab = tab || id == R.id.emotionsSortFragment || id == R.id.calendarFragment || id == R.id.mediaFragment
                || id == R.id.historyFragment || id == R.id.settingsFragment || id == R.id.addEmotionFragment
                || id == R.id.addReminderFragment || id == R.id.addJourneyEntryFragment;
        bottomNavigationView.setVisibility(tab ? View.VISIBLE : View.GONE);
        activity.binding.appBarMain.addEntryFab.setVisibility(fab ? View.VISIBLE : View.GONE);
        // There may be no support action bar set, so it is checked before hiding or showing.
        if (activity.getSupportActionBar() != null) {
            if (id == R.id.appLockFragment || id == R.id.quoteFragment) {
                activity.getSupportActionBar().hide();
            } else {
                activity.getSupportActionBar().show();
            }
        }
    }
}
