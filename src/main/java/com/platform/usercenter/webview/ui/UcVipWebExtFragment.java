/*
 * Provides the "vip" style WebPro fragment, which the Style annotation pairs with
 * UcVipWebCompatActivity as its host. Its WebView client serves responses from offline packages
 * first, registers the WebView with WebPreloadManager on the first intercepted request, reports
 * page completion, and sets cookies for allowed http and https navigations. Common cookies are
 * also set when the view is created, on every resume and before each load, unless a present CTA
 * provider reports status 0. The settings step extends the user agent and switches off file and
 * content access. A UcVipWebObserver created in onCreate reports lifecycle, DOM-finish and
 * load-start traces.
 */
package com.platform.usercenter.webview.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;

import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.statistics.bean.SensorsBean;
import com.heytap.store.base.core.util.app.HostDomainCenter;
import com.heytap.store.platform.share.utils.OStoreShareManager;
import com.heytap.webpro.annotation.Style;
import com.heytap.webpro.core.ViewReceiver;
import com.heytap.webpro.core.WebProFragment;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.JsApiObject;
import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.BaseApp;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.tech.support.visit.annotation.VisitPage;
import com.platform.usercenter.mws.api.IShare;
import com.platform.usercenter.mws.util.MwsUaBuilder;
import com.platform.usercenter.mws.view.web_client.MwsWebViewChromeClient;
import com.platform.usercenter.mws.view.web_client.MwsWebViewClient;
import com.platform.usercenter.shop.common.network.UcCookieHelper;
import com.platform.usercenter.shop.common.preload.WebPreloadManager;
import com.platform.usercenter.shop.common.util.UcSensorConstant;
import com.platform.usercenter.shop.common.util.UcSensorUtil;
import com.platform.usercenter.support.util.FlexibleActivityUtil;
import com.platform.usercenter.webview.util.UcWebViewHelper;
import com.platform.usercenter.webview.viewmodel.UcVipWebViewModel;
import com.braratra.offlinepkg.OfflinePkgManager;

import com.garberex.appcompat.contextutil.COUIContextUtil;
import com.alibaba.android.arouter.launcher.ARouter;

@Keep
@Style(name = "vip", activity = UcVipWebCompatActivity.class)
@VisitPage(pid = "vip_web_fragment", ignore = true, desc = "")
public class UcVipWebExtFragment extends BaseWebFragment {

    /**
     * Added to the fragment lifecycle only in onCreate, so it must be supplied through
     * setHomeDialogObserver before the fragment is created.
     */
    private DefaultLifecycleObserver homeDialogObserver;

    /**
     * Created in onCreate; onDomLoadFinish and startLoad use it without a null check, so they rely
     * on onCreate having run first.
     */
    public UcVipWebObserver mWebObserver;

    /**
     * Created lazily on the first share request and reused after that.
     */
    private UcVipWebViewModel model;

    @Override
    protected MwsWebViewChromeClient onCreateWebChromeClient() {
        return new McWebViewChromeClient(this);
    }

