package app.notification;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.reminder.ReminderTimeSheet;
import app.util.EmojiTextUtils;

import com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel;

/**
 * The screens' on-resume prompt check: it would put up the rate-app prompt when one is due and
 * tell whether it did, so that NotificationHomeFragment shows its timed offer only when nothing else went up. It is
 * due after a positive mood or entry (the activity's RateAppViewModel.askedRate) once the review
 * timer (PREFERENCES_REVIEW_DIALOG_NEW_TIMER_98, set by MainActivity and the dialog's answers) has
 * passed, unless feedback was sent or the user said they already rated (count 5).
 */
public final class RatePrompt {
    private RatePrompt() {
    }

    public static boolean showIfDue(Activity activity) {
        FragmentActivity host = (FragmentActivity) activity;
        RateAppViewModel rateAppViewModel = new ViewModelProvider(host).get(RateAppViewModel.class);
        SharedPreferences preferences = EmojiTextUtils.getPreferences(activity);
        if (!rateAppViewModel.askedRate || Boolean.TRUE.equals(rateAppViewModel._feedbackSent.getValue())
                || preferences.getInt("PREFERENCES_SHOW_ALREADY_DONE_REVIEW_DIALOG", 0) >= 5
                || System.currentTimeMillis() < preferences.getLong("PREFERENCES_REVIEW_DIALOG_NEW_TIMER_98", 0L)) {
            return false;
        }
        rateAppViewModel.askedRate = false;
        new ReminderTimeSheet().show(host.getSupportFragmentManager(), "RateAppSheet");
        return true;
    }
}
