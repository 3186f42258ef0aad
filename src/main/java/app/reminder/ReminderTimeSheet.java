/*
 * Builds the rate-app bottom sheet in code as a question text above a row of answer buttons, and
 * steps it through a short question flow driven by the activity-scoped RateAppViewModel's
 * _likeState. Each button sets _likeState to its answer. The observer registered in onCreateView
 * passes every change to CallbackLambda kind 10, which calls showNextStep to rebuild the question
 * and buttons from the current answer. The view model lives in the activity's store, so the answer
 * outlives the sheet's own views.
 */
package app.reminder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.syvonix.friendyouremotionsandtrackmoods.R;
import com.syvonix.friendyouremotionsandtrackmoods.ui.rateapp.RateAppViewModel;

import kotlin.jvm.internal.Reflection;

import app.emotion.DelegatingObserver;
import app.work.CallbackLambda;
import rating.RateAnswer;

/**
 * The rate-app sheet. Its answers (rating.RateAnswer) are handled by app.work.CallbackLambda kind
 * 10, which calls showNextStep for the first three; it shares the activity's RateAppViewModel.
 */
public final class ReminderTimeSheet extends BottomSheetDialogFragment {
    /**
     * Resolved lazily through the activity's view-model store, factory and creation extras, so
     * this sheet gets the same RateAppViewModel instance as the activity, not one of its own;
     * requireActivity means it may only be read while the sheet is attached.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(RateAppViewModel.class),
            () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory(),
            () -> requireActivity().getDefaultViewModelCreationExtras());
    public TextView questionText;
    public LinearLayout answerButtons;

    public final RateAppViewModel getViewModel() {
        return (RateAppViewModel) this.viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.questionText = new TextView(requireContext());
        // 24 dp in pixels, e.g. 24 × 2.0 density = 48 px on each side of the question.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        this.questionText.setPadding(padding, padding, padding, padding);
        this.answerButtons = new LinearLayout(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(this.questionText);
        root.addView(this.answerButtons);
        // Observing with the view lifecycle stops delivery once the view is destroyed, so
        // CallbackLambda kind 10 is not handed changes for a view that is gone.
        getViewModel()._likeState.observe(getViewLifecycleOwner(), new DelegatingObserver(new CallbackLambda(10, this), 10));
        return root;
    }

    /** Adds the button of one answer: it becomes the view model's current answer, which CallbackLambda kind 10 handles. */
    private void addAnswer(int label, RateAnswer answer) {
        Button button = new Button(requireContext());
        button.setText(label);
        // Setting the value notifies the observer, which leads back into showNextStep for the step
        // after this answer.
        button.setOnClickListener(v -> getViewModel()._likeState.setValue(answer));
        this.answerButtons.addView(button);
    }

    /**
     * Shows the question that follows the current answer: whether the user likes the app, then a
     * request to rate it (liked) or to send feedback (disliked).
     */
    public final void showNextStep() {
        RateAnswer answer = getViewModel()._likeState.getValue();
        // questionText stays null until onCreateView runs, so a call before the view exists does
        // nothing.
        if (this.questionText != null) {
            // Any answer other than LIKE or DISLIKE, including none yet (null), shows the opening
            // do-you-like question.
            this.questionText.setText(answer == RateAnswer.LIKE ? R.string.rate_ask_g2
                    : answer == RateAnswer.DISLIKE ? R.string.rate_feedback_g2 : R.string.rate_do_you_like_g2);
            // Old buttons are cleared first; without this each step would append its buttons after
            // the previous step's.
            this.answerButtons.removeAllViews();
            if (answer == RateAnswer.LIKE) {
                addAnswer(R.string.rate_rate_t6, RateAnswer.RATE);
                addAnswer(R.string.rate_later_t6, RateAnswer.LATER);
                addAnswer(R.string.rate_already_done_t6, RateAnswer.ALREADY_DONE);
            } else if (answer == RateAnswer.DISLIKE) {
                addAnswer(R.string.reminders_send_feedback, RateAnswer.FEEDBACK);
                addAnswer(R.string.rate_later_t6, RateAnswer.LATER);
            } else {
                addAnswer(R.string.rate_like_t6, RateAnswer.LIKE);
                addAnswer(R.string.rate_dislike_t6, RateAnswer.DISLIKE);
            }
        }
    }
}
