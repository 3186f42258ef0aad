package app.notification;

import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.notificationactivity.NotificationActivity;

import app.calendar.ui.CalendarStyles;
import app.journal.EmotionsData;
import app.ui.helpers.EmojiViewUtils;
import androidx.core.content.ContextCompat;
import app.util.DateTextUtils;
import com.syvonix.friendyouremotionsandtrackmoods.databinding.ActivityNotificationBinding;

/**
 * Reconfigures the shared activity chrome on every navigation change: app bar expansion and
 * visibility, FAB icon and visibility, toolbar title and background, and the emotion header. Each
 * call rebuilds this state from the new destination id, so nothing depends on the previous
 * destination.
 */
public final class NotificationNavListener implements NavController.OnDestinationChangedListener {
    public final NotificationActivity activity;

    public NotificationNavListener(NotificationActivity act) {
        this.activity = act;
    }
    @Override
    public void onDestinationChanged(NavController navController, NavDestination nd, Bundle b) {
        int REQUEST_CODE_UNUSED = NotificationActivity.REQUEST_CODE_UNUSED;
        NotificationActivity act = this.activity;
        ActivityNotificationBinding actBinding0;
        ActivityNotificationBinding actBinding1;
        // The FAB icon changes when an entry for today already exists
        int fabIconRes = 2131230950;
        // Sets app bar expansion and FAB state for each destination. Destinations not listed,
        // including filterTagsFragment and statsFragment, fall to the default branch: collapsed
        // app bar and hidden FAB.
        switch(nd.getId()) {
            case R.id.journalFragment :
            case R.id.notificationAddJourneyEntryFragment :
                actBinding0 = act.binding;
                ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setExpanded(true);
                actBinding1 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding1.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230967));
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                break;

