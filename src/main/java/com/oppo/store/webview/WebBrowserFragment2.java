/*
 * Hosts one H5 page in a WebView and bridges it to native store features. The URL comes from the
 * fragment arguments or the launching intent. initView either shows a network-error state or
 * creates or reuses a WebView, and initWebView wires cookies, the JS bridge and web hooks before
 * the first load goes through checkLoginBeforeLoadUrl. Each navigation passes through
 * handleShouldOverrideUrlLoading, which may send it to a deep link, React Native, a download or a
 * payment SDK, or load it explicitly with headers. Page events drive titles, toolbars and retries.
 * RxBus events and permission or activity results go back to the page through JsCallback and
 * BridgeResponse.
 */
package com.oppo.store.webview;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.assent.Permission;
import com.alipay.sdk.app.PayTask;
import com.heytap.store.apm.util.DataReportUtilKt;
import com.heytap.store.base.core.activity.StoreBaseActivity;
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager;
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy;
import com.heytap.store.base.core.connectivity.NetworkMonitor;
import com.heytap.store.base.core.connectivity.NetworkObserver;
import com.heytap.store.base.core.http.GlobalParams;
import com.heytap.store.base.core.navigation.SystemUiHelper;
import com.heytap.store.base.core.permission.OStorePermissionManager;
import com.heytap.store.base.core.permission.callback.OStorePermissionCallBack;
import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.util.DeviceInfoUtil;
import com.heytap.store.base.core.util.GotoSettingsUtil;
import com.heytap.store.base.core.util.RxBus;
import com.heytap.store.base.core.util.app.AppConfig;
import com.heytap.store.base.core.util.app.HostDomainCenter;
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter;
import com.heytap.store.base.core.util.deeplink.PatternUtil;
import com.heytap.store.base.core.util.deeplink.navigationcallback.NavCallbackImpl;
import com.heytap.store.base.core.util.dialog.PermissionDialogUtilKt;
import com.heytap.store.base.core.util.download.DownloadManager;
import com.heytap.store.base.core.util.permission.PermissionDialog;
import com.heytap.store.base.core.util.permission.PermissionUtil;
import com.heytap.store.base.widget.state.view.OStoreStateView;
import com.heytap.store.business.calendar.CalendarProxy;
import com.heytap.store.business.calendar.ICalendarStatuCallBack;
import com.heytap.store.business.calendar.dialog.CalendarDialog;
import com.heytap.store.business.configservice.IConfigViewModel;
import com.heytap.store.business.marketingpopup.service.MarketingPopupServiceUtil;
import com.heytap.store.business.marketingpopup.service.callback.IMarketingSceneChangeListener;
import com.heytap.store.business.rn.service.IRNService;
import com.heytap.store.business.util.config.BusinessSwitchManager;
import com.heytap.store.business.util.config.CommonGlobalConfigViewModel;
import com.heytap.store.business.util.cookie.WebViewCookieHelper;
import com.heytap.store.business.util.dplink.ActivityStartUtil;
import com.heytap.store.business.util.interceptor.LoginInterceptor;
import com.heytap.store.pay.IStorePayService;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.share.CustomizePosterDialog;
import com.heytap.store.platform.share.OnPosterItemClickListener;
import com.heytap.store.platform.share.OnShareBtnClickListener;
import com.heytap.store.platform.share.PosterShareDialog;
import com.heytap.store.platform.share.ShareModel;
import com.heytap.store.platform.share.Util;
import com.heytap.store.platform.share.bean.ShareBean;
import com.heytap.store.platform.share.bean.SharePlatform;
import com.heytap.store.platform.share.bean.ShareResultBean;
import com.heytap.store.platform.share.service.IShareResultCallback;
import com.heytap.store.platform.share.utils.OStoreShareManager;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.platform.tools.DisplayUtil;
import com.heytap.store.platform.tools.GsonUtils;
import com.heytap.store.platform.tools.LogUtils;
import com.heytap.store.platform.tools.SPUtils;
import com.heytap.store.platform.tools.ToastUtil;
import com.heytap.store.platform.tools.listener.NoFastClickListener;
import com.heytap.store.platform.tools.thread.MainLooper;
import com.heytap.store.product.service.IProductService;
import com.heytap.store.usercenter.AccountInfo;
import com.heytap.store.usercenter.IStoreUserService;
import com.heytap.store.usercenter.LoginCallBack;
import com.heytap.store.usercenter.LoginStateChangeListener;
import com.oplus.member.R;
import com.oppo.store.service.ICartService;
import com.oppo.store.webview.bean.ClientTitleBean;
import com.oppo.store.webview.bean.ShareInfoVO;
import com.oppo.store.webview.jsbridge.jscalljava.JsBridgeInterface;
import com.oppo.store.webview.jsbridge.jscalljava.JsCallJavaMessageHandler;
import com.oppo.store.webview.util.WebReporter;
import com.oppo.store.webview.util.WebViewUtils;
import com.oppo.store.webview.widget.BaseWebView;
import com.oppo.store.webview.widget.FullscreenHolder;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import org.json.JSONException;
import org.json.JSONObject;

import appbar.AppBarScrollHelper;

import bridge.BridgeResponse;
import jscallback.JsCallback;

import contract.IWebBrowserView;

import app.jsbridge.JsCallJavaDispatcher;

import app.bridge.PosterShareBridge;
import app.bridge.WebMonitor;

import navigation.NavigationWidgetBean;

import com.garberex.appcompat.darkmode.COUIDarkModeUtil;

import preload.PreloadState;

import webbridge.WebBrowserBridge;

import scheme.AlipayFinishState;
import scheme.SchemeUrlUtil;

import topright.TopRightControlBean;

import app.webview.WebViewConfigurator;

import app.webview2.BaseWebEventHandler;
import app.webview2.FileChooserChromeClient;
import app.webview2.CompositeWebHook;

import app.webview.pool.WebViewPool;

/**
 * Registered as the WebViewController's listener in initWebView and attached to the
 * WebBrowserBridge presenter in onCreate. Both call back into this fragment through interface
 * methods such as onResLoginNotifyH5, onLoginSuccess and onReloadH5.
 */
public class WebBrowserFragment2 extends Fragment implements WebViewController.WebViewCallback, IWebBrowserView {

    public static final String TAG = "WebBrowserFragment2";
    /**
     * Tab titles taken from the title bean's tab content and split on "/", so "A/B/C" gives three
     * entries. handlePageStarted clears them, and getTabStrings hands them to the tab helper.
     */
    private String[] tabStrings = null;
    /**
     * Path fragment that, joined with "[\\s\\S]*" and passed to PatternUtil.find, marks a URL as a
     * product detail page. The same test is used in navigation, page finish and navigation-bar
     * setup.
     */
    private static final String shangxiangurl = "/product/index";
    //超时时间
    private static long PAGE_UNVISIBLE_TIME = 10 * 60 * 1000;

    /**
     * Codes read by applySystemBarColorMode. On a gradient bar, "1" turns the status-bar text
     * white and "2" turns it black; otherwise they map to the activity's "dark" and "light"
     * styles.
     */
    private static final String SYSTEM_BAR_COLOR_LIGHT = "1";
    private static final String SYSTEM_BAR_COLOR_DARK = "2";

    /**
     * The live page view. It is null before initWebView and again after onDestroy, which is why
     * most entry points test it first.
     */
    public BaseWebView mWebView;
    /**
     * Invoked in initWebView right after a WebView is taken from the soft cache or the pool,
     * before any listener is set, so it must be assigned before the view is created.
     */
    public Function1<? super BaseWebView, ?> onWebViewCreated = null;
    /**
     * Document scroll offset read by JavaScript when a video goes full screen. hideCustomView
     * scrolls back to it; for example, 340 becomes window.scrollTo(0, 340.0).
     */
    private float mCurrentScrollY;
    /**
     * Full-screen video state. showCustomView adds the holder to the decor view and hideCustomView
     * removes it at the end of its animation. While the custom view is non-null, notifyJsBackEvent
     * closes the video instead of navigating back.
     */
    private FullscreenHolder mFullscreenHolder;
    private View mCustomView;
    private Context mContext;
    /**
     * Callback received in onShowCustomView; it is told the view is hidden when the exit animation
     * starts.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Created on first use by interceptAlipay with the current activity and reused for later
     * payment URLs; onDestroy drops it.
     */
    PayTask task;
    private JsCallJavaMessageHandler mJsCallJavaMessageHandler;
    /**
     * Cart path that processToRN refuses to hand over when this fragment's class is the cart
     * service's fragment class.
     */
    private final String mCartPath = "/cn/app/cart/index";

    /**
     * Source type and channel read from the arguments. They are written into the cookies of the
     * entry URL and of every overridden navigation.
     */
    protected String mSourceType;
    protected String mChannel;

    protected LinearLayout mWebviewContainer;
    /**
     * URL the page is showing now, replaced on each page start. mReceivedUrl below is the entry
     * URL and only changes through the arguments or loadUrl.
     */
    protected String mCurrentUrl;
    protected String mReceivedUrl;
    protected LinearLayout mCartBg;
    protected Boolean mTransparent;
    /**
     * Options menu captured in onCreateOptionsMenu; controlTopRight does nothing while it is null.
     */
    protected Menu menu = null;
    /**
     * State view used for loading and network errors. Its retry action runs whichever listener
     * getStateViewClickListener returns.
     */
    protected OStoreStateView mLoadingView;
    /**
     * When true, every network-error path shows a toast and returns through
     * finishIfFullScreenTransparent instead of showing the state view.
     */
    protected boolean mFullScreenTransparent = false;

    private TextView webCartText;
    /**
     * Gates the tab-bar branch of scrollChangeUi. The tab listener switches it through setTabFlag.
     */
    private boolean tabFlag = true;

    private ProgressBar mProgressBar;
    protected ViewGroup contentViewGroup;

    /**
     * Last top-right button setup passed to controlTopRight; read when that menu item is selected.
     */
    private TopRightControlBean mTRControlBean;
    private ImageView browserToolbarShare;
    private ImageView browserToolbarBack;
    private ConstraintLayout browserToolbar;
    private ImageView divider_line;  //颜色分割线
    private String rightIconText;

    /**
     * Reset to true when loading reaches 100 percent; the tab helper reads and clears it through
     * the accessors at the end.
     */
    private boolean isFirstSelectTab = true;

    /**
     * When set, handleShouldOverrideUrlLoading sends every non-cart URL to a deep link instead of
     * loading it here. setLayoutPadding also adds status-bar and tab-host padding.
     */
    protected boolean isNeedOpenByNewBrowser = false;

    /**
     * Syncs cookies on login and logout. It is added in onCreate and removed in onDestroy, so the
     * user service holds it only for the fragment's lifetime.
     */
    private LoginStateChangeListener mLoginStateChangeListener = null;

    /**
     * Created the first time a tinted status bar is needed and reused afterwards.
     */
    protected SystemBarTintManager mSystemBarTintManager;
    protected boolean isNoToolbar = false;
    private float webViewCurrentHeight;

    /**
     * When true, loads go through loginThenLoadUrl. initWebView then starts the first load only
     * for hosts that HostDomainCenter allows.
     */
    private boolean isNeedLogin = false;
    /**
     * Action-bar type from the arguments, passed along when a URL asks to open in a new web
     * browser.
     */
    private int mActionBarType = -1;
    /**
     * Scroll baseline for scrollChangeUi. firstHeight is the WebView height plus its scroll offset
     * at the first scroll event, and firstSet makes that capture happen once.
     */
    private float firstHeight = 0;
    private float currentHeight = 0;
    private boolean firstSet = true;
    /**
     * Disposable from the RxBus subscription; it is disposed in onDestroyView.
     */
    private Disposable subscription;

    /**
     * Action bar and title for secondary pages, shown only when the entry URL carries
     * fromTwoLevel=true.
     */
    private FrameLayout webActionBar;
    private TextView webActionTitle;

    /**
     * Title supplied by setMenu. It wins over every other title in updateFinishTitle and is
     * cleared on each page start.
     */
    private String menuTitle;

    /**
     * Lets the host tell the page that a half-screen container has closed.
     */
    public void OnCloseHalfScreen() {
        BridgeResponse.notifyCloseHalfScreen(mWebView);
    }

    /**
     * Share id from the title bean. A non-empty value lets the navigation share button ask the
     * presenter to share.
     */
    private String shareId;
    private ShareModel shareModel;

    /**
     * Share state filled by h5Share. It is read when the result comes back, either from the RxBus
     * share event or from handleShareResult.
     */
    private ShareBean mShareBean; //分享数据
    private String mShareUrl; //分享的链接
    private String mPageTitle; //分享的页面标题
    private String mSharePosition;//分享的位置
    private String mPlain; //分享额外数据
    private int mSharePlatform; //分享的平台：QQ WEIXIN 等
    /**
     * Mini-program flag from the title bean, passed to the presenter's shareContent.
     */
    private int miniProgram;
    /**
     * Path and query map of the entry URL from parseUrlParams, passed to the marketing popup
     * callbacks.
     */
    private String mUrlPath;
    private Map<String, String> mParamjsonMap;
    /**
     * RxBus stream registered in initRxBus. A non-null value is what makes onDestroyView dispose
     * the subscription and unregister.
     */
    private Observable<RxBus.Event> obServable;
    /**
     * Page callback for the current share. Every reported share result goes to it, and
     * onDestroyView clears it.
     */
    private JsCallback mJavaCallJs;

    /**
     * Presenter for share, calendar, download and login work. It is attached in onCreate and
     * detached in onDestroyView, and each caller checks it for null.
     */
    private WebBrowserBridge requestPresenter;
    /**
     * Per-page titles, both reset on page start. When loading ends, a non-empty finishTitle is
     * preferred over the page's own title.
     */
    private String finishTitle;
    private String startTitle;

    /**
     * Custom navigation bar supplied through dynamicChangeWebviewToolbar. While it is null, the
     * title, tab and scroll code for that bar is skipped.
     */
    private NavigationWidgetBean navigationWidgetBean;

    /**
     * Geolocation origin and callback; the location permission result answers the callback when it
     * is non-null.
     */
    String origin;
    GeolocationPermissions.Callback callback;

    /**
     * Pending calendar action for the permission flow: 1 adds an event, 2 queries the reminder
     * status, 3 adds from saved preferences and 4 deletes.
     */
    private int flag = 0;

    /**
     * Page callback that is told whether the location permission request succeeded.
     */
    private JsCallback mCheckLocationPermissionCb;
    /**
     * Set when back is handled through notifyJsBackEvent, so the next received title also updates
     * the activity toolbar. setReceivedTitle clears it.
     */
    private boolean isJsBack;

    /**
     * Right-button target and callback id from the title bean. onRightIconClick fires the callback
     * and then opens the URL; the options menu uses the URL as a deep link.
     */
    private String rightIconTextUrl;
    private String rightIconTextCallbackId;

    private boolean mHasBeenOnPause = false;

    /**
     * Last visibility sent to the page, so callJSVisibleChanged calls JavaScript only when the
     * visibility changes.
     */
    private boolean mWebViewVisible = false;
    /**
     * Headers created in initWebView. The same map is captured by the navigation hook, so headers
     * added during one navigation stay in it for later ones.
     */
    public Map<String, String> outHeaders;

    /**
     * Title config from the last setMenu call, and the last page title received from the WebView.
     */
    ClientTitleBean mClientTitleBean;
    String mWebviewTitle = "";

    /**
     * Whether the custom navigation bar is currently shown; scroll handling, setMenu and the tab
     * helper flip it.
     */
    private boolean isShowNagevtion = false;
    private final float mMaxTrackDy = 510;
    /**
     * True on product detail pages, or when the title bean has tab content. It enables the tab-bar
     * scroll behaviour and makes the share button defer to the page.
     */
    private boolean isShangxiang = false;
    /**
     * From the title bean. When set, hiding the navigation bar paints the status bar black.
     */
    private boolean hasWindowVideo = false;
    private boolean isSetTitle = false;
    /**
     * Set by setMenu and cleared on page start. While it is false, page finish and load errors
     * fall back to showDefaultTitle.
     */
    private boolean isSetMenu = false;

    /**
     * Payment bookkeeping. orderUrl comes from parseAlipayUrl, isWeixinPayUrl keeps the last
     * overridden URL, and isWinxinPay makes onResume reload the page once.
     */
    String orderUrl = null;
    String isWeixinPayUrl = null;
    boolean isWinxinPay = false;
    boolean isIntercepted;
    /**
     * Set during navigation when the current URL is a task-center page, so the next task-center
     * page start or resume reloads it once.
     */
    private boolean isLoadCredit = false;

    /**
     * React Native service, looked up on the first overridden navigation or in onDestroyView.
     */
    IRNService rnService = null;

    /**
     * Decides the progress bar's initial visibility. It defaults to the showProgressBar argument,
     * and subclasses can override it.
     */
    protected boolean needLoadingProgress() {
        return showProgressBar;
    }

    /**
     * True between onPause and onResume. While it is set, retryLoad shows the error view instead
     * of scheduling a reload.
     */
    boolean pageIsPaused = false;
    /**
     * Index into retryList of the next retry delay; the reload click listener resets it to zero.
     */
    int retryCount = 0;

    /**
     * Argument flags with their defaults. initConfig recomputes nightModelEnable whenever a URL is
     * applied.
     */
    private boolean fitSystemWindows = true;
    private boolean showProgressBar = true;
    private boolean nightModelEnable = true;
    private final String systemBarColorMode = null;

