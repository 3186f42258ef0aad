package app.layout;

import android.view.View;

import app.calendar.ui.CalendarLayoutBinding;
import app.calendar.ui.GraphFragmentBinding;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.graph.GraphFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One-shot layout listener put on a calendar view that was not laid out yet: after the calendar's
 * next layout it removes itself and re-lays out the view below the calendar. Kind 3: EmotionActivity
 * (its calendar card); any other kind: GraphFragment (its chart).
 */
public final class ChartLayoutListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public ChartLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);
        if (this.kind == 3) {
            CalendarLayoutBinding binding = ((EmotionActivity) this.target).binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.calendarCard.requestLayout();
        } else {
            GraphFragmentBinding binding = ((GraphFragment) this.target).binding;
            Intrinsics.checkNotNull(binding);
            binding.chartView.requestLayout();
        }
    }
}
