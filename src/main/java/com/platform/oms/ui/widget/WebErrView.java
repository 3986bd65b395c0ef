/*
 * Overlay that switches between a loading state and an error state. startLoading shows the loading
 * child. endLoading(true) hides everything, and endLoading(false) shows the error child with a
 * message chosen by connectivity. A Boolean tag on mLoadingLayout serves as the loading flag:
 * onFinishInflate seeds it, startLoading and endLoading update it, and isLoading reads it to skip
 * repeated starts and to suppress clicks while loading. Pause, resume and destroy calls are
 * forwarded to both child widgets, whose GONE visibility also cancels their animations.
 */
package com.platform.oms.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.member.R;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.net.NetInfoHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class WebErrView extends FrameLayout {
    private static final String TAG = "BottomWebErrorView";

    private ViewGroup mLoadingLayout;
    private LoadingView mLoadingView;
    private ViewGroup mErrorLayout;
    private ErrView mErrView;
    private TextView mErrText;

    public WebErrView(@NonNull Context context) {
        super(context);
        initView();
    }

    public WebErrView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.auth_webview_err, this, true);
    }

    private boolean isLoading() {
        // Unboxes the tag, so this relies on onFinishInflate having stored false first; a null tag
        // would throw a NullPointerException.
        return (boolean) mLoadingLayout.getTag();
    }

    public boolean isErr() {
        // The error state is judged only by the error layout's visibility.
        return mErrorLayout.getVisibility() == VISIBLE;
    }

    public void endLoading(boolean isSuccess) {
        if (isSuccess) {
            UCLogUtil.e(TAG, "endLoading true");
            // Setting the children to GONE also cancels their animations through their
            // setVisibility overrides.
            mLoadingView.setVisibility(GONE);
            mLoadingLayout.setVisibility(GONE);
            mErrorLayout.setVisibility(GONE);
            mErrView.setVisibility(GONE);
            setClickable(false);
            setVisibility(View.GONE);
        } else {
            UCLogUtil.e(TAG, "endLoading false");
            // Clickable while showing the error, so taps reach the wrapped listener installed by
            // setOnClickListener.
            setClickable(true);
            setVisibility(View.VISIBLE);
            mErrorLayout.setVisibility(VISIBLE);
            mErrView.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(GONE);
            mLoadingLayout.setVisibility(GONE);
            // 有网络的情况，显示系统异常
            if (NetInfoHelper.isConnectNet(getContext().getApplicationContext())) {
                // Uses the application context for the connectivity check.
                mErrText.setText(R.string.auth_server_error_tips);
            } else {//无网络
                mErrText.setText(R.string.auth_no_network_tips);
            }
        }
        // Cleared in both branches so that a later startLoading is not skipped and clicks stop
        // being suppressed.
        mLoadingLayout.setTag(false);
    }

    public void jumpToNetworkSetting(Context context) {
        try {
            Intent it = new Intent();
            // Tries the general settings screen first. If starting it throws, it falls back to the
            // wireless settings screen, and a second failure is only logged.
            it.setAction(Settings.ACTION_SETTINGS);
            context.startActivity(it);
        } catch (Exception e) {
            UCLogUtil.e(TAG, e);
            try {
                Intent it = new Intent();
                it.setAction(Settings.ACTION_WIRELESS_SETTINGS);
                context.startActivity(it);
            } catch (Exception e1) {
                UCLogUtil.e(TAG, e1);
            }
        }
    }

    public void onDestroy() {
        mLoadingView.onDestroy();
        mErrView.onDestroy();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLoadingLayout = findViewById(R.id.loading_layout);
        mLoadingView = findViewById(R.id.loadingview);
        mErrorLayout = findViewById(R.id.err_layout);
        mErrView = findViewById(R.id.errview);
        TextView setNet = findViewById(R.id.set_net);
        mErrText = findViewById(R.id.err_text);
        // Seeds the flag so that isLoading never unboxes a missing tag after inflation.
        mLoadingLayout.setTag(false);
        setNet.setOnClickListener(v -> {
            jumpToNetworkSetting(getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void onPause() {
        mLoadingView.onPause();
        mErrView.onPause();
    }

    public void onResume() {
        mLoadingView.onResume();
        mErrView.onResume();
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Wraps the caller's listener: while loading it is skipped, but the click is still
        // tracked. A null listener still installs this wrapper, which makes the view clickable.
        super.setOnClickListener(v -> {
            if (l != null && !isLoading()) {
                l.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void startLoading() {
        // Repeated calls during loading return early and leave the state as it is.
        if (isLoading()) {
            return;
        }
        UCLogUtil.e(TAG, "startLoading");
        setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        mErrView.setVisibility(View.GONE);
        mLoadingLayout.setTag(true);
        // Also blocks clicks while loading, on top of the isLoading check in the click wrapper.
        setClickable(false);
    }
}
