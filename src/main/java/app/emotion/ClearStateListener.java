/*
 * Animator listener that sets EmotionActivity.currentAnimator back to null when its animation
 * ends. The other three callbacks only reject a null animator.
 */
package app.emotion;

import android.animation.Animator;

import com.syvonix.friendyouremotionsandtrackmoods.ui.emotions.EmotionActivity;

public final class ClearStateListener implements Animator.AnimatorListener {
    public final EmotionActivity activity;

    public ClearStateListener(EmotionActivity emotionActivity) {
        this.activity = emotionActivity;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
        // A cancelled animation also reaches this method, because Animator.cancel calls
        // onAnimationEnd after onAnimationCancel, so the field is cleared either way.
        this.activity.currentAnimator = null;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
    }
}
