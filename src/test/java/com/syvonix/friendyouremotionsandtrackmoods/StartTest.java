/*
 * Robolectric tests of MainActivity's home list. One checks how many built-in emotions appear
 * after the splash and that a deleted built-in does not come back on the next start. The other
 * lays out every row and checks the text contrast against the row colour. Both go through start,
 * which builds a fresh activity and waits for its start-up tasks.
 */
package com.syvonix.friendyouremotionsandtrackmoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.ColorUtils;

import androidx.recyclerview.widget.RecyclerView;

import app.emotion.EmotionCursorViewHolder;
import app.journal.EmotionDatabase;
import app.journal.EmotionsData;
import app.util.IntentFactory;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static MainActivity start() {
        // setup runs create, start, resume and the first layout; idling three seconds lets the
        // splash and the list load finish.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return controller.get();
    }

    @Test
    public void launcherShowsTheBuiltInEmotionsAfterTheSplashAndSeedsOnce() {
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The first start seeds 35 built-in emotions.
        assertEquals(35, list.getAdapter().getItemCount());

        // A built-in deleted in the emotion editor stays deleted at the next start: the seeding runs once.
        long deleted = ((EmotionsData) activity.dataBaseHandler.getAllEmotions().get(0)).createdId;
        AddOrEditEmotionActivity edit = Robolectric.buildActivity(AddOrEditEmotionActivity.class,
                IntentFactory.createIntent(deleted, activity)).setup().get();
        // The delete menu item asks for confirmation in an AlertDialog, and its positive button
        // performs the delete.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // A second start would bring the deleted emotion back if seeding ran on every start; 34
        // rows and the missing id show that it did not.
        start();
        EmotionDatabase db = new EmotionDatabase(RuntimeEnvironment.getApplication());
        assertEquals(34, db.getAllEmotions().size());
        assertNull(db.getEmotion(deleted));
    }

    @Test
    public void homeNamesAreReadableOnTheirRowColours() {
        RecyclerView list = start().findViewById(R.id.recycler_view);
        // A height of 40000 pixels lets all 35 rows be laid out at once, so every position has a
        // view holder; a shorter list would leave off-screen positions null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            EmotionCursorViewHolder row = (EmotionCursorViewHolder) list.findViewHolderForAdapterPosition(i);
            // The row background must be a RippleDrawable whose first layer is a ColorDrawable;
            // any other background fails the cast.
            int background = ((ColorDrawable) ((RippleDrawable) row.colorView.getBackground()).getDrawable(0)).getColor();
            // ColorUtils.calculateContrast returns the WCAG ratio, from 1 to 21, and throws if the
            // background is not opaque. Each row must pass 2.3, and the failure message names the
            // row and its ratio.
            double contrast = ColorUtils.calculateContrast(row.titleText.getCurrentTextColor(), background);
            assertTrue(row.titleText.getText() + " " + contrast, contrast > 2.3);
        }
    }
}
