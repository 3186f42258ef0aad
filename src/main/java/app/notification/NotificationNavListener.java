/*
 * Keeps the notification activity's shared header and floating action button in step with the
 * current navigation destination. Each call to onDestinationChanged makes three passes over
 * act.binding. First, a switch sets the app bar's expansion and the button's visibility and icon.
 * Second, a check hides the app bar for two destinations. Third, the header state is reset and a
 * title chain runs. The reset must come before the title chain: the journalFragment branch at the
 * end restyles the header with the selected emotion, and the reset clears that styling on the next
 * call. The listener reads the activity's binding, its dataBaseHandler and its add-entry view
 * model.
 */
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
 * Keeps no state of its own besides the activity, so every change it makes goes through
 * act.binding and stays until a later call overwrites it.
 */
public final class NotificationNavListener implements NavController.OnDestinationChangedListener {
    public final NotificationActivity activity;

    public NotificationNavListener(NotificationActivity act) {
        this.activity = act;
    }
    /**
     * The outcome depends on destination.getId(), and also on today's entry lookup for
     * selectMetricFragment and on the selected emotion for journalFragment.
     */
    @Override
    public void onDestinationChanged(NavController navController, NavDestination destination, Bundle arguments) {
        int REQUEST_CODE_UNUSED = NotificationActivity.REQUEST_CODE_UNUSED;
        NotificationActivity act = this.activity;
        ActivityNotificationBinding binding;
        ActivityNotificationBinding activityBinding;
        // The FAB icon changes when an entry for today already exists
        int fabIconRes = 2131230950;
        // First pass: sets the app bar's expanded state and the button's visibility and icon for
        // each destination. Ids without a case, such as statsFragment, tagStatsFragment and
        // filterTagsFragment, fall through to default.
        switch(destination.getId()) {
            // journalFragment and notificationAddJourneyEntryFragment share this case, so both
            // show the button with the same icon; only journalFragment gets emotion styling in the
            // title chain below.
            case R.id.journalFragment :
            case R.id.notificationAddJourneyEntryFragment :
                binding = act.binding;
                ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setExpanded(true);
                activityBinding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) activityBinding.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230967));
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                break;

            case R.id.yearsFragment :
                binding = act.binding;
                ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setExpanded(true);
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                activityBinding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) activityBinding.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230953));
                break;

            case R.id.selectMetricFragment :
                binding = act.binding;
                ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setExpanded(true);
                // The lookup key is the current time formatted by DateTextUtils.formatDay. A
                // non-null result swaps fabIconRes; a null result leaves the value it was
                // initialised with.
                if(act.dataBaseHandler.findEntryByDay(DateTextUtils.formatDay(System.currentTimeMillis())) != null) {
                    fabIconRes = 2131230958;
                }
                activityBinding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) activityBinding.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, fabIconRes));
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                break;

            // monthsFragment keeps the app bar expanded but hides the button; its extra
            // yearTodayStyle row is shown further down.
            case R.id.monthsFragment :
                binding = act.binding;
                ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setExpanded(true);
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setVisibility(View.GONE);
                break;

            case R.id.metricsFragment :
                binding = act.binding;
                ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setExpanded(true);
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                activityBinding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) activityBinding.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230950));
                break;

            case R.id.eventStatsFragment :
                binding = act.binding;
                ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setExpanded(true);
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                activityBinding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) activityBinding.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230950));
                break;

            // settingsFragment behaves like monthsFragment here: app bar expanded, button hidden.
            case R.id.settingsFragment :
                binding = act.binding;
                ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setExpanded(true);
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setVisibility(View.GONE);
                break;

            case R.id.remindersSettingsFragment :
                binding = act.binding;
                ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setExpanded(true);
                activityBinding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) activityBinding.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230967));
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                break;

            // This is the only case that leaves the app bar's expanded state untouched. The app
            // bar is hidden anyway by the visibility check after the switch.
            case R.id.notificationSettingsFragment :
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setVisibility(View.GONE);
                break;

            // globalStatsFragment is the only named case that collapses the app bar while still
            // showing the button.
            case R.id.globalStatsFragment :
                binding = act.binding;
                ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setExpanded(false);
                activityBinding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) activityBinding.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230967));
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setVisibility(View.VISIBLE);
                break;

            // Reached for any unlisted id, for example statsFragment. The app bar collapses, the
            // button hides, and its icon is reset to the same drawable fabIconRes starts with.
            default :
                binding = act.binding;
                ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setExpanded(false);
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setVisibility(View.GONE);
                binding = act.binding;
                ((FloatingActionButton) ((CalendarStyles) binding.styles).dayInvalidStyle).setImageDrawable(ContextCompat.getDrawable(act, 2131230950));
        }

        // Hides the whole app bar for exactly two destinations, filterTagsFragment and
        // notificationSettingsFragment. Every other id sets it visible again, which undoes an
        // earlier hide.
        if(destination.getId() != R.id.filterTagsFragment && destination.getId() != R.id.notificationSettingsFragment) {
            binding = act.binding;
            ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setVisibility(View.VISIBLE);
        }
        else {
            binding = act.binding;
            ((AppBarLayout) ((CalendarStyles) binding.styles).dayStyle).setVisibility(View.GONE);
        }

        // Reset block, run on every call: it clears the header text and toolbar title, restores
        // the dayTodayStyle background resource and the toolbar background color, and hides the
        // emoji frame and yearTodayStyle. The journal emotion branch and the monthsFragment branch
        // below change these views, so the reset stops that styling from carrying over to the next
        // destination.
        binding = act.binding;
        ((MaterialTextView) ((CalendarStyles) binding.styles).yearSelectedStyle).setText("");
        binding = act.binding;
        ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setTitle("");

        binding = act.binding;
        ((LinearLayout) ((CalendarStyles) binding.styles).dayTodayStyle).setBackgroundResource(2131230917);

        // The emoji frame is reached through a nested binding: yearStyle holds an
        // ActivityNotificationBinding whose styles field is the FrameLayout.
        binding = act.binding;
        ((FrameLayout) ((ActivityNotificationBinding) ((CalendarStyles) binding.styles).yearStyle).styles).setVisibility(View.GONE);

        binding = act.binding;
        ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setBackgroundColor(ContextCompat.getColor(act, 2131100301));
        binding = act.binding;
        ((RelativeLayout) ((CalendarStyles) binding.styles).yearTodayStyle).setVisibility(View.GONE);
        // Second pass: sets the toolbar title from string resources. Ids without a branch, such as
        // notificationAddJourneyEntryFragment or filterTagsFragment, keep the empty title from the
        // reset.
        if(destination.getId() == R.id.monthsFragment) {
            // monthsFragment is the only destination that shows yearTodayStyle; its title stays
            // empty.
            binding = act.binding;
            ((RelativeLayout) ((CalendarStyles) binding.styles).yearTodayStyle).setVisibility(View.VISIBLE);
            binding = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setTitle("");
        }
        else
        if(destination.getId() == R.id.metricsFragment) {
            binding = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setTitle(activity.getString(2131886352));
        }
        else
        if(destination.getId() == R.id.selectMetricFragment) {
            binding = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setTitle(activity.getString(2131886346));
        }
        else
        if(destination.getId() == R.id.settingsFragment) {
            binding = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setTitle(activity.getString(2131886396));
        }
        else
        if(destination.getId() == R.id.remindersSettingsFragment) {
            binding = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setTitle(activity.getString(2131886401));
        }
        else
        if(destination.getId() == R.id.statsFragment) {
            // statsFragment and tagStatsFragment get a title here even though the switch sent them
            // to default, so they show a collapsed app bar with no button.
            binding = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setTitle(activity.getString(2131886376));
        }
        else
        if(destination.getId() == R.id.globalStatsFragment) {
            binding = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setTitle(activity.getString(2131886601));
        }
        else
        if(destination.getId() == R.id.tagStatsFragment) {
            binding = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setTitle(activity.getString(2131886600));
        }
        else
        if(destination.getId() == R.id.eventStatsFragment) {
            binding = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setTitle(activity.getString(2131886608));
        }
        else
        if(destination.getId() == R.id.yearsFragment) {
            binding = act.binding;
            ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setTitle(activity.getString(2131886609));
        }
        else
        if(destination.getId() == R.id.journalFragment) {
            ActivityNotificationBinding headerBinding;
            EmotionsData emotion;
            // The selected emotion is read from the AddJourneyEntryViewModel held by the
            // activity's getAddJourneyViewModel. When it is null, the journal screen keeps the
            // neutral header from the reset and an empty title.
            emotion = ((AddJourneyEntryViewModel)activity.getAddJourneyViewModel().getValue()).selectedEmotion;
            if(emotion != null) {
                // Alpha is forced to 0 first so the fade always starts from invisible, even when
                // the previous destination left the toolbar fully opaque.
                binding = act.binding;
                ((CollapsingToolbarLayout) ((CalendarStyles) binding.styles).daySelectedStyle).setAlpha(0.0f);
                activityBinding = act.binding;
                ViewPropertyAnimator toolbarAnimator = ((CollapsingToolbarLayout) ((CalendarStyles) activityBinding.styles).daySelectedStyle).animate();
                toolbarAnimator.setInterpolator(new LinearInterpolator());
                // 0x258 is 600, so the toolbar fades linearly from alpha 0 to 1 over 600
                // milliseconds.
                toolbarAnimator.setDuration(((long)0x258));
                toolbarAnimator.alpha(1.0f);
                toolbarAnimator.start();
                // These steps replace the reset header with the emotion's look. The header text
                // becomes emotion.title, the dayTodayStyle background is removed, the toolbar
                // takes emotion.color, and the emoji frame is made visible.
                headerBinding = act.binding;
                ((MaterialTextView) ((CalendarStyles) headerBinding.styles).yearSelectedStyle).setText(emotion.title);
                headerBinding = act.binding;
                EmojiViewUtils.applyEmotionTextColor((MaterialTextView) ((CalendarStyles) headerBinding.styles).yearSelectedStyle, emotion);
                headerBinding = act.binding;
                ((LinearLayout) ((CalendarStyles) headerBinding.styles).dayTodayStyle).setBackground(null);
                headerBinding = act.binding;
                ((CollapsingToolbarLayout) ((CalendarStyles) headerBinding.styles).daySelectedStyle).setBackgroundColor(emotion.color);
                headerBinding = act.binding;
                ((FrameLayout) ((ActivityNotificationBinding) ((CalendarStyles) headerBinding.styles).yearStyle).styles).setVisibility(View.VISIBLE);
                headerBinding = act.binding;
                // bindEmojiItem receives the frame that was just made visible, together with the
                // emotion's icon, iconPath, color and createdId.
                EmojiViewUtils.bindEmojiItem((FrameLayout) ((ActivityNotificationBinding) ((CalendarStyles) headerBinding.styles).yearStyle).styles, emotion.emotionIcon, emotion.iconPath, emotion.color, emotion.createdId, false);
            }
        }
    }
}
