/*
 * Checks when the rate sheet appears after today's mood is saved, and what its answers do. start
 * builds MainActivity, which stores the review timer, and switches to the insights tab.
 * fiveDaysPass moves that stored timer back five days in preferences, because the wall clock is
 * real. saveMoodThenRateSheetShows opens the mood sheet, sets the slider, saves, and reports
 * whether a ReminderTimeSheet is shown under the tag RateAppSheet. The tests cover a passed timer
 * with mood 90, a timer not yet passed, a low mood of 40, and the later and rate answers.
 */
package com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.slider.Slider;
import com.syvonix.friendyouremotionsandtrackmoods.MainActivity;
import com.syvonix.friendyouremotionsandtrackmoods.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.mood.sheet.AddTodayMoodFragment;
import app.reminder.ReminderTimeSheet;
import app.util.EmojiTextUtils;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {
    /** The launcher's start sets the review timer to four days ahead. */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_insights);
        // The no-argument idle runs only tasks already due, without moving the simulated clock.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** On the insights tab: the add button opens today's mood sheet; the user sets the mood and saves. */
    private static boolean saveMoodThenRateSheetShows(MainActivity activity, float mood) {
        activity.findViewById(R.id.add_entry_fab).performClick();
        ShadowLooper.idleMainLooper();
        Fragment insights = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The mood sheet lives in the insights fragment's child manager, while the rate sheet is
        // looked up in the activity's manager.
        AddTodayMoodFragment sheet = (AddTodayMoodFragment) insights.getChildFragmentManager()
                .findFragmentByTag("AddTodayMoodBottomSheet");
        ((Slider) sheet.binding.footerView).setValue(mood);
        ((View) sheet.binding.spacerOne).performClick();
        ShadowLooper.idleMainLooper();
        // instanceof is false for null, so this returns false when no rate sheet was shown.
        return activity.getSupportFragmentManager().findFragmentByTag("RateAppSheet") instanceof ReminderTimeSheet;
    }

    /** The wall clock cannot move here: the review timer MainActivity stored is moved five days back instead. */
    private static void fiveDaysPass(MainActivity activity) {
        long timer = EmojiTextUtils.getPreferences(activity).getLong("PREFERENCES_REVIEW_DIALOG_NEW_TIMER_98", 0L);
        // A timer stored at now plus four days becomes now minus one day, so it has passed.
        EmojiTextUtils.saveLong(activity, "PREFERENCES_REVIEW_DIALOG_NEW_TIMER_98", timer - 5 * 86400000L);
    }

    @Test
    public void goodMoodOpensTheRateDialogOnceTheReviewTimerHasPassed() {
        MainActivity activity = start();
        fiveDaysPass(activity);
        assertTrue(saveMoodThenRateSheetShows(activity, 90f));
    }

    @Test
    public void noRateDialogBeforeTheTimerOrAfterALowMood() {
        MainActivity activity = start();
        // Without fiveDaysPass the timer is still four days ahead, so even a good mood shows no
        // sheet.
        assertFalse(saveMoodThenRateSheetShows(activity, 90f));

        // Each start rewrites the timer, so fiveDaysPass must follow every new activity.
        activity = start();
        fiveDaysPass(activity);
        assertFalse(saveMoodThenRateSheetShows(activity, 40f));
    }

    /** Clicks the sheet's answer button with the given label. */
    private static void answer(MainActivity activity, int label) {
        ReminderTimeSheet sheet = (ReminderTimeSheet) activity.getSupportFragmentManager().findFragmentByTag("RateAppSheet");
        ViewGroup buttons = sheet.answerButtons;
        // Every child whose text matches the label is clicked; nothing is clicked if no child
        // matches.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((TextView) buttons.getChildAt(i)).getText().toString().equals(activity.getString(label))) {
                buttons.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void laterMovesTheTimerThreeDaysThenLikeAndRateOpensTheStore() {
        MainActivity activity = start();
        fiveDaysPass(activity);
        assertTrue(saveMoodThenRateSheetShows(activity, 90f));
        // After the like answer, the sheet is expected to offer the later and rate answers, which
        // are found by label.
        answer(activity, R.string.rate_like_t6);
        answer(activity, R.string.rate_later_t6);
        long timer = EmojiTextUtils.getPreferences(activity).getLong("PREFERENCES_REVIEW_DIALOG_NEW_TIMER_98", 0L);
        // The timer must be now plus three days (259200000 ms), within one minute either way.
        assertEquals(System.currentTimeMillis() + 3 * 86400000L, timer, 60000L);
        // Choosing later also removes the sheet.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("RateAppSheet") == null);

        activity = start();
        fiveDaysPass(activity);
        assertTrue(saveMoodThenRateSheetShows(activity, 90f));
        answer(activity, R.string.rate_like_t6);
        answer(activity, R.string.rate_rate_t6);
        // The store intent is read from the application's shadow; its data must be the store
        // details URI for this app's package name.
        Intent store = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        // The activity-scoped RateAppViewModel records that feedback was sent.
        assertTrue(new ViewModelProvider(activity).get(RateAppViewModel.class)._feedbackSent.getValue());
    }
}
