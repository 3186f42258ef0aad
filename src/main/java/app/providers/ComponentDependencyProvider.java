package app.providers;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Listener shared by several screens; kind tells the callers apart. Kind 13 ends the add-entry
 * screen's tutorial tour and kind 14 the mood sheet's: nothing follows their last prompts.
 */
public final class ComponentDependencyProvider implements MaterialTapTargetPrompt.PromptStateChangeListener {
    public final int kind;

    public ComponentDependencyProvider(int kind) {
        this.kind = kind;
    }

    @Override // MaterialTapTargetPrompt.PromptStateChangeListener
    public final void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
    }
}
