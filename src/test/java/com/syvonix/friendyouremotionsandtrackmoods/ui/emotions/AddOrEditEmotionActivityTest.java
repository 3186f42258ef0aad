/*
 * Robolectric tests for AddOrEditEmotionActivity's add, edit and delete flow, starting from a
 * MainActivity built before each test. Intents that home or the detail screen would start are read
 * from the shadow activity and passed to open, so each screen is built separately while all of
 * them use the same database through home.dataBaseHandler. Bottom sheets are found by fragment tag
 * after a click and an idle, and the latest AlertDialog is driven through clickDialogButton. The
 * tests cover the first-run tooltips, the emoji, colour and gallery pickers, the checks on save
 * and back, the limit on own emotions for a free user, and the locked built-in emotions.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.emotions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.journal.EmotionJourneyItem;
import app.journal.EmotionsData;
import app.util.IntentFactory;
import com.skydoves.colorpickerview.ColorPickerView;
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

@RunWith(RobolectricTestRunner.class)
public class AddOrEditEmotionActivityTest {
    private MainActivity home;

    /**
     * Under Robolectric the FAB only records the intent. open then builds the editor from it.
     */
    private AddOrEditEmotionActivity openFromFab() {
        home.binding.appBarMain.addEntryFab.performClick();
        return open(shadowOf(home).getNextStartedActivity());
    }

    private static AddOrEditEmotionActivity open(Intent intent) {
        return Robolectric.buildActivity(AddOrEditEmotionActivity.class, intent).setup().get();
    }

    /**
     * which is one of the DialogInterface BUTTON_ constants. The idle lets the button's work
     * finish before the caller asserts.
     */
    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Searches the whole emotion list for an exact title match and returns null when none is
     * found, which the delete check relies on.
     */
    private EmotionsData own(String title) {
        return (EmotionsData) home.dataBaseHandler.getAllEmotions().stream()
                .filter(e -> ((EmotionsData) e).title.equals(title)).findFirst().orElse(null);
    }

    @Before
    public void startHome() {
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** The text of the tooltip that the editor shows now, or null. */
    private static String tooltip(View view) {
        if (view instanceof MaterialTapTargetPrompt.PromptView) {
            return ((MaterialTapTargetPrompt.PromptView) view).getPromptOptions().getPrimaryText().toString();
        }
        // The instanceof test is part of the loop condition, so a leaf view ends the search at
        // once. The first prompt found depth-first wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = tooltip(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void anEmotionAddedFromTheFabShowsOnHomeAndDeletingItRemovesItAndItsEntries() {
        AddOrEditEmotionActivity add = openFromFab();
        // The first-run tooltips go on from the name to the description.
        assertEquals(add.getString(R.string.tooltip_advice_for_add_new_emotion), tooltip(add.getWindow().getDecorView()));
        // Six seconds of looper time is what the test allows for the first tooltip to give way to
        // the description tooltip.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(add.getString(R.string.tooltip_add_emotion_description), tooltip(add.getWindow().getDecorView()));
        add.binding.titleEditText.setText("Calm sea");
        // Saving finishes the editor at once; the idle afterwards lets home's list pick up the new
        // row.
        add.binding.saveButton.performClick();
        assertTrue(add.isFinishing());
        ShadowLooper.idleMainLooper();
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // One more than the 35 checked after deletion, so the count tracks exactly this emotion.
        assertEquals(36, list.getAdapter().getItemCount());
        EmotionsData saved = own("Calm sea");
        // A user-made emotion has emotionId 0, while its createdId is what the journal entry, the
        // edit intent and the delete query refer to.
        assertEquals(0, saved.emotionId);
        // A journal row tied to the new emotion, so the test can show that deleting the emotion
        // also removes its entries.
        home.dataBaseHandler.insertJournalEntry(new EmotionJourneyItem(saved.createdId, 1L, 5, true, "", 1000L, "", 0L, 0,
                new ArrayList<>(), new ArrayList<>()));
        // Home row -> the detail screen -> its edit item
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        EmotionActivity detail = Robolectric.buildActivity(EmotionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        detail.onOptionsItemSelected(new RoboMenuItem(R.id.new_emotion));
        AddOrEditEmotionActivity edit = open(shadowOf(detail).getNextStartedActivity());
        assertEquals("Calm sea", edit.binding.titleEditText.getText().toString());
        // The form's emoji circle shows the loaded emotion's emoji, as the header does
        assertEquals(saved.emotionIcon, ((TextView) edit.binding.emojiItem.findViewById(R.id.emoji_label)).getText().toString());
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        // Confirming deletion finishes the editor, removes the emotion and its ownJourney rows,
        // and shrinks home's list from 36 to 35.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(edit.isFinishing());
        assertNull(own("Calm sea"));
        assertEquals(0, home.dataBaseHandler.getReadableDatabase().rawQuery("select * from ownJourney where emotion=?",
                new String[]{String.valueOf(saved.createdId)}).getCount());
        assertEquals(35, list.getAdapter().getItemCount());
    }

    /**
     * Clicks the opener, lets the sheet attach, then looks up a view by id in the DialogFragment
     * found under the given tag.
     */
    private static <T extends View> T sheet(AddOrEditEmotionActivity add, View opener, String tag, int id) {
        opener.performClick();
        ShadowLooper.idleMainLooper();
        return ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(id);
    }

    /**
     * Chooses the first cell of a grid inside a sheet, then idles so the choice reaches the
     * editor.
     */
    private static void pickFirst(AddOrEditEmotionActivity add, View opener, String tag, int gridId) {
        ((RecyclerView) sheet(add, opener, tag, gridId)).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void emojiColourAndGalleryPhotoFromTheSheetsAreSavedAndTheInputRulesHold() throws Exception {
        AddOrEditEmotionActivity add = openFromFab();
        pickFirst(add, add.binding.addPhotoFab, "EmojiBottomSheet", 0x7f0a0197);
        String emoji = add.binding.emotionHeader.emojiText.getText().toString();
        // The chosen emoji must differ from the one the header showed at first, otherwise the pick
        // did not take effect.
        assertTrue(!emoji.equals("\ud83d\ude0c"));
        pickFirst(add, add.binding.colorLayout, "ColorBottomSheet", 0x7f0a0125);
        // The grid colour is kept so the custom pick can be shown to replace it.
        int gridColour = add.getViewModel().color;
        // Custom colour: the picker dialog's labels, and its confirm hands on the picked colour
        sheet(add, add.binding.colorLayout, "ColorBottomSheet", R.id.custom_color_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(add.getString(R.string.pick_a_color), ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(add.getString(R.string.action_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        ColorPickerView picker = dialog.findViewById(R.id.colorPickerView);
        ShadowLooper.idleMainLooper();
        int colour = picker.getColor();
        // After the idle the picker holds a colour other than the grid one, so the positive
        // button's effect on the view model is visible.
        assertTrue(colour != gridColour);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(colour, add.getViewModel().color);
        // A second control of the emoji sheet opens a dialog whose negative button starts a
        // content picker for a result.
        sheet(add, add.binding.addPhotoFab, "EmojiBottomSheet", 0x7f0a007e).performClick();
        ShadowLooper.idleMainLooper();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE); // gallery
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A real empty file stands as the picked image. Its file Uri is returned as the result
        // data, and the saved iconPath must equal its path.
        File photo = new File(add.getFilesDir(), "photo.png");
        assertTrue(photo.createNewFile());
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
        add.binding.saveButton.performClick();
        // An empty title blocks saving with a toast and keeps the editor open.
        assertEquals(add.getString(R.string.please_enter_a_title), ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        add.binding.titleEditText.setText("Calm sea");
        // Back with unsaved changes asks first instead of finishing.
        add.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        clickDialogButton(DialogInterface.BUTTON_NEUTRAL); // save
        assertTrue(add.isFinishing());
        EmotionsData saved = own("Calm sea");
        assertEquals(emoji, saved.emotionIcon);
        assertEquals(colour, saved.color);
        assertTrue(colour != AddOrEditEmotionActivity.DEFAULT_FLAG);
        assertEquals(photo.getPath(), saved.iconPath);
    }

    @Test
    public void aFreeUserGetsTheOfferForAFourthOwnEmotionAndCannotEditBuiltIns() {
        // Three own emotions with ids 10 to 12 reach the free limit, so the FAB starts no activity
        // and shows an offer of type 1 instead.
        for (int i = 0; i < 3; i++) {
            home.dataBaseHandler.saveEmotion(new EmotionsData(10 + i, "Own " + i, "", 0, "positive", 0, "x", "", 0, true));
        }
        home.binding.appBarMain.addEntryFab.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(1, home.getSupportFragmentManager().findFragmentByTag("TYPE_ALREADY_ADDED_EMOTIONS").requireArguments().getInt("type"));
        // The built-in emotion named Joyful opens in the editor with its title and emoji controls
        // disabled.
        AddOrEditEmotionActivity edit = open(IntentFactory.createIntent(own("Joyful").createdId, home));
        assertTrue(!edit.binding.titleInputLayout.isEnabled());
        assertTrue(!edit.binding.addPhotoFab.isEnabled());
    }
}
