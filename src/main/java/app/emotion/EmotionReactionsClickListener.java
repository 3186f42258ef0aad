/*
 * Click handler for an emotion shown in EmotionActivity, with two behaviours chosen by kind. Kind
 * 0 checks needsJournalPrompt on the activity's database, then either opens the premium offer or
 * starts AddEmotionReactionActivity for the emotion at the current time. Any other kind opens
 * EmotionJournalFragment for the emotion, starting from the first midnight of the activity's
 * selected period.
 */
package app.emotion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;
import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivityViewModel;
import com.syvonix.friendyouremotionsandtrackmoods.ui.journey.AddEmotionReactionActivity;
import app.journal.EmotionDatabase;
import app.journal.EmotionsData;
import app.premium.ui.PremiumOfferDialogFragment;

import androidx.fragment.app.FragmentManager;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class EmotionReactionsClickListener implements View.OnClickListener {
    public final int kind;
    public final EmotionActivity activity;
    public final EmotionsData emotion;

    public EmotionReactionsClickListener(EmotionActivity emotionActivity, EmotionsData emotionsData, int i) {
        this.kind = i;
        this.activity = emotionActivity;
        this.emotion = emotionsData;
    }

    @Override
    public final void onClick(View view) {
        EmotionsData emotionsData = this.emotion;
        EmotionActivity emotionActivity = this.activity;
        // Kinds other than 0, negative ones included, open the journal fragment.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(emotionActivity, "this$0");
                Intrinsics.checkNotNullParameter(emotionsData, "$emotion");
                // dataBaseHandler is read at click time. If the activity has not assigned it yet,
                // UninitializedPropertyAccessException is thrown and nothing opens.
                EmotionDatabase emotionDatabase = emotionActivity.dataBaseHandler;
                if (emotionDatabase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dataBaseHandler");
                    throw null;
                }
                // A false answer shows the offer with type 2 and returns, so the reaction activity
                // is not started.
                if (!emotionDatabase.needsJournalPrompt(emotionActivity)) {
                    PremiumOfferDialogFragment premiumOfferDialogFragment = new PremiumOfferDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putBoolean("isOffer", false);
                    premiumOfferDialogFragment.setArguments(bundle);
                    premiumOfferDialogFragment.show(emotionActivity.getSupportFragmentManager(), "TYPE_ALREADY_ADDED_EMOTION_REACTIONS");
                    return;
                }
                int i = AddEmotionReactionActivity.DEFAULT_VALUE;
                // The extras carry the emotion's createdId and the click time in epoch
                // milliseconds, under the same keys NavigationLambda kind 0 fills from a supplied
                // time.
                long currentTimeMillis = System.currentTimeMillis();
                Intent intent = new Intent(emotionActivity, (Class<?>) AddEmotionReactionActivity.class);
                intent.putExtra("EMOTION_ID_EXTRA", emotionsData.createdId);
                intent.putExtra("EMOTION_DATE_EXTRA", currentTimeMillis);
                emotionActivity.startActivity(intent);
                return;
            default:
                Intrinsics.checkNotNullParameter(emotionActivity, "this$0");
                Intrinsics.checkNotNullParameter(emotionsData, "$emotion");
                EmotionJournalFragment emotionJournalFragment = new EmotionJournalFragment();
                // j stays 0 for ordinal 4, and the journal fragment then receives 0 as fromDate.
                long j = 0;
                int i2 = EmotionActivity.DEFAULT_INDEX;
                EmotionActivityViewModel viewModel = emotionActivity.getViewModel();
                // Zeroing the time fields gives today's midnight in the default time zone.
                Calendar calendar = Calendar.getInstance(Locale.US);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                // Start of the selected period, counted back from today's midnight; 0 means all time.
                switch (viewModel.period.ordinal()) {
                    case 0:
                        // Going back 6 days plus today spans 7 days, so
                        // midnight of the 10th gives the 4th.
                        calendar.add(Calendar.DAY_OF_YEAR, -6);
                        j = calendar.getTimeInMillis();
                        break;
                    case 1:
                        // Case 2 goes back 3 months, and case 3 goes back one
                        // YEAR.
                        calendar.add(Calendar.MONTH, -1);
                        j = calendar.getTimeInMillis();
                        break;
                    case 2:
                        // The same clamping applies here: three months back from the 31st into a
                        // 30-day month gives the 30th.
                        calendar.add(Calendar.MONTH, -3);
                        j = calendar.getTimeInMillis();
                        break;
                    case 3:
                        // A year back from 29 February lands on 28 February, because the earlier
                        // year has no leap day.
                        calendar.add(Calendar.YEAR, -1);
                        j = calendar.getTimeInMillis();
                        break;
                    case 4:
                        break;
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                // fromDate is in epoch milliseconds at local midnight, or 0 for all time.
                // emotionId is the same createdId that kind 0 sends.
                emotionJournalFragment.fromDate = j;
                emotionJournalFragment.emotionId = emotionsData.createdId;
                FragmentManager supportFragmentManager = emotionActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
                emotionJournalFragment.show(supportFragmentManager, "TriggersAndCommentsBottomSheet");
                return;
        }
    }
}