    /**
     * Must run after onAttach, because it reads the activity intent and passes mContext to the
     * reporter. The intent URL is the fallback: without arguments only it is used. With arguments,
     * a missing "url" entry makes the entry URL the empty string and skips initConfig, while a
     * present one replaces the intent URL.
     */
    protected void initArguments() {
        Bundle budle = getArguments();

        mReceivedUrl = getActivity().getIntent().getStringExtra("url");

        if (budle == null) {
            setCurrentUrl(mReceivedUrl);
            return;
        }
        // Reserving the toolbar height makes initWebView give the WebView the screen height minus
        // the toolbar dimension.
        reserveToolbarHeight = budle.getBoolean("reserveToolbarHeight", false);

        fitSystemWindows = budle.getBoolean("fitSystemWindows", true);
        showProgressBar = budle.getBoolean("showProgressBar", true);
        isNeedOpenByNewBrowser = budle.getBoolean("url_need_open_by_new_browser", false);
        mTransparent = budle.getBoolean("transparent", false);
        mFullScreenTransparent = budle.getBoolean("fullScreenTransparent", false);
        mSourceType = budle.getString("source_type", "");
        mChannel = budle.getString("s_channel", "");
        if (budle.getString("url") == null) {
            mReceivedUrl = "";
        } else {
            mReceivedUrl = budle.getString("url");
            initConfig();
        }
        webReporter.setPageUrl(mReceivedUrl);
        webReporter.setContext(mContext);
        setCurrentUrl(mReceivedUrl);
        mActionBarType = budle.getInt("action_text_type", -1);
    }

