package app.reminder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel;

import kotlin.jvm.internal.Reflection;

import rating.RateAnswer;

/**
 * The rate-app sheet. Its answers (rating.RateAnswer) are handled by app.work.CallbackLambda kind
 * 10, which calls showNextStep for the first three; it shares the activity's RateAppViewModel.
 */
public final class ReminderTimeSheet extends BottomSheetDialogFragment {
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RateAppViewModel.class),
            () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(),
            () -> requireActivity().getDefaultViewModelCreationExtras());
    public TextView questionText;

    public final RateAppViewModel getViewModel() {
        return (RateAppViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.questionText = new TextView(requireContext());
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        this.questionText.setPadding(padding, padding, padding, padding);
        showNextStep();
        return this.questionText;
    }

    /**
     * Shows the question that follows the current answer: whether the user likes the app, then a
     * request to rate it (liked) or to send feedback (disliked).
     */
    public final void showNextStep() {
        RateAnswer answer = getViewModel()._likeState.getValue();
        if (this.questionText != null) {
            this.questionText.setText(answer == RateAnswer.LIKE ? R.string.rate_ask_g2
                    : answer == RateAnswer.DISLIKE ? R.string.rate_feedback_g2 : R.string.rate_do_you_like_g2);
        }
    }
}
