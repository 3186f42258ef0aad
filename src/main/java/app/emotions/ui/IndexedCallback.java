package app.emotions.ui;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Pairs a callback with an int index. The date picker branch passes index 0. The picker's
 * selection is handed to the callback when its positive button is clicked.
 */
public final class IndexedCallback implements MaterialPickerOnPositiveButtonClickListener {
    public final Lambda callback;
    public final int index;

    public IndexedCallback(Lambda callback, int i) {
        this.index = i;
        this.callback = callback;
    }

    @Override // MaterialPickerOnPositiveButtonClickListener
    public final void onPositiveButtonClick(Object selection) {
        ((Function1) this.callback).invoke(selection);
    }
}
