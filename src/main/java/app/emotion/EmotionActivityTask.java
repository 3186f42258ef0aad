/*
 * Runs UI work for an EmotionActivity as a Runnable, with the branch fixed when the task is built.
 * Every branch reads the activity's binding and checks it for null first, so the task must not run
 * before the activity has assigned binding. The calendar branch reads binding again before each
 * use instead of keeping one reference. When the calendar view has not settled, that branch hands
 * the card's relayout to a ChartLayoutListener instead of doing it at once.
 */
package app.emotion;

import android.view.View;
import android.widget.LinearLayout;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;

import app.calendar.ui.CalendarLayoutBinding;
import app.layout.ChartLayoutListener;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import kotlin.jvm.internal.Intrinsics;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * {@code EmotionActivityTask} runs one of several UI tasks of {@link EmotionActivity},
 * chosen by {@code kind}:
 *
 * <ul>
 *     <li>0 – shows a tooltip on a view of the activity for seven seconds.</li>
 *     <li>1 – redraws and re-lays out the calendar view, or waits for its next layout.</li>
 *     <li>other values – fades in the activity's left panel with
 *     {@link EmotionActivity#showView}.</li>
 * </ul>
 *
 * <p>Failures of the first two tasks are ignored.</p>
 *
 * @see EmotionActivity
 */
public final class EmotionActivityTask implements Runnable {
   /**
    * Set once at construction, so one instance always runs the same branch; each different task
    * needs its own instance.
    */
   public final int kind;
   /**
    * Supplies the binding for every branch and the context for the tooltip builder.
    */
   public final EmotionActivity activity;
   
   public EmotionActivityTask(EmotionActivity activity, int kind) {
      super();
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void run() {
      EmotionActivity owner = this.activity;
      int currentKind = this.kind;

      int defaultIndex;
      if (currentKind != 0) {
         CalendarLayoutBinding calendarBinding;
         if (currentKind != 1) {
            // This branch has no try/catch, so an unset binding here throws out of run instead of
            // being ignored.
            Intrinsics.checkNotNullParameter(owner, "this$0");
            calendarBinding = owner.binding;
            if (calendarBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            LinearLayout animateView = calendarBinding.leftPanel;
            Intrinsics.checkNotNullExpressionValue(animateView, "leftPanel");
            owner.showView(animateView);
         } else {
            defaultIndex = EmotionActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(owner, "this$0");

            // Every exception in this branch is caught and dropped, the uninitialized-binding one
            // included, so a refresh tried before binding is set does nothing.
            try {
               calendarBinding = owner.binding;
               if (calendarBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               // invalidate and requestLayout only schedule a redraw and a layout pass, which is
               // why the laid-out state is checked below.
               calendarBinding.calendarView.invalidate();
               calendarBinding = owner.binding;
               if (calendarBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               calendarBinding.calendarView.requestLayout();
               CalendarLayoutBinding layoutBinding = owner.binding;
               if (layoutBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               View calendarView = layoutBinding.calendarView;
               // If the view has never been laid out or still has a layout pending, a
               // ChartLayoutListener of kind 3 is added to it; otherwise the card is asked to lay
               // out right away.
               if (!ViewCompat.isLaidOut(calendarView) || calendarView.isLayoutRequested()) {
                  calendarView.addOnLayoutChangeListener(new ChartLayoutListener(3, owner));
               } else {
                  layoutBinding = owner.binding;
                  if (layoutBinding == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }

                  layoutBinding.calendarCard.requestLayout();
               }
            } catch (Exception e) {
            }
         }
      } else {
         defaultIndex = EmotionActivity.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(owner, "this$0");

         try {
            // The builder is given the activity, and setTarget takes a view id; showFor(7000L)
            // shows the prompt for 7000 ms.
            MaterialTapTargetPrompt.Builder tooltip = new MaterialTapTargetPrompt.Builder(owner);
            tooltip.setTarget(2131361893);
            tooltip.setPrimaryText(2131886210);
            tooltip.setBackgroundColour(ContextCompat.getColor(owner, 2131100277));
            // -1 is the colour int with every ARGB bit set, opaque white, used here for the focal
            // area and both text colours.
            tooltip.setFocalColour(-1);
            tooltip.setPrimaryTextColour(-1);
            tooltip.setSecondaryTextColour(-1);
            tooltip.setAutoDismiss(true);
            tooltip.setAutoFinish(true);
            // With capture turned off, touches on the focal area are not taken by the prompt.
            tooltip.setCaptureTouchEventOnFocal(false);
            tooltip.showFor(7000L);
         } catch (Exception e) {
         }
      }

   }
}
