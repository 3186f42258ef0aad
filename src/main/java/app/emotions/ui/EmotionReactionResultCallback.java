/*
 * Function-style callback for results on the add-emotion-reaction screen. Ids 0 and 1 refresh the
 * primary or secondary emotion list now and again 100 ms later. Any other id treats its argument
 * as a Long date and passes it to updateDate; the date picker in EmotionReactionClickListener uses
 * id 2.
 */
package app.emotions.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.calendar.ui.CalendarStyles;

import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmotionReactionResultCallback extends Lambda implements Function1 {
    public final int $id;
    public final AddEmotionReactionActivity activity;

    public EmotionReactionResultCallback(AddEmotionReactionActivity addEmotionReactionActivity, int i) {
        super(1);
        this.$id = i;
        this.activity = addEmotionReactionActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        AddEmotionReactionActivity addEmotionReactionActivity = this.activity;
        switch (this.$id) {
            // The argument is ignored for ids 0 and 1.
            case 0: {
                addEmotionReactionActivity.updatePrimaryEmotions();
                CalendarStyles binding = addEmotionReactionActivity.getBinding();
                // Update again once the layout has settled
                ((CoordinatorLayout) binding.dayStyle).postDelayed(new EmotionReactionDelayedRunnable(addEmotionReactionActivity, 0), 100L);
                return Unit.INSTANCE;
            }
            case 1: {
                addEmotionReactionActivity.updateSecondaryEmotions();
                CalendarStyles binding = addEmotionReactionActivity.getBinding();
                ((CoordinatorLayout) binding.dayStyle).postDelayed(new EmotionReactionDelayedRunnable(addEmotionReactionActivity, 1), 100L);
                return Unit.INSTANCE;
            }
            default:
                // The argument must be a Long, such as the date picker's millisecond selection;
                // any other type throws ClassCastException.
                addEmotionReactionActivity.updateDate(((Long) obj).longValue());
                return Unit.INSTANCE;
        }
    }
}