    @Override
    public MwsWebViewClient onCreateWebViewClient() {
        // The second argument is true when the fragment is not loading its default page.
        MwsWebViewClient client = new PortalWebViewClient(this, !mIsLoadingDefault) {

            // Belongs to this client instance, so each client registers its WebView only once.
            boolean isFirstRegister = true;

            @Override
            protected WebResourceResponse interceptRequest(@NonNull WebView view, @NonNull WebResourceRequest request) {
                //首次请求时将webView注册到WebPreloadManager
                boolean register;
                synchronized (this) {
                    register = isFirstRegister;
                    isFirstRegister = false;
                }
                if (register) {
                    // WebView calls request interception off the UI thread, so registration is
                    // posted. The flag is cleared under a lock before posting, so only one
                    // registration task is posted.
                    BackgroundExecutor.runOnUiThread(() -> {
                        WebPreloadManager.INSTANCE.registerWebViewToFragment(view, UcVipWebExtFragment.this);
                    });
                }
                //检查加载的url，判断页面是否加载完成
                if (WebPreloadManager.INSTANCE.checkPageLoadComplete(request.getUrl().toString())) {
                    BackgroundExecutor.runOnUiThread(()->{
                        WebPreloadManager.INSTANCE.registerWebViewComplete(view);
                    });
                }
                // Preload handling leaves the response unchanged; the request still goes through
                // the parent client's interception.
                return super.interceptRequest(view, request);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(@NonNull WebView view, @NonNull WebResourceRequest request) {
                // When an offline package response matches, it is served without reaching the
                // parent client; a null result falls through to the default handling.
                WebResourceResponse response = OfflinePkgManager.INSTANCE.getResponse(request);
                if (response != null) {
                    return response;
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(@NonNull WebView view, @Nullable String url) {
                // Cookies are set only for non-empty http or https URLs whose host
                // HostDomainCenter allows, so a link such as "tel:123" or a disallowed domain gets
                // none; in every case the parent client still decides the navigation.
                if (!TextUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:")) && HostDomainCenter.allowWebViewActivity(url)) {
                    UcCookieHelper.INSTANCE.setCookie(url);
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
        return client;
    }

    @NonNull
    private String getAppVersionString() {
        // Resolves the common provider through ARouter; when it is unavailable, the appVersion
        // field appended to the user agent is empty.
        ICommonExtProvider commonExtProvider = (ICommonExtProvider) ARouter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
        if (commonExtProvider != null) {
            return String.valueOf(commonExtProvider.getAppVersion());
        }
        return "";
    }

    /**
     * 加载通用cookie
     */
    private void loadCommonCookie(String urlString) {
        // Status 0 from a present provider returns here with no cookie; when the provider route
        // resolves to nothing, ctaStatus stays 0 but the method carries on and, for a non-empty
        // argument, sets the cookie through UcCookieHelper for mUrlString.
        IPublicCtaProvider iPublicCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        int ctaStatus = 0;
        if (iPublicCtaProvider != null) {
            ctaStatus = iPublicCtaProvider.getCtaStatus();
            if (ctaStatus == 0) {
                return;
            }
        }
        if (!TextUtils.isEmpty(urlString)) {
            UcCookieHelper.INSTANCE.setCookie(this.mUrlString);
        }
    }

    /**
     * 创建WebView Fragment
     */
    public static UcVipWebExtFragment newInstance(Context context, String url) {
        // The URL string is parsed into a Uri and handed to the builder, which creates the
        // fragment with it.
        return new WebProFragment.Builder()
                .setUri(Uri.parse(url))
                .build(context, UcVipWebExtFragment.class);
    }

    private void setAcceptCookie() {
        // Reads mWebView, so it must run after the WebView exists, as it does when called from
        // setWebViewSettings; third-party cookies are enabled only on Lollipop and later.
        CookieManager.getInstance().setAcceptCookie(true);
        if (Version.hasL()) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }
    }

    /**
     * 开关H5 http加密
     */
    private void setH5HttpEncryptUa(WebSettings webSetting) {
        try {
            // The H5HttpEncrypt flag is added only when building the debug route returns a value;
            // any exception is logged and leaves the user agent unchanged.
            if (ARouter.getInstance().build("/debug/main") == null) {
                return;
            }
            // With the debug preference unset, closeEncrypt is false and the user agent gets
            // H5HttpEncrypt with the value "true"; setting the preference to true turns the value
            // to "false".
            boolean closeEncrypt = McSPreferenceCommonHelper.getBoolean(BaseApp.mContext, "debug_js_close_encrypt", false);
            McLogUtil.w("BaseVipWebExtFragment", "设置H5HttpEncrypt:" + !closeEncrypt);
            String userAgent = MwsUaBuilder.with(getContext(), webSetting.getUserAgentString())
                    .append("H5HttpEncrypt", !closeEncrypt + "")
                    .buildString();
            webSetting.setUserAgentString(userAgent);
        } catch (Exception e) {
            McLogUtil.e(e);
        }
    }

    private void share() {
        // The listener is stored in mShareListener and runs when share info is requested; it
        // fetches share data for the current URL and title and reports a share-click event with a
        // fixed top-right position label.
        mShareListener = new IShare() {
            @Override
            public void getShareInfo(String logo, int position) {
                if (model == null) {
                    model = new UcVipWebViewModel();
                }
                model.getShareInfo(logo, position, getUrl(), getTitleText());
                SensorsBean sensorsBean = UcSensorUtil.INSTANCE.createSensorsBean();
                sensorsBean.setReportEvent(UcSensorConstant.Companion.getShareClick_EVET());
                sensorsBean.setValue(UcSensorConstant.Companion.getShare_url(), getUrl());
                sensorsBean.setValue(UcSensorConstant.Companion.getPage_title(), getTitleText());
                sensorsBean.setValue(UcSensorConstant.Companion.getShare_position(), "右上角");
                StatisticsUtil.sensorsStatistics(UcSensorConstant.Companion.getShareClick_EVET(), sensorsBean);
            }
        };
    }

    @Override
    protected void addWebViewContainer() {
        super.addWebViewContainer();
    }

    @Override
    public String getProductId() {
        return "UC_VIP";
    }

    public String getUrl() {
        // Trimmed so surrounding whitespace does not reach the share data or the sensor event; a
        // null URL yields an empty string.
        if (mUrlString != null) {
            return mUrlString.trim();
        }
        return "";
    }

    @Override
    public boolean isTop() {
        // Inside its own host activity the parent logic decides; under any other activity the
        // user-visible hint decides.
        if (getActivity() instanceof UcVipWebCompatActivity) {
            return super.isTop();
        } else {
            return getUserVisibleHint();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebObserver = new UcVipWebObserver(this);
        // Only an observer set before this point is registered.
        if (homeDialogObserver != null) {
            getLifecycle().addObserver(homeDialogObserver);
        }
    }

    @Override
    protected void onCreateView(@NonNull ViewGroup root, @Nullable Bundle savedInstanceState, @NonNull ViewReceiver receiver) {
        super.onCreateView(root, savedInstanceState, receiver);
        // Cookies are set once the view exists and again in onResume and startLoad, so they are in
        // place before each load and after the fragment resumes.
        loadCommonCookie(mUrlString);
    }

    @Override
    public void onDomLoadFinish(JsApiObject callbackParams, IJsApiCallback callbackJs) {
        super.onDomLoadFinish(callbackParams, callbackJs);
        mWebObserver.uploadLifeTrace("h5_dom_finish");
    }

    @Override
    public void onResume() {
        // Runs before super.onResume so cookies are refreshed before the parent's resume logic.
        loadCommonCookie(mUrlString);
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Flexible windows use the elevated card background and others the plain card background;
        // the root, error view and app bar all get the same color.
        if (FlexibleActivityUtil.isFlexibleActivity(getResources().getConfiguration())) {
            int color = COUIContextUtil.getAttrColor(getActivity(), R.attr.couiColorBackgroundElevatedWithCard);
            mRootView.setBackgroundColor(color);
            mErrorView.setBackgroundColor(color);
            mColorAppBarLayout.setBackgroundColor(color);
        } else {
            int color = COUIContextUtil.getAttrColor(getActivity(), R.attr.couiColorBackgroundWithCard);
            mRootView.setBackgroundColor(color);
            mErrorView.setBackgroundColor(color);
            mColorAppBarLayout.setBackgroundColor(color);
        }
        if (mErrorView != null) {
            mErrorView.startLoading();
        }
        // The share listener is installed after the view exists, once per view creation.
        share();
    }

    public void setHomeDialogObserver(DefaultLifecycleObserver observer) {
        homeDialogObserver = observer;
    }

    @Override
    protected void setWebViewSettings(WebSettings webSetting) {
        // The debug encryption flag is appended first, and the common fields and app version are
        // then appended on top of the resulting string.
        setH5HttpEncryptUa(webSetting);
        String appVersion = getAppVersionString();
        String userAgent = MwsUaBuilder.with(getContext(), webSetting.getUserAgentString())
                .appendCommonV2()
                .append("appVersion", appVersion)
                .buildString();
        webSetting.setUserAgentString(userAgent);

        // File and content URL access is switched off, including cross-origin access from file
        // URLs.
        mWebView.getSettings().setAllowContentAccess(false);
        mWebView.getSettings().setAllowFileAccess(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        // Fixes page text scaling at 100 percent regardless of the system font size setting.
        mWebView.getSettings().setTextZoom(100);
        mWebView.getSettings().setDomStorageEnabled(true);
        // The user agent is then replaced with the string UcWebViewHelper builds from the
        // WebView's own settings.
        mWebView.getSettings().setUserAgentString(UcWebViewHelper.getUserAgentString(getContext(), mWebView.getSettings()));
        setAcceptCookie();
    }

    @Override
    protected boolean siHaveWxAppId() {
        // OStoreShareManager decides for this context whether sharing can be shown.
        return OStoreShareManager.INSTANCE.checkCanShowShare(requireContext());
    }

    @Override
    public void startLoad() {
        Uri uri = getUri();
        if (uri != null) {
            // Cookie setup runs before the parent starts loading, and the load-start trace is sent
            // after it.
            loadCommonCookie(uri.toString());
        }
        super.startLoad();
        mWebObserver.uploadLifeTrace("h5_load_url");
    }
}
