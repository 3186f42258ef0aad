package app.ui.emotions;

import android.os.Build;
import android.view.View;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Variant 0 handles the picker's action button; any other value dismisses the owner.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int variant;
    public final ImagePickerFragment owner;

    public ButtonClickListener(ImagePickerFragment imagePickerFragment, int i) {
        this.variant = i;
        this.owner = imagePickerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ImagePickerFragment imagePickerFragment = this.owner;
                Intrinsics.checkNotNullParameter(imagePickerFragment, "this$0");
                AddOrEditEmotionActivity addOrEditEmotionActivity = imagePickerFragment.activity;
                // With no activity attached, a tap does nothing.
                if (addOrEditEmotionActivity != null) {
                    // From API 30 the picture-source dialog opens at once with no storage check.
                    // Below that it opens only if the permission is already granted (0 is
                    // PERMISSION_GRANTED); otherwise it is requested with request code 1, and the
                    // answer comes back to the activity.
                    if (Build.VERSION.SDK_INT >= 30) {
                        addOrEditEmotionActivity.showImageSourceDialog();
                    } else if (ContextCompat.checkSelfPermission(addOrEditEmotionActivity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0 || Build.VERSION.SDK_INT > 29) {
                        addOrEditEmotionActivity.showImageSourceDialog();
                    } else {
                        ActivityCompat.requestPermissions(addOrEditEmotionActivity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                    }
                }
                return;
            default:
                BottomSheetDialogFragment baseEmotionFragment = this.owner;
                Intrinsics.checkNotNullParameter(baseEmotionFragment, "this$0");
                baseEmotionFragment.dismiss();
                return;
        }
    }
}
