/*
 * Turns clicks on MoodSettingsFragment's buttons into actions. Each of the four picker actions
 * opens a sheet on the child fragment manager with a ColorChangeLambda or EmotionEditLambda as its
 * listener. Those lambdas write the pick into the fragment's view model and refresh its views. The
 * save action then reads the two colors and two labels from that view model into a MoodSettings,
 * writes it through the injected database, shows a toast and closes the sheet.
 */
package app.mood.sheet;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;
import app.journal.EmotionDatabase;
import app.journal.MoodSettings;
import app.ui.emotions.AddOrEditEmotionFragment;
import app.ui.emotions.ImagePickerFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for seven settings actions. Action 0 opens the info sheet, 1 to 4 open
 * pickers, 5 dismisses, and any other value saves.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final MoodSettingsFragment fragment;

    public SettingsClickListener(MoodSettingsFragment moodSettingsFragment, int i) {
        this.action = i;
        this.fragment = moodSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MoodSettingsFragment moodSettingsFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(moodSettingsFragment, "this$0");
                InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_ADD_MOOD_SETTINGS_BOTTOM_SHEET;
                FragmentManager o = moodSettingsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(o, "getChildFragmentManager(...)");
                infoBottomSheetFragment.show(o, "InfoBottomSheet");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(moodSettingsFragment, "this$0");
                AddOrEditEmotionFragment addOrEditEmotionFragment = new AddOrEditEmotionFragment();
                // The picker opens on the current colorBad, and its listener is a
                // ColorChangeLambda with action 0, which writes back colorBad. Case 2 pairs
                // colorGreat with action 1 the same way.
                int i2 = moodSettingsFragment.getViewModel().colorBad;
                ColorChangeLambda colorChangeLambda = new ColorChangeLambda(moodSettingsFragment, 0);
                addOrEditEmotionFragment.selectedColor = i2;
                addOrEditEmotionFragment.colorListener = colorChangeLambda;
                FragmentManager o2 = moodSettingsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(o2, "getChildFragmentManager(...)");
                // Both color pickers use the tag ColorBottomSheet on the child fragment manager.
                addOrEditEmotionFragment.show(o2, "ColorBottomSheet");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(moodSettingsFragment, "this$0");
                AddOrEditEmotionFragment addOrEditEmotionFragment2 = new AddOrEditEmotionFragment();
                int i3 = moodSettingsFragment.getViewModel().colorGreat;
                ColorChangeLambda colorChangeLambda2 = new ColorChangeLambda(moodSettingsFragment, 1);
                addOrEditEmotionFragment2.selectedColor = i3;
                addOrEditEmotionFragment2.colorListener = colorChangeLambda2;
                FragmentManager o3 = moodSettingsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(o3, "getChildFragmentManager(...)");
                addOrEditEmotionFragment2.show(o3, "ColorBottomSheet");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(moodSettingsFragment, "this$0");
                ImagePickerFragment imagePickerFragment2 = new ImagePickerFragment();
                // Action 0 makes the picked text the badDay label; case 4 uses action 1 for
                // greatDay.
                EmotionEditLambda emotionEditLambda = new EmotionEditLambda(0, moodSettingsFragment);
                // The picker's activity field is cleared, and imageListener is the lambda that
                // writes the picked text back to this fragment.
                imagePickerFragment2.activity = null;
                imagePickerFragment2.imageListener = emotionEditLambda;
                FragmentManager o4 = moodSettingsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(o4, "getChildFragmentManager(...)");
                imagePickerFragment2.show(o4, "EmojiBottomSheet");
                return;
            case 4:
                Intrinsics.checkNotNullParameter(moodSettingsFragment, "this$0");
                ImagePickerFragment imagePickerFragment4 = new ImagePickerFragment();
                EmotionEditLambda emotionEditLambda2 = new EmotionEditLambda(1, moodSettingsFragment);
                imagePickerFragment4.activity = null;
                imagePickerFragment4.imageListener = emotionEditLambda2;
                FragmentManager o5 = moodSettingsFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(o5, "getChildFragmentManager(...)");
                imagePickerFragment4.show(o5, "EmojiBottomSheet");
                return;
            case 5:
                Intrinsics.checkNotNullParameter(moodSettingsFragment, "this$0");
                // Dismissing here leaves the database unchanged; picks held in the view model are
                // written only by the save action.
                moodSettingsFragment.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(moodSettingsFragment, "this$0");
                EmotionDatabase emotionDatabase = moodSettingsFragment.dataBaseHandler;
                // A null dataBaseHandler ends in an uninitialized-property error naming it, before
                // anything is saved.
                if (emotionDatabase != null) {
                    // MoodSettings takes colorBad, colorGreat, badDay and greatDay in that order,
                    // so it stores exactly the values the pickers wrote into the view model.
                    emotionDatabase.saveMoodSettings(new MoodSettings(moodSettingsFragment.getViewModel().colorBad, moodSettingsFragment.getViewModel().colorGreat, moodSettingsFragment.getViewModel().badDay, moodSettingsFragment.getViewModel().greatDay));
                    Toast.makeText(moodSettingsFragment.requireActivity(), 2131886512, Toast.LENGTH_LONG).show();
                    // The sheet is dismissed only after the save call returns and the toast is
                    // shown.
                    moodSettingsFragment.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                throw null;
        }
    }
}
