/*
 * Routes a tap-target prompt's state changes to one tooltip on the add/edit emotion activity,
 * picked by the kind fixed at construction. Each branch has the same shape: it reacts only to
 * prompt states 4 and 6, calls the activity's tooltip method and ignores anything that call
 * throws, so one listener class can chain several prompts to their follow-up tooltips.
 */
package app.emotion;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public final class EmotionActionCallback implements MaterialTapTargetPrompt.PromptStateChangeListener {
    /**
     * Selects the tooltip: 0 is the mood toggle, 1 the cancel button, 2 the add-photo button, and
     * any other value the delete button.
     */
    public final int kind;
    public final AddOrEditEmotionActivity activity;
    public EmotionActionCallback(AddOrEditEmotionActivity addOrEditEmotionActivity, int i) {
        this.kind = i;
        this.activity = addOrEditEmotionActivity;
    }


    @Override
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int i) {
        // In each case a successful call breaks out of the switch from inside the try; if the call
        // throws, control leaves the catch and reaches the break after the if, so the result is
        // the same.
        switch (this.kind) {
            case 0:
                int defaultFlag = AddOrEditEmotionActivity.DEFAULT_FLAG;
                // Only prompt states 4 and 6 (finished, dismissed) show a tooltip; other states do nothing.
                if (i == 4 || i == 6) {
                    // Any exception while showing the tooltip is swallowed, so the prompt's state
                    // change never fails because of it.
                    try {
                        this.activity.showMoodToggleTooltip();
                        break;
                    } catch (Exception ignored) {
                    }
                }
                break;

            case 1:
                int defaultFlag2 = AddOrEditEmotionActivity.DEFAULT_FLAG;
                if (i == 4 || i == 6) {
                    try {
                        this.activity.showCancelButtonTooltip();
                        break;
                    } catch (Exception ignored3) {
                    }
                }
                break;

            case 2:
                int defaultFlag3 = AddOrEditEmotionActivity.DEFAULT_FLAG;
                if (i == 4 || i == 6) {
                    try {
                        this.activity.showAddPhotoTooltip();
                        break;
                    } catch (Exception ignored2) {
                    }
                }
                break;

            default:
                int defaultFlag4 = AddOrEditEmotionActivity.DEFAULT_FLAG;
                if (i == 4 || i == 6) {
                    try {
                        this.activity.showDeleteButtonTooltip();
                        break;
                    } catch (Exception ignored) {
                    }
                }
                break;
        }
    }
}
