package dialogs;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.util.EmojiTextUtils;

import kotlin.jvm.functions.Function0;

/**
 * The battery dialog's other buttons: 0 keeps the restriction and stops asking, 1 closes; both then
 * run the callback (schedule the reminder).
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    private final Fragment fragment;
    private final Function0<?> callback;
    private final int kind;

    public DialogActionListener(Fragment fragment, Function0<?> callback, int kind) {
        this.fragment = fragment;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            EmojiTextUtils.savePreference(fragment.requireContext(), "PREFERENCES_SHOW_BATTERY_QUERY", false);
        }
        dialog.dismiss();
        callback.invoke();
    }
}
