/*
 * One-shot layout listeners that start tutorials after a view has been laid out. Id 0 shows a
 * timed tap-target prompt over the journey entry fragment's value display. Any other id posts an
 * IndexedTask for the today-mood fragment to the main thread 100 ms later. Each branch removes its
 * listener first, so it acts on the first layout change only.
 */
package app.emotions.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.calendar.ui.ScrollLayoutBinding;
import app.mood.sheet.AddTodayMoodFragment;
import app.callbacks.TutorialCallback;
import app.tasks.IndexedTask;

import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment;

import kotlin.jvm.internal.Intrinsics;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal;

public final class JourneyLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int $id;
    /**
     * Resolves the prompt's background color and is passed on to the tutorial callback or task.
     */
    public final Context context;
    public final Fragment host;

    public JourneyLayoutChangeListener(Fragment fragment, Context context, int i) {
        this.$id = i;
        this.host = fragment;
        this.context = context;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        Fragment fragment = this.host;
        Context context = this.context;
        switch (this.$id) {
            case 0: {
                AddJourneyEntryFragment addJourneyEntryFragment = (AddJourneyEntryFragment) fragment;
                // Removing the listener before any work keeps later layout passes from showing the
                // prompt again.
                view.removeOnLayoutChangeListener(this);
                // Shows the hint prompt; any failure is ignored
                try {
                    MaterialTapTargetPrompt.Builder promptBuilder = new MaterialTapTargetPrompt.Builder(addJourneyEntryFragment);
                    ScrollLayoutBinding binding = addJourneyEntryFragment.getBinding();
                    // If the binding is already gone this throws, and the catch below swallows it,
                    // so no prompt appears.
                    Intrinsics.checkNotNull(binding);
                    promptBuilder.setTarget(binding.valueDisplay);
                    promptBuilder.setSecondaryText(2131886560);
                    promptBuilder.setBackgroundColour(ContextCompat.getColor(context, 2131100278));
                    promptBuilder.setPrimaryTextColour(-1);
                    promptBuilder.setFocalColour(-1);
                    promptBuilder.setSecondaryTextColour(-1);
                    promptBuilder.setAutoDismiss(true);
                    promptBuilder.setAutoFinish(true);
                    promptBuilder.setPromptFocal(new RectanglePromptFocal());
                    promptBuilder.setCaptureTouchEventOutsidePrompt(true);
                    // The tutorial callback receives the fragment, the context, 8 and false, and
                    // is set as the prompt's state-change listener.
                    promptBuilder.setPromptStateChangeListener(new TutorialCallback(addJourneyEntryFragment, context, 8, false));
                    // The prompt stays for at most 7000 ms, that is 7 seconds.
                    promptBuilder.showFor(7000L);
                } catch (Exception e) {
                }
                return;
            }
            default:
                view.removeOnLayoutChangeListener(this);
                // A main-looper Handler defers the task 100 ms past this layout pass; the host
                // must be an AddTodayMoodFragment or the cast throws ClassCastException.
                new Handler(Looper.getMainLooper()).postDelayed(new IndexedTask((AddTodayMoodFragment) fragment, 26, context), 100L);
                return;
        }
    }
}
