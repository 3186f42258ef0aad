/*
 * Robolectric tests of the sort-emotions screen, reached from MainActivity's drawer. The order is
 * changed either by calling ItemTouchCallback.onMove as a drag would, or by the order toggle
 * buttons. It is then saved with the activity's floating button, which is expected to return to
 * the emotions list. That home list is laid out so its first row's text can be read and compared
 * with the item put first. The activity field is set by openSortScreen, so each test calls that
 * first.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.sortemotionlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.journal.EmotionsData;
import app.util.EmojiTextUtils;

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import sorting.ItemTouchCallback;

@RunWith(RobolectricTestRunner.class)
public class SortEmotionsFragmentTest {
    private MainActivity activity;

    /**
     * Returns the sort fragment as the nav host's primary navigation fragment, after checking that
     * the drawer item actually reached that destination.
     */
    private SortEmotionsFragment openSortScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The drawer's "Sort emotions" item, as NavigationUI joins it to the graph
        activity.binding.navView.getMenu().performIdentifierAction(R.id.emotionsSortFragment, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.id.emotionsSortFragment, Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId());
        return (SortEmotionsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void save() {
        // On the sort screen this button saves the order and navigates back to the emotions list,
        // as the assertion checks.
        activity.binding.appBarMain.addEntryFab.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(R.id.emotionsFragment, Navigation.findNavController(activity, R.id.nav_host_fragment_content_main)
                .getCurrentDestination().getId());
    }

    private String firstHomeRow() {
        // The emotions list is found by id on the activity. A fixed 1080 by 2000 layout makes row
        // 0 bound so its holder is not null.
        RecyclerView home = activity.findViewById(R.id.recycler_view);
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        home.layout(0, 0, 1080, 2000);
        return texts(home.findViewHolderForAdapterPosition(0).itemView);
    }

    /**
     * Joins the text of every TextView under view, depth first, each followed by a space. For
     * example, a row holding TextViews "A" and "B" gives "A B ". Views that are neither text nor
     * groups add nothing.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void draggingAnEmotionToTheTopAndSavingPutsItFirstOnHome() {
        SortEmotionsFragment fragment = openSortScreen();
        RecyclerView list = fragment.binding.emotionsList;
        // 35 emotions are listed when the screen first opens.
        assertEquals(35, list.getAdapter().getItemCount());
        String moved = ((EmotionsData) fragment.getAdapter().items.get(3)).title;
        ItemTouchCallback drag = new ItemTouchCallback(fragment.getAdapter());
        // Three onMove calls carry the item at position 3 up one place each: 3 to 2, 2 to 1, 1 to
        // 0. Idling after each one lets the list rebind, so the next step finds holders at both
        // positions.
        for (int from = 3; from > 0; from--) {
            drag.onMove(list, list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(from - 1));
            ShadowLooper.idleMainLooper();
        }
        save();
        // The row text doubles as the failure message, so a failure shows what came first instead.
        assertTrue(firstHomeRow(), firstHomeRow().contains(moved));
    }

    @Test
    public void theToggleOrderIsSavedShownOnHomeAndCheckedAgainOnReturn() {
        SortEmotionsFragment fragment = openSortScreen();
        // A fresh screen starts with desc_btn checked.
        assertEquals(R.id.desc_btn, fragment.binding.toggleGroup.getCheckedButtonId());
        activity.findViewById(R.id.z_a_btn).performClick();
        ShadowLooper.idleMainLooper();
        // After Z–A, the adapter's first item is the one expected at the top of home once saved.
        String last = ((EmotionsData) fragment.getAdapter().items.get(0)).title;
        save();
        // Z–A is stored as 2. The fallback 3 is only returned when nothing is stored.
        assertEquals(2, EmojiTextUtils.getPreferences(activity).getInt("PREFERENCES_EMOTION_LIST_ORDER", 3));
        assertTrue(firstHomeRow(), firstHomeRow().contains(last));

        activity.binding.navView.getMenu().performIdentifierAction(R.id.emotionsSortFragment, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        SortEmotionsFragment again = (SortEmotionsFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main).getChildFragmentManager().getPrimaryNavigationFragment();
        // Reopening the screen checks the button that matches the stored order.
        assertEquals(R.id.z_a_btn, again.binding.toggleGroup.getCheckedButtonId());
        activity.findViewById(R.id.ascen_btn).performClick(); // A–Z after Z–A sorts again
        ShadowLooper.idleMainLooper();
        String first = ((EmotionsData) again.getAdapter().items.get(0)).title;
        String second = ((EmotionsData) again.getAdapter().items.get(1)).title;
        // A case-insensitive compare of 0 or less means the first two titles are in A–Z order.
        assertTrue(first + " " + second, first.compareToIgnoreCase(second) <= 0);
        save();
        // A–Z is stored as 1.
        assertEquals(1, EmojiTextUtils.getPreferences(activity).getInt("PREFERENCES_EMOTION_LIST_ORDER", 3));
        assertTrue(firstHomeRow(), firstHomeRow().contains(first));
    }
}
