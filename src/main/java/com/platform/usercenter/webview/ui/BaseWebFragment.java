/*
 * Hosts a web page inside a stack of fragments and configures it from fragment arguments or the
 * page URL's query parameters before the view is shown. onCreateView runs dealArguments, which
 * resolves the URL first because every later setting reads mUriOrginal; onViewCreated then wires
 * the toolbar and hardware back handling and registers a local broadcast receiver. A back press
 * either calls the page's prevExit function or pops the fragment from the host, depending on
 * mIsInterceptBack, which the URL or the page's setPageConfig call sets. When a fragment is
 * destroyed it broadcasts an exit message, so the fragment now on top calls the page's onResume
 * and restores the status bar text mode it saved in onPause or before opening a new page.
 */
package com.platform.usercenter.webview.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.heytap.webpro.annotation.JsApi;
import com.heytap.webpro.core.IFragmentHost;
import com.heytap.webpro.core.ViewReceiver;
import com.heytap.webpro.core.WebProActivity;
import com.heytap.webpro.interceptor.OpenJsApiInterceptor;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsapi.JsApiResponse;
import com.heytap.webpro.theme.H5ThemeHelper;
import com.oplus.member.R;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mctools.ui.KeyboardUtils;
import com.platform.usercenter.mws.util.UwsTranslucentBarUtil;
import com.platform.usercenter.mws.view.MwsWebExtFragment;
import com.platform.usercenter.support.widget.MwsLoadingErrorView;
import com.platform.usercenter.webview.data.FragmentFunction;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

@Keep
public class BaseWebFragment extends MwsWebExtFragment {
    /**
     * Also used as the prefix of getFragmentTag, so tags look like the TAG string followed by the
     * instance hash code.
     */
    public static final String TAG = "BaseVipWebExtFragment";

    /**
     * sendCloseBroadcast sends this action with type TYPE_ACTION_FRAGMENT_EXIT, and
     * LocalExitReceiver acts only on that pair.
     */
    private static final String ACTION_FRAGMENT_DEAL = "com.usercenter.action.fragment.deal";
    private static final String TYPE_ACTION_FRAGMENT_EXIT = "exit_fragment";

    /**
     * The guard calls onConfigurationChanged only when the page defines it, so pages without the
     * function are unaffected.
     */
    private static final String JS_FUNCTION_ONCONFIGURATIONCHANGED = "javascript:if(window.onConfigurationChanged){onConfigurationChanged()}";
    /**
     * fragment的host
     */
    protected SoftReference<IFragmentHost> mFragmentHost;

    /**
     * Webview的url
     */
    protected String mUrlString;
    /**
     * 解析到的url
     */
    protected Uri mUriOrginal;
    /**
     * 是否拦截返回键
     */
    protected boolean mIsInterceptBack = false;
    /**
     * Last status bar text mode saved by checkStatusBarMode and restored by refreshCurrentView; it
     * stays true until the first save.
     */
    protected boolean mIsStatusBarLightMode = true;

    /**
     * Created again on each registerDealBroadcast call; it holds this fragment only weakly.
     */
    private LocalExitReceiver mLocalReceiver;
    private LocalBroadcastManager mLocalBroadcastManager;

    /**
     * Used by LocalExitReceiver to refresh the status bar of the fragment it holds, after it has
     * checked that fragment is on top.
     */
    static void refreshFragmentView(BaseWebFragment fragment) {

        fragment.refreshCurrentView();
    }

    @Override
    protected void onCreateView(ViewGroup container, Bundle savedInstanceState, ViewReceiver viewReceiver) {
        super.onCreateView(container, savedInstanceState, viewReceiver);
        McLogUtil.e(TAG, "onCreateView");
        // Runs after super so the root view and web view already exist;
        // processBackgroundTransparent uses mRootView without a null check.
        dealArguments();
    }

    private void checkNetAndLoad() {
        // Loads only with a connection; otherwise the error view ends loading in its network error
        // state with an empty message.
        if (NetInfoHelper.isConnectNet(getContext())) {
            startLoad();
        } else {
            mErrorView.endLoading(MwsLoadingErrorView.AnimaType.ERROR_NET, "");
        }
    }

    private void checkStatusBarMode() {
        // Saves whether the status bar text is currently light so refreshCurrentView can restore
        // it; nothing is saved while the fragment is detached.
        if (getActivity() != null) {
            mIsStatusBarLightMode = UwsTranslucentBarUtil.isStatusBarTextColorLight(getActivity().getWindow());
        }
    }

