package listeners;

import android.content.DialogInterface;

/**
 * Dialog button that only closes the dialog (the dialog dismisses itself on any button). kind tells
 * the callers' dialogs apart; no kind has an action of its own.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
    }
}
