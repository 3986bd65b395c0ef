/*
 * A loading/error panel that swaps between a loading layout and an error-or-empty layout with a
 * message, a status animation and an optional settings button. The Boolean stored as the view's
 * tag is the loading flag: startLoading sets it false, and every endLoading path and
 * onFinishInflate set it true. onFinishInflate binds every child view and sets that first tag, so
 * it must run before any other method. Clicks go through a wrapper from setOnClickListener that
 * ignores taps while loading and otherwise calls startLoading before the caller's listener.
 * endLoading normalizes the error code, and that code then picks the message, the button action
 * and the animation.
 */
package com.platform.usercenter.uws.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garberex.appcompat.progressbar.COUICircleProgressBar;
import com.oplus.anim.EffectiveAnimationView;
import com.oplus.member.R;
import com.platform.usercenter.tools.log.UCLogUtil;
import com.platform.usercenter.tools.os.UCOSVersionUtil;
import com.platform.usercenter.tools.ui.DisplayUtil;
import com.platform.usercenter.tools.ui.Views;
import com.platform.usercenter.uws.util.UwsNoNetworkUtil;

import com.garberex.appcompat.darkmode.COUIDarkModeUtil;

/**
 * 网络状态错误视图
 */
public class UwsNetStatusErrorView extends RelativeLayout {

    private static final String TAG = "UwsNetStatusErrorView";
    private final Context mContext;
    /**
     * Holds the wrapper built in setOnClickListener, not the caller's listener; mNetChangeTask
     * calls it and onDestroy clears it.
     */
    private View.OnClickListener mOnClickListener;
    private LottieAnimationView mStatusImg;
    /* ERROR_CODE_AIRPLANE_MODE 飞行模式 */
    public static final int AIRPLANE_MODE_ON_STR = 0;
    /* ERROR_CODE_NET_NOT_CONNECT 当前网络不可用 */
    public static final int MOBILE_AND_WLAN_NETWORK_NOT_CONNECT_STR = 1;
    /**
     * endLoading rewrites both this code and MOBILE_AND_WLAN_NETWORK_NOT_CONNECT_STR into either
     * this value or AIRPLANE_MODE_ON_STR.
     */
    public static final int NO_NETWORK_CONNECT_STR = 3;
    /* 当前网络可用 */
    public static final int NETWORK_CONNECT_OK_STR = -1;
    /* 执行登录 */
    public static final int WLAN_NEED_LOGIN_STR = 2;
    /* 系统时间与实际时间偏差, SSL握手失败 */
    public static final int MOBILE_SSL_DATE_INVALID = 4;
    /**
     * Falls into the default branches: no settings button and the no-content animation.
     */
    public static final int SERVER_ERROR_STR = 5;

    private LinearLayout mErrorLayout;
    private LinearLayout mLoadingLayout;
    private TextView mErrorOperate;
    private TextView mSettingBtn;
    private EffectiveAnimationView mLoadingImgAnim;
    /**
     * Code kept after normalization, read by the settings button handler when it is tapped.
     */
    private int mErrorCode;

    public UwsNetStatusErrorView(Context context) {
        super(context);
        mContext = context;
    }

    public UwsNetStatusErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Replays a tap, which starts loading and calls the caller's listener, only while the error
     * state is showing: clickable and visible.
     */
    private final Runnable mNetChangeTask = new Runnable() {
        @Override
        public void run() {
            if (mOnClickListener != null && isClickable() && getVisibility() == View.VISIBLE) {
                mOnClickListener.onClick(UwsNetStatusErrorView.this);
            }
        }
    };

    /**
     * 停止加载，根据错误码自动填充错误默认文案
     * @param errorCode
     */
    public void endLoading(boolean hide, int errorCode) {
        // The empty text makes endLoadingInner derive the message from errorCode.
        endLoading(hide, errorCode, "");
    }

    /**
     * 停止加载并隐藏
     */
    public void endLoading() {
        // With hide true the code -1 is never used; the view goes GONE and the loading flag is set
        // to finished.
        endLoading(true, -1);
    }

    /**
     * Hides first, then showEmptyLayout makes the view visible again with the resource text; an id
     * of 0 or less leaves it hidden.
     */
    public void endLoadingWithShowEmpty(int emptyRes) {
        endLoading(true, -1);
        if (emptyRes > 0) {
            showEmptyLayout(mContext.getString(emptyRes));
        }
    }

    public void endLoading(String informationStr) {
        // Code -1 reaches the final else branch, so the settings button is hidden and the
        // no-content animation plays.
        endLoading(false, -1, informationStr);
    }

