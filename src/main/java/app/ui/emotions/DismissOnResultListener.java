/*
 * colorListener is read when the callback fires, not at construction, so a listener set on
 * AddOrEditEmotionFragment after this object is built is still used.
 */
package app.ui.emotions;

import android.app.Dialog;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards the colour picked in the custom-colour dialog to the fragment's color listener, then
 * closes the fragment's dialog.
 */
public final class DismissOnResultListener implements ColorEnvelopeListener {
    public final AddOrEditEmotionFragment fragment;

    public DismissOnResultListener(AddOrEditEmotionFragment addOrEditEmotionFragment) {
        this.fragment = addOrEditEmotionFragment;
    }

    @Override
    public final void onColorSelected(ColorEnvelope dismissResult, boolean fromUser) {
        // fromUser is ignored, so colour changes made in code are forwarded and close the dialog
        // as well.
        AddOrEditEmotionFragment addOrEditEmotionFragment = this.fragment;
        Intrinsics.checkNotNullParameter(addOrEditEmotionFragment, "this$0");
        FunctionBase listener = addOrEditEmotionFragment.colorListener;
        if (listener != null) {
            ((Function1) listener).invoke(dismissResult.getColor());
        }
        // getDialog is null when the fragment is not showing as a dialog, and then nothing is
        // dismissed.
        Dialog dialog = addOrEditEmotionFragment.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
