/*
 * Handles taps inside EmotionJournalFragment, with the action fixed at construction: 0 dismisses
 * the fragment, and any other value opens an information bottom sheet about comments and triggers.
 */
package app.emotion;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;

import kotlin.jvm.internal.Intrinsics;

public final class InfoClickListener implements View.OnClickListener {
    public final int action;
    public final EmotionJournalFragment host;

    public InfoClickListener(EmotionJournalFragment emotionJournalFragment, int action) {
        this.action = action;
        this.host = emotionJournalFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kotlin's parameter check below throws a NullPointerException if the host reference is
        // null.
        EmotionJournalFragment emotionJournalFragment = this.host;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(emotionJournalFragment, "this$0");
                // dismiss() closes the host fragment itself.
                emotionJournalFragment.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(emotionJournalFragment, "this$0");
                InfoBottomSheetFragment infoBottomSheetFragment = new InfoBottomSheetFragment();
                // infoType is assigned before show(), so the sheet knows which content to present
                // when it is created.
                infoBottomSheetFragment.infoType = InfoSheetType.INFO_COMMENTS_AND_TRIGGERS_BOTTOM_SHEET;
                // Using the host's child FragmentManager nests the info sheet inside the host
                // fragment.
                FragmentManager childFragmentManager = emotionJournalFragment.getChildFragmentManager();
                Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                infoBottomSheetFragment.show(childFragmentManager, "InfoBottomSheet");
                break;
        }
    }
}
