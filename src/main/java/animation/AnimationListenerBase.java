/*
 * Forwards the adapter's onAnimationEnd(Animator) to a no-argument method, so subclasses never
 * handle the animator.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public abstract class AnimationListenerBase extends AnimatorListenerAdapter {

    public abstract void onAnimationEnd();

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimationEnd();
    }
}
