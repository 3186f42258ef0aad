package app.common;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;

import app.emotion.EmotionActivityTask;

/**
 * Merged callbacks picked by kind. Kind 7: the emotion screen's calendar changed month, so the
 * calendar is laid out again shortly after (EmotionActivityTask 1), as the insights calendar does.
 */
public final class ComponentFactory implements OnMonthChangedListener {
    public final int kind;
    public final Object target;

    public ComponentFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        switch (this.kind) {
            case 7:
                widget.postDelayed(new EmotionActivityTask((EmotionActivity) this.target, 1), 10L);
                break;
            default:
                break;
        }
    }
}
