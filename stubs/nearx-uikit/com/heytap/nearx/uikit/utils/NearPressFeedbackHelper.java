// Stand-in for the device maker's UI kit press feedback helper (no registry serves it): the press
// animation scales a view down a little, the resume animation scales it back from where the press
// had got to.
package com.heytap.nearx.uikit.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public final class NearPressFeedbackHelper {
    private static final float PRESSED_SCALE = 0.92f;
    private static final long PRESS_DURATION = 200L;

    private NearPressFeedbackHelper() {
    }

    /** Largest press progress (0..1) that the restore starts from. */
    public static float getGuaranteedAnimationValue(View view) {
        return 1f;
    }

    /** Animator that records the press progress from 0 to 1 over the press duration. */
    public static ValueAnimator generatePressAnimationRecord() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PRESS_DURATION);
        return animator;
    }

    /** Scales the view down to the pressed size and keeps it there. */
    public static AnimationSet generatePressAnimation(View view) {
        return scaleSet(1f, PRESSED_SCALE);
    }

    /** Scales the view back to full size from the size reached at the given press progress. */
    public static AnimationSet generateResumeAnimation(View view, float progress) {
        return scaleSet(1f - (1f - PRESSED_SCALE) * progress, 1f);
    }

    private static AnimationSet scaleSet(float from, float to) {
        AnimationSet set = new AnimationSet(true);
        ScaleAnimation scale = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(PRESS_DURATION);
        set.addAnimation(scale);
        set.setFillAfter(true);
        return set;
    }
}