            case R.id.yearsFragment :
                actBinding0 = act.binding;
                ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setExpanded(true);
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                actBinding1 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding1.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230953));
                break;

            case R.id.selectMetricFragment :
                actBinding0 = act.binding;
                ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setExpanded(true);
                // This is the only destination whose FAB icon depends on stored data. Every other
                // case passes its icon id directly, so fabIconRes matters only here.
                if(act.dataBaseHandler.findEntryByDay(DateTextUtils.formatDay(System.currentTimeMillis())) != null) {
                    fabIconRes = 2131230958;
                }
                actBinding1 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding1.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, fabIconRes));
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                break;

            case R.id.monthsFragment :
                actBinding0 = act.binding;
                ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setExpanded(true);
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setVisibility(View.GONE);
                break;

            case R.id.metricsFragment :
                actBinding0 = act.binding;
                ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setExpanded(true);
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                actBinding1 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding1.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230950));
                break;

            case R.id.eventStatsFragment :
                actBinding0 = act.binding;
                ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setExpanded(true);
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                actBinding1 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding1.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230950));
                break;

            case R.id.settingsFragment :
                actBinding0 = act.binding;
                ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setExpanded(true);
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setVisibility(View.GONE);
                break;

            case R.id.remindersSettingsFragment :
                actBinding0 = act.binding;
                ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setExpanded(true);
                actBinding1 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding1.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230967));
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                break;

            // Expansion is left unchanged here because the app bar is hidden for this destination
            // below.
            case R.id.notificationSettingsFragment :
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setVisibility(View.GONE);
                break;

            // Like the default branch, this destination starts collapsed but keeps a visible FAB.
            case R.id.globalStatsFragment :
                actBinding0 = act.binding;
                ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setExpanded(false);
                actBinding1 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding1.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230967));
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                break;

            // The icon is still set while hidden, so the FAB has a known drawable if a later
            // destination only changes visibility.
            default :
                actBinding0 = act.binding;
                ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setExpanded(false);
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setVisibility(View.GONE);
                actBinding0 = act.binding;
                ((FloatingActionButton) ((CalendarStyles) actBinding0.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230950));
        }

        // Only these two destinations hide the app bar entirely. This runs after the switch, so it
        // overrides nothing the switch does to expansion.
        if(nd.getId() != R.id.filterTagsFragment && nd.getId() != R.id.notificationSettingsFragment) {
            actBinding0 = act.binding;
            ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setVisibility(View.VISIBLE);
        }
        else {
            actBinding0 = act.binding;
            ((AppBarLayout) ((CalendarStyles) actBinding0.styles).dayStyle).setVisibility(View.GONE);
        }

        // Resets the header to its neutral state: empty text and title, default background, hidden
        // emoji frame and default toolbar color. The journal branch below overrides these only
        // when an emotion is selected, so without this reset one destination's emotion header
        // would persist into the next.
        actBinding0 = act.binding;
        ((MaterialTextView) ((CalendarStyles) actBinding0.styles).yearSelectedStyle).setText("");
        actBinding0 = act.binding;
        ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setTitle("");

        actBinding0 = act.binding;
        ((LinearLayout) ((CalendarStyles) actBinding0.styles).dayTodayStyle).setBackgroundResource(2131230917);

        actBinding0 = act.binding;
        ((FrameLayout) ((ActivityNotificationBinding) ((CalendarStyles) actBinding0.styles).yearStyle).styles).setVisibility(View.GONE);

        actBinding0 = act.binding;
        ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setBackgroundColor(ContextCompat.getColor(act, 2131100301));
        // This layout is hidden by default and shown only on monthsFragment.
        actBinding0 = act.binding;
        ((RelativeLayout) ((CalendarStyles) actBinding0.styles).yearTodayStyle).setVisibility(View.GONE);
        // Destinations with no branch here keep the empty title set above.
        if(nd.getId() == R.id.monthsFragment) {
            actBinding0 = act.binding;
            ((RelativeLayout) ((CalendarStyles) actBinding0.styles).yearTodayStyle).setVisibility(View.VISIBLE);
            actBinding0 = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setTitle("");
        }
        else
        if(nd.getId() == R.id.metricsFragment) {
            actBinding0 = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setTitle(activity.getString(2131886352));
        }
        else
        if(nd.getId() == R.id.selectMetricFragment) {
            actBinding0 = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setTitle(activity.getString(2131886346));
        }
        else
        if(nd.getId() == R.id.settingsFragment) {
            actBinding0 = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setTitle(activity.getString(2131886396));
        }
        else
        if(nd.getId() == R.id.remindersSettingsFragment) {
            actBinding0 = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setTitle(activity.getString(2131886401));
        }
        else
        if(nd.getId() == R.id.statsFragment) {
            actBinding0 = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setTitle(activity.getString(2131886376));
        }
        else
        if(nd.getId() == R.id.globalStatsFragment) {
            actBinding0 = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setTitle(activity.getString(2131886601));
        }
        else
        if(nd.getId() == R.id.tagStatsFragment) {
            actBinding0 = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setTitle(activity.getString(2131886600));
        }
        else
        if(nd.getId() == R.id.eventStatsFragment) {
            actBinding0 = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setTitle(activity.getString(2131886608));
        }
        else
        if(nd.getId() == R.id.yearsFragment) {
            actBinding0 = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setTitle(activity.getString(2131886609));
        }
        else
        if(nd.getId() == R.id.journalFragment) {
            // With no selected emotion, the journal shows the neutral header from the reset above.
            ActivityNotificationBinding actBinding3;
            EmotionsData emotion;
            emotion = ((AddJourneyEntryViewModel)activity.getAddJourneyViewModel().getValue()).selectedEmotion;
            if(emotion != null) {
                // The toolbar starts fully transparent and fades to opaque over 0x258 = 600 ms at
                // constant speed. The alpha is set to 0 before the animator starts, so each
                // arrival replays the fade from the start.
                actBinding0 = act.binding;
                ((CollapsingToolbarLayout) ((CalendarStyles) actBinding0.styles).daySelectedStyle).setAlpha(0.0f);
                actBinding1 = act.binding;
                ViewPropertyAnimator vpa = ((CollapsingToolbarLayout) ((CalendarStyles) actBinding1.styles).daySelectedStyle).animate();
                vpa.setInterpolator(new LinearInterpolator());
                vpa.setDuration(((long)0x258));
                vpa.alpha(1.0f);
                vpa.start();
                actBinding3 = act.binding;
                ((MaterialTextView) ((CalendarStyles) actBinding3.styles).yearSelectedStyle).setText(emotion.title);
                actBinding3 = act.binding;
                // The text is set before its color is applied, and the color comes from the same
                // emotion.
                EmojiViewUtils.applyEmotionTextColor((MaterialTextView) ((CalendarStyles) actBinding3.styles).yearSelectedStyle, emotion);
                actBinding3 = act.binding;
                ((LinearLayout) ((CalendarStyles) actBinding3.styles).dayTodayStyle).setBackground(null);
                actBinding3 = act.binding;
                ((CollapsingToolbarLayout) ((CalendarStyles) actBinding3.styles).daySelectedStyle).setBackgroundColor(emotion.color);
                actBinding3 = act.binding;
                ((FrameLayout) ((ActivityNotificationBinding) ((CalendarStyles) actBinding3.styles).yearStyle).styles).setVisibility(View.VISIBLE);
                actBinding3 = act.binding;
                EmojiViewUtils.bindEmojiItem((FrameLayout) ((ActivityNotificationBinding) ((CalendarStyles) actBinding3.styles).yearStyle).styles, emotion.emotionIcon, emotion.iconPath, emotion.color, emotion.createdId, false);
            }
        }
    }
}