    private void endLoading(boolean hide, int errorCode, String informationStr) {
        // Hiding also turns off clickability, so the wrapped listener cannot start a reload on a
        // hidden view.
        if (hide) {
            setClickable(false);
            setVisibility(View.GONE);
        } else {
            setBackgroundResource(R.color.uws_fafafa_no_night);
            // Example: code 1 with airplane mode off becomes 3, and with it on becomes 0; both
            // show the network settings button.
            if (errorCode == NO_NETWORK_CONNECT_STR || errorCode == MOBILE_AND_WLAN_NETWORK_NOT_CONNECT_STR) {
                if (UwsNoNetworkUtil.isAirplaneMode(mContext)) {
                    errorCode = AIRPLANE_MODE_ON_STR;
                } else {
                    errorCode = NO_NETWORK_CONNECT_STR;
                }
                mSettingBtn.setText(R.string.no_network_error_set);
                mSettingBtn.setVisibility(View.VISIBLE);
            } else if (errorCode == WLAN_NEED_LOGIN_STR) {
                mSettingBtn.setText(R.string.network_status_tips_authenticate);
                mSettingBtn.setVisibility(View.VISIBLE);
                // The login action runs right away when this state is shown, not only when the
                // button is tapped.
                UwsNoNetworkUtil.onClickLoginBtn(mContext);
            } else {
                // Any other code has no button action, so the button is hidden.
                mSettingBtn.setVisibility(View.GONE);
            }
            // Stored after normalization, so the click handler sees 0 or 3 and never 1.
            mErrorCode = errorCode;
            endLoadingInner(errorCode, informationStr);
        }
        // Runs for both branches, so isLoading returns false after any endLoading.
        setFinishTag(true);
    }

    private void endLoadingInner(int errorCode, String informationStr) {
        // Message priority: caller text, then UwsNoNetworkUtil's text for the code, then the fixed
        // no-connection string.
        if (TextUtils.isEmpty(informationStr)) {
            informationStr = UwsNoNetworkUtil.getNetStatusMessage(getContext(), errorCode);
        }
        if (!TextUtils.isEmpty(informationStr)) {
            mErrorOperate.setText(informationStr);
        } else {
            mErrorOperate.setText(R.string.network_status_tips_no_connect);
        }
        // Clickable again so a tap on the error state can retry through the wrapped listener.
        setClickable(true);
        setVisibility(View.VISIBLE);

        mErrorLayout.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
        // The animated loader is only in use on this OS range (see onFinishInflate).
        if (isAboveOs12()) {
            mLoadingImgAnim.i();
        }
        showErrorImg(errorCode);
    }

    private boolean isAboveOs12() {
        // True when the reported OS version code is 23 or more; selects the animated loader over
        // the older progress bar.
        return UCOSVersionUtil.getOSVersionCode() >= 23;
    }

    /**
     * Hides, then reshows with the empty layout; an empty string leaves the view hidden.
     */
    public void endLoadingWithShowEmpty(String emptyStr) {
        endLoading(true, -1);
        showEmptyLayout(emptyStr);
    }

    public void setErrorContent(String charSequence) {
        // Empty text is ignored so the current message is kept.
        if (!TextUtils.isEmpty(charSequence)) {
            mErrorOperate.setText(charSequence);
        }
    }

    public void setErrorOperate(int resId) {
        mErrorOperate.setText(resId);
    }

    public void setPaddingTop(int paddingTop) {
        // Each child layout gets the root's left, right and bottom padding with the new top; the
        // root's own padding is unchanged.
        mErrorLayout.setPadding(getPaddingLeft(), paddingTop,
                getPaddingRight(), getPaddingBottom());
        mLoadingLayout.setPadding(getPaddingLeft(), paddingTop,
                getPaddingRight(), getPaddingBottom());
    }

    /**
     * 开始加载
     */
    public void startLoading() {
        // Returning early keeps repeated calls from restarting the loader animation.
        if (isLoading()) {
            return;
        }
        setVisibility(View.VISIBLE);
        // Marks loading so the wrapped listener drops further taps until endLoading.
        setFinishTag(false);
        setClickable(false);
        mErrorLayout.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        if (isAboveOs12()) {
            mLoadingImgAnim.v();
        }
    }

    /**
     * Uses the view's single tag slot, so any other value set with setTag is overwritten.
     */
    private void setFinishTag(Boolean finishTag) {
        setTag(finishTag);
    }

    public Boolean getFinishTag() {
        return (Boolean) getTag();
    }

