package app.ui.emotions;

import android.app.Dialog;

import callbacks.ResultListener;

import functions.UnaryFunction;

import results.DismissResult;

import runtime.FunctionBase;
import runtime.NullChecks;

/**
 * Forwards a dismiss result to the fragment's color listener, then closes its dialog.
 */
public final class DismissOnResultListener implements ResultListener {
    public final AddOrEditEmotionFragment fragment;

    public DismissOnResultListener(AddOrEditEmotionFragment addOrEditEmotionFragment) {
        this.fragment = addOrEditEmotionFragment;
    }

    @Override
    public final void onResult(DismissResult dismissResult) {
        AddOrEditEmotionFragment addOrEditEmotionFragment = this.fragment;
        NullChecks.checkParameter(addOrEditEmotionFragment, "this$0");
        FunctionBase listener = addOrEditEmotionFragment.colorListener;
        // The listener runs before the dismiss. Both the listener and the dialog are optional, and
        // a null one is skipped.
        if (listener != null) {
            ((UnaryFunction) listener).invoke(dismissResult.value);
        }
        Dialog dialog = addOrEditEmotionFragment.x0;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
