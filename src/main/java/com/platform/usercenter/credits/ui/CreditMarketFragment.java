/*
 * Hosts the credits market web page, either as the content of its own CreditMarketNewActivity or
 * embedded as a tab, and steers navigation across stacked market activities. dealParam resolves
 * the starting URL: a default chosen by page type, plus auto-login conversion for redirect links.
 * initView then checks the network and loads that URL. shouldOverrideUrlByCredit turns marker
 * words in clicked URLs into back, back-to-root, refresh or open-new-page actions over the static
 * CreditMarketNewActivity.activityStack. Refreshes arrive through an event bus or an activity
 * result and are applied at once, or deferred through mNeedResumeRefresh until onRealResume
 * consumes the flag.
 */
package com.platform.usercenter.credits.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.heytap.store.platform.web.FileSelectorManager;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.utils.WebProUrlWrapper;
import com.platform.usercenter.credits.CreditAppStarter;
import com.platform.usercenter.credits.core.base.CreditWebExtFragment;
import com.platform.usercenter.credits.sdk.CreditConstant;
import com.platform.usercenter.credits.util.CreditJumpHelper;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.net.NetInfoHelper;
import com.platform.usercenter.mws.view.web_client.MwsWebViewChromeClient;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;

import com.platform.usercenter.liveeventbus.EventKeys;

import java.util.Stack;

import org.json.JSONException;
import org.json.JSONObject;

/*************************
 * * @ClassName: CreditMarketFragment
 * * @Description:   积分市场使用
 **************************/
@VisitPage(pageType = "native_webview", ignore = true)
public class CreditMarketFragment extends CreditWebExtFragment {

    public static final String TAG = "CreditMarketFragment";
    /**
     * True until startLoad first runs; while it is true, dealStroreUrl converts redirect links
     * into auto-login URLs.
     */
    private boolean mIsFirstLoad = true;
    /**
     * When this and mFirstBackFromPush are both set, the next real resume sends the user back to
     * the main market page through back2MainPage.
     */
    protected Boolean mIsLoadHomePage = false;
    /**
     * Deferred refresh: set when a refresh event arrives while the page is hidden; onRealResume
     * reloads the page and resets the flag.
     */
    protected Boolean mNeedResumeRefresh = false;
    protected boolean mFirstBackFromPush = false;
    /**
     * Empty until dealParam sets it from the arguments, falling back to PAGE_TYPE_DEFAULT; it
     * picks the default URL and decides whether activity results may replace the page.
     */
    protected String mPageType = "";
    /**
     * webview 的ChromeClient
     */
    protected MwsWebViewChromeClient webViewChromeClient = new MwsWebViewChromeClient(this) {

        @Override
        protected void onOpenNewWebView(WebView webView, String url) {
            if (StringUtil.isEmpty(url)) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            CreditJumpHelper.startCreditMarketActivity(CreditMarketFragment.this.getContext(), bundle);
        }
    };


    /**
     * Starts a fresh market activity flagged as from-push and first-load, then finishes the host
     * with no transition animation.
     */
    private void back2MainPage() {
        mIsFromPush = false;
        Intent intent = new Intent();
        intent.setClass(getContext(), CreditMarketNewActivity.class);
        intent.putExtra("com.usercenter.action.activity.FROM_PUSH", true);
        intent.putExtra("extra_key_is_market_first_load", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, CreditMarketNewActivity.CREDIT_MARKET_REQUEST_CODE);
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }

    private void checkNetAndLoad() {
        if (!NetInfoHelper.isConnectNet(McBaseApp.getContext())) {
            mErrorView.endLoading(-9860002);
        } else {
            startLoad();
        }
    }

