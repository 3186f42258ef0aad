/*
 * Runs the journal flows end to end through MainActivity and checks their effect in
 * EmotionDatabase. The helpers share the activity field: nav and screen read the nav host's
 * current destination and fragment, tapRow lays out a list and clicks a row, openJournal goes
 * through the drawer and asserts the journal is shown, fab taps the shared add button, and all
 * reads every entry up to a day ahead. The first test creates, edits, and deletes one entry,
 * checking the emotion's reaction count at each step. The second seeds two entries for today and
 * checks that the add button opens the premium offer until the premium preference is set.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.journal.EmotionDatabase;
import app.journal.EmotionJourneyItem;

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

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class JourneyEntryTest {
    /**
     * Set inside each test, so every helper that reads it must run after the activity is built.
     */
    private MainActivity activity;
    /**
     * A database handle on the test application, used to seed entries before the activity exists
     * and to read results afterwards.
     */
    private final EmotionDatabase db = new EmotionDatabase(RuntimeEnvironment.getApplication());

    private static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.nav_host_fragment_content_main);
    }

    private Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Lays the list out at 1080x4000 px first, because without a layout pass no view holder exists
     * for the position.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void openJournal() {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.journalFragment, 0);
        idle();
        // Asserting here makes a failed drawer navigation fail at this step instead of at a later
        // cast.
        assertEquals(R.id.journalFragment, nav().getCurrentDestination().getId());
    }

    private void fab() {
        activity.findViewById(R.id.add_entry_fab).performClick();
        idle();
    }

    private List<EmotionJourneyItem> all() {
        // The upper bound is one day ahead, so entries dated later today are included.
        return db.getJournalEntriesBetween(0L, System.currentTimeMillis() + 86400000L);
    }

    @Test
    public void entryAddedThroughTheFormIsListedEditedAndDeleted() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        openJournal();
        fab();
        assertEquals(R.id.selectEmotionFragment, nav().getCurrentDestination().getId());
        tapRow((RecyclerView) screen().getView(), 0);
        assertEquals(R.id.addJourneyEntryFragment, nav().getCurrentDestination().getId());
        AddJourneyEntryFragment form = (AddJourneyEntryFragment) screen();
        // The emotion id is read from the form's view model, so the count checks do not rely on
        // which emotion sits first in the picker.
        long emotion = form.getAddJourneyViewModel().selectedEmotion.createdId;
        form.getBinding().valueDisplay.setValue(7);
        form.getBinding().input.setText("a walk");
        // On the form, the shared add button saves; the next assertion expects emotionsFragment
        // afterwards.
        fab();

        assertEquals(R.id.emotionsFragment, nav().getCurrentDestination().getId());
        assertEquals(1, db.getReactionCount(emotion));
        assertEquals(1, all().size());
        assertEquals(7, all().get(0).emotionStrength);
        openJournal();
        RecyclerView journal = (RecyclerView) screen().getView();
        // The journal list shows exactly the one stored entry.
        assertEquals(1, journal.getAdapter().getItemCount());

        // open the entry sheet from the list, edit
        tapRow(journal, 0);
        ((app.emotions.ui.JourneyEntryDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("JourneyEntryBottomSheet")).binding.scrollContainer.performClick();
        idle();
        assertEquals(R.id.addJourneyEntryFragment, nav().getCurrentDestination().getId());
        form = (AddJourneyEntryFragment) screen();
        // The edit form starts with the stored strength of 7.
        assertEquals(7, form.getBinding().valueDisplay.getValue());
        form.getBinding().valueDisplay.setValue(3);
        fab();
        // Editing updates the entry in place: there is still one entry, the strength is now 3, the
        // reason is kept, and the reaction count stays at 1.
        assertEquals(1, all().size());
        assertEquals(3, all().get(0).emotionStrength);
        assertEquals("a walk", all().get(0).reason);
        assertEquals(1, db.getReactionCount(emotion));

        // delete through the form's menu
        openJournal();
        tapRow((RecyclerView) screen().getView(), 0);
        ((app.emotions.ui.JourneyEntryDetailsFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("JourneyEntryBottomSheet")).binding.scrollContainer.performClick();
        idle();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_delete, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, all().size());
        // Deletion takes the emotion's reaction count back to 0.
        assertEquals(0, db.getReactionCount(emotion));
    }

    @Test
    public void aFreeUsersThirdEntryOfTheDayOpensTheOfferAndPremiumLiftsIt() {
        long now = System.currentTimeMillis();
        // Two entries dated now are inserted before the activity starts, so the add button is
        // pressed with two entries already stored for today.
        for (long id = 1; id <= 2; id++) {
            db.insertJournalEntry(new EmotionJourneyItem(100000L, id, 5, true, "", now, "", 0L, 0,
                    new java.util.ArrayList<Long>(), new java.util.ArrayList<Long>()));
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        openJournal();
        fab();
        // The offer is shown under the tag TYPE_ALREADY_ADDED_EMOTION_REACTIONS, and navigation
        // stays on the journal.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("TYPE_ALREADY_ADDED_EMOTION_REACTIONS"));
        assertEquals(R.id.journalFragment, nav().getCurrentDestination().getId());

        // the preference the billing code writes for a bought premium
        app.util.EmojiTextUtils.savePreference(activity, "PREFERENCES_IS_PREMIUM", true);
        // The same activity is reused without recreation, so this passes only if the premium
        // preference is read when the button is tapped.
        fab();
        assertEquals(R.id.selectEmotionFragment, nav().getCurrentDestination().getId());
    }
}
