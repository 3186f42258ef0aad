/*
 * Adapts two fragments' tutorial prompts and an emotion calendar's day taps to their listeners.
 * First and second hold the objects each role needs, and kind picks the prompt role. A prompt
 * state change moves the tutorial on to its next tooltip. A date tap reverses the calendar's
 * selection change and opens a day bottom sheet for that date and the emotion held in second.
 */
package app.libinfo;

import app.calendar.ui.CalendarLayoutBinding;
import app.emotion.EmotionDayFragment;
import app.emotion.NavigationLambda;
import app.journal.EmotionsData;
import app.mood.sheet.AddTodayMoodFragment;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class DataHandler implements OnDateSelectedListener, MaterialTapTargetPrompt.PromptStateChangeListener {
    // selects which of the merged behaviours this instance provides
    public final int kind;
    /**
     * Its meaning depends on the role: the fragment or EmotionActivity that owns the callback,
     * cast only when the callback runs.
     */
    public final Object first;
    /**
     * The Context for the prompt roles, or the EmotionsData whose createdId is passed on, for the
     * calendar role.
     */
    public final Object second;

    public DataHandler(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt dialog, int which) {
        // The tutorial chains: kind 5 shows the journey entry's next tooltip, and any other kind
        // the mood sheet's button tooltip. Both act only for which values 4 and 6.
        switch (this.kind) {
            case 5: {
                AddJourneyEntryFragment addJourneyEntryFragment = (AddJourneyEntryFragment) this.first;
                // The check sits outside the try block, so a missing fragment fails here instead
                // of being swallowed by the catch below.
                Intrinsics.checkNotNullParameter(addJourneyEntryFragment, "this$0");
                Context context = (Context) this.second;
                Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
                // Values other than 4 and 6 leave the tutorial where it is.
                if (which == 4 || which == 6) {
                    try {
                        addJourneyEntryFragment.showSecondaryTutorial(context);
                    } catch (Exception e) {
                        // failures while showing the tooltip are ignored
                    }
                }
                return;
            }
            default: {
                AddTodayMoodFragment addTodayMoodFragment = (AddTodayMoodFragment) this.first;
                Intrinsics.checkNotNullParameter(addTodayMoodFragment, "this$0");
                Context context = (Context) this.second;
                Intrinsics.checkNotNullParameter(dialog, "<anonymous parameter 0>");
                if (which == 4 || which == 6) {
                    try {
                        addTodayMoodFragment.showFabTooltip(context);
                    } catch (Exception e) {
                        // failures while showing the tooltip are ignored
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        int index = EmotionActivity.DEFAULT_INDEX;
        EmotionActivity activity = (EmotionActivity) this.first;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EmotionsData response = (EmotionsData) this.second;
        Intrinsics.checkNotNullParameter(widget, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(date, "date");
        CalendarLayoutBinding ui = activity.binding;
        // binding is a lateinit property; reading it before the activity has set it throws instead
        // of continuing with null.
        if (ui == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Sets the day's selection to the opposite of what the widget just reported. A tap that
        // selected the day is undone, and one that deselected it is restored.
        ui.calendarView.setDateSelected(date, !selected);
        EmotionDayFragment fragment = new EmotionDayFragment();
        // Converts the tapped CalendarDay to epoch milliseconds through its Calendar for the
        // fragment's date field.
        long timeInMillis = date.getCalendar().getTimeInMillis();
        NavigationLambda listener = new NavigationLambda(activity, 0, response);
        // Date, emotion id and listener are all set before show is called with the fragment manager.
        fragment.dateMillis = timeInMillis;
        fragment.emotionId = response.createdId;
        fragment.listener = listener;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        // The tag DayMoodBottomSheet lets the fragment manager find this sheet later by name.
        fragment.show(supportFragmentManager, "DayMoodBottomSheet");
    }


}
