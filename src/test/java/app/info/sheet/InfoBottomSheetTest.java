/*
 * Robolectric tests of the home screen. The first opens the info sheet through the toolbar's info
 * item, checks its type and title, and closes it. The second starts the activity twice and counts
 * the visible tap-target prompt views in the window.
 */
package app.info.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InfoBottomSheetTest {
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper for three seconds lets posts delayed by up to that long run
        // before a test inspects the views.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return activity;
    }

    /**
     * The visible home fragment is the primary navigation fragment of the NavHost's child manager.
     * The sheet is added to that fragment's child manager, so every lookup by tag goes through
     * here.
     */
    private static Fragment home(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void homeInfoItemOpensTheEmotionsSheetWithItsTitleAndCloses() {
        MainActivity activity = start();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Calling onMenuItemSelected with the options-panel feature acts like a tap on the toolbar
        // item without touching the menu UI.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, toolbar.getMenu().findItem(R.id.action_info));
        // Lets the transaction that shows the sheet run before the sheet is looked up.
        ShadowLooper.idleMainLooper();
        InfoBottomSheetFragment sheet = (InfoBottomSheetFragment) home(activity).getChildFragmentManager()
                .findFragmentByTag("InfoBottomSheet");
        assertSame(InfoSheetType.INFO_EMOTIONS, sheet.infoType);
        assertEquals(activity.getString(InfoSheetType.INFO_EMOTIONS.titleResId),
                ((TextView) sheet.binding.titleText).getText().toString());

        ((View) sheet.binding.closeButton).performClick();
        ShadowLooper.idleMainLooper();
        // After the close click and an idle loop, the tag no longer resolves, which shows the
        // sheet was removed and not just hidden.
        assertNull(home(activity).getChildFragmentManager().findFragmentByTag("InfoBottomSheet"));
    }

    @Test
    public void firstRunTooltipShowsOnlyOnTheFirstStart() {
        // Both starts run in one test and share app storage. The first start must show exactly one
        // prompt, and the second must show none.
        assertEquals(1, countPrompts(start().getWindow().getDecorView()));
        assertEquals(0, countPrompts(start().getWindow().getDecorView()));
    }

    private static int countPrompts(View view) {
        // A view counts only if its class comes from the tap-target prompt library and it is
        // visible. The walk then adds matches from all children, depth first.
        int count = view.getClass().getName().startsWith("uk.co.samuelwall.materialtaptargetprompt")
                && view.getVisibility() == View.VISIBLE ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += countPrompts(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
