/*
 * Robolectric test for the comments sheet opened from the insights screen. It seeds three moods,
 * reaches the insights destination from MainActivity through the bottom navigation, and counts the
 * rows in the sheet's adapter.
 */
package app.mood.sheet;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.journal.EmotionDatabase;
import app.journal.MoodData;

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MoodFragmentTest {
    @Test
    public void insightsCommentsSheetListsTheCommentedMoodsOfThePeriod() {
        EmotionDatabase db = new EmotionDatabase(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis();
        // Three moods are seeded: today with a comment, two days ago with an empty comment, and
        // twenty days ago with a comment. The single expected row shows that both the empty
        // comment and the mood outside the period are left out.
        db.saveTodaysMood(new MoodData(60, now, "fine"));
        db.saveTodaysMood(new MoodData(40, now - 2 * 86400000L, ""));
        db.saveTodaysMood(new MoodData(30, now - 20 * 86400000L, "long ago"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three seconds of looper time let the start-up tasks finish before the navigation click.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        activity.findViewById(R.id.nav_insights).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The insights screen is the nav host's primary navigation fragment, the destination shown
        // after the click.
        Fragment insights = ((NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_content_main)).getChildFragmentManager().getPrimaryNavigationFragment();
        insights.requireView().findViewById(R.id.graph_comments_button).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        MoodFragment comments = (MoodFragment) insights.getChildFragmentManager().findFragmentByTag("MoodCommentBottomSheet");
        // The sheet is found as a child of the insights fragment under the MoodCommentBottomSheet
        // tag.
        assertEquals(1, comments.adapter.getItemCount());
    }
}
