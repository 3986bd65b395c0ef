// Stand-in for the device maker's UI kit (no registry serves it): press feedback that shrinks a view a little while it is
// pressed and lets it spring back on release.
package com.garberex.appcompat.button;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public class COUIPressFeedbackHelper {

    /** Feedback for a large card: the least shrink. */
    public static final int CARD_PRESS_FEEDBACK = 0;

    /** Feedback for a list row. */
    public static final int LIST_PRESS_FEEDBACK = 1;

    /** Feedback for a button: the most shrink. */
    public static final int FILL_BUTTON_PRESS_FEEDBACK = 2;

    private static final long PRESS_DURATION = 200L;

    private final View mView;

    private final float mPressedScale;

    @SuppressLint("ClickableViewAccessibility")
    public COUIPressFeedbackHelper(View view, int type) {
        mView = view;
        mPressedScale = type == FILL_BUTTON_PRESS_FEEDBACK ? 0.92f : type == LIST_PRESS_FEEDBACK ? 0.95f : 0.98f;
        view.setOnTouchListener((v, event) -> {
            if (!v.isEnabled()) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    executeFeedbackAnimator(true);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    executeFeedbackAnimator(false);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    /** Shrinks the view when pressed is true, restores it otherwise. */
    public void executeFeedbackAnimator(boolean pressed) {
        float scale = pressed ? mPressedScale : 1f;
        mView.animate().cancel();
        mView.animate().scaleX(scale).scaleY(scale).setDuration(PRESS_DURATION).start();
    }
}
