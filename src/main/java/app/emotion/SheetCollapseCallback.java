package app.emotion;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Added by BottomSheetExpander to a sheet opened with peek height 0: a sheet dragged down to the
 * collapsed state would be invisible, so the sheet is dismissed instead. kind is the expander's
 * sheetType + 1.
 */
public final class SheetCollapseCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final int kind;
    public final BottomSheetDialogFragment sheet;

    public SheetCollapseCallback(int kind, BottomSheetDialogFragment sheet) {
        this.kind = kind;
        this.sheet = sheet;
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            this.sheet.dismiss();
        }
    }

    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