    /**
     * Subscribes to the app-wide RxBus on the main thread and routes events to the page by tag. It
     * is called from initView, so each new view subscribes again; onDestroyView disposes the
     * subscription and unregisters.
     */
    private void initRxBus() {
        obServable = RxBus.get().register(RxBus.Event.class);
        obServable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBus.Event>() {

            @Override
            public void onSubscribe(Disposable d) {
                subscription = d;
            }

            @Override
            public void onNext(RxBus.Event event) {
                // A login refreshes the page through the controller, except on third-party-brand
                // devices.
                if (event.tag.equals("loginSUCCESS")) {
                    if (!DeviceInfoUtil.isThreeBrand()) {
                        onLoginRefresh();
                    }
                } else if (event.tag.equals("share") && event.o instanceof ShareResultBean) {
                    // Share results are broadcast app-wide, so only the instance whose activity is
                    // the top WebBrowserActivity2 handles them.
                    final boolean activityTop =
                            ActivityCollectionManager.Companion.getInstance().isActivityTop(getActivity(),
                                    WebBrowserActivity2.class.getName());
                    if (getActivity() != null && activityTop) {

                        ShareResultBean resultBean = (ShareResultBean) event.o;
                        // A result of 0 means success, and only that case is reported to the
                        // presenter.
                        if (resultBean.getResult() == 0 && requestPresenter != null) {
                            requestPresenter.reportShareResult();
                        }

                        try {
                            // The result bean is serialized with Gson and parsed again so it can
                            // be passed to the share callback as a JSONObject.
                            JSONObject jsonObject = new JSONObject(GsonUtils.INSTANCE.toJsonString(event.o));
                            JsCallback.callJsSafely(mJavaCallJs, true, jsonObject, null);
                        } catch (JSONException e) {
                            DataReportUtilKt.reportExceptionEvent(e);
                        }

                        // Statistics need a page title recorded by h5Share. The overload with
                        // extra report data is used while the share bean is still held.
                        if (!TextUtils.isEmpty(mPageTitle)) {
                            if (mShareBean != null) {
                                List<kotlin.Pair<String, String>> other = mShareBean.getOtherReportData();
                                StatisticsUtil.shareResult(
                                        mShareUrl, mSharePlatform, mPageTitle, mSharePosition,
                                        resultBean.getResult() == 0,
                                        !TextUtils.isEmpty(mPlain), other
                                );
                            } else {
                                StatisticsUtil.shareResult(
                                        mShareUrl, mSharePlatform, mPageTitle, mSharePosition,
                                        resultBean.getResult() == 0,
                                        !TextUtils.isEmpty(mPlain)
                                );
                            }
                        }

                    }
                } else if (event.tag.equals("location")) {
                    //定位服务未开启
                    ActivityStartUtil.startServiceNetActivity(getActivity());
                } else if (event.tag.equals("web_call_back_from_rn")) {
                    //接受从RN 发起的调用请求
                    LogUtils.INSTANCE.i(TAG, "从RN 页面 获取到的数据为 ：" + event.o);
                    // React Native sends a map. Only its "redEnvelopeRain" callback is handled:
                    // the serialized "data" entry goes to a page function, and the return value is
                    // ignored.
                    Object data = event.o;
                    if (data instanceof Map) {
                        Map map = (Map) data;
                        if ("redEnvelopeRain".equals(map.get("callback"))) {
                            String msg = GsonUtils.INSTANCE.toJsonString(map.get("data"));
                            LogUtils.INSTANCE.i(TAG, "红包雨数据 获取到的  data数据 ：" + msg);
                            JsCallback.callJsFunction(mWebView, "OPPO_MODULE_FN['app'].getCalendar",
                                    msg, new ValueCallback() {
                                        @Override
                                        public void onReceiveValue(Object value) {

                                        }
                                    });
                        }
                    }

                } else if (event.tag.equals("marketingPopupActionForHost")) {
                    LogUtils.INSTANCE.i("MarketingPopup_", "webBrowser,event:" + event);
                    // Marketing popup results go to the page's updateMarketingStatus handler as
                    // JSON.
                    JsCallback jsCallback = JsCallback.create(mWebView, "'updateMarketingStatus'");
                    String resultStr = GsonUtils.INSTANCE.toJsonString(event.o);
                    try {
                        JSONObject resultObj = new JSONObject(resultStr);
                        LogUtils.INSTANCE.d(TAG, "setMarketingInfo! resultObj:$resultObj");
                        jsCallback.callJs(true, resultObj, "0");
                    } catch (JSONException e) {
                        LogUtils.INSTANCE.e(TAG, "setMarketingInfo! JSONException:" + e.getMessage());
                    }
                } else if (event.tag.equals("postEvent")) {
                    LogUtils.INSTANCE.i(TAG, "send event to H5, resultObj:" + event);
                    // The payload must be a JSONObject whose "data" entry is itself a JSONObject;
                    // a missing key only logs the JSONException.
                    JSONObject params = (JSONObject) (event.o);
                    try {
                        JSONObject data = (JSONObject) params.get("data");
                        JsCallback.create(mWebView, "'postEvent'").callJs(true, data, "0");
                    } catch (JSONException e) {
                        LogUtils.INSTANCE.e(TAG, "postEvent! JSONException:" + e.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Config group requested in onCreate. Its keys set the error codes, retry delays,
     * invisible-page time, pool size and cache switch.
     */
    String webConfigName = "web_config";

    /**
     * Read from the config switch and passed to the WebView pool when a new view is made.
     */
    boolean isClosedWebCache = false;

    /**
     * Error codes from config that should not be retried. When it is null, only 405 and 406 are
     * exempt from retries.
     */
    List<String> errorCodeList = null;

    boolean reserveToolbarHeight = false;

    /**
     * One-shot flag set when initWebView reuses the cached WebView. The initial load is skipped,
     * and the next checkNetBeforeLoadUrl or loadUrlWithHeaders call clears the flag instead of
     * loading.
     */
    boolean isWebCache = false;

    // 软引用持有可复用的webView
    SoftReference<BaseWebView> webRef = null;
    /**
     * Passed to the reporter on every page start so preloaded pages are tagged.
     */
    boolean isPreload = false;
    // 网页性能收集
    WebReporter webReporter = new WebReporter();

    /**
     * Handles navigation history, back and close, title-bean layout, and login and credit calls.
     * It is created in initWebView, so it is null until then.
     */
    protected WebViewController webViewNavigationMaintainer;

    public void setIsPreload(boolean preload) {
        isPreload = preload;
    }

    /**
     * 缓存当前的 webview
     */
    public void cacheWebView() {
        // Flags the view for caching and keeps only a soft reference to it. The next initWebView
        // takes the view if the garbage collector has not cleared it; otherwise a view comes from
        // the pool.
        if (mWebView != null) {
            mWebView.setNeedCache(true);
            webRef = new SoftReference<>(mWebView);
        }
    }

    public void getPreInterfaceByWeb(String url, Function3 listener) {
    }

    /**
     * True when the current URL contains webBrowseMode=1; setMenu then hides the navigation back
     * button.
     */
    public boolean isBrowseModeUrl() {
        if (mCurrentUrl != null) {
            return mCurrentUrl.contains("webBrowseMode=1");
        }
        return false;
    }

    /**
     * Sends the app version to the page only while attached and only when the entry URL is not
     * empty.
     */
    public void setVersionValue() {
        if (!isAdded() || "".equals(mReceivedUrl) || getActivity() == null) return;

        if (mWebView != null) {
            BridgeResponse.sendVersion(mWebView);
        }
    }

    /**
     * 交给RN处理的链接
     * @return 是否拦截成功
     */
    private boolean processToRN(String url) {
        // Returns true only when the React Native service accepts the URL. The cart fragment keeps
        // its own cart URLs, and the entry URL itself is never redirected, so going back to the
        // entry page stays in the WebView.
        ICartService cartService = HTAliasRouter.getInstance().getService(ICartService.class);
        if (cartService != null && cartService.getCartFragmentClass() != null && cartService.getCartFragmentClass() == this.getClass() && url.contains(mCartPath)) {
            return false;
        }

        if (url != null && url.equals(mReceivedUrl)) {
            return false;
        }

        Context context = getContext();
        return rnService != null && context != null && rnService.processToRN(context, HTAliasRouter.getInstance().getPostCardByUrl(url, context));
    }

    /**
     * Retry delays in milliseconds for retryLoad, one entry per attempt: 500, 1000 and 1500 by
     * default. The WEB_RETRY_SETTING config can replace them.
     */
    int[] retryList = new int[]{500, 1000, 1500};


    /**
     * Load entry point for the first view, reloads and retries. After a cache hit it first
     * swallows one request. With a network it either creates the WebView, which starts its own
     * load, or reattaches the existing one and loads. Without a network it sets a back-only title
     * and shows the error view.
     */
    public void checkNetBeforeLoadUrl(final String url) {
        if (!isAdded()) return;

        // 已从缓存中拿到页面，不重复加载
        if (isWebCache) {
            isWebCache = false;
            return;
        }
        // From here on, the network observer may retry once connectivity returns.
        isNetFirst = true;
        boolean netState = ConnectivityManagerProxy.hasAvailableNet(mContext);
        if (netState) {
            if (mWebView == null) {
                initWebView();
            } else {
                // A reused view may still sit in another parent, so it is detached before being
                // added here; -1 for both sizes means match parent.
                ViewGroup group = (ViewGroup) mWebView.getParent();
                if (group != mWebviewContainer) {
                    if (group != null) {
                        group.removeView(mWebView);
                    }
                    mWebviewContainer.addView(mWebView, -1, -1);
                }

                checkLoginBeforeLoadUrl(url, outHeaders);
            }
        } else {
            // This second, device-level check decides whether the title is reset to a back-only
            // bar before the error view appears.
            if (!DeviceInfoUtil.isNetworkConnected(getActivity())) {
                ClientTitleBean clientTitleBean;
                FragmentActivity activity = getActivity();
                if (activity instanceof WebBrowserActivity2) {
                    clientTitleBean = ((WebBrowserActivity2) activity).getClientTitle();
                } else {
                    clientTitleBean = null;
                }
                if (clientTitleBean == null) {
                    clientTitleBean = new ClientTitleBean();
                }
                clientTitleBean.setNeedBackIcon(true);
                setMenu(false, clientTitleBean);
            }
            //全透明webview界面不显示loadingview
            if (finishIfFullScreenTransparent()) {
                return;
            }
            // Reached unless the page is full-screen transparent, in which case
            // finishIfFullScreenTransparent handled the error instead.
            mLoadingView.showNetWorkError(null);
        }

    }


    /**
     * Checks the network again because initWebView and the reload listener call it directly. Pages
     * that need login go through loginThenLoadUrl.
     */
    protected void checkLoginBeforeLoadUrl(String url, Map<String, String> outHeaders) {
        if (!isAdded()) return;
        boolean netState = ConnectivityManagerProxy.hasAvailableNet(mContext);
        if (!netState) {
            if (finishIfFullScreenTransparent()) {
                return;
            }
            if (mLoadingView != null) {
                mLoadingView.showNetWorkError(null);
            }
            return;
        }

        if (isNeedLogin) {
            loginThenLoadUrl(url, outHeaders);
        } else {
            loadUrlWithHeaders(url, outHeaders);
        }
    }

    /**
     * Asks the user service for the login state. On success it syncs cookies and loads, but only
     * if the fragment is attached, the WebView exists, the URL is not empty and login is still
     * required. A failure is broadcast as a loginFail RxBus event. With no user service, nothing
     * loads.
     */
    private void loginThenLoadUrl(final String url, final Map outHeaders) {
        IStoreUserService userService = HTAliasRouter.getInstance().getService(IStoreUserService.class);
        if (userService != null) {
            userService.isLogin(true, new LoginCallBack() {
                @Override
                public void loginFailed() {
                    RxBus.get().post(new RxBus.Event("loginFail", ""));
                }

                @Override
                public void loginSuccess(AccountInfo accountInfo) {
                    if (isAdded() && (getActivity() != null)) {
                        if (mWebView != null && !TextUtils.isEmpty(url) && isNeedLogin) {
                            syncCookies();
                            loadUrlWithHeaders(url, outHeaders);
                        }

                    }
                }
            });
        }
    }

    /**公共的h5请求接口**/
    private void loadUrlWithHeaders(String url, Map outHeaders) {
        // A request that follows a cache hit is dropped, because the cached view already shows the
        // page.
        if (isWebCache) {
            isWebCache = false;
            return;
        }

        if (!"about:blank".equals(url) && mWebView != null) {
            // Without a header map, non-cart URLs reload whatever the WebView shows rather than
            // the given URL. Cart URLs, and calls that pass headers, load explicitly.
            if (outHeaders == null && !url.contains("cart/index")) {
                mWebView.reload();
            } else {
                mWebView.loadUrl(url, outHeaders);
                // Loading the preloaded URL ends the preloading state.
                if (url.equals(PreloadState.preloadUrl)) {
                    PreloadState.isPreloading = false;
                }
            }
        }

        // History is recorded even when nothing was loaded, for example for about:blank.
        if (webViewNavigationMaintainer != null) {
            webViewNavigationMaintainer.pushHistory(url);
        }

    }

    /**
     * Entry URLs containing this path skip the marketing popup lifecycle and back callbacks.
     */
    private String marketingPageRouterPath = "act/pluginMarketing";

    /**
     * Order matters here. Config is requested before the arguments are read, the presenter is
     * attached before anything can call it, and initArguments needs the activity intent. The login
     * listener is added here and removed in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //网页性能收集
        webReporter.setWebViewPageStartShowTime();
        super.onCreate(savedInstanceState);
        requestWebConfig();
        // Forces hardware acceleration on the host window for the WebView.
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        requestPresenter = new WebBrowserBridge();
        requestPresenter.attachView(this);

        // Lets this fragment add its top-right items in onCreateOptionsMenu.
        setHasOptionsMenu(true);
        initArguments();

        mLoginStateChangeListener = new LoginStateChangeListener() {
            @Override
            public void onLoginSuccess() {
                syncCookies();
            }

            @Override
            public void onLogout() {
                syncCookies();
            }
        };

        IStoreUserService userService = HTAliasRouter.getInstance().getService(IStoreUserService.class);
        if (userService != null) {
            userService.addLoginStateChangeListener(mLoginStateChangeListener);
        }
        // Parses only when a URL is set. Without one, the marketing path and query map stay null.
        if (mCurrentUrl != null) {
            parseUrlParams(mCurrentUrl);
        }
    }

    /**
     * Splits the query on "&" and "=" into a plain map with no further decoding. For "a=1&b&c=2=3"
     * the map is {a=1, b=, c=2}: a bare key gets an empty value, and text after a second "=" is
     * dropped. With no query the map is empty.
     */
    private void parseUrlParams(final String url) {
        Uri uri = Uri.parse(url);
        mUrlPath = uri.getPath();
        String mparampath = uri.getQuery();
        mParamjsonMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();

        if (mparampath != null) {
            String[] paramsArray = mparampath.split("&");
            for (String model : paramsArray) {
                String[] key = model.split("=");
                if (key.length > 1) {
                    map.put(key[0], key[1]);
                } else {
                    if (key.length == 1) {
                        map.put(key[0], "");
                    }
                }
            }
            mParamjsonMap = map;
        }
    }

    /**
     * Set by the first checkNetBeforeLoadUrl; until then the observer ignores network changes.
     */
    private boolean isNetFirst = false;

    /**
     * When the network becomes available while the error view is visible, it clicks that view in
     * code to retry the load.
     */
    private final NetworkObserver mNetworkObserver = new NetworkObserver() {
        @Override
        public void notify(ConnectivityManagerProxy.SimpleNetworkInfo info) {
            LogUtils.INSTANCE.i(TAG, "监听网络连接等情况 发生了变化  :" + info.isAvailable() + " isNetFirst is ->" + isNetFirst);
            if (!isNetFirst) {
                return;
            }
            if (info.isAvailable()) {
                if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
                    mLoadingView.callOnClick();
                }
            }
        }
    };

    /**
     * Used before any WebView exists. With a network, it retries the current URL when that is set
     * to something other than about:blank, else the entry URL, and shows the loading state.
     * Without a network it only shows a toast.
     */
    private final View.OnClickListener createdWebViewClickListener = new NoFastClickListener(1000) {
        @Override
        public void onNoFastClick(View v) {
            if (!ConnectivityManagerProxy.checkNetworkState(mContext)) {
                ToastUtil.show(getActivity(), "请检查网络后重试");
            } else {
                if (TextUtils.isEmpty(mCurrentUrl) || mCurrentUrl.equals("about:blank")) {
                    checkNetBeforeLoadUrl(mReceivedUrl);
                } else {
                    checkNetBeforeLoadUrl(mCurrentUrl);
                }
                if (finishIfFullScreenTransparent()) {
                    return;
                }
                mLoadingView.showLoadView(null, null);
            }
        }
    };

    /**
     * Used once a WebView exists. It resets the retry count and navigation history, shows the
     * progress bar, calls checkLoginBeforeLoadUrl with a null header map (which reloads the
     * current page for non-cart URLs) and hides the state view.
     */
    private final View.OnClickListener reloadWebViewClickListener = new NoFastClickListener(1000) {
        @Override
        public void onNoFastClick(View v) {

            if (!ConnectivityManagerProxy.checkNetworkState(mContext)) {
                ToastUtil.show(getActivity(), "请检查网络后重试");
            } else {
                retryCount = 0;
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.VISIBLE);
                }

                if (webViewNavigationMaintainer != null) {
                    webViewNavigationMaintainer.reset();
                }

                checkLoginBeforeLoadUrl(mReceivedUrl, null);
                if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
                    mLoadingView.hideStateView();
                }
            }
        }
    };

    /**
     * Chosen at click time, so the same state view switches from the create path to the reload
     * path once initWebView has run.
     */
    private View.OnClickListener getStateViewClickListener() {
        if (mWebView == null) {// 如果WebBrowserFragment没有初始化过，先判断网络是否可用，切换loading状态，并再次加载H5界面
            return createdWebViewClickListener;
        } else {// 如果WebBrowserFragment已经初始化过，刷新h5
            return reloadWebViewClickListener;
        }
    }

    /**
     * Finds the views, subscribes to RxBus and starts the first load through
     * checkNetBeforeLoadUrl. The state view is initialized before that call, because a network
     * failure shows it right away.
     */
    private void initView(View view) {
        webActionBar = view.findViewById(R.id.web_action_bar);
        webActionTitle = view.findViewById(R.id.web_action_title);
        // Secondary pages get their own action bar, as tall as the status bar plus 50 dp.
        if (!isNotTwoLevelPage()) {
            webActionBar.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webActionBar.getLayoutParams();
            layoutParams.height = SystemUiHelper.getStatusBarHeight(requireActivity()) + DisplayUtil.dip2px(50.0F);
            webActionBar.setLayoutParams(layoutParams);
        }
        contentViewGroup = (ViewGroup) view.findViewById(R.id.rl_content);
        if (mTransparent) {
            contentViewGroup.setBackgroundColor(0x0);
        }
        initRxBus();
        mWebviewContainer = (LinearLayout) view.findViewById(R.id.browser_layout);
        webCartText = (TextView) view.findViewById(R.id.web_cart_text);
        divider_line = (ImageView) view.findViewById(R.id.divider_line);
        browserToolbarShare = (ImageView) view.findViewById(R.id.browser_toolbar_share);
        browserToolbarBack = (ImageView) view.findViewById(R.id.browser_toolbar_back);
        browserToolbar = (ConstraintLayout) view.findViewById(R.id.browser_toolbar);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar_browser);
        // Progress-bar visibility follows needLoadingProgress, so subclasses can hide it.
        mProgressBar.setVisibility(needLoadingProgress() ? View.VISIBLE : View.INVISIBLE);

        mLoadingView = (OStoreStateView) view.findViewById(R.id.loading_view);
        mCartBg = (LinearLayout) view.findViewById(R.id.cart_bg);
        mLoadingView.hideStateView();

        // The state view's retry callback goes to whichever listener getStateViewClickListener
        // returns at that moment.
        mLoadingView.initView("Page_WebBrowser", true, null, new Function2<String, String, Unit>() {
            @Override
            public Unit invoke(String a, String b) {
                getStateViewClickListener().onClick(mLoadingView);
                return null;
            }
        });

        checkNetBeforeLoadUrl(mReceivedUrl);
        // The toolbar share and back buttons both defer to the page: share asks the page to share,
        // and back goes through notifyJsBackEvent.
        browserToolbarShare.setOnClickListener(new NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            @Override
            public void onNoFastClick(View v) {
                if (!isAdded()) return;
                BridgeResponse.notifyShare("success", mWebView);
            }
        });
        browserToolbarBack.setOnClickListener(new NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            @Override
            public void onNoFastClick(View v) {
                notifyJsBackEvent();
            }
        });
    }

    public void preloadWebClickTab() {
        this.webReporter.onTabClickWebPageAndTryReport(System.currentTimeMillis());
    }

    public void closeWebReport() {
        webReporter.closed();
    }

    /**
     * Takes a view from the shared pool, passing the cache switch and the reporter along with the
     * activity.
     */
    private BaseWebView createWebView() {
        return WebViewPool.Companion.getInstance().getWebView(requireActivity(), isClosedWebCache, webReporter);
    }

    /**
     * Obtains a WebView, configures it, attaches it to the container and starts the first load. A
     * view cached by cacheWebView is preferred and counts as already loaded. Otherwise one comes
     * from the pool, and WebMonitor records how long that took. Any exception while obtaining the
     * view shows a toast and closes the page.
     */
    protected void initWebView() {
        LogUtils.INSTANCE.i(TAG, "initWebView: mReceivedUrl =" + mReceivedUrl);

        // Cookies are written before the first request goes out.
        syncCookies();
        try {

            BaseWebView webView = null;
            if (webRef != null) {
                webView = webRef.get();
                if (webView != null) {
                    // The cached view may still be attached elsewhere, so it is removed from that
                    // parent first.
                    ViewParent parent = webView.getParent();
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(webView);
                    }
                    isWebCache = true;
                }
            }

            if (webView != null) {
                mWebView = webView;
                // A reused view only needs its settings applied again.
                WebViewConfigurator.INSTANCE.configureSettings(webView);
            } else {
                WebMonitor.INSTANCE.setSampleCount(System.currentTimeMillis());
                mWebView = createWebView();
                WebMonitor.INSTANCE.setTotalCost(System.currentTimeMillis() - WebMonitor.INSTANCE.getSampleCount());
            }

            if (onWebViewCreated != null) {
                onWebViewCreated.invoke(mWebView);
            }

            mWebView.setLifecycleOwner(this);
            // The permission helper, scroll listener and navigation controller all bind to the
            // chosen view. The controller starts at the entry URL and reports back through this
            // fragment.
            WebPermissionHelper.getInstance().init(mWebView, getContext().getApplicationContext(), mReceivedUrl);
            initScrollListener();
            webViewNavigationMaintainer = new WebViewController(mWebView);
            webViewNavigationMaintainer.url = mReceivedUrl;
            webViewNavigationMaintainer.setListener(this);

            mWebView.setTag(mReceivedUrl);

        } catch (Exception e) {
            DataReportUtilKt.reportExceptionEvent(e);
            LogUtils.INSTANCE.e(getClass().getName(), "警告初始化WebView失败！！！");
            ToastUtil.show(getActivity(), R.string.page_load_fail);
            nativeHandleCloseEvent();
            return;
        }

        // Long presses on the page reach onCreateContextMenu, which opens the image save dialog.
        registerForContextMenu(mWebView);

        // Reserving the toolbar height gives the view a fixed height; for a 2400 px screen and a
        // 160 px toolbar dimension it is 2240 px. Without a context, the method returns before the
        // view is added and before the bridge is set up.
        if (reserveToolbarHeight && !isGradientNav) {

            if (mContext == null) {
                return;
            }

            int screenHeight = DisplayUtil.getScreenHeight(mContext);
            int toolBarHeight = (int) mContext.getResources().getDimension(R.dimen.webbrowser_pre_web_tool_bar_height);
            mWebviewContainer.addView(mWebView, -1, screenHeight - toolBarHeight);
        } else {
            mWebviewContainer.addView(mWebView, -1, -1);
        }
        // The JS bridge is installed before the first load; onJsPrompt below forwards page
        // messages to this handler.
        mJsCallJavaMessageHandler = new JsCallJavaMessageHandler();
        mJsCallJavaMessageHandler.setActivity(getActivity());

        mJsCallJavaMessageHandler.setFragment(this);
        mWebView.setJsCallJavaMessageHandler(mJsCallJavaMessageHandler);
        mWebView.dispatchToJs(new JsBridgeInterface(mWebView.getHeyTapJSInterfaceManager(), this));

        // With night mode disabled, forced dark is turned off. Otherwise the controller's
        // updateForceDark receives the user agent, and on API 33 and later in night mode the view
        // background becomes transparent.
        if (!nightModelEnable) {
            mWebView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
        } else {
            // record UA
            if (webViewNavigationMaintainer != null) {
                webViewNavigationMaintainer.updateForceDark(mWebView.getSettings().getUserAgentString());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && COUIDarkModeUtil.isNightMode(getActivity())) {
                mWebView.setBackgroundColor(0x0);
            }
        }
        if (mTransparent) {
            mWebView.setBackgroundColor(0x0);
        }

        // Initial headers: a fixed Referer for the one host checked here, otherwise
        // Accept-Language zh. The same map goes to the navigation hook.
        outHeaders = new HashMap<>();

        if (mReceivedUrl != null && mReceivedUrl.contains("https://ibsbjstar.ccb.com.cn/")) {
            outHeaders.put("Referer", "https://msec.shop.example");
        } else {
            outHeaders.put("Accept-Language", "zh");
        }

        CompositeWebHook webHookDispatcher = mWebView.getWebHookDispatcher();

        registerWebHooks(webHookDispatcher, outHeaders);
        // A cached page needs no request, so only the state view is hidden. Otherwise, pages that
        // need login load only for allowed hosts.
        if (!isWebCache) {
            if (isNeedLogin) {
                if (HostDomainCenter.allowWebViewActivity(mReceivedUrl)) {
                    checkLoginBeforeLoadUrl(mReceivedUrl, outHeaders);
                }
            } else {
                checkLoginBeforeLoadUrl(mReceivedUrl, outHeaders);
            }
        } else {
            // 从缓存拿到页面，不需要再去请求加载
            mLoadingView.hideStateView();
        }
    }


    /** 处理h5界面的回调相关操作 **/
    private void registerWebHooks(CompositeWebHook webHookDispatcher, Map outHeaders) {
        // Adds three hooks to the view's composite dispatcher. The first handles navigation and
        // load events; the second handles chrome events such as prompts, progress, titles,
        // geolocation and full-screen video; the third is the file chooser. The captured
        // outHeaders map is the one handleShouldOverrideUrlLoading adds headers to.
        webHookDispatcher.addWebHook(new BaseWebEventHandler() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                return handleShouldOverrideUrlLoading(
                        webview,
                        url,
                        outHeaders
                );
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                LogUtils.INSTANCE.d(TAG, "onPageStarted");
                handlePageStarted(webView, url, bitmap);

            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogUtils.INSTANCE.d(TAG, "onPageFinished");
                handlePageFinished(webView, url);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Any HTTP error ends the first-load state and shows the default title, unless the
                // page set its own title bar.
                isFirst = false;
                if (!isSetMenu) {
                    showDefaultTitle(view);
                }
                // Only main-frame errors count; subresource failures are ignored. A missing
                // response is reported as -1000 with the reason httpError, and source 2 marks this
                // HTTP path.
                if (request != null && request.isForMainFrame()) {
                    if (errorResponse != null) {
                        handleReceivedError(view, errorResponse.getStatusCode(), errorResponse.getReasonPhrase(), request.getUrl().toString(), 2);
                    } else {
                        handleReceivedError(view, -1000, "httpError", request.getUrl().toString(), 2);
                    }
                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload only updates the title. Retries and reporting come from the older
                // overload below, which passes source 1.
                super.onReceivedError(view, request, error);
                if (isAdded() && view != null) {
                    LogUtils.INSTANCE.d(TAG, "onReceivedError " + view.getUrl());
                }
                isFirst = false;
                if (!isSetMenu) {
                    showDefaultTitle(view);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                handleReceivedError(view, errorCode, description, failingUrl, 1);
                LogUtils.INSTANCE.d(TAG, "onReceivedError ");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
                if (isAdded() && getActivity() != null) {
                    boolean webViewSecuritySwitch = SPUtils.INSTANCE.getBoolean("h5_security_switch", false);
                    // The SSL error dialog is shown in non-debug builds, or when the
                    // h5_security_switch preference is on. Only debug builds with the switch off
                    // proceed without asking.
                    if (!UrlConfig.DEBUG || webViewSecuritySwitch) {
                        WebViewDialogHelper.showSslErrorDialog(getActivity(), sslErrorHandler, webView.getUrl());
                    } else {
                        sslErrorHandler.proceed();
                    }
                }
            }

        });
        webHookDispatcher.addWebHook(new BaseWebEventHandler() {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // When a permission explanation is needed, a tips dialog comes first: confirming
                // re-enters this method, and cancelling denies the origin. Otherwise the location
                // permission is requested, and the callback gets the grant result without
                // retaining the decision.
                if (PermissionDialogUtilKt.isNeedSDKPermissionTip(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    HashMap<String, String> reportParams = new HashMap<>();
                    reportParams.put(PermissionDialog.PERMISSION_TIPS_REPORT_PAGE_TITLE, "开通欢太分期页");
                    reportParams.put(PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_TYPE, "位置权限获取弹窗");
                    reportParams.put(PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_SCENCE, "获取当前位置前");
                    reportParams.put(PermissionDialog.PERMISSION_TIPS_REPORT_POPUPS_NAME, "位置权限获取提示");
                    Context context = requireActivity();
                    PermissionDialogUtilKt.showPermissionTipsDialog(context, Permission.ACCESS_FINE_LOCATION,
                            context.getString(R.string.pf_core_sure),
                            () -> {
                                onGeolocationPermissionsShowPrompt(origin, callback);
                                return null;
                            },
                            context.getString(R.string.permission_dialog_cancel),
                            () -> {
                                callback.invoke(origin, false, false);
                                return null;
                            },
                            false,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            reportParams);
                    return;
                }
                OStorePermissionManager.INSTANCE.checkAndRequestLocationPermission(getActivity(), true, new OStorePermissionCallBack() {
                    @Override
                    public void onGranted(List<String> each, boolean hasAll) {
                        callback.invoke(origin, true, false);
                    }

                    @Override
                    public void onDenied(List<String> each, boolean hasAll) {
                        callback.invoke(origin, false, false);

                    }

                    @Override
                    public void rejectClick(int type) {

                    }
                });
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onHideCustomView() {

                // Hides the video through the fragment's animated exit.
                super.onHideCustomView();
                hideCustomView();
            }

            // 处理 JS 的Alert
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returns false when detached so the WebView applies its default behaviour;
                // otherwise the helper shows the dialog and receives the JsResult.
                LogUtils.INSTANCE.d(TAG, "vonJsAlert:" + url);
                if (!isAdded()) {
                    return false;
                }
                WebViewDialogHelper.showJsAlertDialog(requireActivity(),
                        view,
                        url,
                        message,
                        result
                );

                return true;
            }

            /**
             * JS交互回调
             */
            @Override
            public boolean onJsPrompt(WebView viewCallBack, String url, String message, String defaultValue, JsPromptResult result) {
                // The prompt is confirmed at once so the page script does not wait, and the
                // message then goes to the native bridge dispatcher. Returning true means no
                // prompt dialog is shown.
                result.confirm();
                try {
                    if (mWebView != null) {
                        JsCallJavaDispatcher jsCallJavaDispatcher = JsCallJavaDispatcher.create();
                        jsCallJavaDispatcher.handle(viewCallBack, mJsCallJavaMessageHandler.getMessageHandler(), message);
                    } else {
                        LogUtils.INSTANCE.d(TAG, "onJsPrompt, message;" + message + ", but mWebView is null");
                    }
                } catch (Exception e) {
                    LogUtils.INSTANCE.e("CreditWebViewManager", "onJsPrompt, message;" + message + " error : " + e);
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                LogUtils.INSTANCE.i(TAG, "onProgressChanged: newProgress = " + newProgress);
                if (!isAdded()) {
                    return;
                }
                // At 100 percent the progress bar hides, the tab selection flag resets and the
                // custom bar's title is finalized.
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    isFirstSelectTab = true;
                    updateFinishTitle(view, view.getUrl());
                    mProgressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                setReceivedTitle(view, title);

            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // The video is shown in the fragment's own full-screen holder.
                showCustomView(view, callback);
            }
        });

        // The file chooser also serves as the callback for WebPageController, which later receives
        // permission and activity results.
        FileChooserChromeClient fileChooserChromeClient = new FileChooserChromeClient(requireActivity());
        faceVerifyHelper = new WebPageController(getActivity(), fileChooserChromeClient);
        fileChooserChromeClient.setWebViewCallback(faceVerifyHelper);
        webHookDispatcher.addWebHook(fileChooserChromeClient);
    }

    /**
     * Kept so permission and activity results can be forwarded to the file chooser flow.
     */
    private WebPageController faceVerifyHelper;

    /**
     * Decides every in-page navigation. Returning true means this code took the URL, either by
     * routing it elsewhere or by loading it with headers; returning false lets the WebView load
     * it. The checks run in order: chat links, cookies, open-in-new-browser, app schemes, React
     * Native, PDF export, payment hosts, then the whitelist and product-detail routing. Any
     * exception is printed, and the method still returns true.
     */
    protected boolean handleShouldOverrideUrlLoading(WebView view, String url, Map<String, String> header) {
        try {
            LogUtils.INSTANCE.d(TAG, "url====" + url + " , mReceivedUrl: " + mReceivedUrl);
            if (rnService == null) {
                rnService = HTAliasRouter.getInstance().getService(IRNService.class);
            }
            // A chat URL is consumed only when WebViewUtils opens it; otherwise processing
            // continues.
            if (url.contains("support.chat.example") && WebViewUtils.INSTANCE.openZcChat(url)) {
                return true;
            }
            WebViewUtils webViewUtils = WebViewUtils.INSTANCE;
            // Cookies for the target URL are written before any routing decision.
            webViewUtils.setCookies(mContext, url, mSourceType, mChannel, "");

            if (webViewUtils.hasOpenWebParam(url)) {
                webViewUtils.openWebBrowser(mContext, url, mActionBarType);
                return true;
            }

            // Marks that the current page is a task-center page, so onResume or the next page
            // start reloads it once.
            isLoadCredit = !TextUtils.isEmpty(mCurrentUrl) && mCurrentUrl.contains("taskCenter/index")
                    && webViewNavigationMaintainer != null;

            if (!TextUtils.isEmpty(url) && PatternUtil.find(url, shangxiangurl + "[\\s\\S]*")) {
                isFirst = true;
            }

            if (!TextUtils.isEmpty(url) && UrlConfig.ENV.isUdeskUrl(url)) {
                IStoreUserService userService = HTAliasRouter.getInstance().getService(IStoreUserService.class);
                String token = userService != null ? userService.getToken() : null;
                // Customer-service URLs get the login token and the device model and version
                // appended, joined with "&".
                url += "&token=" + token + "&product_name=" + DeviceInfoUtil.getPhoneModel() + "&soft_version=" + DeviceInfoUtil.getSysDisplay();
            }

            // App and store schemes become deep links and never load in the WebView.
            if ((SchemeUrlUtil.isAppScheme(url) || SchemeUrlUtil.isStoreScheme(url)) && getActivity() != null) {
                new DeepLinkInterpreter(SchemeUrlUtil.toDeepLinkUrl(url)).operate(getActivity(), null);
                return true;
            }
            // When React Native takes the URL, an entry page opened from a short link is closed
            // shortly afterwards.
            if (processToRN(url)) {
                finishIfShortUrl();
                return true;
            }
            if (!TextUtils.isEmpty(url) && url.contains("exportPdf")) {
                DownloadManager.getInstance().download(getActivity(), url, null);
                return true;
            }
            // Resets interception and remembers this URL for the payment return check in onResume.
            isIntercepted = false;
            this.isWeixinPayUrl = url;

            // Payment-host URLs are kept out of the navigation history.
            if (!TextUtils.isEmpty(url) && !url.contains("alipay.com")) {
                if (webViewNavigationMaintainer != null) {
                    webViewNavigationMaintainer.pushHistory(url);
                }
            }

            String targetUrl;
            if (!TextUtils.isEmpty(url) && url.startsWith("http:") || url.startsWith("https:")) {
                parseGradientNav(url);
                // Default cookies, plus the search id and the account's tracking id, are injected
                // only for allowed hosts and only after the privacy preference is set.
                if (HostDomainCenter.allowWebViewActivity(url)
                        && SPUtils.INSTANCE.getBoolean("privacy_statu", false)) {
                    WebViewCookieHelper.INSTANCE.setDefaultCookieAsync(url, getActivity(), new WebViewCookieHelper.CookieInjectInterface() {
                        @Override
                        public void injectCookieData(CookieManager cookieManager, String url) {
                            IProductService productService = HTAliasRouter.getInstance().getService(IProductService.class);
                            if (productService != null && !TextUtils.isEmpty(productService.getSearchId())) {
                                cookieManager.setCookie(url, "search_id=" + productService.getSearchId());
                            }
                            IStoreUserService service = HTAliasRouter.getInstance().getService(IStoreUserService.class);
                            cookieManager.setCookie(url, "oppo_track_id=" + (service != null ? service.getAccount().getSsoid() : ""));
                        }
                    });
                }

                // These payment pages get a fixed Referer, chosen by whether the URL is a recharge
                // page. They also set isWinxinPay, so the load below first checks that the app is
                // installed.
                if (!TextUtils.isEmpty(url) && url.contains("tenpay.com")) {
                    // h5微信支付时手动指定Referer
                    if (url.contains("recharge")) {
                        header.put("Referer", "https://recharge.apps.example");
                    } else {
                        header.put("Referer", "https://www.shop.example");
                    }
                    isWinxinPay = true;
                    targetUrl = url;
                }

                //微信H5支付,跳回第三方应用
                else if (!TextUtils.isEmpty(url) && url.contains("weixin://wap/pay?")) {
                    // The payment-app scheme is handed to the system with ACTION_VIEW. A failure,
                    // such as no app to handle it, is reported, and the URL is still consumed.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        this.startActivity(intent);
                    } catch (Exception e) {
                        DataReportUtilKt.reportExceptionEvent(e);
                    }
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.contains("alipay.com")) {
                    // The Alipay SDK's PayTask may take over the payment URL; if it does, the
                    // WebView does not load it. The order URL is parsed either way.
                    isIntercepted = interceptAlipay(view, url);
                    if (requestPresenter != null && !TextUtils.isEmpty(url)) {
                        orderUrl = requestPresenter.parseAlipayUrl(url);
                    }
                    if (isIntercepted) {
                        return true;
                    }
                    targetUrl = url;

                } else if (!TextUtils.isEmpty(url)
                        && url.equalsIgnoreCase("https://scc.apps.example/entrance/view?id=1")) {
                    // This one entry URL gets the common H5 parameters appended to the URL itself.
                    targetUrl = GlobalParams.addCommonParamsToUrlForH5(url);
                } else {
                    // All other http pages get the common H5 headers, except one host that gets a
                    // fixed Referer instead.
                    if (!TextUtils.isEmpty(url) && url.contains("https://ibsbjstar.ccb.com.cn/")) {
                        header.put("Referer", "https://msec.shop.example");
                    } else {
                        header.putAll(GlobalParams.addCommonParamsToHeaderForH5());
                    }
                    targetUrl = url;
                }
            } else {
                targetUrl = url;
            }

            // These URLs leave the WebView: any URL outside the whitelist, and non-cart URLs when
            // opening in a new browser is required. The settings path opens system settings;
            // anything else goes through DeepLinkInterpreter, with the view's hashCode appended as
            // webId for the React Native entry path. An Alipay app launch also finishes this
            // activity when a finish is pending.
            if ((isNeedOpenByNewBrowser && !url.contains("cart/index")) || !HostDomainCenter.verifyOtherWebBrowserHttpWhiteList(targetUrl)) {
                if (targetUrl.contains("/system/app/setting")) {
                    GotoSettingsUtil.goToSettingsWithPushCheck(getActivity());
                } else {
                    if (targetUrl.contains("app/store/rn/index")) {
                        if (targetUrl.contains("?")) {
                            targetUrl = targetUrl + "&" + "webId=" + view.hashCode();
                        } else {
                            targetUrl = targetUrl + "?" + "webId=" + view.hashCode();
                        }
                    }
                    new DeepLinkInterpreter(targetUrl).operate(getActivity(), null);
                }

                if (!TextUtils.isEmpty(targetUrl)) {
                    if (targetUrl.contains("alipays://platformapi/startapp") && getActivity() != null) {
                        if (AlipayFinishState.getInstance().isFinishPending()) {
                            AlipayFinishState.getInstance().setFinishPending(false);
                            getActivity().finish();
                        }
                    }
                }
            }
            // 商详页拦截
            else if (PatternUtil.find(targetUrl, shangxiangurl + "[\\s\\S]*")) {
                // Product detail URLs open natively when is_native=1, or when the parameter is
                // missing and the product-detail switch is on. Any other value, or a parse
                // failure, keeps the page in the WebView.
                boolean isNative = false;
                try {
                    String is_native = Uri.parse(targetUrl).getQueryParameter("is_native");
                    if (TextUtils.isEmpty(is_native)) {
                        isNative = BusinessSwitchManager.INSTANCE.getProduct_detail_switch();
                    } else if ("1".equals(is_native)) {
                        isNative = true;
                    }
                } catch (Exception e) {
                }
                if (isNative) {
                    new DeepLinkInterpreter(targetUrl).operate(getActivity(), null);
                    finishIfShortUrl();
                } else {
                    view.loadUrl(targetUrl, header);
                }
            } else if (isWinxinPay) {

                // Loads only if the payment app's package is installed; otherwise a toast asks the
                // user to install it, and nothing loads.
                if (DeviceInfoUtil.hasInstalledApk(ContextGetterUtils.INSTANCE.getApp(), "com.tencent.mm")) {
                    view.loadUrl(targetUrl, header);
                } else {
                    ToastUtil.show(ContextGetterUtils.INSTANCE.getApp(), "未安装微信，请安装后重试");
                }

            } else {
                // Returns false when the view has a hit-test result, so the WebView loads the URL
                // itself. Otherwise the URL is loaded explicitly with the headers.
                if (view.getHitTestResult() != null || TextUtils.isEmpty(targetUrl)) {
                    return false;
                }
                view.loadUrl(targetUrl, header);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns the SDK's decision. PayResultCallback receives the payment result together with this
     * fragment and the view.
     */
    private boolean interceptAlipay(WebView view, String url) {
        if (task == null) {
            task = new PayTask(getActivity());
        }
        return task.payInterceptorWithUrl(url, true, new PayResultCallback(this, view));
    }

    /**
     * When the entry URL is a short link, a WebBrowserActivity2 host is finished without animation
     * 500 ms later.
     */
    private void finishIfShortUrl() {
        if (HostDomainCenter.isOpdwzUrl(mReceivedUrl)) {
            MainLooper.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() instanceof WebBrowserActivity2) {
                        ((WebBrowserActivity2) getActivity()).finishActivityNoAnimation();
                    }
                }
            }, 500);
        }
    }

    /**
     * Tells onResume to refresh credit once through setIntegralValue after the user returns.
     */
    public void isGotoSetting(Boolean gotoSetting) {
        isGoto = gotoSetting;
    }

    /**
     * Night mode stays off whenever the URL has any nightModelEnable parameter, whatever its
     * value. Otherwise it is on only for hosts that allow forced dark and when the
     * app_night_mode_off preference, which defaults to true, is false. The gradient navigation
     * flag is also read again.
     */
    private void initConfig() {
        boolean nightMode = false;

        if (TextUtils.isEmpty(Uri.parse(mReceivedUrl).getQueryParameter("nightModelEnable"))) {
            nightMode = HostDomainCenter.allowForceDark(mReceivedUrl) && !SPUtils.INSTANCE.getBoolean("app_night_mode_off", true);
        }
        nightModelEnable = nightMode;
        parseGradientNav(mReceivedUrl);
    }


    /**
     * load web url
     **/
    protected void loadUrl(String url) {
        // Switches the fragment to a new entry URL. The current URL, night mode, gradient flag and
        // query map are recomputed before the load, because creating a first WebView reads them.
        mReceivedUrl = url;
        setCurrentUrl(mReceivedUrl);
        initConfig();
        parseUrlParams(mReceivedUrl);
        checkNetBeforeLoadUrl(mReceivedUrl);
    }

    private void setCurrentUrl(String url) {
        // The event is posted with its notify flag set to false.
        updateCurrentUrl(url, false);
    }

    /**
     * Every change is broadcast on RxBus as webview_url_changed, carrying the URL and needNotify
     * as a Pair, so listeners see each page start.
     */
    private void updateCurrentUrl(String url, boolean needNotify) {
        mCurrentUrl = url;
        LogUtils.INSTANCE.d(TAG, "CurrentUrl changed : url = " + url);
        RxBus.get().post(new RxBus.Event("webview_url_changed", new Pair<>(url, needNotify)));
    }

    /**往url的cookie里注入配置*/
    private void syncCookies() {
        // Always uses the entry URL, so the cookies are set for that URL whatever page is showing.
        WebViewUtils.INSTANCE.setCookies(mContext, mReceivedUrl, mSourceType, mChannel, "");
    }

    /**
     * Builds a title bar with a back button when the page has not set one. The title is the
     * online-service string on the chat host, else the WebView title if WebViewUtils accepts it,
     * else the last received title. The activity's bean is reused when present, so its other
     * fields are kept.
     */
    private void showDefaultTitle(WebView view) {
        if (view != null) {

            FragmentActivity activity = getActivity();

            ClientTitleBean clientTitleBean;
            if (activity instanceof WebBrowserActivity2) {
                clientTitleBean = ((WebBrowserActivity2) activity).getClientTitle();
            } else {
                clientTitleBean = null;
            }

            if (clientTitleBean == null) {
                clientTitleBean = new ClientTitleBean();
            }

            clientTitleBean.setNeedBackIcon(true);
            //添加是否具有渐变navbar属性
            clientTitleBean.setIsGradientNav(isGradientNav);

            //设置online title
            if (view.getUrl() != null && view.getUrl().startsWith("https://chat-online.store")) {
                String title = getString(R.string.webbrowser_online_service);
                mWebviewTitle = title;
                clientTitleBean.setTitle(title);
            } else if (!TextUtils.isEmpty(view.getTitle())) {
                String title = view.getTitle();
                if (WebViewUtils.INSTANCE.isValidTitle(title)) {
                    clientTitleBean.setTitle(title);
                }
            } else if (!TextUtils.isEmpty(mWebviewTitle) && WebViewUtils.INSTANCE.isValidTitle(mWebviewTitle)) {
                clientTitleBean.setTitle(mWebviewTitle);
            }

            setMenu(false, clientTitleBean);
            applySystemBarColorMode(systemBarColorMode);
        }
    }

    private void handlePageFinished(WebView view, String url) {
        if (!isAdded()) {
            return;
        }

        // Clears the colored background that handleReceivedError set.
        setContentBackground(false);
        if (!isSetMenu && !PatternUtil.find(url, shangxiangurl + "[\\s\\S]*")) {
            showDefaultTitle(view);
        }
    }

    /**
     * Suffix appended to the titles this class sets on the navigation bar; it is empty here, and
     * subclasses may override it.
     */
    String getShowOfflineTitleSubFix() {
        return "";
    }

    /**
     * Called from the scroll listener with the WebView's vertical scroll offset as scrollX and the
     * change since the last event as scrollY. Gradient pages fade the app bar in as the offset
     * grows, and tabbed pages swap the toolbar for the navigation bar. Nothing happens while the
     * app bar is hidden.
     */
    protected void scrollChangeUi(int scrollX, int scrollY) {
        if (!isAdded() || getActivity() == null || mWebView == null || browserToolbar == null || navigationWidgetBean == null)
            return;
        if (!isShangxiang && !isGradientNav) {
            return;
        }
        if (AppbarStatuHide) {
            return;
        }
        // height is the view height plus the scroll offset; the first value becomes the baseline
        // for the 100 px threshold below.
        float height = mWebView.getHeight() + mWebView.getScrollY();
        webViewCurrentHeight = height;
        currentHeight = height;

        if (firstSet) {
            firstHeight = height;
            firstSet = false;
        }

        if (isGradientNav) {
            View barLayout = getActivity().findViewById(R.id.abl);

            // Alpha is half the offset, capped at 255. An offset of 320 gives 160, so the bar is
            // not clickable (that needs more than 200), and in day mode the status text turns
            // black (above 155). An offset of 510 or more gives full alpha.
            float gradation = Math.min(scrollX / 2, 255);
            barLayout.getBackground().setAlpha((int) gradation);
            if (gradation > 200) {
                barLayout.setClickable(true);
            } else {
                barLayout.setClickable(false);

            }
            if (!COUIDarkModeUtil.isNightMode(getActivity())) {
                if (gradation > 155) {
                    SystemUiHelper.setStatusBarTextBlack(getActivity());
                } else {
                    SystemUiHelper.setStatusBarTextWhite(getActivity());
                }
            }
            if (navigationWidgetBean != null && navigationWidgetBean.getTitleView() != null) {
                // The title fades in over the first 510 px; an offset of 255 gives 0.5.
                navigationWidgetBean.getTitleView().setAlpha(Math.min(scrollX / 510.0F, 1.0F));
            }
        } else if (tabFlag) {

            // Scrolling down more than 100 px past the baseline shows the navigation bar and
            // notifies the page once. Scrolling up, or not moving, within 100 px of the baseline
            // brings the toolbar back. With a 2000 px baseline, a height of 2150 while scrolling
            // down shows the bar.
            if (scrollY > 0) {
                if ((height - firstHeight) > 100) {
                    browserToolbar.setVisibility(View.GONE);
                    navigationWidgetBean.getNavigationBar().setVisibility(View.VISIBLE);
                    if (!isShowNagevtion) {
                        BridgeResponse.notifyNavigationShown(true, mWebView);
                        if (mSystemBarTintManager == null) {
                            mSystemBarTintManager = new SystemBarTintManager(getActivity());
                        }
                        // Tints the status bar with the title bean's color when one was set.
                        if (!TextUtils.isEmpty(color)) {
                            SystemUiHelper.setStatusBarWebView(getActivity(), mSystemBarTintManager, 1.0f, color);
                        }
                    }
                    isShowNagevtion = true;
                }
            } else if (height - firstHeight < 100) {
                //标题栏滚动到正常高度的时候，恢复
                browserToolbar.setVisibility(View.VISIBLE);
                navigationWidgetBean.getNavigationBar().setVisibility(View.GONE);
                if (isShowNagevtion) {
                    if (hasWindowVideo) {
                        if (mSystemBarTintManager == null) {
                            mSystemBarTintManager = new SystemBarTintManager(getActivity());
                        }
                        SystemUiHelper.setStatusBarWebView(getActivity(), mSystemBarTintManager, 1.0f, "#000000");
                    }
                    BridgeResponse.notifyNavigationShown(false, mWebView);
                }
                isShowNagevtion = false;
            }
        }
    }

    /**
     * load finish h5 page
     */
    private void updateFinishTitle(WebView view, String url) {

        // Title priority when loading ends: menuTitle, then finishTitle, then for http(s) pages
        // the WebView title if valid, then the last received title. Known chat hosts always show
        // the online-service string instead.
        if (navigationWidgetBean != null) {
            String title = "";

            if (!TextUtils.isEmpty(menuTitle)) {
                title = menuTitle;
            } else {
                if (!TextUtils.isEmpty(finishTitle)) {

                    title = finishTitle;
                } else if (navigationWidgetBean != null && !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {

                    if (view != null && WebViewUtils.INSTANCE.isValidTitle(view.getTitle())) {
                        title = view.getTitle();
                    } else if (!TextUtils.isEmpty(mWebviewTitle) && WebViewUtils.INSTANCE.isValidTitle(mWebviewTitle)) {
                        title = mWebviewTitle;
                    }
                }
            }

            if (!TextUtils.isEmpty(url) && (url.contains("https://chat-online.store.example") || url.contains("https://www.sobot.com") || url.contains("https://www.echatsoft.com"))) {
                if (navigationWidgetBean != null && navigationWidgetBean.getTitleView() != null) {
                    String online = getString(R.string.webbrowser_online_service);
                    navigationWidgetBean.setTitleText(online);
                }
            } else {
                if (navigationWidgetBean != null && navigationWidgetBean.getTitleView() != null && title != null) {

                    navigationWidgetBean.setTitleText(title + getShowOfflineTitleSubFix());
                }
            }
        }
    }

    /**
     * Stores the title and shows it in the secondary-page bar. The activity toolbar title changes
     * only after a JS-driven back or on the one article host checked. The custom bar title follows
     * the page title only on the chat hosts checked here.
     */
    protected void setReceivedTitle(WebView view, String title) {
        mWebviewTitle = title;
        webActionTitle.setText(mWebviewTitle);

        LogUtils.INSTANCE.d(TAG, "mWebviewTitle=" + mWebviewTitle);

        if (isJsBack) {
            isJsBack = false;
            updateActivityTitle();
        } else {
            if (mCurrentUrl != null && mCurrentUrl.contains("https://mp.weixin.qq.com/")) {
                updateActivityTitle();
            } else if (mReceivedUrl != null && mReceivedUrl.contains("https://mp.weixin.qq.com/")) {
                updateActivityTitle();
            }

            if (navigationWidgetBean != null && navigationWidgetBean.getTitleView() != null && title != null) {
                if (mCurrentUrl != null && mCurrentUrl.contains("https://brand.chat.example")) {
                    navigationWidgetBean.setTitleText(title + getShowOfflineTitleSubFix());
                }
            }
        }

        if (!TextUtils.isEmpty(title) && !title.contains("https") && mReceivedUrl.contains("support.chat.example")) {
            if (navigationWidgetBean != null && navigationWidgetBean.getTitleView() != null) {
                navigationWidgetBean.setTitleText(title + getShowOfflineTitleSubFix());
            }
        }
    }

    /**
     * Resets the per-page UI for each new page: reporter setup, a single reload for a pending
     * task-center page, a loading title, cleared menu and finish titles, the current URL, the
     * top-right button and the activity title. Clearing isSetMenu means the default title returns
     * at page finish unless the page sets its own.
     */
    private void handlePageStarted(WebView view, String url, Bitmap bitmap) {

        if (!isAdded()) {
            return;
        }
        webReporter.setWebPreload(isPreload);
        webReporter.callLcpJavaScriptAndGetResult(view);

        if (isLoadCredit && !TextUtils.isEmpty(url) && url.contains("taskCenter/index")) {
            // Reloads once; clearing the flag stops the next page start from reloading again.
            mWebView.reload();
            isLoadCredit = false;
        }
        startTitle = "加载中...";

        if (!TextUtils.isEmpty(url) && !url.contains("https://chat-online.store.example")) {
            if (navigationWidgetBean != null && navigationWidgetBean.getTitleView() != null) {
                navigationWidgetBean.setTitleText(startTitle);
            }
        }
        menuTitle = null;
        finishTitle = null;

        setCurrentUrl(view.getUrl());

        controlTopRight(new TopRightControlBean());

        if (mLoadingView.getVisibility() == View.VISIBLE && isAdded()) {
            mLoadingView.hideStateView();
        }

        tabStrings = null;
        isSetMenu = false;
        setH5Title("");
    }

    /**
     * Acts only on secondary pages: the title color after an error, transparent after a finish.
     * color must already be set by setMenu, because Color.parseColor receives it directly.
     */
    private void setContentBackground(boolean colorful) {
        if (!isNotTwoLevelPage()) {
            if (colorful) {
                contentViewGroup.setBackgroundColor(Color.parseColor(color));
            } else {
                contentViewGroup.setBackgroundColor(0x0);
            }
        }
    }

    /**
     * Reloads through the network check, preferring the WebView's own URL and falling back to the
     * entry URL. Retries and the presenter use it.
     */
    public void reloadH5() {
        if (mWebView != null) {
            LogUtils.INSTANCE.d(TAG, "reloadH5  checkNetBeforeLoadUrl  =" + mReceivedUrl);
            if (!TextUtils.isEmpty(mWebView.getUrl())) {
                checkNetBeforeLoadUrl(mWebView.getUrl());
            } else {
                checkNetBeforeLoadUrl(mReceivedUrl);
            }
        }
    }

    public void reloadWeb() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * mContext is set here, before onCreate, so the argument handling and the reporter can use it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_browser, null);
    }

    /**
     * The network observer is added here and removed in onDestroyView, so it lives as long as the
     * view.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        setLayoutPadding();
        NetworkMonitor.getInstance().addObserver(mNetworkObserver);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        //分发页面生命周期
        if (!mReceivedUrl.contains(marketingPageRouterPath) && isNotRNActivity() && isNotTwoLevelPage() && isNotMainActivity()) {
            // For pages that are not marketing, React Native, secondary or main-activity pages,
            // both created and started are reported on every resume.
            IMarketingSceneChangeListener hostCallback = MarketingPopupServiceUtil.INSTANCE.getMarketingSceneChangeListener();
            if (hostCallback != null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    hostCallback.onPageCreated(getActivity(), this.mUrlPath, this.mParamjsonMap);
                    hostCallback.onPageStarted(activity, this.mUrlPath, this.mParamjsonMap);
                }
            }
        }

        pageIsPaused = false;
        // A visible error view is clicked in code so the load is retried on return.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.callOnClick();
        }


        //微信支付
        if (isWinxinPay && !TextUtils.isEmpty(isWeixinPayUrl) && !isWeixinPayUrl.contains("weixin://wap/pay") && mWebView != null) {
            // Returning after the payment path reloads the page once, unless the last overridden
            // URL was the payment-app scheme.
            mWebView.reload();
            isWinxinPay = false;
        } else if (isLoadCredit && !TextUtils.isEmpty(mCurrentUrl) && mCurrentUrl.contains("taskCenter/index")) {
            mWebView.reload();
            isLoadCredit = false;
        } else if (!TextUtils.isEmpty(mCurrentUrl) && mCurrentUrl.contains("/cn/app/cart/index")) {
        }

        if (getActivity() != null && isGoto) {
            setIntegralValue("");
            isGoto = false;
        }

        // Sends visible only when the last state sent was hidden.
        if (!mWebViewVisible) {
            callJSVisibleChanged(true);
        }

        if (isGradientNav) {
            if (COUIDarkModeUtil.isNightMode(getContext())) {
                synchronized (WebBrowserFragment2.class) {
                    if (contentViewGroup != null) {
                        contentViewGroup.setPadding(contentViewGroup.getPaddingLeft(), 0, contentViewGroup.getPaddingRight(), contentViewGroup.getPaddingBottom());
                    }
                }
            }
        }

    }


    /**
     * Hide and show changes inside a fragment container are passed to the page as visibility.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        callJSVisibleChanged(!hidden);
    }

    /**
     * Sends hidden only when visible was the last state sent.
     */
    @Override
    public void onPause() {
        super.onPause();
        pageIsPaused = true;
        if (mWebViewVisible) {
            callJSVisibleChanged(false);
        }
        mHasBeenOnPause = true;
    }

    /**
     * Reports the stop for pages that are not marketing, React Native or secondary pages.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (!mReceivedUrl.contains(marketingPageRouterPath) && isNotRNActivity() && isNotTwoLevelPage()) {
            IMarketingSceneChangeListener hostCallback = MarketingPopupServiceUtil.INSTANCE.getMarketingSceneChangeListener();
            if (hostCallback != null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    hostCallback.onPageStopped(activity, this.mUrlPath, this.mParamjsonMap);
                }
            }
        }
    }

    /**
     * Releases what lives with the view: the share callback, the network observer, the presenter's
     * view and the RxBus subscription. On the order-detail address page inside a magic window,
     * React Native also gets an orderDetailUpdate message.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mJavaCallJs = null;
        NetworkMonitor.getInstance().delObserver(mNetworkObserver);
        if (requestPresenter != null) {
            requestPresenter.detachView();
        }

        if (DisplayUtil.isInMagicWindow() && !TextUtils.isEmpty(mReceivedUrl) && mReceivedUrl.contains("/cn/app/address/index?type=orderDetail&scene=RN")) {
            if (rnService == null) {
                rnService = HTAliasRouter.getInstance().getService(IRNService.class);
            }
            if (rnService != null) {
                rnService.sendMsgToRn("orderDetailUpdate", "OrderDetailView", "status", "", null);
            }
        }

        // The stream and disposable are cleared so a later view can subscribe again.
        if (obServable != null) {
            subscription.dispose();
            RxBus.get().unregister(RxBus.Event.class, obServable);
            obServable = null;
            subscription = null;
        }
    }

    /**
     * Releases the rest: the login listener, JS bridge handler, payment task, controller state,
     * share model, poster thread and views. Here only the field reference to the WebView is
     * dropped; the container's removeAllViews detaches the view.
     */
    @Override
    public void onDestroy() {
        IStoreUserService userService = HTAliasRouter.getInstance()
                .getService(IStoreUserService.class);
        if (userService != null) {
            userService.removeLoginStateChangeListener(mLoginStateChangeListener);
        }
        if (mJsCallJavaMessageHandler != null) {
            mJsCallJavaMessageHandler.release();
        }

        if (task != null) {
            task = null;
        }
        if (mWebView != null) {
            if (webViewNavigationMaintainer != null) {
                webViewNavigationMaintainer.reset();
                webViewNavigationMaintainer.reset();
            }
            mWebView = null;
        }

        if (shareModel != null) {
            shareModel.release();
        }

        // 销毁海报线程
        if (mHandlerThread != null) {
            // Queued poster messages are removed before the looper quits, so none of them run
            // after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        if (mWebviewContainer != null) {
            mWebviewContainer.removeAllViews();
        }

        if (contentViewGroup != null) {
            contentViewGroup.removeAllViews();
        }
        // Class-wide lock shared with the padding updates in setMenu and onResume, which test for
        // null while holding it.
        synchronized (WebBrowserFragment2.class) {
            contentViewGroup = null;
        }
        super.onDestroy();

    }

    /**
     * Poster dialog and its background thread. initPosterHandler starts the handler thread once,
     * and onDestroy quits it.
     */
    private PosterShareDialog mPosterDialog;
    private Handler mHandler;
    private HandlerThread mHandlerThread;


    /**返回页面的标题**/
    private String getActivityPageTitle() {
        // Toolbar text of a WebBrowserActivity2 host, or empty for any other host; used as the
        // default share title.
        FragmentActivity activity = getActivity();
        if (activity instanceof WebBrowserActivity2) {
            return ((WebBrowserActivity2) activity).getToolbarTitleText();
        }

        return "";
    }

    /**
     * Requests the web_config group and parses each key in its own try block, so one bad value
     * does not block the others. The observer is bound to this fragment's lifecycle. The
     * cache-close switch is read directly at the end.
     */
    private void requestWebConfig() {
        CommonGlobalConfigViewModel configViewModel = CommonGlobalConfigViewModel.INSTANCE;
        IConfigViewModel configViewModule = configViewModel.getConfigViewModel();
        if (configViewModule == null) {
            return;
        }
        configViewModule.requestConfig(webConfigName);
        configViewModule.getConfigLiveData().observe(this, new androidx.lifecycle.Observer<Map<String, String>>() {
            @Override
            public void onChanged(Map<String, String> stringObject) {

                try {
                    //错误码跳转状态页面
                    if (stringObject.containsKey("WEB_NATIVE_ERROR_CODE")) {
                        // Comma list with trimmed entries: "404, 500" gives ["404", "500"], which
                        // are compared as strings with error codes.
                        String s = stringObject.get("WEB_NATIVE_ERROR_CODE");
                        String[] sArrays = s.split(",");
                        errorCodeList = new ArrayList<>();
                        for (int i = 0; i < sArrays.length; i++) {
                            errorCodeList.add(sArrays[i].trim());
                        }
                    }
                } catch (Exception e) {
                    DataReportUtilKt.reportExceptionEvent(e);
                    e.printStackTrace();
                }
                try {
                    //重试机制
                    if (stringObject.containsKey("WEB_RETRY_SETTING")) {
                        // Comma list of delays in ms. A non-number throws, and the previous list
                        // is kept.
                        String s = stringObject.get("WEB_RETRY_SETTING");
                        String[] sArrays = s.split(",");
                        int[] dArrays = new int[sArrays.length];
                        for (int i = 0; i < sArrays.length; i++) {
                            dArrays[i] = Integer.parseInt(sArrays[i].trim());
                        }
                        retryList = dArrays;
                    }
                } catch (Exception e) {
                    DataReportUtilKt.reportExceptionEvent(e);
                    e.printStackTrace();
                }
                try {
                    //页面不可见刷新页面时间
                    if (stringObject.containsKey("WEB_PAGE_UNVISIBLE_TIME")) {
                        String s = stringObject.get("WEB_PAGE_UNVISIBLE_TIME");
                        Objects.requireNonNull(s);
                        // Only positive values are applied. The field is static, so the value
                        // applies to every instance.
                        long time = Long.parseLong(s);
                        if (time > 0)
                            PAGE_UNVISIBLE_TIME = time;
                    }
                } catch (Exception e) {
                    DataReportUtilKt.reportExceptionEvent(e);
                }

                try {
                    //缓存池大小调整
                    if (stringObject.containsKey("WEB_CACHE_SIZE")) {
                        String size = stringObject.get("WEB_CACHE_SIZE");
                        Objects.requireNonNull(size);
                        // Positive sizes resize the shared WebView pool.
                        int cacheSize = Integer.parseInt(size);
                        if (cacheSize > 0)
                            WebViewPool.Companion.getInstance().setPoolSize(cacheSize);
                    }
                } catch (Exception e) {
                    DataReportUtilKt.reportExceptionEvent(e);
                    e.printStackTrace();
                }
            }
        });
        isClosedWebCache = configViewModel.getSwitchConfig(webConfigName, "WEB_CACHE_CLOSE", isClosedWebCache);
    }

    /**
     * Lets the controller react to a login using the entry URL and the login and new-browser
     * flags.
     */
    private void onLoginRefresh() {
        if (!isAdded() || getActivity() == null) return;
        if (webViewNavigationMaintainer != null) {
            webViewNavigationMaintainer.notifyLoginStatus(mReceivedUrl, isNeedOpenByNewBrowser, isNeedLogin);
        }
    }

    /**
     * hide video custom view
     */
    private void hideCustomView() {
        // Animates the full-screen video out. It is skipped when the holder already has a view
        // Animation attached. The custom view hides at once; after 200 ms the holder slides right
        // over 300 ms. At the start, the callback is told, the page scroll is restored and the
        // activity turns portrait. At the end, the WebView is shown, the holder is removed from
        // the decor view and both fields are cleared. Each step stops if the activity is
        // finishing.
        if (mCustomView == null)
            return;
        View animationView = mFullscreenHolder;
        if (animationView != null && animationView.getAnimation() == null) {
            if (mCustomView != null) {
                mCustomView.setVisibility(View.GONE);
            }
            animationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    animationView.animate().translationX(animationView.getWidth()).setDuration(300)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }

                                    if (mCustomViewCallback != null) {
                                        mCustomViewCallback.onCustomViewHidden();
                                    }

                                    if (mWebView != null) {
                                        mWebView.evaluateJavascript("window.scrollTo(0, " + mCurrentScrollY + ")", null);
                                    }
                                    // 竖屏
                                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (!isAdded() || getActivity() == null || getActivity().isFinishing()) {
                                        return;
                                    }

                                    WebViewUtils.INSTANCE.setFullScreen(requireActivity(), true);

                                    if (mCustomView != null) {
                                        mCustomView.setVisibility(View.GONE);
                                    }

                                    if (mWebView != null) {
                                        mWebView.setVisibility(View.VISIBLE);
                                    }

                                    FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
                                    if (mFullscreenHolder != null) {
                                        decorView.removeView(mFullscreenHolder);
                                    }

                                    mFullscreenHolder = null;
                                    mCustomView = null;
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            }).start();
                }
            }, 200);
        }

    }

    /**
     * Passes a null header map, which for non-cart URLs reloads the current page.
     */
    @Override
    public void onResLoginNotifyH5(String url) {
        loadUrlWithHeaders(url, null);
    }

    @Override
    public void onLoginSuccess() {
        if (requestPresenter != null) {
            requestPresenter.handleLoginSuccess(mReceivedUrl);
        }
    }

    @Override
    public void onReloadH5() {
        reloadH5();
    }

    /**
     * Inflates the top-right items and keeps the menu for controlTopRight.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.actionbar_menu_icon, menu);
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        if (getActivity() != null) {
            ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * action_menu4 follows mTRControlBean. With no bean, or with type 0, nothing happens. A link
     * of deep-link type 0 loads in this page when the network is up; other link types navigate.
     * action_menu5 opens the right-text URL behind a login interceptor, or closes the page when no
     * URL is set.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_menu4) {
            try {
                if (mTRControlBean == null) {
                    return super.onOptionsItemSelected(item);
                }
                if (mTRControlBean.getType() != 0) {
                    DeepLinkInterpreter interpreter = new DeepLinkInterpreter(mTRControlBean.getUrl());
                    if (interpreter.getDeepLinkCommand().getDeepLinkUrlType() == 0) {
                        if (ConnectivityManagerProxy.checkNetworkState(mContext)) {
                            String url = mTRControlBean.getUrl();
                            if (mWebView != null) {
                                mWebView.loadUrl(url);
                            }
                        }
                    } else {
                        interpreter.operate(getActivity(), new NavCallbackImpl());
                    }
                }
            } catch (Exception e) {
                DataReportUtilKt.reportExceptionEvent(e);
            }
        } else if (itemId == R.id.action_menu5) {
            if (!TextUtils.isEmpty(rightIconTextUrl)) {
                new DeepLinkInterpreter(rightIconTextUrl, new LoginInterceptor()).operate(getActivity(), null);
            } else {
                onMenuBack();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Configures action_menu4 by type: 0 hides it, 2 shows the title as text, 3 shows a detail
     * icon and 4 a scan icon. Any other type stores the bean but leaves the item as it was.
     * Nothing happens until the fragment is attached and the menu exists.
     */
    public void controlTopRight(TopRightControlBean mTRControlBean) {
        if (!isAdded()) {
            return;
        }
        if (menu == null) {
            return;
        }
        try {
            this.mTRControlBean = mTRControlBean;
            if (mTRControlBean.getType() == 0) {
                menu.findItem(R.id.action_menu4).setIcon(null).setVisible(false);
            } else if (mTRControlBean.getType() == 2) {
                menu.findItem(R.id.action_menu4).setIcon(null).setVisible(false);
                menu.findItem(R.id.action_menu4).setTitle(mTRControlBean.getTitle()).setVisible(true).setEnabled(true);
            } else if (mTRControlBean.getType() == 3) {
                menu.findItem(R.id.action_menu4).setIcon(R.drawable.coui_color_btn_detail).setVisible(true).setEnabled(true);
            } else if (mTRControlBean.getType() == 4) {
                menu.findItem(R.id.action_menu4).setIcon(R.drawable.icon_scan).setVisible(true).setEnabled(true);
            }
        } catch (Exception e) {
            DataReportUtilKt.reportExceptionEvent(e);
        }
    }

    /**
     * Title bar color as "#RRGGBB" text, set by setMenu; it is also used for the status-bar tint
     * and the error background.
     */
    private String color = null;


    /**
     * Applies a title bean, from the page or from the default-title path. It records the bean's
     * title, right button, share id, video and gradient flags, derives the background color,
     * updates the custom bar's title and back button, derives the tab state and hands everything
     * to the controller. The content's night-mode padding depends on the host activity class.
     */
    public void setMenu(boolean needCheckNoFull, ClientTitleBean clientTitleBean) {
        if (getActivity() == null) {
            return;
        }
        LogUtils.INSTANCE.d(TAG, "setMenu");

        isSetTitle = true;

        isSetMenu = true;

        mClientTitleBean = clientTitleBean;
        miniProgram = mClientTitleBean.getMiniProgram();
        // The bean's color is hex without "#": "ff0000" becomes "#ff0000". An unparsable value
        // falls back to "#F5F5F5", and in night mode exactly "#ffffff" becomes black.
        if (!TextUtils.isEmpty(clientTitleBean.getBackgroundColor())) {
            try {
                color = "#" + clientTitleBean.getBackgroundColor().trim();
                Color.parseColor(color);
            } catch (Exception e) {
                color = "#F5F5F5";
            }
            if (COUIDarkModeUtil.isNightMode(getActivity()) && TextUtils.equals("#ffffff", color)) {
                color = "#000000";
            }

        } else if (COUIDarkModeUtil.isNightMode(getActivity())) {
            color = "#000000";
        } else {
            color = "#F5F5F5";
        }

        if (!mTransparent) {
            contentViewGroup.setBackgroundColor(Color.parseColor(color));
        }
        rightIconTextCallbackId = clientTitleBean.getRightIconTextCallbackId();
        rightIconTextUrl = clientTitleBean.getRightIconUrl();
        shareId = clientTitleBean.getShareId();
        menuTitle = clientTitleBean.getTitle();
        rightIconText = clientTitleBean.getRightIconText();

        hasWindowVideo = clientTitleBean.isHasWindowVideo();

        isGradientNav = clientTitleBean.isGradientNav();

        // On secondary pages without a gradient, the content is pushed below the status bar plus
        // the 50 dp action bar.
        if (!isNotTwoLevelPage()) {
            if (!isGradientNav) {
                webActionBar.setAlpha(1.0f);
                contentViewGroup.setPadding(0, SystemUiHelper.getStatusBarHeight(getActivity()) + DisplayUtil.dip2px(50.0F), 0, 0);
            }
            webActionTitle.setText(menuTitle);
        }

        // isSetTitle stays true only when the bean carries a title.
        if (TextUtils.isEmpty(clientTitleBean.getTitle())) {
            isSetTitle = false;
        }

        boolean needBackIcon = clientTitleBean.isNeedBackIcon();

        int display = needBackIcon ? View.VISIBLE : View.GONE;

        if (navigationWidgetBean != null) {
            if (navigationWidgetBean.getTitleView() != null && !TextUtils.isEmpty(menuTitle)) {
                navigationWidgetBean.setTitleText(menuTitle + getShowOfflineTitleSubFix());
            }

            if (navigationWidgetBean.getBackView() != null) {
                // Browse-mode URLs never show the back button.
                if (isBrowseModeUrl()) {
                    navigationWidgetBean.getBackView().setVisibility(View.GONE);
                } else {
                    navigationWidgetBean.getBackView().setVisibility(display);
                }

            }
        }

        // Tab content "A/B/C" gives three tab strings and starts with the navigation bar hidden;
        // without tabs, the bar counts as shown.
        if (!TextUtils.isEmpty(clientTitleBean.getTabContent())) {
            isShangxiang = true;
            isShowNagevtion = false;
            tabStrings = clientTitleBean.getTabContent().split("/");
        } else {
            isShangxiang = false;
            isShowNagevtion = true;
        }

        // Controller layout and menu listener binding only happen once initWebView has created the
        // controller.
        if (webViewNavigationMaintainer != null) {
            webViewNavigationMaintainer.setNavigationWidgetBean(navigationWidgetBean);
            webViewNavigationMaintainer.applyTitleBean(getActivity(), mCurrentUrl, color, needCheckNoFull, mWebviewContainer, mProgressBar, browserToolbar, clientTitleBean);
            bindMenuClickListeners();
        }

        //渐变navbar
        if (isGradientNav) {
            // Gradient pages get no top padding, and the title starts fully transparent until
            // scrollChangeUi fades it in.
            synchronized (WebBrowserFragment2.class) {
                if (contentViewGroup != null) {
                    contentViewGroup.setPadding(contentViewGroup.getPaddingLeft(), 0, contentViewGroup.getPaddingRight(), contentViewGroup.getPaddingBottom());
                }
            }
            if (navigationWidgetBean != null && navigationWidgetBean.getTitleView() != null) {
                navigationWidgetBean.getTitleView().setAlpha(0.0f);
            }
        } else {
            if (navigationWidgetBean != null && navigationWidgetBean.getTitleView() != null) {
                navigationWidgetBean.getTitleView().setAlpha(1f);
            }
            // In night mode, outside the three excluded activities, the content gets status-bar
            // top padding. The listed overlay activities get none when they have no toolbar.
            if (COUIDarkModeUtil.isNightMode(getActivity())
                    && !"ProductDetailActivity".equals(getActivity().getClass().getSimpleName())
                    && !"MainActivity".equals(getActivity().getClass().getSimpleName())
                    && !"SobotChatActivity".equals(getActivity().getClass().getSimpleName())
            ) {
                synchronized (WebBrowserFragment2.class) {
                    if (("TCAudienceActivity".equals(getActivity().getClass().getSimpleName())
                            || "TransparentWebBrowserActivity".equals(getActivity().getClass().getSimpleName())
                            || "TransparentWebBrowserActivity2".equals(getActivity().getClass().getSimpleName()))
                            && isNoToolbar
                    ) {
                        if (contentViewGroup != null) {
                            contentViewGroup.setPadding(contentViewGroup.getPaddingLeft(), 0, contentViewGroup.getPaddingRight(), contentViewGroup.getPaddingBottom());
                        }
                    } else {
                        if (contentViewGroup != null) {
                            contentViewGroup.setPadding(contentViewGroup.getPaddingLeft(), DisplayUtil.getStatusBarHeight(getActivity()), contentViewGroup.getPaddingRight(), contentViewGroup.getPaddingBottom());
                        }
                    }
                }
            }
        }
        // The host activity recomputes its own padding after every title change.
        if (requireActivity() instanceof WebBrowserActivity2) {
            ((WebBrowserActivity2) this.requireActivity()).updateContentPadding();
        }
    }

    //动态修改webview的 头部层级
    public void dynamicChangeWebviewToolbar(NavigationWidgetBean navigationWidgetBean) {
        // Adopts a navigation bar provided by the host and wires its tabs, right text and icon,
        // back and share buttons to this page. A null bean or a missing activity leaves everything
        // unchanged.
        if (navigationWidgetBean != null && getActivity() != null) {
            this.navigationWidgetBean = navigationWidgetBean;

            if (COUIDarkModeUtil.isNightMode(getActivity())) {
                if (mSystemBarTintManager == null && getActivity() != null) {
                    mSystemBarTintManager = new SystemBarTintManager(getActivity());
                }
                SystemUiHelper.setStatusBarWebView(getActivity(), mSystemBarTintManager, 1.0f, "#000000");
            }

            // Visibility and padding are set before the listeners are attached; initNavigationBar
            // decides them from the entry URL.
            initNavigationBar();

            navigationWidgetBean.getTabLayout().addOnTabSelectedListener(new NavigationTabListener(this, navigationWidgetBean));

            navigationWidgetBean.getRightTextView().setOnClickListener(new NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
                @Override
                public void onNoFastClick(View v) {
                    onRightIconClick();
                }
            });

            navigationWidgetBean.getRightIconView().setOnClickListener(new NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
                @Override
                public void onNoFastClick(View v) {
                    onRightIconClick();
                }
            });

            navigationWidgetBean.getBackView().setOnClickListener(new NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
                @Override
                public void onNoFastClick(View v) {

                    if (!isAdded()) return;

                    notifyJsBackEvent();
                }
            });
            navigationWidgetBean.getShareView().setOnClickListener(new NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
                @Override
                public void onNoFastClick(View v) {

                    if (!isAdded()) return;

                    // Share button: product pages let the page share. With a share id and sharing
                    // allowed, the presenter shares after a network check. Otherwise the button
                    // closes the page.
                    if (isShangxiang) {
                        BridgeResponse.notifyShare("success", mWebView);
                    } else if (!TextUtils.isEmpty(shareId)
                            && OStoreShareManager.INSTANCE.checkCanShowShare(requireActivity())) {
                        if (requestPresenter != null) {
                            StatisticsUtil.nagvationClk("分享", "");
                            if (!ConnectivityManagerProxy.checkNetworkState(mContext)) {
                                ToastUtil.show(getActivity(), "网络异常，请稍后重试");
                                return;
                            }
                            requestPresenter.shareContent(WebBrowserFragment2.this, shareId, miniProgram);
                        }
                    } else {
                        onMenuBack();
                    }

                }
            });

        }
    }

    /**
     * Pads pages opened as a new browser: the status-bar height on top of the content and the
     * tab-host height below the WebView container. One device code also gets status-bar top
     * padding, with zero on the other sides.
     */
    public void setLayoutPadding() {
        if (!isAdded()) return;
        if (isNeedOpenByNewBrowser && mWebviewContainer != null) {
            if (isNeedOpenByNewBrowser) {
                int top = DisplayUtil.getStatusBarHeight(getActivity());
                contentViewGroup.setPadding(contentViewGroup.getPaddingLeft(), top, contentViewGroup.getPaddingRight(), mWebviewContainer.getPaddingBottom());
            }
            int bottom = getResources().getDimensionPixelSize(R.dimen.tab_host_height);
            mWebviewContainer.setPadding(0, 0, 0, bottom);
        }
        if (isNeedOpenByNewBrowser) {
            if ("R7s".equals(Build.DEVICE)) {
                int top = DisplayUtil.getStatusBarHeight(getActivity());
                contentViewGroup.setPadding(0, top, 0, 0);
            }
        }


    }

    /**
     * 调用定位接口，弹定位权限
     * @param callback
     */
    public void setCheckLocationPermissionCb(JsCallback callback) {
        mCheckLocationPermissionCb = callback;
    }

    /**
     * Routes permission results by request code and always forwards them to the file chooser
     * helper. Location results answer the geolocation callback and the page callback, and
     * broadcast location_granted or location_cancel. Calendar results either run the pending flag
     * action or show a reject dialog that sends error 300 to the page.
     */
    public void onFragmentRequestPermissionsResult(int requestCode, String[] permissions,
                                                   int[] grantResults) {
        if (requestCode == PermissionUtil.PERMISSIONS_REQUEST_SERVICE_LOCATION
                || requestCode == PermissionUtil.PERMISSIONS_REQUEST_WRITE_AND_READ_EXTERNAL_STORAGE_FOR_DOWNLOAD) {
            PermissionUtil.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults);
        } else if (requestCode == PermissionUtil.PERMISSIONS_REQUEST_LOCATION) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (callback != null) {
                        callback.invoke(origin, true, false);
                    }
                    if (mCheckLocationPermissionCb != null) {
                        // 告诉H5权限申请成功
                        JsCallback.callJsSafely(mCheckLocationPermissionCb, true, null, null);
                    }
                    RxBus.get().post(new RxBus.Event("location_granted", ""));
                } else {
                    new PermissionDialog().showRejectLocationDialog(getActivity(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                    RxBus.get().post(new RxBus.Event("location_cancel", ""));
                    if (callback != null) {
                        callback.invoke(origin, false, false);
                    }
                    if (mCheckLocationPermissionCb != null) {
                        JsCallback.callJsSafely(mCheckLocationPermissionCb, false, null, "The user denied permission.");
                    }

                }
            }

        } else if (requestCode == PermissionUtil.PERMISSIONS_REQUEST_WRITE_AND_READ_CALENDARS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // flag 1 adds the event, flag 3 adds from saved preferences, and flag 2 queries
                // the status and reports whether a reminder exists.
                if (flag == 1) {
                    addCalendarEvent();
                }
                if (flag == 3) {
                    addCalendarFromPrefs();
                } else if (flag == 2) {
                    queryCalendarRemind(new ICalendarStatuCallBack() {
                        @Override
                        public void onFail(int resultCode, String result) {
                            if (!isAdded()) return;
                            BridgeResponse.notifyCalendarStatus(false, mWebView);
                        }

                        @Override
                        public void onSuccess(String result) {
                            if (!isAdded()) return;
                            BridgeResponse.notifyCalendarStatus(!TextUtils.isEmpty(result), mWebView);
                        }
                    });
                }

            } else {
                new PermissionDialog().showRejectCalenderDialog(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BridgeResponse.sendError("300", "close", mWebView);
                        dialog.dismiss();
                    }
                }).show();
            }
        } else if (requestCode == PermissionUtil.PERMISSIONS_REQUEST_WRITE_AND_READ_EXTERNAL_STORAGE) {
            // Only a denied storage permission shows the write-permission dialog.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                PermissionUtil.showWriteDialog(getActivity());
            }
        }
        if (faceVerifyHelper != null) {
            faceVerifyHelper.handlePermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onFragmentRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A visible poster dialog is dismissed and rebuilt with the same share bean.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        callJSOnConfigChange();
        if (mPosterDialog != null && mPosterDialog.isShowing()) {
            mPosterDialog.dismiss();
            ShareBean shareBean = mPosterDialog.getMShareBean();
            mPosterDialog = null;
            showPosterDialog(shareBean);
        }
    }

    /**
     * Calls the page's onConfigurationChanged handler with an empty JSON object.
     */
    public void callJSOnConfigChange() {
        if (mWebView != null) {
            LogUtils.INSTANCE.i(TAG, "callJSOnconfigChange=");
            JsCallback javaCallJs = JsCallback.create(mWebView, "'onConfigurationChanged'");
            JSONObject json = new JSONObject();
            javaCallJs.callJs(true, json, "0");
        }
    }

    /**
     * Sends visibility to the page only when it changes. Becoming visible is suppressed while a
     * payment is in progress; that leaves mWebViewVisible unchanged, so the next resume tries
     * again. Cart pages get onCartVisibilityChange, other pages onVisibilityChange, with
     * {"isVisible": true|false}.
     */
    public void callJSVisibleChanged(boolean visible) {
        if (visible) {
            IStorePayService storePayService = HTAliasRouter.getInstance().getService(IStorePayService.class);
            if (storePayService != null && storePayService.isPaying()) {
                return;
            }
        }

        if (mWebView != null) {
            mWebView.setIsShow(visible);

            if (mWebViewVisible != visible) {

                LogUtils.INSTANCE.i(TAG, "callJSVisibleChanged=" + visible);
                String name = !TextUtils.isEmpty(mCurrentUrl) && mCurrentUrl.contains("/cn/app/cart/index") ? "'onCartVisibilityChange'" : "'onVisibilityChange'";
                JsCallback jsCallback = JsCallback.create(mWebView, name);
                JSONObject json = new JSONObject();
                try {
                    json.put("isVisible", visible);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsCallback.callJs(true, json, "0");
            }
            mWebViewVisible = visible;
        }
    }

    /**
     * Every context menu on the WebView goes to the image save helper.
     */
    @Override
    public void onCreateContextMenu(@NonNull ContextMenu contextMenu, @NonNull View view,
                                    @Nullable ContextMenu.ContextMenuInfo contextMenuInfo) {
        WebViewDialogHelper.showImageSaveDialog(requireActivity(), mWebView, contextMenu, view, contextMenuInfo);
    }

    /**
     * Passes activity results to the share model, the file chooser helper and the share manager;
     * the override below also calls it.
     */
    public void onFragmentActivityResult(int positionCallback,
                                         int resultCode, Intent intentData) {
        super.onActivityResult(positionCallback, resultCode, intentData);

        if (shareModel != null) {
            shareModel.onActivityResultData(positionCallback, resultCode, intentData);
        }
        if (faceVerifyHelper != null) {
            faceVerifyHelper.handleActivityResult(positionCallback, resultCode, intentData);
        }

        OStoreShareManager.INSTANCE.onActivityResultData(positionCallback, resultCode, intentData);
    }


    @Override
    public void onActivityResult(int positionCallback, int resultCode, Intent intentData) {
        super.onActivityResult(positionCallback, resultCode, intentData);
        onFragmentActivityResult(positionCallback, resultCode, intentData);

    }

    /******************************** 日历,权限相关处理逻辑*************************************/
    private void addCalendarEvent() {
        // The presenter adds the stored calendar JSON as an event, passing its mode argument
        // through.
        if (!isAdded()) {
            return;
        }
        if (requestPresenter != null) {
            requestPresenter.insertCalendarEvent2(this, mWebView, 2);
        }
    }

    private void addCalendarFromPrefs() {
        if (!isAdded()) {
            return;
        }
        if (requestPresenter != null) {
            requestPresenter.insertCalendarFromPrefs(this, mWebView, 1);
        }
    }

    /**
     * Runs the pending flag action when both the read and write calendar permissions are held.
     * Without them, a status query (flag 2) reports false instead of asking. Other actions request
     * the permission and run only when all of it is granted; a denial shows a reject dialog that
     * sends error 300.
     */
    private void checkCalendarPermission() {
        boolean hasWriteCalenderPermission = PermissionUtil.checkPermission(getActivity(), Manifest.permission.WRITE_CALENDAR);
        boolean hasReadCalenderPermission = PermissionUtil.checkPermission(getActivity(), Manifest.permission.READ_CALENDAR);

        if (hasWriteCalenderPermission
                && hasReadCalenderPermission) {
            handleCalendarAction();
        } else {
            if (flag == 2) {
                BridgeResponse.notifyCalendarStatus(false, mWebView);
            } else {
                OStorePermissionManager.INSTANCE.checkAndRequestCalenderPermission(getActivity(), false, new OStorePermissionCallBack() {
                    @Override
                    public void onGranted(List<String> each, boolean hasAll) {
                        if (hasAll == true) {
                            handleCalendarAction();
                        }
                    }

                    @Override
                    public void onDenied(List<String> each, boolean hasAll) {
                        new PermissionDialog().showRejectCalenderDialog(getActivity(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BridgeResponse.sendError("300", "close", mWebView);
                                dialog.dismiss();
                            }
                        }).show();
                    }

                    @Override
                    public void rejectClick(int type) {

                    }
                });
            }
        }


    }

    private void handleCalendarAction() {
        if (flag == 1) {
            addCalendarEvent();
        }

        if (flag == 3) {
            addCalendarFromPrefs();
        } else if (flag == 2) {
            queryCalendarRemind(new ICalendarStatuCallBack() {
                @Override
                public void onFail(int resultCode, String result) {
                    if (!isAdded()) return;
                    BridgeResponse.notifyCalendarStatus(false, mWebView);
                }

                @Override
                public void onSuccess(String result) {
                    if (!isAdded()) return;
                    BridgeResponse.notifyCalendarStatus(!TextUtils.isEmpty(result), mWebView);
                }
            });
        } else if (flag == 4) {
            if (requestPresenter != null) {
                requestPresenter.deleteRemindedCalendar(this, mWebView);
            }
        }
    }

    /**
     * Looks up the reminder described by the stored calendar JSON. With none stored, it fails at
     * once with code 300 and the insert-title string.
     */
    private void queryCalendarRemind(ICalendarStatuCallBack statusCallBack) {
        String param;
        if (requestPresenter != null) {
            param = requestPresenter.getCalendarJson();
        } else {
            param = null;
        }
        if (TextUtils.isEmpty(param)) {
            statusCallBack.onFail(300, getResources().getString(R.string.webbrowser_calendar_insert_title));
            return;
        }
        CalendarProxy.getInstance().getCalendarRemind(mContext, param, new ICalendarStatuCallBack() {
            @Override
            public void onFail(int resultCode, String result) {
                if (statusCallBack != null) {
                    statusCallBack.onFail(resultCode, result);
                }
            }

            @Override
            public void onSuccess(String result) {
                if (statusCallBack != null) {
                    statusCallBack.onSuccess(result);
                }
            }
        });
    }

    public WebView getWebView() {
        return mWebView;
    }

    public LinearLayout getWebviewContainer() {
        return mWebviewContainer;
    }

    protected void setNeedLogin(boolean isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    /**
     * Set through isGotoSetting; onResume consumes it.
     */
    private boolean isGoto = false;

    /**
     * 获取满意度
     *
     * @param total
     */
    public void updataScore(String total) {
        if (!isAdded()) return;
        if (webViewNavigationMaintainer != null) {
            webViewNavigationMaintainer.setScore(total);
        }
    }

    /**
     * The controller reports credit for the current and entry URLs.
     */
    public void setIntegralValue(String src) {
        if (!isAdded()) return;
        if (webViewNavigationMaintainer != null) {
            webViewNavigationMaintainer.reportCredit(mCurrentUrl, mReceivedUrl);
        }
    }


    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    /**
     * Each scroll moves the app bar of StoreBaseActivity hosts, updates the secondary-page bar
     * alpha, and calls scrollChangeUi with the scroll offset and the change since the last event.
     * Exceptions are caught and printed.
     */
    private void initScrollListener() {
        mWebView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int l, int t, int oldl, int oldt) {
                try {
                    if (getActivity() != null && getActivity() instanceof StoreBaseActivity) {
                        AppBarScrollHelper.onScroll(((StoreBaseActivity) getActivity()).getAppBar(), ((StoreBaseActivity) getActivity()).getToolbar(), t);
                    }
                    if (mWebView != null) {
                        updateActionBarAlpha();
                        scrollChangeUi(mWebView.getScrollY(), t - oldt);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Secondary gradient pages fade their own action bar: an offset of 255 gives alpha 0.5. In day
     * mode the status text turns black from offset 312, where the gradation reaches 156.
     */
    private void updateActionBarAlpha() {
        if (isGradientNav && !isNotTwoLevelPage()) {
            float gradation = Math.min(mWebView.getScrollY() / 2, 255);
            webActionBar.setAlpha(Math.min(mWebView.getScrollY() / 510.0F, 1.0F));
            if (!COUIDarkModeUtil.isNightMode(getActivity())) {
                if (gradation > 155.0F) {
                    SystemUiHelper.setStatusBarTextBlack(getActivity());
                } else {
                    SystemUiHelper.setStatusBarTextWhite(getActivity());
                }
            }
        }
    }

    public void doLogin(JsCallback jsCallback, boolean needReload) {
        if (webViewNavigationMaintainer != null) {
            webViewNavigationMaintainer.requestLogin(jsCallback, needReload);
        }
    }

    /**
     * Stores the calendar JSON and requests deletion (flag 4) through the permission flow.
     */
    public void deleteCalendar(String param, final JsCallback jsCallback) {
        if (!isAdded()) return;
        if (requestPresenter != null) {
            requestPresenter.setCalendarJson(param);
        }
        flag = 4;
        checkCalendarPermission();
    }

    /**
     * Stores the calendar JSON and queries the reminder status (flag 2) through the permission
     * flow.
     */
    public void getCalendarRemind(String param, final JsCallback jsCallback) {
        if (!isAdded()) return;
        if (requestPresenter != null) {
            requestPresenter.setCalendarJson(param);
        }
        flag = 2;
        checkCalendarPermission();
    }

    /**
     * call h5  download file 服务
     * @param url
     */
    public void downLoadFile(String url) {
        if (!isAdded()) return;
        if (requestPresenter != null) {
            requestPresenter.downloadImage(getActivity(), url);
        }
    }

    /**
     * Set from the isExpanded URL parameter and from the title bean; the scroll, padding and
     * status-bar code read it.
     */
    boolean isGradientNav = false;
    private boolean isFirst = true;

    /**
     * Starts a share from page data and remembers it for result reporting. The position defaults
     * to a top-right or title-bar label depending on isRightBtn, and the page title defaults to
     * the toolbar text. Platform 0 opens a chooser, which the SDK environment limits to "1,2,8".
     * Platform 9 opens the poster dialog outside the SDK environment. Any other platform shares
     * directly. The click is counted whenever the bean is non-null.
     */
    public void h5Share(ShareBean shareBean, boolean isRightBtn, JsCallback callBack) {
        this.mShareBean = shareBean;
        if (shareBean == null) {
            return;
        }

        mJavaCallJs = callBack;

        mShareUrl = shareBean.getUrl();
        String titleBar = getActivityPageTitle();
        shareBean.setH5Title(titleBar);
        String position;
        if (TextUtils.isEmpty(shareBean.getShare_position())) {
            if (isRightBtn) {
                position = "右上角";
            } else {
                position = "标题栏";
            }
        } else {
            position = shareBean.getShare_position();
        }

        if (!TextUtils.isEmpty(shareBean.getPage_title())) {
            titleBar = shareBean.getPage_title();
        }
        mSharePosition = position;
        mPageTitle = titleBar;
        mPlain = shareBean.getPlainText();
        if (shareModel == null) {
            shareModel = new ShareModel(getActivity());
        }

        // With a rebate, the description is shown as the rate along with the credit text.
        if (shareBean.getRebate() != null) {
            shareBean.setRebateRate(shareBean.getDesc());
            shareBean.setShowCreditText(true);
        }


        if (shareBean.getPlatform() == 0) {
            if (AppConfig.getInstance().getSdkEnv()) {
                String customShow = shareBean.getCustomShow();
                if (!TextUtils.isEmpty(customShow)) {
                    customShow = Util.INSTANCE.filterSpecSharePlatform(customShow, "1,2,8");
                    shareBean.setCustomShow(customShow);
                } else {
                    shareBean.setCustomShow("1,2,8");
                }
                OStoreShareManager.INSTANCE.shareDialog(requireActivity(), shareBean, new IShareResultCallback() {
                    @Override
                    public void callBack(int result, String model, SharePlatform com) {
                        handleShareResult(result, model, com);
                    }

                    @Override
                    public void clickCallBack(SharePlatform com) {

                    }
                });
            } else {
                shareModel.showShareDialog(shareBean)
                        .setOnShareBtnClickListener(new OnShareBtnClickListener() {
                            @Override
                            public boolean onShareClick(int platform) {
                                // A poster request opens the poster dialog. A WX choice on a
                                // mini-program bean is switched to the mini-program tag before
                                // sharing.
                                if (platform == ShareModel.TAG_SEND_POSTER_REQUEST) { //海报分享
                                    showPosterDialog(shareBean);
                                } else if (platform == ShareModel.TAG_WX && shareBean.isMiniProgram()) {
                                    platform = ShareModel.TAG_MINI_PROGRAMS;
                                }
                                mSharePlatform = platform;
                                shareBean.setPlatform(platform);

                                shareModel.share(shareBean);
                                return true;
                            }
                        });
            }
        } else if (shareBean.getPlatform() == 9) {

            if (!AppConfig.getInstance().getSdkEnv()) {
                showPosterDialog(shareBean);
            }

        } else {
            mSharePlatform = shareBean.getPlatform();
            OStoreShareManager.INSTANCE.sharePlatform(requireActivity(), Util.INSTANCE.getSharePlatform(mSharePlatform),
                    shareBean, new IShareResultCallback() {
                        @Override
                        public void callBack(int result, String model, SharePlatform com) {
                            handleShareResult(result, model, com);
                        }

                        @Override
                        public void clickCallBack(SharePlatform com) {

                        }
                    });
        }
        StatisticsUtil.shareClick(shareBean.getUrl(), titleBar, position);
    }

    /**
     * Parses the JSON share bean and shares it. callBack must be a JsCallback when given, because
     * it is cast.
     */
    public void h5ShareFromHome(String shareBeanStr, boolean isNavigationBar, Object callBack) {
        if (!TextUtils.isEmpty(shareBeanStr)) {

            JsCallback callback = null;
            if (callBack != null) {
                callback = (JsCallback) callBack;

            }

            ShareBean shareBean = GsonUtils.INSTANCE.jsonToObject(shareBeanStr, ShareBean.class);
            h5Share(shareBean, isNavigationBar, callback);
        }
    }

    /**
     * Like h5Share, but it keeps no result state. A rebate JSON with a title adds the rate and the
     * jump link; otherwise a plain rebate uses the description. The poster choice builds a poster
     * dialog, loads its QR code and still passes the tag to share.
     */
    public void h5SharePanel(ShareBean shareBean, boolean isRightBtn) {
        this.mShareBean = shareBean;
        if (shareBean == null) {
            return;
        }
        String titleBar = getActivityPageTitle();
        shareBean.setH5Title(titleBar);
        String position = TextUtils.isEmpty(shareBean.getShare_position()) ? isRightBtn ? "右上角" : "标题栏"
                : shareBean.getShare_position();
        if (!TextUtils.isEmpty(shareBean.getPage_title())) {
            titleBar = shareBean.getPage_title();
        }
        if (shareModel == null) {
            shareModel = new ShareModel(getActivity());
        }
        String rebate = shareBean.getRebate();
        ShareInfoVO shareInfoVO = GsonUtils.INSTANCE.jsonToObject(rebate, ShareInfoVO.class);
        if (shareInfoVO != null && shareInfoVO.getRebateTitle() != null && shareInfoVO.getRebateTitle().length() > 0) {
            String rebateUrl = shareInfoVO.getRebateUrl();
            shareBean.setRebateRate(shareInfoVO.getRebateTitle());
            shareBean.setRebateJumpLink(rebateUrl);
            shareBean.setShowCreditText(true);
        } else if (shareBean.getRebate() != null) {
            shareBean.setRebateRate(shareBean.getDesc());
            shareBean.setShowCreditText(true);
        }
        if (AppConfig.getInstance().getSdkEnv()) {
            OStoreShareManager.INSTANCE.shareDialog(requireActivity(), shareBean, new IShareResultCallback() {
                @Override
                public void callBack(int result, String model, SharePlatform com) {
                }

                @Override
                public void clickCallBack(SharePlatform com) {
                }
            });
        } else {
            shareModel.showShareDialog(shareBean).setOnShareBtnClickListener(new OnShareBtnClickListener() {
                @Override
                public boolean onShareClick(int platform) {
                    if (platform == ShareModel.TAG_SEND_POSTER_REQUEST) {
                        WebViewUtils webViewUtils = WebViewUtils.INSTANCE;
                        CustomizePosterDialog dialog = webViewUtils.createSharePosterDialog(getActivity(), shareModel, shareBean);
                        webViewUtils.loadPosterQrCode(shareBean.getMiniProgramUrl(), dialog);
                    } else if (platform == ShareModel.TAG_WX && shareBean.isMiniProgram()) {
                        platform = ShareModel.TAG_MINI_PROGRAMS;
                    }
                    shareBean.setPlatform(platform);
                    shareModel.share(shareBean);
                    return true;
                }
            });
        }
        StatisticsUtil.shareClick(shareBean.getUrl(), titleBar, position);
    }

    /**
     * Only success (0) is handled. The presenter is told, and for a platform value above 0 the
     * page callback gets the result JSON; statistics are recorded when a page title exists.
     */
    private void handleShareResult(int result, String msg, SharePlatform platform) {
        if (result == 0) {
            if (requestPresenter != null) {
                requestPresenter.reportShareResult();
            }
            try {
                if (platform != null && platform.getValue() > 0) {
                    ShareResultBean resultBean = new ShareResultBean(platform.getValue(), result);
                    try {
                        JSONObject jsonObject = new JSONObject(GsonUtils.INSTANCE.toJsonString(resultBean));
                        JsCallback.callJsSafely(mJavaCallJs, true, jsonObject, null);
                    } catch (JSONException e) {
                        DataReportUtilKt.reportExceptionEvent(e);
                    }
                    if (!TextUtils.isEmpty(mPageTitle)) {
                        StatisticsUtil.shareResult(mShareUrl, mSharePlatform, mPageTitle, mSharePosition,
                                resultBean.getResult() == 0, !TextUtils.isEmpty(mPlain));
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Selects a tab by index through the controller.
     */
    public void notifyClientEventValue(String tabIndex) {
        LogUtils.INSTANCE.d(TAG, "tabIndex" + tabIndex);
        if (!isAdded()) return;
        if (webViewNavigationMaintainer != null) {
            webViewNavigationMaintainer.selectTab(tabIndex);
        }

    }

    /**
     * Back handling, in order: the marketing popup may consume it, then an open full-screen video
     * is closed, then the controller handles back. Without a controller the activity closes and
     * false is returned. isJsBack is set so the next title also updates the toolbar.
     */
    public boolean notifyJsBackEvent() {
        LogUtils.INSTANCE.d("webBrowserFragment", "notifyJsBackEvent");
        if (!mReceivedUrl.contains(marketingPageRouterPath)
                && isNotRNActivity()
        ) {
            IMarketingSceneChangeListener hostCallback = MarketingPopupServiceUtil.INSTANCE.getMarketingSceneChangeListener();
            if (hostCallback != null) {
                boolean isHandle = false;
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    isHandle = hostCallback.onPageBackPressed(activity, mUrlPath, mParamjsonMap);
                }
                if (isHandle)
                    return true;
            }
        }
        if (mCustomView != null) {
            hideCustomView();
            return true;
        }
        isJsBack = true;
        if (webViewNavigationMaintainer != null) {
            return webViewNavigationMaintainer.onBackKey((AppCompatActivity) getActivity());
        }
        WebViewController.closeActivity((AppCompatActivity) getActivity(), mWebView);
        return false;
    }

    /**
     * Back from native UI: the controller decides, otherwise the activity closes.
     */
    public boolean nativeHandleBackEvent() {
        if (webViewNavigationMaintainer != null) {
            return webViewNavigationMaintainer.handleBackEvent((AppCompatActivity) getActivity());
        }
        WebViewController.closeActivity((AppCompatActivity) getActivity(), mWebView);
        return false;
    }

    public void nativeHandleCloseEvent() {
        WebViewController.closeActivity((AppCompatActivity) getActivity(), mWebView);
    }

    /**
     * Close request: the controller's close key handles it, otherwise the activity closes.
     */
    private void onMenuBack() {
        if (webViewNavigationMaintainer != null) {
            webViewNavigationMaintainer.onCloseKey((AppCompatActivity) getActivity());
        } else {
            WebViewController.closeActivity((AppCompatActivity) getActivity(), mWebView);
        }
    }

    public void setH5Title(String title) {
        if (!isAdded()) return;
        if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * show next of calendar remind diloag
     */
    public void showCalendarRemindAlert(JsCallback result) {
        if (!isAdded()) return;
        showCalendarRemind();
    }

    /**
     * show calendar
     */
    public void showCalendarRemind() {
        // Opening from the dialog sets flag 3 and runs the permission flow, which adds the
        // reminder from saved preferences.
        if (isAdded() && getActivity() != null) {
            WebViewDialogHelper.showCalendarRemindDialog(getActivity(), mWebView, new CalendarDialog.OnOpenClick() {
                @Override
                public void click(View viewCallBack) {
                    flag = 3;
                    checkCalendarPermission();
                }

                @Override
                public void close(View viewCallBack) {
                }
            });
        }
    }

    /**
     * Shows the cart text and the divider line.
     */
    public void setTitle() {
        if (!isAdded()) return;
        if (webCartText != null) {
            webCartText.setVisibility(View.VISIBLE);
        }
        if (divider_line != null)
            divider_line.setVisibility(View.VISIBLE);
    }

    public void setCalendarRemind(String param, final JsCallback jsCallback) {
        if (!isAdded()) return;
        if (requestPresenter != null) {
            requestPresenter.setCalendarJson(param);
        }
        flag = 1;
        checkCalendarPermission();
    }

    /**
     * The container's top padding is the 50 dp bar plus the host's status-bar offset.
     */
    public void updataContentPadding() {
        int offset = 0;
        if (requireActivity() instanceof WebBrowserActivity2) {
            offset = ((WebBrowserActivity2) requireActivity()).getStatusBarOffset(requireActivity());
        }
        mWebviewContainer.setPadding(0, DisplayUtil.dip2px(50.0F) + offset, 0, 0);
    }

    protected void setNeedOpenByNewBrowser(boolean isNeed) {
        this.isNeedOpenByNewBrowser = isNeed;
    }

    /**********************获取海报相关****************************/
    void getPosterUrl(Handler handler) {
        // Passes the WebView and the poster thread's handler to PosterShareBridge.
        PosterShareBridge.sharePoster(mWebView, handler);
    }

    PosterShareDialog getPosterDialog() {
        return mPosterDialog;
    }

    /**
     * Builds the dialog once and reuses it; each show requests the poster again. Item clicks share
     * through shareModel, mapping the poster-friend code to the friend tag and every other code to
     * the WX tag.
     */
    private void showPosterDialog(ShareBean shareBean) {
        if (getContext() == null) return;
        if (mPosterDialog == null) {
            mPosterDialog = new PosterShareDialog(getContext(), false);
            mPosterDialog.setMShareBean(shareBean);

            mPosterDialog.setOnShareClick(new OnPosterItemClickListener() {
                @Override
                public boolean onItemClick(int platformCode, ShareBean shareBean) {
                    mSharePlatform = platformCode;
                    // 92 时以海报方式分享
                    shareModel.share(platformCode == ShareModel.TAG_POSTER_FRIEND ? ShareModel.TAG_FRIEND : ShareModel.TAG_WX, shareBean);
                    return true;
                }
            });

            mPosterDialog.setH5Title(mPageTitle, mSharePosition, mShareUrl);
        }
        mPosterDialog.show();
        requestPosterUrl();
    }

    private void requestPosterUrl() {
        //开启子线程
        initPosterHandler();
        getPosterUrl(mHandler);
    }

    /**
     * Starts the poster thread once; PosterMessageHandler handles its messages with a reference to
     * this fragment.
     */
    private void initPosterHandler() {
        if (mHandlerThread == null) {
            mHandlerThread = new HandlerThread("poster handler");
            mHandlerThread.start();
            mHandler = new Handler(mHandlerThread.getLooper(), new PosterMessageHandler(WebBrowserFragment2.this));
        }
    }

    /**
     * An empty mode or a missing activity changes nothing. Gradient pages set the status text
     * directly; WebBrowserActivity2 hosts get the inverse style name, so "1" becomes "dark" and
     * "2" becomes "light".
     */
    private void applySystemBarColorMode(String systemBarColorMode) {
        if (TextUtils.isEmpty(systemBarColorMode)) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (isGradientNav) {
            if (SYSTEM_BAR_COLOR_LIGHT.equals(systemBarColorMode)) {
                SystemUiHelper.setStatusBarTextWhite(activity);
            } else if (SYSTEM_BAR_COLOR_DARK.equals(systemBarColorMode)) {
                SystemUiHelper.setStatusBarTextBlack(activity);
            }
        } else if (activity instanceof WebBrowserActivity2) {
            if (SYSTEM_BAR_COLOR_LIGHT.equals(systemBarColorMode)) {
                ((WebBrowserActivity2) activity).setStatusBarStyle("dark");
            } else if (SYSTEM_BAR_COLOR_DARK.equals(systemBarColorMode)) {
                ((WebBrowserActivity2) activity).setStatusBarStyle("light");
            }
        }
    }

    /**
     * Secondary pages are marked by fromTwoLevel=true in the entry URL; mReceivedUrl must be
     * non-null here.
     */
    private boolean isNotTwoLevelPage() {
        return !mReceivedUrl.contains("fromTwoLevel=true");
    }

    /**
     * False when detached, so lifecycle callbacks then skip the marketing events.
     */
    private boolean isNotMainActivity() {
        FragmentActivity activity = getActivity();
        return activity != null && !activity.getClass().getSimpleName().contains("MainActivity");
    }

    private boolean isNotRNActivity() {
        FragmentActivity activity = getActivity();
        return activity != null && !activity.getClass().getSimpleName().contains("RNActivity");
    }

    public void setNoToolbar(boolean isNeed) {
        this.isNoToolbar = isNeed;
    }

    /**
     * Records the hidden state, which stops scrollChangeUi, and lets the controller toggle the
     * bar. It is ignored before the views exist.
     */
    public void setAppbarStatu(boolean isHidden) {
        if (isAdded() && mWebviewContainer != null && browserToolbar != null && getActivity() != null) {
            this.AppbarStatuHide = isHidden;
            if (webViewNavigationMaintainer != null) {
                webViewNavigationMaintainer.toggleNavBar(getActivity(), mWebviewContainer, isHidden);
            }
        }
    }

    //标识当前的状态栏是否隐藏
    private boolean AppbarStatuHide = false;

    /**
     * Valid only after initWebView has created the bridge handler.
     */
    public Handler getHandler() {
        return mJsCallJavaMessageHandler.getMessageHandler();
    }

    /**
     * Only an explicit isExpanded parameter changes the flag: "isExpanded=1" turns it on,
     * "isExpanded=0" turns it off, and a URL without the parameter keeps the previous value.
     */
    private void parseGradientNav(String url) {
        String gradation = Uri.parse(url).getQueryParameter("isExpanded");
        if (!TextUtils.isEmpty(gradation)) {
            isGradientNav = "1".equals(gradation);
        }
        applySystemBarColorMode(systemBarColorMode);
    }

    /**
     * White status text for gradient pages, black otherwise.
     */
    public void updateStatusBarStyle() {
        if (isGradientNav) {
            SystemUiHelper.setStatusBarTextWhite(getActivity());
        } else {
            SystemUiHelper.setStatusBarTextBlack(getActivity());
        }
    }

    /**
     * Sends the Alipay result to the page's notifyAlipay handler as payStatus "1" or "0".
     */
    void notifyAlipayResult(boolean success) {
        if (mWebView != null) {
            JsCallback jsCallback = JsCallback.create(mWebView, "'notifyAlipay'");
            JSONObject json = new JSONObject();
            try {
                json.put("payStatus", success ? "1" : "0");
            } catch (JSONException e) {
                DataReportUtilKt.reportExceptionEvent(e);
            }
            jsCallback.callJs(true, json, "0");
        }
    }

    /**
     * With a network, an error is retried unless the configured list contains its code, or,
     * without config, unless it is 405 or 406. Without a network the page is blanked and the error
     * view shown. The error is reported to WebMonitor with errorType 2 for no network and 1
     * otherwise. Example: with config "404", a 404 error is not retried and is only reported.
     */
    private void handleReceivedError(WebView view, int errorCode, String description, String failingUrl, int source) {
        LogUtils.INSTANCE.d(TAG, "receivedError: error description = " + description + ",errorCode = " + errorCode);
        if (!isAdded()) {
            return;
        }
        int errorType = 1;
        // On secondary pages the title color shows behind the blanked page.
        setContentBackground(true);
        if (ConnectivityManagerProxy.checkNetworkState(mContext)) {
            if (errorCodeList != null) {
                if (!errorCodeList.contains(String.valueOf(errorCode))) {
                    retryLoad();
                }
            } else if (errorCode != 405 && errorCode != 406) {
                retryLoad();
            }
        } else {
            clearWebContent();
            if (finishIfFullScreenTransparent()) {
                return;
            }
            mLoadingView.showNetWorkError(null);
            errorType = 2;
        }
        WebMonitor.INSTANCE.reportLoadError(failingUrl, source, errorType, description);
    }

    /**
     * Blanks the page and schedules reloadH5 after the next delay. With the defaults, the first
     * three failures wait 500, 1000 and 1500 ms, and the fourth shows the error view. While the
     * page is paused, the error view is shown instead.
     */
    private void retryLoad() {
        clearWebContent();
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        if (!pageIsPaused && retryCount < retryList.length) {
            try {
                int delay = retryList[retryCount];
                LogUtils.INSTANCE.i(TAG, "重试 需要延迟 的 时间间隔 " + delay + "  时间数组: " + retryList);
                mWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadH5();
                    }
                }, delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
            retryCount++;
            return;
        }
        if (finishIfFullScreenTransparent()) {
            return;
        }
        mLoadingView.showNetWorkError(null);
    }

    /**
     * document.open followed by document.close replaces the current document with an empty one.
     */
    private void clearWebContent() {
        if (mWebView != null) {
            mWebView.evaluateJavascript("javascript:document.open();document.close();", null);
        }
    }

    /**
     * 全屏透明页面无网络时提示并关闭页面
     */
    private boolean finishIfFullScreenTransparent() {
        // Returns true for full-screen transparent pages after showing a toast, and finishes the
        // host only if it is a TransparentWebBrowserActivity2. Callers then skip their own error
        // view.
        if (mFullScreenTransparent) {
            ToastUtil.show(mContext, "请检查网络后重试");
            if (getActivity() instanceof TransparentWebBrowserActivity2) {
                getActivity().finish();
            }
            return true;
        }
        return false;
    }

    /**
     * Calls the page's callback first, then opens the URL: non-http values as deep links, http
     * ones in this WebView. The statistics label is the credit label for the credit-history path,
     * otherwise the button text.
     */
    private void onRightIconClick() {
        if (!isAdded()) {
            return;
        }
        BridgeResponse.callByCallbackId(rightIconTextCallbackId, mWebView);
        if (TextUtils.isEmpty(rightIconTextUrl)) {
            return;
        }
        if (!rightIconTextUrl.startsWith("http") && !rightIconTextUrl.startsWith("https")) {
            new DeepLinkInterpreter(rightIconTextUrl).operate(getActivity(), null);
        } else {
            mWebView.loadUrl(rightIconTextUrl);
        }
        if (rightIconTextUrl.contains("store/credit-history")) {
            StatisticsUtil.nagvationClk("积分", "");
        } else {
            StatisticsUtil.nagvationClk(rightIconText, "");
        }
    }

    /**
     * Each menu child's String tag is its callback id; a child without one sends an empty id.
     */
    private void bindMenuClickListeners() {
        if (navigationWidgetBean != null && navigationWidgetBean.getMenuLayout() != null) {
            int childCount = navigationWidgetBean.getMenuLayout().getChildCount();
            if (childCount <= 0) {
                return;
            }
            for (int i = 0; i < childCount; i++) {
                View childAt = navigationWidgetBean.getMenuLayout().getChildAt(i);
                if (childAt != null) {
                    String callbackId = childAt.getTag() != null && childAt.getTag() instanceof String
                            ? childAt.getTag().toString() : "";
                    childAt.setOnClickListener(new NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
                        @Override
                        public void onNoFastClick(View v) {
                            if (!isAdded()) {
                                return;
                            }
                            BridgeResponse.callByCallbackId(callbackId, mWebView);
                        }
                    });
                }
            }
        }
    }

    /**
     * Copies the last page title to the WebBrowserActivity2 toolbar.
     */
    private void updateActivityTitle() {
        if (!isAdded()) {
            return;
        }
        if (getActivity() != null && getActivity() instanceof WebBrowserActivity2) {
            ((WebBrowserActivity2) getActivity()).setToolbarTitle(mWebviewTitle);
        }
    }

    /**
     * Product detail entry pages start with the navigation bar hidden. All other pages show it,
     * hide the toolbar, and push the progress bar and WebView below the 50 dp bar plus the host's
     * status-bar offset. Nothing changes when the entry URL is empty.
     */
    private void initNavigationBar() {
        int offset;
        if (requireActivity() instanceof WebBrowserActivity2) {
            offset = ((WebBrowserActivity2) requireActivity()).getStatusBarOffset(requireActivity());
        } else {
            offset = 0;
        }
        if (!TextUtils.isEmpty(mReceivedUrl)) {
            isShangxiang = PatternUtil.find(mReceivedUrl, shangxiangurl + "[\\s\\S]*");
            if (isShangxiang) {
                navigationWidgetBean.getNavigationBar().setVisibility(View.GONE);
                isShowNagevtion = false;
            } else {
                if (mProgressBar != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mProgressBar.getLayoutParams();
                    layoutParams.setMargins(0, DisplayUtil.dip2px(50.0F) + offset, 0, 0);
                    mProgressBar.setLayoutParams(layoutParams);
                }
                navigationWidgetBean.getTitleView().setVisibility(View.VISIBLE);
                navigationWidgetBean.getNavigationBar().setVisibility(View.VISIBLE);
                isShowNagevtion = true;
                browserToolbar.setVisibility(View.GONE);
                mWebviewContainer.setPadding(0, DisplayUtil.dip2px(50.0F) + offset, 0, 0);
            }
        }
    }

    /**
     * show video custom view
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Enters full-screen video. A second request while one is shown is refused at once through
        // its callback. The scroll position is read by JavaScript, and the view is placed in a
        // holder over the decor view, hidden and scaled to 0.6. The holder fades from 0.6 to 1
        // over 260 ms, and FullscreenLayoutListener receives the view and callback on layout.
        if (!isAdded()) {
            return;
        }
        if (mCustomView != null && callback != null) {
            callback.onCustomViewHidden();
            return;
        }
        // 记录当前滚动位置，退出全屏后恢复
        mWebView.evaluateJavascript("(function () {\n    if (document.documentElement && document.documentElement.scrollTop) {\n        return document.documentElement.scrollTop\n    } else if (document.body) {\n        return document.body.scrollTop\n    }\n    return 0\n}())",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        try {
                            // A reply of "340" gives 340.0; a non-numeric value is reported, and
                            // the previous offset is kept.
                            mCurrentScrollY = Float.parseFloat(value);
                        } catch (Exception e) {
                            DataReportUtilKt.reportExceptionEvent(e);
                        }
                    }
                });
        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        mFullscreenHolder = new FullscreenHolder(getActivity());
        mFullscreenHolder.addView(view, new FrameLayout.LayoutParams(-1, -1));
        decorView.addView(mFullscreenHolder, new FrameLayout.LayoutParams(-1, -1));
        view.setVisibility(View.GONE);
        view.setScaleX(0.6F);
        view.setScaleY(0.6F);
        mFullscreenHolder.setAlpha(0.6F);
        mFullscreenHolder.animate().alpha(1.0F).setDuration(260L).start();
        mFullscreenHolder.getViewTreeObserver()
                .addOnGlobalLayoutListener(new FullscreenLayoutListener(this, view, callback));
    }

    // The state the page's helper classes (tab listener, full-screen reveal) read and set.
    static FullscreenHolder getFullscreenHolder(WebBrowserFragment2 fragment) {
        return fragment.mFullscreenHolder;
    }

    static void setCustomView(WebBrowserFragment2 fragment, View view) {
        fragment.mCustomView = view;
    }

    static void setCustomViewCallback(WebBrowserFragment2 fragment, WebChromeClient.CustomViewCallback callback) {
        fragment.mCustomViewCallback = callback;
    }

    void setTabFlag(boolean tabFlag) {
        this.tabFlag = tabFlag;
    }

    ConstraintLayout getBrowserToolbar() {
        return browserToolbar;
    }

    void setIsShowNagevtion(boolean isShowNagevtion) {
        this.isShowNagevtion = isShowNagevtion;
    }

    String[] getTabStrings() {
        return tabStrings;
    }

    boolean isFirstSelectTab() {
        return isFirstSelectTab;
    }

    void setIsFirstSelectTab(boolean isFirstSelectTab) {
        this.isFirstSelectTab = isFirstSelectTab;
    }

    boolean isHasWindowVideo() {
        return hasWindowVideo;
    }
}