    /**
     * 功能： 拦截传进来的配置
     */
    private void dealArguments() {
        try {
            // processUrl must come first because every later step reads mUriOrginal; an exception
            // skips the remaining steps and is only logged, leaving their settings at defaults.
            processUrl();
            processBackgroundTransparent();
            mIsInterceptBack = isInterceptBack(mUriOrginal);
            processToolbarType();
            // 开启大字体功能
            processFontScale();
            processBackgroundColor();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * 从arguments或uri中获取对应key的string
     */
    @Nullable
    private String getArgument(Uri uri, String key) {
        // Bundle values win; the query parameter is read only when the bundle value is null or
        // empty, e.g. no bundle entry plus ?setBackColor=fff gives "fff".
        String value = null;
        if (getArguments() != null) {
            value = getArguments().getString(key);
        }
        if (TextUtils.isEmpty(value) && uri != null) {
            value = uri.getQueryParameter(key);
        }
        return value;
    }

    /**
     * 设置背景色
     */
    private void processBackgroundColor() {
        String backColor = getArgument(mUriOrginal, "setBackColor");
        if (!TextUtils.isEmpty(backColor)) {
            // Adds the leading '#', so "ff0000" becomes "#ff0000"; a string Color.parseColor
            // rejects throws, is caught below, and leaves the background unchanged.
            if (!backColor.startsWith("#")) {
                backColor = "#" + backColor;
            }
            try {
                if (mRootView != null) {
                    mRootView.setBackgroundColor(Color.parseColor(backColor));
                }
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
        }
    }

    /**
     * 背景透明处理
     */
    private void processBackgroundTransparent() {
        String value = getArgument(mUriOrginal, "isTranslucentBackground");
        // parseBoolean is true only for "true" in any case; null or any other text gives false.
        boolean isTranslucentBackground = Boolean.parseBoolean(value);
        if (isTranslucentBackground) {
            {
                mRootView.setBackgroundResource(R.color.coui_transparence);
                mIsLoadingDefault = false;
                // The window background is made transparent too, but only when the host activity
                // is a WebProActivity.
                if (getActivity() != null && getActivity() instanceof WebProActivity) {
                    getActivity().getWindow().setBackgroundDrawableResource(R.color.coui_transparence);
                }
            }
        }
    }

    /**
     * 字体模式处理
     */
    private void processFontScale() {
        boolean isBigFont = Boolean.parseBoolean(getArgument(mUriOrginal, "isbigfont"));
        // With isbigfont=true and the language tag zh-CN the method returns early, leaving text
        // zoom and access settings as they were; in every other case zoom is fixed at 100 and
        // content and file access are turned off.
        if (isBigFont) {
            String language = McDeviceInfoUtil.getLanguageTag();
            if ("zh-CN".equalsIgnoreCase(language)) {
                return;
            }
        }
        if (mWebView != null) {
            mWebView.getSettings().setTextZoom(100);
            mWebView.getSettings().setAllowContentAccess(false);
            mWebView.getSettings().setAllowFileAccess(false);
        }
    }

    /**
     * 标题显示处理
     */
    private void processToolbarType() {
        // Later checks overwrite earlier ones, so hide (1) beats gradual (3), which beats
        // translucent (4); e.g. isTranslucentBar=true and isHideToolbar=true gives type 1. Only
        // isHideToolbar is also read as a real boolean from the bundle.
        boolean isTranslucentBar = Boolean.parseBoolean(getArgument(mUriOrginal, "isTranslucentBar"));
        if (isTranslucentBar) {
            mToolBarType = 4;
        }
        boolean isGradualToolbar = Boolean.parseBoolean(getArgument(mUriOrginal, "isGradualToolbar"));
        if (isGradualToolbar) {
            mToolBarType = 3;
        }
        boolean isHideToolbar = Boolean.parseBoolean(getArgument(mUriOrginal, "isHideToolbar"))
                || (getArguments() != null && getArguments().getBoolean("isHideToolbar", false));
        if (isHideToolbar) {
            mToolBarType = 1;
        }

    }

    /**
     * 刷新当前的布局
     */
    private void refreshCurrentView() {
        // Only the visible top page touches the status bar. When the theme status is false (night),
        // light text is forced; otherwise the saved mode is restored.
        if (mRootView.getVisibility() == View.VISIBLE && isTop()) {
            if (!H5ThemeHelper.getDarkLightStatus(getActivity())) {
                UwsTranslucentBarUtil.setStatusBarTextColor(getActivity().getWindow(), false);
            } else {
                UwsTranslucentBarUtil.setStatusBarTextColor(getActivity().getWindow(), mIsStatusBarLightMode);
            }
        }
    }

    private void registerDealBroadcast() {
        // Only WebProActivity hosts take part; the old receiver is unregistered first so repeated
        // calls never leave two receivers registered.
        if (getActivity() instanceof WebProActivity) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_FRAGMENT_DEAL);
            if (mLocalBroadcastManager != null && mLocalReceiver != null) {
                mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
            }
            mLocalReceiver = new LocalExitReceiver(this);
            mLocalBroadcastManager = LocalBroadcastManager.getInstance(requireActivity());
            mLocalBroadcastManager.registerReceiver(mLocalReceiver, filter);
        }
    }

    /**
     * 判断是否拦截返回按钮
     **/
    public boolean isInterceptBack(Uri uri) {
        boolean isInterceptBack = false;
        try {
            // Either interrupt_key or interruptbackkey set to "true" turns interception on; a null
            // uri throws inside the try, which is caught, so the result is false.
            String uriInterruptKey = uri.getQueryParameter("interrupt_key");
            String url_interruptbackkey = uri.getQueryParameter("interruptbackkey");
            if (Boolean.parseBoolean(uriInterruptKey) || Boolean.parseBoolean(url_interruptbackkey)) {
                isInterceptBack = true;
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        return isInterceptBack;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WebProActivity) {
            // The host is kept through a soft reference, so getFragmentHost returns null once it
            // is cleared or when the context is not a WebProActivity, and isTop then treats this
            // fragment as top.
            mFragmentHost = new SoftReference<>((IFragmentHost) context);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated url = " + mUrlString);
        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // 设置 home 按钮点击事件
        mToolbar.setNavigationOnClickListener(view1 -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // setBackPressIntercept replaces the navigation listener set just above whenever mToolbar
        // is not null.
        registerDealBroadcast();
        setBackPressIntercept();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the visible top fragment reacts; returning false even after handling leaves the
        // menu event to normal processing.
        if (mRootView.getVisibility() == View.VISIBLE && isTop()) {
            if (item.getItemId() == R.id.menu_next) {
                callJsFunction("next", null);
            } else if (item.getItemId() == android.R.id.home && getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCurrentView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // LocalBroadcastManager queues delivery to the main thread, so unregistering right after
        // this keeps this fragment's own receiver from handling its exit message.
        sendCloseBroadcast();
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(mLocalReceiver);
        }
    }

    @Override
    public void onPause() {
        // The mode is saved before pausing, while this page still owns the status bar.
        if (mRootView.getVisibility() == View.VISIBLE && isTop()) {
            checkStatusBarMode();
        }
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        evaluateJavascript(JS_FUNCTION_ONCONFIGURATIONCHANGED, null);
    }

    @JsApi(method = "close")
    public void close(JsApiObject object, IJsApiCallback callback) {
        try {
            McLogUtil.e(TAG, "vip.close() invoke, object = " + object.toString());
            // Type "all" pops the whole stack; any other or missing value pops only this fragment.
            // Without a host, or when reading the object throws, the callback gets a failure.
            String type = object.getString("type");
            if (getFragmentHost() != null) {
                if (TextUtils.equals("all", type)) {
                    getFragmentHost().popAll();
                } else {
                    getFragmentHost().pop(this);
                }
                JsApiResponse.invokeSuccess(callback, new JSONObject());
            } else {
                JsApiResponse.invokeFailed(callback);
            }
        } catch (Exception e) {
            JsApiResponse.invokeFailed(callback);
        }

    }

    @JsApi(method = "setTitle", product = "vip")
    public void vipTitle(JsApiObject object, IJsApiCallback callback) {
        // Only the top page may change the shared title; a page that is not on top gets no
        // callback.
        if (isTop()) {
            setClientTitle(object, callback);
        }
        McLogUtil.e(TAG, "vip.setTitle() ,isTop = " + isTop() + " object = " + object.toString());
    }

    @JsApi(method = "setPageConfig", product = "vip")
    public void vipPageConfig(JsApiObject object, IJsApiCallback callback) {
        // The page overrides the flag taken from the URL; a missing key resets it to false.
        mIsInterceptBack = object.getBoolean("isInterceptBack", false);
        McLogUtil.e(TAG, "vip.setPageConfig() , object = " + object.toString());
        JsApiResponse.invokeSuccess(callback, new JSONObject());
    }

    protected void setBackPressIntercept() {
        if (mToolbar != null) {
            // While intercepting, the page's prevExit function decides what happens; otherwise the
            // host pops back.
            mToolbar.setNavigationOnClickListener(view -> {
                McLogUtil.e(TAG, "mToolbar mIsInterceptBack = " + mIsInterceptBack);
                if (mIsInterceptBack) {
                    callJsFunction("prevExit", null);
                } else {
                    if (getFragmentHost() != null) {
                        getFragmentHost().popBack();
                    }
                }
            });
        }
        // The web view takes focus so its key listener receives the BACK key.
        mWebView.setFocusableInTouchMode(true);
        mWebView.requestFocus();
        mWebView.setOnKeyListener((view, i, keyEvent) -> {
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    McLogUtil.e(TAG, "mToolbar mIsInterceptBack = " + mIsInterceptBack);
                    // Only the ACTION_DOWN of BACK is consumed, and only when intercepting on the
                    // top page; every other event returns false and gets default handling.
                    if (mIsInterceptBack && isTop()) {
                        callJsFunction("prevExit", null);
                        return true;
                    }
                }
            }
            return false;
        });
    }

    /**
     * 解析url，配置基本的参数
     */
    protected void processUrl() {
        // The "url" argument takes precedence, and the parcelable URI's string is used only when
        // it is empty; with no arguments both fields stay as they were.
        if (getArguments() != null) {
            mUrlString = getArguments().getString("url");
            mUriOrginal = (Uri) getArguments().getParcelable("$webext_fragment_uri");
        }
        if (TextUtils.isEmpty(mUrlString) && mUriOrginal != null) {
            mUrlString = mUriOrginal.toString();
        }
    }

    @Override
    protected void realOpenWebView(JsApiObject object, IJsApiCallback callback) {
        openNewUri(getActivity(), object, callback);
        // Saves the current status bar mode so it can be restored when this page becomes top
        // again.
        checkStatusBarMode();
    }

    private void openNewUri(FragmentActivity activity, JsApiObject object, IJsApiCallback callback) {
        try {
            KeyboardUtils.hideSoftInput(activity);
            McLogUtil.e(TAG, "Common.open() invoke, object = " + object);
            OpenJsApiInterceptor.InnerOpenExecutor innerOpenExecutor = new OpenJsApiInterceptor.InnerOpenExecutor(this, object, callback);
            // The executor routes network URIs to a FragmentFunction; an exception is only logged
            // and the callback is not invoked.
            innerOpenExecutor.onNetworkUri(new FragmentFunction(activity, this, object, callback)).execute();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    public IFragmentHost getFragmentHost() {
        return mFragmentHost == null ? null : mFragmentHost.get();
    }

    public String getFragmentTag() {
        return TAG + hashCode();
    }

    @Override
    protected void startLoad() {
        if (mWebView == null) {
            return;
        }
        // Reloads when the web view already has a URL, for example when retrying after an error;
        // otherwise it loads mUrlString, and does nothing when both are empty.
        if (!TextUtils.isEmpty(mWebView.getUrl())) {
            mWebView.reload();
        } else {
            if (!TextUtils.isEmpty(mUrlString)) {
                mWebView.loadUrl(mUrlString);
            }
        }
    }

    @Override
    public boolean isTop() {
        // A fragment with no reachable host counts as top.
        return (getFragmentHost() == null) || (this == getFragmentHost().top());
    }

    protected void sendCloseBroadcast() {
        if (mLocalBroadcastManager != null) {
            // No broadcast is sent when the receiver was never registered or the activity is
            // finishing; setPackage keeps the intent to this app.
            if (getActivity() != null && !getActivity().isFinishing()) {
                Intent intent = new Intent(ACTION_FRAGMENT_DEAL);
                intent.putExtra("type", TYPE_ACTION_FRAGMENT_EXIT);
                intent.setPackage(getActivity().getPackageName());
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        }
    }

    @Override
    public String getProductId() {
        return "UC_VIP";
    }

    public static class LocalExitReceiver extends BroadcastReceiver {
        private final WeakReference<BaseWebFragment> mWebExtFragment;

        public LocalExitReceiver(BaseWebFragment bean) {
            mWebExtFragment = new WeakReference<>(bean);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or unreadable type is ignored.
            String type = null;
            try {
                type = intent.getStringExtra("type");
            } catch (Exception e) {
                McLogUtil.e(TAG, e);
            }
            if (type == null) {
                return;
            }
            if (type.equals(TYPE_ACTION_FRAGMENT_EXIT)) {
                if (mWebExtFragment.get() == null) {
                    return;
                }
                // Only the fragment now on top tells its page it has resumed; the activity check
                // keeps refreshCurrentView away from a detached fragment.
                if (mWebExtFragment.get().isTop()) {
                    mWebExtFragment.get().callJsFunction("onResume", null);
                    if (mWebExtFragment.get().getActivity() == null) {
                        return;
                    }
                    refreshFragmentView(mWebExtFragment.get());
                }
            }
        }
    }
}
