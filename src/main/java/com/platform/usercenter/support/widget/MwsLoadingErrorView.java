package com.platform.usercenter.support.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.oplus.member.R;

/**
 * Full-page state view: a spinner (or the page's own loading fragment) while loading, gone once the content is there.
 * endLoading with a code shows that code's state: the empty state (-9860003, no retry), no network (-9860002) or a
 * failed load; endLoading with a type shows the caller's message (a failed load without one). After a failure the
 * page's click listener retries.
 */
public class MwsLoadingErrorView extends FrameLayout {

    public enum AnimaType {
        ERROR_NET
    }

    private static final int CODE_NO_NETWORK = -9860002;
    private static final int CODE_EMPTY = -9860003;

    private final ProgressBar mProgressBar;
    private final TextView mStateText;
    private Fragment mLoadingFragment;
    private Fragment mHost;

    public MwsLoadingErrorView(Context context) {
        this(context, null);
    }

    public MwsLoadingErrorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mStateText = new TextView(context);
        mStateText.setGravity(Gravity.CENTER);
        mStateText.setVisibility(GONE);
        addView(mStateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the given fragment, added to host's child fragments, instead of the spinner while loading. */
    public void setCustomLoadingFragment(Fragment fragment, Fragment host) {
        mLoadingFragment = fragment;
        mHost = host;
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        setClickable(false);
        mStateText.setVisibility(GONE);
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

    /** Loading ended with the given code: the empty state, or the error of that code, where a tap retries. */
    public void endLoading(int code) {
        if (code == CODE_EMPTY) {
            showState(getContext().getString(R.string.mws_loading_error_empty));
            setClickable(false);
        } else if (code == CODE_NO_NETWORK) {
            showState(getContext().getString(R.string.uc_member_no_network_connect_str));
        } else {
            showState(getContext().getString(R.string.ucvip_portal_loading_failed));
        }
    }

    public void endLoading(AnimaType type, String message) {
        showState(TextUtils.isEmpty(message) ? getContext().getString(R.string.ucvip_portal_loading_failed) : message);
    }

    public void onDestroy() {
        mLoadingFragment = null;
        mHost = null;
    }

    private void showState(String text) {
        hideLoading();
        mStateText.setText(text);
        mStateText.setVisibility(VISIBLE);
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
