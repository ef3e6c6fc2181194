/*
 * Fades a view out while shrinking it to nothing on both axes. The alpha keyframes 1, 0, 0 make it
 * fully transparent by the midpoint, while the scale only reaches 30% there and zero at the end.
 */
package com.lanlalio.app.a.element.utils.animation.zooming;

import android.animation.ObjectAnimator;
import android.view.View;

import com.lanlalio.app.a.element.utils.animation.BaseViewAnimator;

public class ZoomOutAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "alpha", 1, 0, 0),
                ObjectAnimator.ofFloat(target, "scaleX", 1, 0.3f, 0),
                ObjectAnimator.ofFloat(target, "scaleY", 1, 0.3f , 0)
        );
    }
}
