/*
 * Checks the dialog shown when the user navigates up from a new, unsaved journal entry in
 * MainActivity. leaveANewEntry walks the UI: it opens the journal from the drawer, taps the add
 * button, picks the first emotion, sends an up item to the activity, and returns the latest
 * dialog. The test goes through that path twice. The first time it presses the negative button,
 * labelled discard, and expects no entry and a return to the emotion picker. The second time it
 * presses the neutral button, labelled save, and expects exactly one stored entry.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.journey;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.journal.EmotionDatabase;

import com.google.android.material.navigation.NavigationView;
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AddJourneyEntryFragmentTest {
    /**
     * Runs main-looper tasks due within two simulated seconds after each interaction, so
     * navigation and fragment transactions finish before the next step.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** The journal's FAB, the first emotion of the picker, then up on the form: the unsaved-entry dialog. */
    private static AlertDialog leaveANewEntry(MainActivity activity) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.journalFragment, 0);
        idle();
        activity.findViewById(R.id.add_entry_fab).performClick();
        idle();
        // At this point the nav host's primary fragment is the emotion picker, and its root view
        // is the list.
        RecyclerView emotions = (RecyclerView) ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getChildFragmentManager().getPrimaryNavigationFragment().getView();
        // Robolectric runs no layout pass by itself, so the list is measured and laid out at
        // 1080x4000 px; without this, findViewHolderForAdapterPosition returns null and the click
        // throws.
        emotions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        emotions.layout(0, 0, 1080, 4000);
        emotions.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // A RoboMenuItem with android.R.id.home stands in for the toolbar's up arrow when passed
        // to the activity's menu handling.
        activity.onMenuItemSelected(android.view.Window.FEATURE_OPTIONS_PANEL, new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        idle();
        // Takes the most recently shown dialog; the cast expects the androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void leavingAnUnsavedEntryAsksAndSavesOrDiscardsAsLabelled() {
        EmotionDatabase db = new EmotionDatabase(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AlertDialog dialog = leaveANewEntry(activity);
        Button discard = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.action_discard), discard.getText().toString());
        discard.performClick();
        idle();
        // The upper bound is now plus 1000 ms, so an entry stamped at the moment of the click
        // would still be counted.
        assertEquals(0, db.getJournalEntriesBetween(0L, System.currentTimeMillis() + 1000).size());
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
        // Discarding leaves the form and returns to the picker, not to the journal.
        assertEquals(R.id.selectEmotionFragment, nav.getCurrentDestination().getId());

        // The second round starts again from the drawer, so the state left by the discard does not
        // affect it.
        dialog = leaveANewEntry(activity);
        Button save = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(activity.getString(R.string.action_save_g5), save.getText().toString());
        save.performClick();
        idle();
        // Saving from the dialog stores the entry even though the form's own save was never
        // pressed.
        assertEquals(1, db.getJournalEntriesBetween(0L, System.currentTimeMillis() + 1000).size());
    }
}