    public boolean isLoading() {
        // Unboxes the tag, so it needs the Boolean set by setFinishTag; a null tag would throw
        // here.
        return !getFinishTag();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void onDestroy() {
        // Only the stored wrapper is dropped, so mNetChangeTask does nothing afterwards; the
        // listener already passed to super stays attached.
        mOnClickListener = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        onDestroy();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must supply all of these ids; later methods use the fields without null
        // checks.
        mErrorOperate = (TextView) findViewById(R.id.error_operate);
        mErrorLayout = (LinearLayout) findViewById(R.id.empty_layout);
        mLoadingLayout = (LinearLayout) findViewById(R.id.error_loading_view);
        mStatusImg = Views.findViewById(mErrorLayout, R.id.status_img);
        COUICircleProgressBar oldLoadingImg = Views.findViewById(mLoadingLayout, R.id.error_loading_progress);
        mLoadingImgAnim = Views.findViewById(mLoadingLayout, R.id.error_loading_progress_anim);
        mSettingBtn = (TextView) findViewById(R.id.empty_setting_btn);
        // The switch reads mErrorCode at tap time, so the action follows the last endLoading call.
        mSettingBtn.setOnClickListener(v -> {
            switch (mErrorCode) {
                case AIRPLANE_MODE_ON_STR:
                case MOBILE_AND_WLAN_NETWORK_NOT_CONNECT_STR:
                case NO_NETWORK_CONNECT_STR:
                    UwsNoNetworkUtil.onNetworkingSetClickBtn(mContext);
                    break;
                case WLAN_NEED_LOGIN_STR:
                    UwsNoNetworkUtil.onClickLoginBtn(mContext);
                    break;
                default:
                    break;
            }
        });
        mStatusImg.setVisibility(View.VISIBLE);
        // On the newer range the old progress bar is hidden and the animation loads its night or
        // day asset once, at inflation.
        if (isAboveOs12()) {//os12
            oldLoadingImg.setVisibility(View.GONE);
            mLoadingImgAnim.setVisibility(View.VISIBLE);
            if (COUIDarkModeUtil.isNightMode(getContext())) {
                mLoadingImgAnim.setAnimation(R.raw.nx_loading_night);
            } else {
                mLoadingImgAnim.setAnimation(R.raw.nx_loading);
            }
        } else {
            oldLoadingImg.setVisibility(View.VISIBLE);
            mLoadingImgAnim.setVisibility(View.GONE);
        }
        // Starts in the finished state, so the first click is not ignored as loading.
        setFinishTag(true);
    }

    private void showErrorImg(int errorCode) {
        // Only codes 3 and 1 get the network image; since endLoading maps airplane mode to 0, that
        // case shows the no-content image.
        switch (errorCode) {
            case UwsNetStatusErrorView.NO_NETWORK_CONNECT_STR:
            case UwsNetStatusErrorView.MOBILE_AND_WLAN_NETWORK_NOT_CONNECT_STR:
                showNetErrorImg();
                break;
            default:
                UCLogUtil.d("mStatusImgAnim.playAnimation() NO_CONTENT");
                clearAnimation();
                // A true dark/light status picks the "light" asset, otherwise the "dark" one.
                String animation = DisplayUtil.getDarkLightStatus(mContext) ? "nx_no_content_light.json" : "nx_no_content_dark.json";
                mStatusImg.setAnimation(animation);
                mStatusImg.playAnimation();
                break;
        }
    }

    private void showEmptyLayout(String emptyStr) {
        // An empty string does nothing, leaving the view in its current state.
        if (!TextUtils.isEmpty(emptyStr)) {
            mErrorOperate.setText(emptyStr);
            setVisibility(View.VISIBLE);
            mSettingBtn.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.GONE);
            if (isAboveOs12()) {
                mLoadingImgAnim.i();
            }
            mErrorLayout.setVisibility(View.VISIBLE);
            UCLogUtil.d("mStatusImgAnim.playAnimation() showEmptyLayout");
            // Stops the current status animation before a new asset is set and played.
            clearAnimation();
            String animation = DisplayUtil.getDarkLightStatus(mContext) ? "nx_no_content_light.json" : "nx_no_content_dark.json";
            mStatusImg.setAnimation(animation);
            mStatusImg.playAnimation();
        }
    }

    private void showNetErrorImg() {
        UCLogUtil.d("mStatusImgAnim.playAnimation() NO_NETWORK_CONNECT >R");
        clearAnimation();
        // Same light/dark asset choice as the no-content image, with the network assets.
        String animation = DisplayUtil.getDarkLightStatus(mContext) ? "nx_no_network_light.json" : "nx_no_network_dark.json";
        mStatusImg.setAnimation(animation);
        mStatusImg.playAnimation();
    }

    @Override
    public void clearAnimation() {
        if (mStatusImg.p()) {
            mStatusImg.clearAnimation();
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = null;
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && !isLoading()) {
                    startLoading();
                    listener.onClick(view);
                }
            }
        };
        super.setOnClickListener(mOnClickListener);
    }
}
