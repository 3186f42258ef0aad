package app.mood.sheet;

import android.view.View;

import androidx.fragment.app.N_2;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;
import runtime.Intrinsics;

/**
 * One listener class serves two buttons; action picks the behaviour. Action 0 runs l0 on the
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
            // MoodFragment attaches action 0 to closeButton and action 1 to infoButton.
            case 0:
                Intrinsics.checkNotNullParameter(moodFragment, "this$0");
                moodFragment.l0();
                return;
            default:
                Intrinsics.checkNotNullParameter(moodFragment, "this$0");
                InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_MOOD_COMMENTS_BOTTOM_SHEET;
                N_2 o = moodFragment.o();
                Intrinsics.checkNotNullExpressionValue(o, "getChildFragmentManager(...)");
                // Tag "InfoBottomSheet" is passed to q0 with the fragment's child manager.
                infoBottomSheetFragment.q0(o, "InfoBottomSheet");
                return;
        }
    }
}
