package app.tasks;

import app.emotions.ui.JourneyEntryFragment;
import app.mood.sheet.AddTodayMoodFragment;
import app.mood.sheet.MoodDayFragment;

/**
 * Work posted to run a little later on the main thread; kind tells the callers apart.
 * Kind 9: JourneyEntryFragment reloads its emotion list after the database changed.
 * Kind 10: AddTodayMoodFragment reloads the picked day after the database changed.
 * Kind 11: MoodDayFragment redraws its day after the database changed.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 9:
                ((JourneyEntryFragment) this.target).setupButtons();
                return;
            case 10:
                // The sheet may have been dismissed (its own save) before the posted refresh runs.
                if (((AddTodayMoodFragment) this.target).binding != null) {
                    ((AddTodayMoodFragment) this.target).updateSelectedDate(((AddTodayMoodFragment) this.target).getAddMoodViewModel().calendar.getTimeInMillis());
                }
                return;
            case 11:
                ((MoodDayFragment) this.target).refreshUi();
                return;
            default:
                return;
        }
    }
}
