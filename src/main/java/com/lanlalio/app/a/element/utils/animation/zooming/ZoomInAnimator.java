/*
 * Fades a view in while scaling it from 45% to full size on both axes; prepare queues the three
 * property animators to run together on the animator from BaseViewAnimator.
 */
package com.lanlalio.app.a.element.utils.animation.zooming;

import android.animation.ObjectAnimator;
import android.view.View;

import com.lanlalio.app.a.element.utils.animation.BaseViewAnimator;

public class ZoomInAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "scaleX", 0.45f, 1),
                ObjectAnimator.ofFloat(target, "scaleY", 0.45f, 1),
                ObjectAnimator.ofFloat(target, "alpha", 0, 1)
        );
    }
}
