package com.platform.usercenter.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Full-page state view: a spinner (or the page's own loading fragment) while loading, gone once the content is there,
 * and left shown without the spinner after a failure, where the page's click listener retries.
 */
public class MwsLoadingErrorView extends FrameLayout {

    public enum AnimaType {
        ERROR_NET
    }

    private final ProgressBar mProgressBar;
    private Fragment mLoadingFragment;
    private Fragment mHost;

    public MwsLoadingErrorView(Context context) {
        this(context, null);
    }

    public MwsLoadingErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the given fragment, added to host's child fragments, instead of the spinner while loading. */
    public void setCustomLoadingFragment(Fragment fragment, Fragment host) {
        mLoadingFragment = fragment;
        mHost = host;
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        setClickable(false);
        if (mLoadingFragment != null && getId() != NO_ID && mHost.isAdded()) {
            mProgressBar.setVisibility(GONE);
            if (!mLoadingFragment.isAdded()) {
                mHost.getChildFragmentManager().beginTransaction().replace(getId(), mLoadingFragment).commitAllowingStateLoss();
            } else if (mLoadingFragment.getView() != null) {
                mLoadingFragment.getView().setVisibility(VISIBLE);
            }
        } else {
            mProgressBar.setVisibility(VISIBLE);
        }
    }

    /** Loading succeeded: the view gives way to the content. */
    public void endLoading() {
        hideLoading();
        setVisibility(GONE);
    }

    /** Loading failed with the given code: the view stays, without the spinner, and a tap retries. */
    public void endLoading(int code) {
        showError();
    }

    public void endLoading(AnimaType type, String message) {
        showError();
    }

    public void onDestroy() {
        mLoadingFragment = null;
        mHost = null;
    }

    private void showError() {
        hideLoading();
        setVisibility(VISIBLE);
        setClickable(true);
    }

    private void hideLoading() {
        mProgressBar.setVisibility(GONE);
        if (mLoadingFragment != null && mLoadingFragment.getView() != null) {
            mLoadingFragment.getView().setVisibility(GONE);
        }
    }
}
