package app.callbacks;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddJourneyEntryFragment;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Listens to a tutorial prompt and goes on with the tour once the prompt is finished or dismissed.
 * Kind 8: the add-entry screen's first prompt, followed by its emotions prompt.
 */
public final class TutorialCallback implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final Fragment fragment;
    public final Context context;
    public final int kind;
    public final boolean shown;

    public TutorialCallback(Fragment fragment, Context context, int kind, boolean shown) {
        this.fragment = fragment;
        this.context = context;
        this.kind = kind;
        this.shown = shown;
    }

    @Override // MaterialTapTargetPrompt.PromptStateChangeListener
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        if (state != MaterialTapTargetPrompt.STATE_FINISHED && state != MaterialTapTargetPrompt.STATE_DISMISSED) {
            return;
        }
        if (this.kind == 8) {
            ((AddJourneyEntryFragment) this.fragment).showEmotionsTutorial(this.context);
        }
    }
}
