package com.platform.usercenter.vip.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose whole-number text can roll up from 0 to its value. setSpeeds() sets the roll's duration;
 * start(true) plays it, start(false) shows the value at once. Text that is not a whole number is shown as it is.
 */
public class NumberScrollTextView extends AppCompatTextView {

    private static final long DEFAULT_DURATION = 1000L;

    private long mDuration = DEFAULT_DURATION;
    private ValueAnimator mAnimator;

    public NumberScrollTextView(Context context) {
        this(context, null);
    }

    public NumberScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberScrollTextView setSpeeds() {
        mDuration = DEFAULT_DURATION;
        return this;
    }

    public void start(boolean animate) {
        if (mAnimator != null) {
            mAnimator.end();
            mAnimator = null;
        }
        if (!animate) {
            return;
        }
        final String text = getText().toString();
        final long target;
        try {
            target = Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        final String[] shown = {text};
        mAnimator.addUpdateListener(animation -> {
            // Text set anew since the last frame stays; a roll ended early shows its target.
            if (shown[0].contentEquals(getText())) {
                shown[0] = String.valueOf(
                        animation.getAnimatedFraction() >= 1f ? target : (long) (target * animation.getAnimatedFraction()));
                setText(shown[0]);
            }
        });
        mAnimator.start();
    }
}