    /**
     * An empty URL falls back to the market default page. Only on the first load, a link whose
     * lowercase form starts with redirect (e.g. "Redirect..." matches) becomes an auto-login URL;
     * every other URL passes through unchanged.
     */
    private String dealStroreUrl(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            // 加载小店首页
            return getCreditsMarketUrl();
        }
        if (!mIsFirstLoad) {
            return urlString;
        }
        if (urlString.toLowerCase().startsWith("redirect")) {
            return CreditJumpHelper.getCreditsAutoLogin(getActivity(), urlString);
        }
        return urlString;
    }

    private String getCreditsMarketUrl() {
        if (mPageType.equals(CreditConstant.PAGE_TYPE_VIP_TAB)) {
            return CreditJumpHelper.getCreditsMarketTab(getActivity());
        }

        return CreditJumpHelper.getCreditsMarketIndex(getActivity());
    }

    /**
     * A null bundle is replaced with an empty one because dealParam and onViewCreated both return
     * early on null arguments, and the page would then never load.
     */
    public static CreditMarketFragment newInstance(Bundle arguments) {
        if (arguments == null) {
            arguments = new Bundle();
        }
        CreditMarketFragment creditMarketFragment = new CreditMarketFragment();
        creditMarketFragment.setArguments(arguments);
        return creditMarketFragment;
    }

    /**
     * Shared by onResume and un-hiding. A pending refresh takes priority: the page reloads, the
     * flag clears, and in that case neither the push back-navigation nor the onDBNewOpenBack hook
     * runs.
     */
    private void onRealResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        if (mNeedResumeRefresh) {
            mWebView.reload();
            mNeedResumeRefresh = false;
        } else {
            if (mIsLoadHomePage && mFirstBackFromPush) {
                back2MainPage();
            }
            callJSNewOpenBack();
        }
    }


    /**
     * If only one activity is on the stack, the root page is relaunched. Otherwise the bottom
     * activity is told to load its home page and every activity above it is finished.
     */
    protected void backMarkerMainAndRefresh() {
        if (getActivity() instanceof CreditMarketNewActivity) {
            Stack<CreditMarketNewActivity> activityStack = CreditMarketNewActivity.activityStack;
            if (activityStack != null) {
                if (activityStack.size() == 1) {
                    // 栈内只有一个页面时，重新加载首页
                    reLoadRoot();
                } else {
                    activityStack.get(0).setLoadHomePage(true);
                    finishUpActivity();
                }
            }
        }
    }


    /**
     * Base parameter handling runs only when arguments exist. The URL is resolved after the page
     * type because an empty URL falls back to a default that depends on the page type; mOriUrl
     * stores the URL after redirect processing.
     */
    @Override
    protected void dealParam() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        super.dealParam();
        mPageType = args.getString(CreditConstant.CREDIT_TAB_PAGE_TYPE_KEY);
        if (TextUtils.isEmpty(mPageType)) {
            mPageType = CreditConstant.PAGE_TYPE_DEFAULT;
        }
        mUseDefaultLoad = false;
        if (TextUtils.isEmpty(mUrlString)) {
            mUrlString = getCreditsMarketUrl();
        }
        // 处理特殊url
        mUrlString = dealStroreUrl(mUrlString);
        mOriUrl = mUrlString;
        McLogUtil.d("credit 2.3.4.0", "mUrlString:" + mUrlString);
    }


    /**
     * Pops count-1 entries from the top and leaves index 0, the bottom activity; e.g. a stack of 3
     * finishes the top two. The size is read once, so the shrinking stack does not change the loop
     * bound.
     */
    public void finishUpActivity() {
        if (getActivity() instanceof CreditMarketNewActivity) {
            Stack<CreditMarketNewActivity> activityStack = CreditMarketNewActivity.activityStack;
            if (activityStack == null) {
                return;
            }
            int count = activityStack.size();
            for (int i = 0; i < count - 1; i++) {
                CreditMarketNewActivity popActivity = activityStack.pop();
                popActivity.finish();
            }
        }
    }

    @Override
    public boolean isTop() {
        /**
         * 积分市场的小店分为两种情况
         * 1、作为独立的Activity的时候，直接 return true;
         * 2、作为Fragment嵌套进来的时候，根据Fragment的可见性来判断
         */
        if (getActivity() instanceof CreditMarketNewActivity) {
            return true;
        }
        return getUserVisibleHint();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10011 is handled on its own: the page's notification callback runs only if
        // notifications are now enabled, and no other result handling follows.
        if (requestCode == 10011) {
            // 判断通知是否开启
            final boolean areNotificationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled();
            // 如果没开启则不回调
            if (!areNotificationsEnabled) {
                return;
            }
            // 通知页面通知已开启
            mWebView.evaluateJavascript("javascript:appCb_openNotificationSetting()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    McLogUtil.i(TAG, "evaluateJavascript = " + (TextUtils.isEmpty(s) ? "" : s));
                }
            });
            return;
        }

        // Only the default page type takes a URL from a returning page. dbbackrefresh sets the
        // result code to CREDIT_MARKET_REQUEST_CODE, so a page started with that request code sees
        // the two codes match and loads the returned url. A null data intent throws, and the catch
        // logs it.
        if (mPageType.equals(CreditConstant.PAGE_TYPE_DEFAULT)) {
            if (resultCode == requestCode) {
                try {
                    String urlString = data.getStringExtra("url");
                    if (!TextUtils.isEmpty(urlString)) {
                        mUrlString = urlString;
                        mWebView.loadUrl(urlString);
                    }
                } catch (Exception e) {
                    McLogUtil.e(TAG, e);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CreditAppStarter.init();
        // Event code 101 requests a market refresh: a visible page reloads now, and a hidden one
        // defers the reload to onRealResume.
        LiveEventBus.get(EventKeys.REFRESH_EVENT, Integer.class).observe(this, (eventCode) -> {
            // 101: 刷新积分市场
            if (eventCode.intValue() == 101) {
                if (!isHidden()) {
                    if (mWebView != null) {
                        mWebView.reload();
                    }
                } else {
                    mNeedResumeRefresh = true;
                }
            }
        });
        // Paired with unregister in onDestroy, so the file selector stays bound to this fragment
        // for its whole lifetime.
        FileSelectorManager.INSTANCE.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FileSelectorManager.INSTANCE.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRealResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onRealResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.onPause();
            mWebView.freeMemory();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments, initView is skipped, and so are the network check and the first load.
        if (getArguments() == null) {
            return;
        }
        initView();
    }

    /**
     * Like back2MainPage but without the from-push extra: relaunches a first-load market activity
     * and finishes the host without animation.
     */
    protected void reLoadRoot() {
        Intent intent = new Intent();
        intent.setClass(getContext(), CreditMarketNewActivity.class);
        intent.putExtra("extra_key_is_market_first_load", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivityForResult(intent, CreditMarketNewActivity.CREDIT_MARKET_REQUEST_CODE);
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }


    /**
     * Removes the marker, e.g. ...?a=dbnewopen becomes ...?a=none, so the URL passed to the new
     * market activity no longer matches the dbnewopen branch of shouldOverrideUrlByCredit.
     */
    @Override
    protected void realOpenWebView(JsApiObject jsApiObject, IJsApiCallback iJsApiCallback) {
        String url = jsApiObject.getString("url");
        url = url.replace("dbnewopen", "none");
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        CreditJumpHelper.startCreditMarketActivity(getActivity(), bundle);
    }


    /**
     * Marks every stacked market activity except the host of this fragment, matched by hashCode,
     * to refresh on its next resume; a null stack is ignored.
     */
    public void setAllActivityDelayRefresh(Stack<CreditMarketNewActivity> activityStack) {

        if (activityStack == null) {
            return;
        }
        int length = activityStack.size();
        for (int i = 0; i < length; i++) {

            if (activityStack.get(i).hashCode() != getActivity().hashCode()) {
                activityStack.get(i).setNeedResumeRefresh(true);
            }
        }
    }

    /**
     * Each test is a substring match, so order matters: dbbackrefresh, dbbackrootrefresh and
     * dbbackroot all contain dbback, and dbbackrootrefresh contains dbbackroot, so the longer
     * markers are tested first. Returning true consumes the navigation; returning false lets the
     * WebView load it.
     */
    @Override
    protected boolean shouldOverrideUrlByCredit(WebView view, String url) {
        McLogUtil.i("UcCreditSdk", "shouldOverrideUrlByCredit url:" + url);
        // 与当前链接相同则不拦截
        if (mUrlString.equals(url)) {
            return false;
        }
        Stack<CreditMarketNewActivity> activityStack = CreditMarketNewActivity.activityStack;
        // The url with the marker removed goes back to the previous page as its result, with
        // result code CREDIT_MARKET_REQUEST_CODE, and this page closes.
        if (url.contains("dbbackrefresh")) {
            url = url.replace("dbbackrefresh", "none");
            Intent intent = new Intent();
            intent.putExtra("url", url);
            getActivity().setResult(CreditMarketNewActivity.CREDIT_MARKET_REQUEST_CODE, intent);
            getActivity().finish();
            return true;
        } else if (url.contains("dbbackrootrefresh")) {
            url = url.replace("dbbackrootrefresh", "none");
            backMarkerMainAndRefresh();
            return true;
        } else if (url.contains("dbbackroot")) {
            url = url.replace("dbbackroot", "none");
            backMarkerMainAndRefresh();
            return true;
        } else if (url.contains("autologin") && activityStack != null && activityStack.size() > 1) {
            // 如果当前stack长度大于1，则刷新栈内的页面
            setAllActivityDelayRefresh(activityStack);
            return false;
        } else if (url.contains("dbback")) {
            url = url.replace("dbback", "none");
            getActivity().finish();
            return true;
        } else if (url.contains("isFlexibleActivity")) {
            WebProUrlWrapper wrapper = WebProUrlWrapper.parse(url);
            String isFlexibleActivity = wrapper.getQueryParameter("isFlexibleActivity");
            if (TextUtils.equals(isFlexibleActivity, "true")) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), CreditMarketNewActivity.class);
                intent.putExtra("url", url);
                // When isFlexibleActivity is "true", flexiblePosition must be present and numeric,
                // otherwise the link goes to the default handling.
                int position;
                try {
                    position = Integer.parseInt(wrapper.getQueryParameter("flexiblePosition"));
                } catch (NumberFormatException e) {
                    McLogUtil.e(TAG, e);
                    return super.shouldOverrideUrlByCredit(view, url);
                }
                boolean isDescendant = TextUtils.equals(wrapper.getQueryParameter("isDescendant"), "true");
                FlexibleActivityUtil.startActivity(getActivity(), intent, position, isDescendant);
                return true;
            }
            return super.shouldOverrideUrlByCredit(view, url);
        } else if (url.contains("dbnewopen")) {
            // The URL is stored under the url key, the same key realOpenWebView reads, and is sent
            // with no callback.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", url);
            } catch (JSONException e) {
                McLogUtil.e(TAG, e);
            }
            JsApiObject jsApiObject = new JsApiObject(jsonObject);
            openWebView(jsApiObject, null);
            return true;
        }
        return super.shouldOverrideUrlByCredit(view, url);
    }

    /**
     * The first call clears mIsFirstLoad, which ends redirect conversion in dealStroreUrl; every
     * call loads mUrlString.
     */
    @Override
    protected void startLoad() {
        if (mWebView == null) {
            return;
        }
        if (mIsFirstLoad) {
            mIsFirstLoad = false;
            mWebView.loadUrl(mUrlString);
        } else {
            mWebView.loadUrl(mUrlString);
        }
    }


    /**
     * Calls the page's onDBNewOpenBack only if the page defines it; this runs on each resume
     * without a pending refresh, and the result is only logged.
     */
    protected void callJSNewOpenBack() {
        mWebView.evaluateJavascript("if(window.onDBNewOpenBack){onDBNewOpenBack()}", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                McLogUtil.e(TAG, "onReceiveValue value = " + value);
            }
        });
    }

    protected void initView() {
        checkNetAndLoad();
    }

    @Override
    protected MwsWebViewChromeClient onCreateWebChromeClient() {
        return webViewChromeClient;

    }
}
