/*
 * Robolectric tests that drive the app's two search screens end to end from MainActivity. A test
 * starts home, clicks its search item and builds the search activity from the intent home started
 * for a result. It then types a query into that screen's toolbar SearchView, lays out the result
 * list and taps the first row. Robolectric does not pass that screen's result back by itself, so
 * the test hands it to home and checks where home goes next. The helpers share the fields home and
 * searchScreen, so startHome must run before search, and search before pickFirst.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import searchbase.BaseActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchEmotionsActivityTest {
    /**
     * The MainActivity that every helper and test works on; each startHome call replaces it.
     */
    private MainActivity home;

    private void startHome() {
        startHome(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private void startHome(Intent intent) {
        // setup() runs the activity through create, start and resume; idling the main looper for 3
        // seconds then runs work posted with delays up to that long before any assertion.
        home = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** Opens the search screen from the current screen's search item, types the text and returns the list. */
    private <T extends BaseActivity> RecyclerView search(Class<T> screen, String text) {
        shadowOf(home).clickMenuItem(R.id.action_search);
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        // Checks which search screen was asked for: from the journal, home must open
        // SearchJourneyEntriesActivity, not the emotion search.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Building the screen from the started intent passes on whatever extras home put in it.
        searchScreen = Robolectric.buildActivity(screen, started.intent).setup().get();
        searchRequest = started.requestCode;
        // Lets work posted during the screen's setup run before its toolbar menu is read.
        ShadowLooper.idleMainLooper();
        ((SearchView) searchScreen.binding.searchToolbar.getMenu().findItem(R.id.action_search).getActionView())
                .setQuery(text, false);
        // setQuery with submit false only changes the text; this idle runs any filtering posted in
        // reaction before the list is read.
        ShadowLooper.idleMainLooper();
        RecyclerView list = searchScreen.binding.recyclerView;
        // An explicit 1080 by 2000 pixel measure and layout makes the RecyclerView bind rows, so
        // that findViewHolderForAdapterPosition can return a holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    /**
     * The search activity built by the latest search call; pickFirst reads its finishing state and
     * result.
     */
    private BaseActivity searchScreen;
    private int searchRequest;

    /** Taps the first result and hands the screen's result back to the caller, as the system does. */
    private void pickFirst(RecyclerView list) {
        // On an empty list the holder is null and this throws. The tap is expected to finish the
        // screen with a result, which the next lines check.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity screen = shadowOf(searchScreen);
        assertEquals(true, searchScreen.isFinishing());
        // receiveResult looks up the request code home used for an earlier start matching this
        // intent, here by the search screen's class, and calls home's onActivityResult with the
        // screen's result code and data.
        shadowOf(home).receiveResult(new Intent(home, searchScreen.getClass()), screen.getResultCode(), screen.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchingPartOfABuiltInNameListsOnlyItAndPickingItOpensItsDetail() {
        startHome();
        RecyclerView list = search(SearchEmotionsActivity.class, "oyfu");
        // Of all the emotions, only one has a name containing "oyfu".
        assertEquals(1, list.getAdapter().getItemCount());
        pickFirst(list);
        // With that result, home is expected to start EmotionActivity.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(EmotionActivity.class.getName(), detail.getComponent().getClassName());
        // The id in EMOTION_ID_EXTRA is looked up in home's own database. This proves the picked
        // row was passed on, not just some emotion.
        EmotionsData picked = home.dataBaseHandler.getEmotion(detail.getLongExtra("EMOTION_ID_EXTRA", 0L));
        assertEquals("Joyful", picked.title);
    }

    @Test
    public void aSearchPickOnTheAddReactionPickerSelectsThatEmotionForTheNewEntry() {
        // As a widget or notification opens the app to add a reaction
        startHome(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("NAVIGATE_ADD_NEW_EMOTION_EXTRA", true));
        // The extra makes home open on the select-emotion destination instead of the usual start
        // screen.
        assertEquals(R.id.selectEmotionFragment, Navigation.findNavController(home, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId());
        // The same pick made while the picker is showing must move on to the add-entry form
        // instead of opening the emotion's detail screen.
        pickFirst(search(SearchEmotionsActivity.class, "oyfu"));
        assertEquals(R.id.addJourneyEntryFragment, Navigation.findNavController(home, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId());
        assertEquals("Joyful", ((AddJourneyEntryViewModel) home.getAddJourneyViewModel().getValue()).selectedEmotion.title);
    }

    @Test
    public void theJournalSearchFindsEntriesByTextOrEmotionNameAndOpensThePickedEntry() {
        startHome();
        EmotionsData joyful = null;
        // Finds Joyful among all emotions. If it is missing, joyful stays null and the inserts
        // below throw.
        for (Object e : home.dataBaseHandler.getAllEmotions()) {
            if (((EmotionsData) e).title.equals("Joyful")) joyful = (EmotionsData) e;
        }
        // Entry 7 is tied to Joyful's id and entry 8 to the next id. "oyfu" is in neither entry's
        // text, so only entry 7 can match it, through its emotion's name.
        home.dataBaseHandler.insertJournalEntry(new EmotionJourneyItem(joyful.createdId, 7L, 5, true, "sunny walk", 2000L, "",
                0L, 0, new ArrayList<>(), new ArrayList<>()));
        home.dataBaseHandler.insertJournalEntry(new EmotionJourneyItem(joyful.createdId + 1, 8L, 5, true, "rain", 1000L, "",
                0L, 0, new ArrayList<>(), new ArrayList<>()));
        // Opens the journal through the drawer, so the search item there starts the entry search.
        home.binding.navView.getMenu().performIdentifierAction(R.id.journalFragment, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // "sunny" matches the text "sunny walk" and "zzz" matches nothing. Each search call opens
        // a fresh search screen from home.
        assertEquals(1, search(SearchJourneyEntriesActivity.class, "sunny").getAdapter().getItemCount());
        assertEquals(0, search(SearchJourneyEntriesActivity.class, "zzz").getAdapter().getItemCount());
        RecyclerView list = search(SearchJourneyEntriesActivity.class, "oyfu");
        assertEquals(1, list.getAdapter().getItemCount());
        pickFirst(list);
        // Picking a journal entry is expected to show a bottom sheet on home with entry 7 loaded
        // in the shared view model.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("JourneyEntryBottomSheet"));
        assertEquals(7L, ((AddJourneyEntryViewModel) home.getAddJourneyViewModel().getValue()).journeyEntry.entryId);
    }
}
