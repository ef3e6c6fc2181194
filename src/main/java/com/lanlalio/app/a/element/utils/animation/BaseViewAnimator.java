/*
 * Holds one AnimatorSet per instance. setTarget must come before animate, because prepare fills
 * the set for that target, and animate does nothing while no target is set.
 */
package com.lanlalio.app.a.element.utils.animation;

import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * An animation of one view built from an AnimatorSet; subclasses add their animators in prepare.
 */
public abstract class BaseViewAnimator {

    /**
     * Duration in milliseconds, applied to the whole set at start. It overrides each child
     * animator's own duration.
     */
    public static final long DURATION = 500;

    private final AnimatorSet animatorSet = new AnimatorSet();

    private View target;

    protected abstract void prepare(View target);

    public AnimatorSet getAnimatorAgent() {
        return animatorSet;
    }

    /**
     * prepare runs on every call and works on the same set each time.
     */
    public BaseViewAnimator setTarget(View target) {
        this.target = target;
        prepare(target);
        return this;
    }

    public BaseViewAnimator setInterpolator(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    public void animate() {
        if (target == null) {
            return;
        }
        animatorSet.setDuration(DURATION);
        animatorSet.start();
    }
}
