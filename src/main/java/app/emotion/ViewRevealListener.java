/*
 * Animator listener for EmotionActivity: when its animation ends, it clears the activity's
 * currentAnimator and then shows the view it was given. The cancel, repeat and start callbacks
 * only reject a null animator.
 */
package app.emotion;

import android.animation.Animator;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;

public final class ViewRevealListener implements Animator.AnimatorListener {
    public final EmotionActivity activity;
    public final View view;

    public ViewRevealListener(EmotionActivity emotionActivity, View view) {
        this.activity = emotionActivity;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
        EmotionActivity emotionActivity = this.activity;
        // The field is cleared before showView runs, so if showView stores a new animator in
        // currentAnimator, this listener does not wipe it.
        emotionActivity.currentAnimator = null;
        emotionActivity.showView(this.view);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "p0");
    }
}
