/*
 * Shows an explanatory bottom sheet over EmotionActivity when a view is clicked. Each click builds
 * a new InfoBottomSheetFragment, sets its infoType from kind and shows it through the activity's
 * support FragmentManager. All three branches use the same tag, so the manager files every sheet
 * under one tag whatever it explains.
 */
package app.emotion;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;

import app.info.sheet.InfoBottomSheetFragment;
import app.info.sheet.InfoSheetType;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that shows an informational bottom sheet within {@link EmotionActivity}.
 *
 * <p>The {@code kind} value chooses the sheet that explains:</p>
 *
 * <ul>
 *   <li>0 – primary emotion information</li>
 *   <li>1 – secondary emotion information</li>
 *   <li>other values – trigger information</li>
 * </ul>
 *
 * @see InfoBottomSheetFragment
 * @see InfoSheetType
 * @see EmotionActivity
 */
public final class EmotionInfoClickListener implements android.view.View.OnClickListener {
   /**
    * Set at construction; only 0 and 1 are matched exactly, so every other value, negatives
    * included, gives the trigger sheet.
    */
   public final int kind;
   public final EmotionActivity activity;

   public EmotionInfoClickListener(EmotionActivity activity, int kind) {
      super();
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View v) {
      EmotionActivity owner = this.activity;
      int currentKind = this.kind;
      // A new fragment is made on every click, so each tap shows another instance instead of
      // reusing one.
      InfoBottomSheetFragment sheet;
      int defaultIndex;
      if (currentKind != 0) {
         if (currentKind != 1) {
            defaultIndex = EmotionActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            sheet = new InfoBottomSheetFragment();
            // infoType is assigned before show, so the sheet already has its type when the
            // fragment manager attaches it.
            sheet.infoType = InfoSheetType.INFO_EMOTION_ACTIVITY_TRIGGER_INFO;
            FragmentManager triggerManager = owner.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(triggerManager, "getSupportFragmentManager(...)");
            // checkNotNullExpressionValue only checks the platform-typed return of
            // getSupportFragmentManager before it is used.
            sheet.show(triggerManager, "InfoBottomSheet");
         } else {
            defaultIndex = EmotionActivity.DEFAULT_INDEX;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            sheet = new InfoBottomSheetFragment();
            sheet.infoType = InfoSheetType.INFO_EMOTION_ACTIVITY_SECONDARY_EMOTION_INFO;
            FragmentManager secondaryManager = owner.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(secondaryManager, "getSupportFragmentManager(...)");
            sheet.show(secondaryManager, "InfoBottomSheet");
         }
      } else {
         defaultIndex = EmotionActivity.DEFAULT_INDEX;
         Intrinsics.checkNotNullParameter(owner, "this$0");
         sheet = new InfoBottomSheetFragment();
         sheet.infoType = InfoSheetType.INFO_EMOTION_ACTIVITY_PRIMARY_EMOTION_INFO;
         FragmentManager primaryManager = owner.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(primaryManager, "getSupportFragmentManager(...)");
         sheet.show(primaryManager, "InfoBottomSheet");
      }

   }
}
