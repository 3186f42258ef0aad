/*
 * Turns clicks on MoodFragment's buttons into actions; MoodFragment's onViewCreated passes action
 * 0 for the close button and 1 for the info button.
 */
package app.mood.sheet;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two buttons; action picks the behaviour. Action 0 dismisses the
 * fragment, and every other value opens the comments info sheet.
 */
public final class InfoClickListener implements View.OnClickListener {
    public final int action;
    public final MoodFragment fragment;

    public InfoClickListener(MoodFragment moodFragment, int i) {
        this.action = i;
        this.fragment = moodFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        MoodFragment moodFragment = this.fragment;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(moodFragment, "this$0");
                moodFragment.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(moodFragment, "this$0");
                // A new info sheet is created on each click, and its type is set before show so it
                // opens with the mood-comments content.
                InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_MOOD_COMMENTS_BOTTOM_SHEET;
                FragmentManager o = moodFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(o, "getChildFragmentManager(...)");
                // Showing it on the child fragment manager makes the info sheet a child of this
                // fragment, under the tag InfoBottomSheet.
                infoBottomSheetFragment.show(o, "InfoBottomSheet");
                return;
        }
    }
}
