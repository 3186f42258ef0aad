/*
 * Button handler for dialogs on the add-emotion-reaction screen: id 0 saves the entry, and any
 * other id hides the keyboard and closes the activity without saving. The button index passed to
 * onClick is ignored, so the behaviour depends only on the id given at construction.
 */
package app.emotions.ui;

import android.content.DialogInterface;

import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity;

import app.ui.helpers.EmojiViewUtils;

public final class EmotionReactionDialogClickListener implements DialogInterface.OnClickListener {
    public final int $id;
    public final AddEmotionReactionActivity activity;

    public EmotionReactionDialogClickListener(AddEmotionReactionActivity addEmotionReactionActivity, int i) {
        this.$id = i;
        this.activity = addEmotionReactionActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddEmotionReactionActivity addEmotionReactionActivity = this.activity;
        switch (this.$id) {
            case 0:
                addEmotionReactionActivity.saveEntry();
                return;
            default:
                EmojiViewUtils.hideKeyboard(addEmotionReactionActivity);
                addEmotionReactionActivity.finish();
                return;
        }
    }
}
