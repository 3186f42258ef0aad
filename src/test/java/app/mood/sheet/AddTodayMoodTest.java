/*
 * Robolectric tests that drive the add-mood bottom sheet of MainActivity through its bound views
 * and then check what EmotionDatabase holds. Each test sets the activity field before it calls
 * openSheet. It then acts on the sheet's views and idles the main looper, so that posted work such
 * as a save or a reload runs before the check. Rows are read back by the local midnight of their
 * day, so a mood stamped at any hour of a day is found under that day's midnight. The third test
 * goes into the settings sheet and its emoji and colour sheets, and checks their picks after the
 * settings sheet's footer button is pressed.
 */
package app.mood.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.journal.EmotionDatabase;
import app.journal.MoodData;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.slider.Slider;
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AddTodayMoodTest {
    private MainActivity activity;
    /**
     * Built on the same Robolectric application the activity runs in, so a test can seed a row
     * before the activity starts and can read the rows the sheet wrote.
     */
    private final EmotionDatabase db = new EmotionDatabase(RuntimeEnvironment.getApplication());

    /**
     * Advances the main looper's clock by up to two seconds and runs every task due in that time,
     * so delayed posts from clicks and fragment transactions finish before the next assertion.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /**
     * Needs the activity field to be set first. When no fragment carries the tag it returns null,
     * and the test then fails at the first use of the sheet rather than here.
     */
    private AddTodayMoodFragment openSheet() {
        activity.findViewById(R.id.add_mood_button).performClick();
        idle();
        return (AddTodayMoodFragment) activity.getSupportFragmentManager().findFragmentByTag("AddTodayMoodBottomSheet");
    }

    /**
     * Local midnight of the day daysAgo days before now, in the default time zone: called with 1
     * at 15:30, it returns yesterday at 00:00:00.000.
     */
    private static long midnight(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -daysAgo);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    @Test
    public void moodSavedThroughTheSheetShowsAgainAndIsDeleted() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AddTodayMoodFragment sheet = openSheet();
        // The divider stays hidden while the chosen day has no saved mood; further down it becomes
        // visible once a mood exists, and clicking it deletes that mood.
        assertEquals(View.GONE, sheet.binding.dividerTop.getVisibility());
        ((Slider) sheet.binding.footerView).setValue(75f);
        // Keeps only the text before the first slash and turns a decimal comma into a point, so
        // slider value 75 is checked as "7.5" in any locale.
        assertEquals("7.5", sheet.binding.titleText.getText().toString().replaceAll("/.*", "").replace(',', '.').trim());
        ((TextView) sheet.binding.labelText).setText("sunny");
        // spacerOne acts as the save control; idling lets the write finish before the database is
        // read.
        sheet.binding.spacerOne.performClick();
        idle();

        MoodData mood = db.getTodaysMood(midnight(0));
        // The slider value is stored unscaled: 75 on the slider is 75 in the row.
        assertEquals(75, mood.mood);
        assertEquals("sunny", mood.comment);

        // Reopening the sheet for today loads the saved row back into the slider and the comment
        // field.
        sheet = openSheet();
        assertEquals(75f, ((Slider) sheet.binding.footerView).getValue(), 0f);
        assertEquals("sunny", ((TextView) sheet.binding.labelText).getText().toString());
        assertEquals(View.VISIBLE, sheet.binding.dividerTop.getVisibility());
        sheet.binding.dividerTop.performClick();
        idle();
        assertNull(db.getTodaysMood(midnight(0)));
    }

    @Test
    public void anotherDayLoadsItsOwnMoodThroughTheDatePicker() {
        // Seeded one hour after yesterday's local midnight, so the day lookup has to match the
        // whole day rather than the exact midnight.
        db.saveTodaysMood(new MoodData(20, midnight(1) + 3600000L, "rainy"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AddTodayMoodFragment sheet = openSheet();
        assertEquals(View.GONE, sheet.binding.dividerTop.getVisibility());
        // actionText opens the MaterialDatePicker as a child of the sheet, registered under the
        // picker class's canonical name.
        sheet.binding.actionText.performClick();
        idle();
        Fragment picker = sheet.getChildFragmentManager().findFragmentByTag(MaterialDatePicker.class.getCanonicalName());
        assertEquals(MaterialDatePicker.class, picker.getClass());
        // what the picker's positive button hands its listener: the chosen day (UTC midnight)
        new app.work.CallbackLambda(7, sheet).invoke(midnight(1) + Calendar.getInstance().get(Calendar.ZONE_OFFSET));
        assertEquals(View.VISIBLE, sheet.binding.dividerTop.getVisibility());
        assertEquals(20f, ((Slider) sheet.binding.footerView).getValue(), 0f);
        assertEquals("rainy", ((TextView) sheet.binding.labelText).getText().toString());

        // a day with no mood starts from the sheet's defaults, not from the day shown before
        new app.work.CallbackLambda(7, sheet).invoke(midnight(2) + Calendar.getInstance().get(Calendar.ZONE_OFFSET));
        assertEquals(View.GONE, sheet.binding.dividerTop.getVisibility());
        // The slider starts at 80 and the comment field starts empty.
        assertEquals(80f, ((Slider) sheet.binding.footerView).getValue(), 0f);
        assertEquals("", ((TextView) sheet.binding.labelText).getText().toString());
        // Goes back to yesterday so the comment typed next is saved for that day.
        new app.work.CallbackLambda(7, sheet).invoke(midnight(1) + Calendar.getInstance().get(Calendar.ZONE_OFFSET));

        // the keyboard's done saves the typed comment for the chosen day
        ((TextView) sheet.binding.labelText).setText("rainy, then sun");
        ((TextView) sheet.binding.labelText).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("rainy, then sun", db.getTodaysMood(midnight(1)).comment);
        // Today stays empty, which shows the save went to the chosen day and not to the current
        // date.
        assertNull(db.getTodaysMood(midnight(0)));
    }

    @Test
    public void scaleEmojiAndColourPickedInTheSettingsSheetAreSaved() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AddTodayMoodFragment sheet = openSheet();
        // spacerTwo opens the settings sheet as a child of the mood sheet, under the tag looked up
        // below.
        sheet.binding.spacerTwo.performClick();
        idle();
        MoodSettingsFragment settings = (MoodSettingsFragment) sheet.getChildFragmentManager().findFragmentByTag("MoodSettingsBottomSheet");
        ((View) settings.emoji.btnEditGoodRed).performClick();
        idle();
        app.ui.emotions.ImagePickerFragment emojis = (app.ui.emotions.ImagePickerFragment) settings.getChildFragmentManager().findFragmentByTag("EmojiBottomSheet");
        androidx.recyclerview.widget.RecyclerView grid = emojis.binding.recyclerView;
        // RecyclerView creates view holders only during layout, so it is measured and laid out at
        // a fixed size first; without this, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The expected text is entry 1 of a string array resource, the same position that was
        // clicked in the grid.
        String badDay = activity.getResources().getStringArray(2130903047)[1];
        // The pick is held in the settings view model before anything is saved.
        assertEquals(badDay, settings.getViewModel().badDay.toString());

        ((View) settings.emoji.btnEditGood).performClick();
        idle();
        app.ui.emotions.AddOrEditEmotionFragment colours = (app.ui.emotions.AddOrEditEmotionFragment) settings.getChildFragmentManager().findFragmentByTag("ColorBottomSheet");
        // what the colour sheet's picker hands its listener on a pick
        ((kotlin.jvm.functions.Function1) colours.colorListener).invoke(0xff336699);
        ((View) settings.emoji.footerButton).performClick();
        idle();
        assertEquals(badDay, db.getMoodSettings().badDay.toString());
        assertEquals(0xff336699, db.getMoodSettings().colorBad);
    }
}
