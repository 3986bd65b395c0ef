/*
 * Shows an error visual that is either an animation or a static image, chosen once in
 * onFinishInflate from Version.hasS(). Visibility changes drive the animation: VISIBLE plays it
 * and GONE cancels it. onPause, onResume and onDestroy act only while the animation view is the
 * one shown.
 */
package com.platform.oms.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.member.R;
import com.platform.usercenter.tools.os.Version;

public class ErrView extends FrameLayout {
    /**
     * Assigned only in onFinishInflate, and every other method dereferences it without a null
     * check, so that callback must have run first.
     */
    private EffectiveAnimationView mErrAnim;

    public ErrView(@NonNull Context context) {
        super(context);
        loadView();
    }

    public ErrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.err_layout, this, true);
    }

    private void loadView() {
        initView();
    }

    public void onDestroy() {
        if (mErrAnim.getVisibility() == VISIBLE) {
            mErrAnim.cancelAnimation();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mErrAnim = findViewById(R.id.error_img_anim);
        final ImageView errImg = findViewById(R.id.error_img);
        // Exactly one of the two visuals is shown; the other is set to GONE.
        if (Version.hasS()) {
            mErrAnim.setVisibility(VISIBLE);
            errImg.setVisibility(GONE);
        } else {
            errImg.setVisibility(VISIBLE);
            mErrAnim.setVisibility(GONE);
        }
        // Goes through the override below, so when hasS() is true the animation starts right after
        // inflation.
        setVisibility(View.VISIBLE);
    }

    public void onPause() {
        if (mErrAnim.getVisibility() == VISIBLE) {
            mErrAnim.pauseAnimation();
        }
    }

    public void onResume() {
        if (mErrAnim.getVisibility() == VISIBLE) {
            mErrAnim.resumeAnimation();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Without hasS() the animation view stays GONE, so there is nothing to play or cancel.
        if (!Version.hasS()) {
            return;
        }
        if (visibility == VISIBLE) {
            mErrAnim.playAnimation();
        } else if (visibility == GONE) {
            onDestroy();
        }
    }
}
