/*
 * Animator listener whose callbacks do no work beyond argument checks. With kind 0, each callback
 * only asserts that the animator is non-null, and any other kind returns at once. GraphRunnable
 * attaches one with kind 0 to the empty-view fade, so the fade has no start or end work.
 */
package app.graph;

import android.animation.Animator;

import kotlin.jvm.internal.Intrinsics;

public class EmptyAnimatorListener implements Animator.AnimatorListener {
    /**
     * Chooses the behavior in each callback, and only the value 0 is treated specially.
     */
    public final int kind;


    public EmptyAnimatorListener(int kind) {
        this.kind = kind;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 0:
                // checkNotNullParameter throws if the animator is null. The string is only the
                // name used in the exception message.
                Intrinsics.checkNotNullParameter(animator, "p0");
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animation");
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "p0");
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "p0");
                return;
            default:
                return;
        }
    }

    private void onFadeStart(Animator controller) {
    }

    private void onFadeEnd(Animator controller) {
    }

    private final void onRepeatFade(Animator controller) {
    }

    private final void onCancelFade(Animator controller) {
    }
}
