/*
 * Shows a loading indicator that is either an animation or a built-in loading view, chosen once in
 * onFinishInflate from Version.hasS(). When the animation is used, it picks a day or night
 * resource at that point. Visibility changes then drive playback: VISIBLE plays it and GONE
 * cancels it. onPause, onResume and onDestroy forward to the animation only while it is the
 * visible one.
 */
package com.platform.oms.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garberex.appcompat.progressbar.COUILoadingView;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.member.R;
import com.platform.usercenter.tools.os.Version;

import com.garberex.appcompat.darkmode.COUIDarkModeUtil;

public class LoadingView extends FrameLayout {
    /**
     * Set only in onFinishInflate; every other method dereferences it without a null check.
     */
    private EffectiveAnimationView mAnimAnim;

    public LoadingView(@NonNull Context context) {
        super(context);
        loadView();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.progress_layout, this, true);
    }

    private void loadView() {
        initView();
    }

    public void onDestroy() {
        if (mAnimAnim.getVisibility() == VISIBLE) {
            mAnimAnim.cancelAnimation();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAnimAnim = findViewById(R.id.progress);
        final COUILoadingView loadingView = findViewById(R.id.progress_loading);
        if (Version.hasS()) {
            mAnimAnim.setVisibility(VISIBLE);
            loadingView.setVisibility(GONE);
            // The night-mode check runs only here, so the animation resource is fixed for the
            // lifetime of this instance.
            if (COUIDarkModeUtil.isNightMode(getContext())) {
                mAnimAnim.setAnimation(R.raw.auth_loading_night);
            } else {
                mAnimAnim.setAnimation(R.raw.auth_loading);
            }
        } else {
            loadingView.setVisibility(VISIBLE);
            mAnimAnim.setVisibility(GONE);
        }
        // Routed through the override below, so the chosen animation starts playing immediately.
        setVisibility(View.VISIBLE);
    }

    public void onPause() {
        if (mAnimAnim.getVisibility() == VISIBLE) {
            mAnimAnim.pauseAnimation();
        }
    }

    public void onResume() {
        if (mAnimAnim.getVisibility() == VISIBLE) {
            mAnimAnim.resumeAnimation();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Before hasS() the animation view is GONE and playback is never touched.
        if (!Version.hasS()) {
            return;
        }
        if (visibility == VISIBLE) {
            mAnimAnim.playAnimation();
        } else if (visibility == GONE) {
            onDestroy();
        }
    }
}
