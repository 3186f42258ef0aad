/*
 * Handles taps on the add-or-edit emotion screen, with the action number fixed at construction.
 * Action 0 opens an image picker bottom sheet, 1 and 2 open a color bottom sheet seeded with the
 * view model's current color, and any other value saves the emotion. The color sheets report back
 * through EmotionBindingCallback in mode 1 or 2, which writes the chosen color into the same view
 * model field the sheet was seeded from.
 */
package app.emotion;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.mood.sheet.EmotionEditLambda;
import app.ui.emotions.AddOrEditEmotionFragment;
import app.ui.emotions.ImagePickerFragment;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.AddOrEditEmotionActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionPickerClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0, 1 and 2 each open a sheet, and any other value saves.
     */
    public final int action;
    public final AddOrEditEmotionActivity activity;

    public EmotionPickerClickListener(AddOrEditEmotionActivity addOrEditEmotionActivity, int action) {
        this.action = action;
        this.activity = addOrEditEmotionActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int flag;
        AddOrEditEmotionActivity addOrEditEmotionActivity = this.activity;
        switch (this.action) {
            case 0:
                flag = AddOrEditEmotionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addOrEditEmotionActivity, "this$0");
                ImagePickerFragment imagePickerFragment = new ImagePickerFragment();
                // The picker is wired through public fields before show(): it gets the host
                // activity and an EmotionEditLambda in mode 2 as the listener that receives the
                // chosen image.
                EmotionEditLambda emotionEditLambda = new EmotionEditLambda(2, addOrEditEmotionActivity);
                imagePickerFragment.activity = addOrEditEmotionActivity;
                imagePickerFragment.imageListener = emotionEditLambda;
                FragmentManager supportFragmentManager = addOrEditEmotionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                // Shown on the activity's support FragmentManager under the tag
                // "EmojiBottomSheet", which is the name a later lookup by tag would use.
                imagePickerFragment.show(supportFragmentManager, "EmojiBottomSheet");
                break;
            case 1:
                flag = AddOrEditEmotionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addOrEditEmotionActivity, "this$0");
                // useExtendedColors is cleared before the sheet opens, so the sheet shows the
                // basic palette.
                addOrEditEmotionActivity.getViewModel().useExtendedColors = false;
                AddOrEditEmotionFragment addOrEditEmotionFragment = new AddOrEditEmotionFragment();
                // The sheet's selectedColor starts from the view model's color, so it opens on
                // whatever color is currently applied.
                int i2 = addOrEditEmotionActivity.getViewModel().color;
                // The callback in mode 1 writes the picked color back into the view model and
                // repaints the toolbar and swatch.
                EmotionBindingCallback emotionBindingCallback = new EmotionBindingCallback(addOrEditEmotionActivity, 1);
                addOrEditEmotionFragment.selectedColor = i2;
                addOrEditEmotionFragment.colorListener = emotionBindingCallback;
                FragmentManager supportFragmentManager2 = addOrEditEmotionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager2, "getSupportFragmentManager(...)");
                addOrEditEmotionFragment.show(supportFragmentManager2, "ColorBottomSheet");
                break;
            case 2:
                flag = AddOrEditEmotionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addOrEditEmotionActivity, "this$0");
                // Same basic-palette reset as action 1, applied before this sheet opens.
                addOrEditEmotionActivity.getViewModel().useExtendedColors = false;
                AddOrEditEmotionFragment addOrEditEmotionFragment2 = new AddOrEditEmotionFragment();
                int i4 = addOrEditEmotionActivity.getViewModel().color;
                // Mode 2 runs the same color-applying body as mode 1 in EmotionBindingCallback.
                EmotionBindingCallback emotionBindingCallback2 = new EmotionBindingCallback(addOrEditEmotionActivity, 2);
                addOrEditEmotionFragment2.selectedColor = i4;
                addOrEditEmotionFragment2.colorListener = emotionBindingCallback2;
                FragmentManager supportFragmentManager3 = addOrEditEmotionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager3, "getSupportFragmentManager(...)");
                addOrEditEmotionFragment2.show(supportFragmentManager3, "ColorBottomSheet");
                break;
            default:
                flag = AddOrEditEmotionActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addOrEditEmotionActivity, "this$0");
                // Saving here goes through the same activity method as the dialog's save action.
                addOrEditEmotionActivity.saveEmotion();
                break;
        }
    }
}
