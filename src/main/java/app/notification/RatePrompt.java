package app.notification;

import android.app.Activity;

/**
 * The screens' on-resume prompt check (the recovered code calls it through a minified helper,
 * {@code a_2.D(activity)}): it would put up the rate-app prompt when one is due and tell whether it
 * did, so that NotificationHomeFragment shows its timed offer only when nothing else went up. The
 * prompt's body is not in the recovered code, so nothing is shown and the answer is false.
 */
public final class RatePrompt {
    private RatePrompt() {
    }

    public static boolean showIfDue(Activity activity) {
        return false;
    }
}
