/*
 * Fills the base set with one translationX animator. It swings the view 25 px to each side twice,
 * then 15 and 6 px, and ends back at 0.
 */
package com.lanlalio.app.a.element.utils.animation.attention;

import android.animation.ObjectAnimator;
import android.view.View;

import com.lanlalio.app.a.element.utils.animation.BaseViewAnimator;

/**
 * Shakes the view sideways, as after a wrong PIN.
 */
public class ShakeAnimator extends BaseViewAnimator {
    @Override
    protected void prepare(View target) {
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target, "translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0)
        );
    }
}
