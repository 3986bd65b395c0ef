/*
 * Hosts an H5 page in a WebView and connects it to native features such as sharing, login,
 * calendar reminders, menus and network recovery. onCreate reads the launch arguments, and
 * onViewCreated builds a DelegateManager that owns the WebView settings, toolbar, menu,
 * URL-override and touch delegates; until then, every call routed through it does nothing.
 * initView subscribes to RxBus events and starts loading through checkNetBeforeLoadUrl, which
 * either creates or re-attaches the WebView or shows an offline view with a retry action. The page
 * URL lives in mReceivedUrl, the requested URL, and currentUrl, the URL last reported; retries
 * fall back from the second to the first. Lifecycle callbacks, hidden changes and network
 * reconnects are turned into JavaScript visibility calls or reloads.
 */
package com.oppo.store.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Pair
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.databinding.PfCoreBaseToolBarLayoutBinding
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.listener.NoFastClickListener
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.GsonUtils
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.ToastUtil
import com.heytap.store.base.core.util.app.ActivityStartUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.deeplink.DeepLinkInterpreter
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.thread.MainLooper
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.share.Util
import com.heytap.store.platform.share.bean.ShareBean
import com.heytap.store.platform.share.bean.SharePlatform
import com.heytap.store.platform.share.bean.ShareResultBean
import com.heytap.store.platform.share.service.IShareResultCallback
import com.heytap.store.platform.share.utils.OStoreShareManager
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.NetworkUtils
import com.heytap.store.platform.tools.OnNetworkStatusChangedListener
import com.heytap.store.platform.tools.SimpleNetworkInfo
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oppo.store.web.bean.ClientTitleBean
import com.oppo.store.web.bean.ShareInfoVO
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.component.service.IWebChromeClient
import com.oppo.store.web.component.service.IWebClient
import com.oppo.store.web.delegate.DelegateManager
import com.oppo.store.web.delegate.PreInterfaceDelegate
import com.oppo.store.web.delegate.WebViewCreatorDelegate
import com.oppo.store.web.helper.CalendarHelper
import com.oppo.store.web.helper.CookieHelper
import com.oppo.store.web.helper.PermissionsResultHelper
import com.oppo.store.web.jsbridge.TopRightControlBean
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.jsbridge.jscalljava2.JSCommondMethod
import com.oppo.store.web.jsbridge.jscalljava2.NativeMethodInjectHelper
import com.oppo.store.web.util.isH5DetailUrl
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel
import com.oppo.store.web.widget.DisMissTypeListener
import com.oppo.store.web.widget.LoadingDialog
import com.oppo.store.web.widget.ScrollInterceptWebView

import ee.p_2

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.lang.ref.SoftReference

import org.json.JSONException
import org.json.JSONObject

/**
 * Touch events are passed to the touch delegate, and the navigation maintainer calls back through
 * onReloadH5, onLoginSuccess and onResLoginNotifyH5; the class is open so that subclasses can
 * override its loading and layout hooks.
 */
open class WebBrowserFragment : StoreBaseFragment<WebViewBrowserViewModel, FragmentWebBrowserBinding>(), View.OnTouchListener, WebViewNavigationMaintainer.IJavaCallJsInterface {
    /**
     * Last known network availability, seeded in onViewCreated and changed only by
     * mNetworkObserver, which compares against it to act only on a change from unavailable to
     * available.
     */
    private var isHaveNet = false

    /**
     * URL the fragment was asked to open, taken from the "url" argument or from loadUrl; it is
     * empty when none was given and is the fallback whenever currentUrl is empty or about:blank.
     */
    open var mReceivedUrl: String = ""

    /**
     * In this class it is written only through updateCurrentUrl, so every change made here is also
     * broadcast on RxBus.
     */
    var currentUrl: String = ""

    /**
     * Becomes true at the first onPause and is never reset here; onResume uses it so the cart
     * login check runs only when returning to the page, not on its first display.
     */
    private var mHasBeenOnPause = false

    /**
     * Kept so PermissionsResultHelper can answer the page once the location permission result
     * arrives.
     */
    var mCheckLocationPermissionCb: JavaCallJs? = null

    /**
     * Null until onViewCreated; all uses go through safe calls, so calls made earlier (or after
     * removeAllDelegate) have no effect.
     */
    var delegateManager: DelegateManager? = null

    // 透明的主副
    protected var mTransparent = false

    // 是否包含自定义导航栏
    var isNoToolbar = false

    /**
     * When set from the "fullScreenTransparent" argument, losing the network closes the page
     * through finishFullScreenTransparentWebActivity instead of showing the error view.
     */
    var mFullScreenTransparent = false
    /**
     * Defaults to true when the "showProgressBar" argument is missing; read through
     * needLoadingProgress so subclasses can override it.
     */
    private var showProgressBar = true

    /**
     * Collects client registrations made before the WebView exists and is handed to the delegates
     * in onViewCreated and to preCreatedWebView.
     */
    private val webCreator = WebViewCreatorDelegate()
    /**
     * Soft reference to a WebView stored by cacheWebView; initWebView and createWebView receive it
     * so they can reuse that view, and the garbage collector may clear it under memory pressure.
     */
    var webRef: SoftReference<ScrollInterceptWebView>? = null

    /**
     * Passed on to handleLoginResult; nothing in this class sets it.
     */
    var isNeedLogin = false

    // 是否预拉起后的页面
    @JvmField
    var isNeedOpenByNewBrowser = false

    /**
     * From "action_text_type"; -1 means the argument was absent.
     */
    var mActionBarType = -1

    var hideDarkPadding = false

    //content背景颜色是否透明
    var bgTransparent = false

    /**
     * Mirrors the settings delegate's headers, copied right after the WebView is first created.
     */
    open var outHeaders: Map<String, String>? = null

    var nightModelEnable = false
    /**
     * Returned by getNeedLoadingView, so the base fragment is always told not to add its own
     * loading view.
     */
    private val needLoadingViewFlag = false
    private val layoutResId = com.oplus.member.R.layout.fragment_web_browser
    /**
     * Marks that onPause, not the host, hid a visible page, so that onResume restores only the
     * visibility it removed.
     */
    private var mCallOnPause = false

    // 当前的WebView 对象
    open var mWebView: WebView? = null
    /**
     * Set by isGotoSetting and consumed once in the next onResume, which then refreshes the
     * integral value.
     */
    private var isGoto = false

    private fun updateCurrentUrl(url: String) {
        updateCurrentUrl(url, false)
    }

    /**
     * Posts "webview_url_changed" with a Pair of the URL and outTime; the single-argument overload
     * always sends false.
     */
    private fun updateCurrentUrl(url: String, outTime: Boolean) {
        currentUrl = url
        RxBus.get().post(RxBus.Event("webview_url_changed", Pair(url, outTime)))
    }

    override fun createViewModel(): WebViewBrowserViewModel {
        return WebViewBrowserViewModel()
    }

    /**
     * Shared with the delegates; initArguments sets its sourceType and channel, and setCookie is
     * called before each reload or post-login load so the request carries the cookies.
     */
    private val cookieHelper = CookieHelper()

    /**
     * Returns "" when the host is not a WebBrowserActivity or when it has no title.
     */
    private fun getToolBarTitleText(): String {
        if (activity is WebBrowserActivity) {
            return (activity as WebBrowserActivity?)?.getToolBarTitleText() ?: ""
        }
        return  ""
    }

    private fun handleLoginResult() {
        // Login events can arrive after the fragment is detached, and the maintainer needs a live
        // activity.
        if (!this.isAdded || this.activity == null) {
            return
        }
        val webViewNavigationMaintainer = delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer
        webViewNavigationMaintainer?.handleLoginResult(mReceivedUrl, isNeedOpenByNewBrowser(), isNeedLogin)
    }
    /**
     * Kept so onDestroyView can unregister this exact observable from RxBus and dispose its
     * subscription.
     */
    private var obServable: Observable<RxBus.Event>? = null
    private var subscription: Disposable? = null

    /**
     * Called from initView on each view creation and paired with the cleanup in onDestroyView.
     * Events are observed on the main thread because the handlers touch the WebView and start
     * activities. "loginSUCCESS" is ignored when DeviceInfoUtil.isThreeBrand() is true.
     */
    private fun initRxBus() {
        obServable = RxBus.get().register(RxBus.Event::class.java)
        obServable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Observer<RxBus.Event> {
            override fun onSubscribe(d: Disposable) {
                subscription = d
            }

            override fun onNext(event: RxBus.Event) {
                if (event.tag == "loginSUCCESS") {
                    if (!DeviceInfoUtil.isThreeBrand()) {
                        handleLoginResult()
                    }
                } else if (event.tag == "location") {
                    ActivityStartUtil.startServiceNetActivity(activity)
                } else if (event.tag == "PostEvent") {
                    LogUtils.i(TAG, "send event to H5, resultObj:$event")
                    // A "PostEvent" payload must be a JSONObject whose "data" entry is itself an
                    // object; JSONObject.get throws JSONException when that key is missing, which
                    // is logged below.
                    val dataObj = event.o as JSONObject
                    try {
                        val dataBean = dataObj["data"] as JSONObject
                        // The method name is passed already wrapped in single quotes, in the same
                        // form callJSVisibleChanged uses.
                        val javaCallJs = JavaCallJs.newInstance(mWebView, "'postEvent'")
                        javaCallJs.call(true, dataBean, "0")
                    } catch (jsonException: JSONException) {
                        LogUtils.e(TAG, "postEvent! JSONException:" + jsonException.message)
                    }
                }
            }

            override fun onError(e: Throwable) {}
            override fun onComplete() {}
        })
    }

    fun getPosterUrl(handler: Handler) {}

    /**
     * Order matters: RxBus is subscribed before the first load so no login or post event is
     * missed, and the loading view is hidden before checkNetBeforeLoadUrl may show the error view
     * in its place.
     */
    private fun initView() {
        initRxBus()
        binding?.progressBarBrowser?.visibility = if (needLoadingProgress()) View.VISIBLE else View.INVISIBLE
        binding?.loadingView?.hideLoadingView()
        if (mTransparent) {
            binding?.rlContent?.setBackgroundColor(Color.TRANSPARENT)
        }
        checkNetBeforeLoadUrl(mReceivedUrl)
        setFitsSystemWindowIfNeeded()
        val isEnv = AppConfig.getInstance().sdkEnv
        // In the SDK environment the share button is made invisible but keeps its layout space.
        if (isEnv) {
           binding?.browserToolbarShare?.visibility = View.INVISIBLE
        }
        binding?.browserToolbarShare?.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(v: View) {
                if (!isAdded) {
                    return
                }
                val webView = delegateManager?.webViewSettingDelegate?.webView
                JavaCallJsUtil.navShare("success", webView)
            }
        })
        binding?.browserToolbarBack?.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(v: View) {
                // Only a null result, meaning no delegate is present, falls back to the activity
                // back press; any Boolean result leaves handling to the delegate.
                if (notifyJsBackEvent() == null) {
                    requireActivity().onBackPressed()
                }
            }
        })
        delegateManager?.toolBarDelegate?.setShowShareBtn(false)
        if (bgTransparent){
            binding?.rlContent?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * Reloads the page currently shown, or the requested URL if the WebView has no URL yet, and
     * sets cookies first; when no WebView exists, it does nothing.
     */
    private fun reloadH5() {
        val webView = delegateManager?.webViewSettingDelegate?.webView
        if (webView != null) {
            if (webView.url != null && webView.url.isNotEmpty()){
                cookieHelper.setCookie(webView.url)
                checkNetBeforeLoadUrl(webView.url)
            } else{
                cookieHelper.setCookie(mReceivedUrl)
                checkNetBeforeLoadUrl(mReceivedUrl)
            }
        }
    }

    /**
     * The following fields keep the state of the current share request between h5Share and its
     * asynchronous result callback.
     */
    private var mShareUrl = ""
    private var mSharePosition = ""
    private var mPageTitle = ""
    private var mPlain = ""
    private var mSharePlatform = 0
    private var mJavaCallJs: JavaCallJs? = null
    /**
     * A status of 0 also reports the share to the backend through the toolbar view model. The page
     * callback receives ShareResultBean(platform value, status) as JSON through the stored
     * mJavaCallJs, and is skipped when the platform is null.
     */
    private fun reportShareResultToH5(status: Int, mes: String?, sharePlatform: SharePlatform?) {
        // 后台接口上报
        if (status == 0) {
            delegateManager?.toolBarDelegate?.viewModel?.pushShareResult()
        }
        try {
            val platformValue = sharePlatform?.value
            if (platformValue != null) {
                val jsonString = GsonUtils.toJsonString(ShareResultBean(platformValue, status))
                val resultObj = JSONObject(jsonString)
                JavaCallJs.invokeJsCallback(mJavaCallJs, true, resultObj, null)
            }
        } catch (e: JSONException) {
        }
    }

    // 底部弹窗推出页面回调
    open fun OnCloseHalfScreen(){
        // Tells the page that the half-screen sheet opened from it has closed.
        JavaCallJsUtil.onCloseHalfScreen(mWebView)
    }

    // 将webview 加入到缓存中
    fun cacheWebView(){
        // Nothing is cached when the WebView does not exist yet.
        delegateManager?.webViewSettingDelegate?.webView?.let {
            webRef = SoftReference(it)
        }
    }

    private var mWebViewVisible = false

    /**
     * Records visibility for onPause and onResume, updates the WebView, then calls the page with
     * {"isVisible": value}. For example, when currentUrl contains /cn/app/cart/index, the
     * JavaScript method called is onCartVisibilityChange; otherwise it is onVisibilityChange.
     */
    fun callJSVisibleChanged(isVisible: Boolean){
        mWebViewVisible = isVisible
        delegateManager?.webViewSettingDelegate?.webView?.setShow(isVisible)
        val isCart = !TextUtils.isEmpty(currentUrl) && currentUrl.contains(mCartPath)
        JavaCallJs.newInstance(mWebView, if (isCart) "'onCartVisibilityChange'" else "'onVisibilityChange'")
                .call(true, JSONObject().apply {
            try {
                put("isVisible", isVisible)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }, "0")
    }

    open fun scrollChangeUi(scrollY: Int) {}

    /**
     * Offline full-screen transparent pages are closed instead of loaded. The headers sent come
     * from the settings delegate, not from tokenHeader.
     */
    open fun checkLoginBeforeLoadUrl(url: String?, tokenHeader: Map<String, String>?) {
        if (!this.isAdded) return
        if (!ConnectivityManagerProxy.hasAvailableNet(activity)) {
            if (finishFullScreenTransparentWebActivity()) return
        }
        delegateManager?.apply {
            webViewDelegate?.checkLoginBeforeLoadUrl(url, webViewSettingDelegate?.outHeaders)
        }
    }

    /**
     * Set by the first checkNetBeforeLoadUrl and never cleared; until then mNetworkObserver
     * ignores connections, so the initial load is not duplicated.
     */
    private var isNetFirst = false
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * With a network, the first call creates the WebView through the settings delegate and mirrors
     * its view and headers; later calls re-attach the existing WebView and load url with a login
     * check. Without a network, the toolbar shows only a back icon and the offline view offers a
     * retry action. The retry does nothing while still offline; otherwise it reloads currentUrl,
     * or mReceivedUrl when currentUrl is blank, and shows the progress view.
     */
    protected fun checkNetBeforeLoadUrl(url: String?) {
        if (!this.isAdded) return
        isNetFirst = true
        if (ConnectivityManagerProxy.hasAvailableNet(requireActivity())) {
            if (delegateManager?.webViewSettingDelegate?.webView == null) {
                delegateManager?.webViewSettingDelegate?.initWebView(webRef, reserveToolbarHeight, cookieHelper)
                mWebView = delegateManager?.webViewSettingDelegate?.webView
                outHeaders = delegateManager?.webViewSettingDelegate?.outHeaders
            } else {
                val webView = delegateManager?.webViewSettingDelegate?.webView
                val group = webView!!.parent as ViewGroup
                // A cached WebView may still sit in another layout, and a view can have only one
                // parent, so it is removed before being added here with -1, -1 (MATCH_PARENT)
                // size.
                if (group != binding?.browserLayout) {
                    group.removeView(webView)
                    binding?.browserLayout?.addView(webView, -1, -1)
                }
                delegateManager?.webViewDelegate?.checkLoginBeforeLoadUrl(url, delegateManager?.webViewSettingDelegate?.outHeaders)
            }
        } else {
            val bean = ClientTitleBean()
            bean.isNeedBackIcon = true
            val isH5DetailUrl = url.isH5DetailUrl()
            delegateManager?.apply {
                toolBarDelegate?.setMenu(false, bean, isH5DetailUrl, url)
            }
            if (finishFullScreenTransparentWebActivity()) return
            // Full-screen transparent pages have already returned above, so only regular pages
            // reach the error view.
            binding?.loadingView?.showLoadingFragmentNetworkError {
                if (!ConnectivityManagerProxy.checkNetworkState(requireActivity().applicationContext)) {
                    return@showLoadingFragmentNetworkError
                }
                if (currentUrl.isNullOrEmpty() || currentUrl.isEmpty() || currentUrl == "about:blank") {
                    checkNetBeforeLoadUrl(mReceivedUrl)
                } else {
                    checkNetBeforeLoadUrl(currentUrl)
                }
                binding?.loadingView?.showLoadingProcess()
            }
        }
        // Runs in both branches so a transparent page never shows the WebView's default
        // background.
        if (mTransparent) {
            mWebView?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    open fun setMenu(showProduct: Boolean, bean: ClientTitleBean) {
        // The toolbar decides about the detail-page layout from the WebView's live URL, which can
        // be null before the first load.
        val url = mWebView?.url
        delegateManager?.apply {
            toolBarDelegate?.setMenu(showProduct, bean, url = url)
        }
    }

    fun controlTopRight(topRightControlBean: TopRightControlBean) {
        delegateManager?.menuDelegate?.controlTopRight(topRightControlBean)
    }

    fun deleteCalendar(timestamp: String?, javaCallJs: JavaCallJs?) {
        calendarHelper?.deleteCalendar(timestamp, javaCallJs)
    }

    fun doLogin(callId: JavaCallJs?, useSliderVerification: Boolean) {
        val webViewNavigationMaintainer = delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer
        webViewNavigationMaintainer?.doLogin(callId, useSliderVerification)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    fun downLoadFile(url: String?) {
        if (this.isAdded) {
            viewModel?.apply {
                downLoadFile(activity!!, url)
            }
        }
    }

    fun dynamicChangeWebViewToolbar(toolBarBinding: PfCoreBaseToolBarLayoutBinding?) {
        delegateManager?.apply {
            toolBarDelegate?.dynamicChangeWebViewToolbar(toolBarBinding, mWebView)
        }
    }

    private val mCartPath = "/cn/app/cart/index"
    /**
     * Returns true whenever the page is full-screen transparent, after showing a network-retry
     * toast; the activity is finished only when it is a TransparentWebBrowserActivity. Callers
     * stop their loading path on true.
     */
    fun finishFullScreenTransparentWebActivity(): Boolean {
        if (mFullScreenTransparent) {
            ToastUtil.show(requireActivity(), "请检查网络后重试")
            if (activity is TransparentWebBrowserActivity) {
                activity!!.finish()
            }
            return true
        }
        return false
    }

    fun getCalendarRemind(timestamp: String?, javaCallJs: JavaCallJs?) {
        calendarHelper?.getCalendarRemind(timestamp, javaCallJs)
    }

    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun getNeedLoadingView(): Boolean {
        return needLoadingViewFlag
    }

    fun getTitle(): String? {
        return delegateManager?.toolBarDelegate?.webViewTitle
    }

    /**
     * Fills in missing share fields before sharing. The position label falls back to one of two
     * fixed labels chosen by from, and the page title falls back to the toolbar title. Platform 0
     * opens the share dialog; in the SDK environment its platform list defaults to "1,2,8", or is
     * filtered against it. Platform 9 only records the click statistic. Any other value shares
     * directly to the mapped platform, using SharePlatform.DEFAULT when there is no mapping.
     * Results return to the page through reportShareResultToH5.
     */
    fun h5Share(bean: ShareBean?, from: Boolean, javaCallJs: JavaCallJs?) {
        if (bean == null) return
        mJavaCallJs = javaCallJs
        mShareUrl = bean.url?: ""
        val h5Title = getToolBarTitleText()

        bean.h5Title = h5Title
        val sharePosition = if (TextUtils.isEmpty(bean.share_position)) {
            if (from) "右上角" else "标题栏"
        } else bean.share_position
        val pageTitle = if (TextUtils.isEmpty(bean.page_title)) {
            h5Title
        } else bean.page_title
        mSharePosition = sharePosition?: ""
        mPageTitle = pageTitle?: ""
        mPlain = bean.plainText?: ""
        // Any non-null rebate switches the card to show the credit text, using desc as the rate.
        if (bean.rebate != null) {
            bean.rebateRate = bean.desc
            bean.isShowCreditText = true
        }
        when (bean.platform) {
            0 -> {
                if (AppConfig.getInstance().sdkEnv) {
                    val showPlatform = if (bean.customShow.isNullOrEmpty()) "1,2,8" else bean.customShow
                    bean.customShow = if (bean.customShow.isNullOrEmpty()) "1,2,8" else Util.filterSpecSharePlatform(showPlatform, "1,2,8")
                }
                OStoreShareManager.shareDialog(requireActivity(), bean, object : IShareResultCallback {
                    override fun callBack(status: Int, mes: String, sharePlatform: SharePlatform?) {
                        reportShareResultToH5(status, mes, sharePlatform)
                    }

                    override fun clickCallBack(sharePlatform: SharePlatform?) {}
                })
                val sensorsBean = SensorsBean()
                sensorsBean.setValue("share_url", bean.url)
                sensorsBean.setValue("page_title", pageTitle)
                sensorsBean.setValue("share_type", "标准")
                StatisticsUtil.shareFloatLayerView(sensorsBean)
            }
            9 -> {
            }
            else -> {
                mSharePlatform = bean.platform
                OStoreShareManager.sharePlatform(requireActivity(), Util.getSharePlatform(mSharePlatform)
                        ?: SharePlatform.DEFAULT, bean, object : IShareResultCallback {
                    override fun callBack(status: Int, mes: String, sharePlatform: SharePlatform?) {
                        reportShareResultToH5(status, mes, sharePlatform)
                    }

                    override fun clickCallBack(sharePlatform: SharePlatform?) {}
                })
            }
        }
        StatisticsUtil.shareClick(bean.url,pageTitle,sharePosition)
    }

    /**
     * Unlike h5Share, this always opens the dialog with the filtered platform list, does not keep
     * a page callback, and ignores the share result. The rebate is parsed as ShareInfoVO JSON: a
     * non-empty rebateTitle supplies both rate and jump link; otherwise desc is used as the rate.
     */
    fun h5SharePanel(bean: ShareBean?, from: Boolean) {

        if (bean == null) return
        val h5Title = getToolBarTitleText()

        bean.h5Title = h5Title
        val sharePosition = if (TextUtils.isEmpty(bean.share_position)) {
            if (from) "右上角" else "标题栏"
        } else bean.share_position
        val pageTitle = if (TextUtils.isEmpty(bean.page_title)) {
            h5Title
        } else bean.page_title
        try {
            val mShareInfoVO: ShareInfoVO = GsonUtils.jsonToObject(bean.rebate, ShareInfoVO::class.java)
            if (mShareInfoVO.rebateTitle.isNullOrEmpty()) {
                if (bean.rebate != null) {
                    bean.rebateRate = bean.desc
                    bean.isShowCreditText = true
                }
            } else {
                bean.rebateRate = mShareInfoVO.rebateTitle
                bean.rebateJumpLink = mShareInfoVO.rebateUrl ?: ""
                bean.isShowCreditText = true
            }
        } catch (e: Exception) {
        }
        val showPlatform = if (bean.customShow.isNullOrEmpty()) "1,2,8" else bean.customShow
        bean.customShow = if (bean.customShow.isNullOrEmpty()) "1,2,8" else Util.filterSpecSharePlatform(showPlatform, "1,2,8")
        OStoreShareManager.shareDialog(requireActivity(), bean, object : IShareResultCallback {
            override fun callBack(status: Int, mes: String, sharePlatform: SharePlatform?) {}

            override fun clickCallBack(sharePlatform: SharePlatform?) {}
        })
        StatisticsUtil.shareClick(bean.url,pageTitle,sharePosition)
    }

    /**
     * 处理URL拦截
     */
    open fun handleShouldOverrideUrlLoading(view: WebView, url: String, tokenHeader: Map<String, String>): Boolean {
        val urlOverrideDelegate = delegateManager?.urlOverrideDelegate
        if (urlOverrideDelegate != null) {
            return urlOverrideDelegate.handleShouldOverrideUrlLoading(view, url, tokenHeader)
        }
        return false
    }

    open fun hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.hideLoading()
        }
    }

    /**
     * Runs in onCreate, before any view exists, so flags such as reserveToolbarHeight and
     * mTransparent are ready for initView. A missing "url" leaves mReceivedUrl empty and skips the
     * pre-interface request for the page.
     */
    protected open fun initArguments() {
        val bundle = arguments ?: return
        setNeedOpenByNewBrowser(bundle.getBoolean("url_need_open_by_new_browser", false))
        reserveToolbarHeight = bundle.getBoolean("reserveToolbarHeight", false)
        mFullScreenTransparent = bundle.getBoolean("fullScreenTransparent", false)
        showProgressBar = bundle.getBoolean("showProgressBar", true)
        mTransparent = bundle.getBoolean("transparent", false)

        if (bundle.getString("url") == null) {
            mReceivedUrl = ""
        } else {
            mReceivedUrl = bundle.getString("url") ?: ""
            val uri = Uri.parse(mReceivedUrl)
            preInterfaceDelegate.triggerPageExecute(uri, this)
        }
        // Broadcasts the starting URL, even when it is empty.
        updateCurrentUrl(mReceivedUrl)
        mActionBarType = bundle.getInt("action_text_type", -1)
        hideDarkPadding = bundle.getBoolean("hideDarkPadding", false)
        bgTransparent = bundle.getBoolean("bgTransparent", false)
        cookieHelper.sourceType = bundle.getString("source_type", null)
        cookieHelper.channel = bundle.getString("s_channel", null)
    }

    fun isGotoSetting(flag: Boolean) {
        isGoto = flag
    }

    /**
     * 是否需要预拉起打开新的页面
     */
    open fun isNeedOpenByNewBrowser(): Boolean {
        return isNeedOpenByNewBrowser
    }

    /**
     * 加载URL
     */
    fun loadUrl(url: String) {
        mReceivedUrl = url
        updateCurrentUrl(url)
        checkNetBeforeLoadUrl(mReceivedUrl)
        mWebView?.loadUrl(url)
    }

    protected open fun needLoadingProgress(): Boolean {
        return showProgressBar
    }

    fun notifyClientEventValue(tabIndex: String) {
        val webViewNavigationMaintainer = delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer
        if (this.isAdded) {
            webViewNavigationMaintainer?.notifyClientEventValue(tabIndex)
        }
    }

    /**
     * Returns null only when no delegate exists; initView's back button relies on that to fall
     * back to the activity.
     */
    fun notifyJsBackEvent(): Boolean? {
        return delegateManager?.webViewDelegate?.notifyJsBackEvent()
    }

    open fun getPreInterfaceByWeb(`object`: String?, callback: p_2) {
        // A null object is passed on as an empty string.
        preInterfaceDelegate.getPreInterfaceByWeb(`object` ?: "", callback)
    }

    fun nativeHandleBackEvent(): Boolean {
        // False when no delegate exists, leaving the back press unhandled here.
        return delegateManager?.webViewDelegate?.nativeHandleBackEvent() ?: false
    }

    /**
     * 处理native 关闭事件
     */
    fun nativeHandleCloseEvent() {
        delegateManager?.webViewDelegate?.nativeHandleCloseEvent()
    }

    /**
     * Stored on the creator so it is applied when the WebView is created; registrations made after
     * creation only change the creator.
     */
    fun registerIWebChromeClient(chromeClient: IWebChromeClient) {
        webCreator.tempIWebChromeClient = chromeClient
    }

    fun registerIWebClient(client: IWebClient) {
        webCreator.tempIWebClient = client
    }

    fun reloadWeb() {
        delegateManager?.webViewSettingDelegate?.webView?.reload()
    }

    fun setAppbarStatus(expanded: Boolean) {
        delegateManager?.toolBarDelegate?.setAppbarStatus(expanded)
    }

    fun setCalendarRemind(timestamp: String?, javaCallJs: JavaCallJs?) {
        calendarHelper?.setCalendarRemind(timestamp, javaCallJs)
    }

    fun setCheckLocationPermissionCb(checkLocationPermissionCb: JavaCallJs?) {
        mCheckLocationPermissionCb = checkLocationPermissionCb
    }

    protected open fun setFitsSystemWindowIfNeeded() {}

    fun setIntegralValue(value: String?) {
        if (!isAdded) return
        val webViewNavigationMaintainer = delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer
        // The value argument is not passed on; the maintainer works from currentUrl and
        // mReceivedUrl.
        webViewNavigationMaintainer?.setIntegralValue(currentUrl, mReceivedUrl)
    }

    /**
     * Pages opened through the new-browser path get top padding equal to the status bar height,
     * keeping the content's side padding and the browser layout's bottom padding. On R7s devices
     * the content's padding is replaced by top padding only. The toolbar dark padding flag is
     * applied in every case.
     */
    open fun setLayoutPadding() {
        if (!this.isAdded) return
        if (isNeedOpenByNewBrowser() && binding?.browserLayout != null) {
            val statusBarHeight = DisplayUtil.getStatusBarHeight(requireActivity())
            binding?.rlContent?.setPadding(binding!!.rlContent.paddingLeft,
                    statusBarHeight, binding!!.rlContent.paddingRight,
                    binding!!.browserLayout.paddingBottom)
            binding?.browserLayout?.setPadding(0, 0, 0, 0)
        }
        if (isNeedOpenByNewBrowser() && Build.DEVICE == "R7s") {
            val statusBarHeight = DisplayUtil.getStatusBarHeight(requireActivity())
            binding?.rlContent?.setPadding(0, statusBarHeight, 0, 0)
        }
        delegateManager?.toolBarDelegate?.setHideDarkPadding(hideDarkPadding)
    }

    open fun setNeedOpenByNewBrowser(needOpenByNewBrowser: Boolean) {
        isNeedOpenByNewBrowser = needOpenByNewBrowser
    }

    open fun setReceivedTitle(view: WebView?, title: String?) {
        delegateManager?.toolBarDelegate?.setReceivedTitle(title)
    }

    open fun setTitle() {
        delegateManager?.toolBarDelegate?.setTitle()
    }

    fun setVersionValue() {
        val webView = delegateManager?.webViewSettingDelegate?.webView
        // Skipped before a URL is set or the WebView exists, since the call goes into the page.
        if (!this.isAdded || mReceivedUrl.isNullOrEmpty() || webView == null) return
        JavaCallJsUtil.setVersionValue(webView)
    }

    fun showCalendarRemindAlert(javaCallJs: JavaCallJs?) {
        calendarHelper?.showCalendarRemindAlert(javaCallJs)
    }

    private var loadingDialog: LoadingDialog? = null
    var reserveToolbarHeight = false
    /**
     * One dialog is created lazily and reused. Each call replaces its texts, cancelable flag and
     * finish listener, so only the latest jsCallbackMethodName receives {"canceled": type}. The
     * dialog is shown only when it is not already showing.
     */
    open fun showLoadingDialog(message: String?, loading: String?, success: String?, timeout: Int, cancelAble: Boolean, jsCallbackMethodName: String?) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this.requireContext())
        }
        loadingDialog!!.setText(message, loading, success, timeout)
        loadingDialog!!.setCancelable(cancelAble)
        loadingDialog!!.setFinishListener(object : DisMissTypeListener {
            override fun cancel(type: Int) {
                try {
                    val o = JSONObject()
                    o.put("canceled", type)
                    val webViewSettingDelegate = delegateManager?.webViewSettingDelegate
                    if (webViewSettingDelegate != null) {
                        val manager = webViewSettingDelegate.heyTapJSInterfaceManager
                        manager?.invokeJavaScriptCallback(jsCallbackMethodName, 0, "", o)
                    }
                } catch (e: JSONException) {
                }
            }
        })
        if (loadingDialog == null || !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    fun updataScore(webJson: String?) {
        val webViewNavigationMaintainer = delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer
        if (this.isAdded) {
            webViewNavigationMaintainer?.updataScore(webJson)
        }
    }

    companion object {
        private val TAG = WebBrowserFragment::class.java.simpleName
        private const val MAX_REQUEST_POSTER = 5

        /**
         * Runs once when the class loads, so the JSCommondMethod handlers are registered before
         * any fragment's page can call native code.
         */
        init {
            NativeMethodInjectHelper.getInstance().clazz(JSCommondMethod::class.java)
            NativeMethodInjectHelper.getInstance().inject()
        }
    }

    /**
     * Reloads only after the first load has been attempted. Tracing the guard: it continues when
     * isAvailable is true while isHaveNet is false (offline became online), or when isAvailable is
     * null. Only the true case updates isHaveNet and triggers the offline view's retry click
     * before reloading currentUrl, or mReceivedUrl when currentUrl is blank.
     */
    private val mNetworkObserver: OnNetworkStatusChangedListener = object : OnNetworkStatusChangedListener {
        override fun onDisconnected() {}
        override fun onConnected(networkInfo: SimpleNetworkInfo?) {
            if (networkInfo != null) {
                // 只在首次加载之后、网络由不可用变为可用时重新加载
                if (!isNetFirst || (isHaveNet && networkInfo.isAvailable == true) ||
                        (!isHaveNet && networkInfo.isAvailable == false) || (networkInfo.isAvailable == false)) {
                    return
                }
                if(networkInfo.isAvailable != null)
                    isHaveNet = networkInfo.isAvailable == true
                if (networkInfo.isAvailable == true){
                    binding?.loadingView?.callOnClick()
                }
                if (currentUrl.isNullOrEmpty() || currentUrl.isEmpty() || currentUrl == "about:blank") {
                    checkNetBeforeLoadUrl(mReceivedUrl)
                } else {
                    checkNetBeforeLoadUrl(currentUrl)
                }
            }
        }
    }

    override fun onReloadH5() {
        // Posted to the UI thread because the WebView must only be used from that thread.
        MainLooper.runOnUiThread { reloadH5() }
    }

    private val preInterfaceDelegate = PreInterfaceDelegate()

    var selectImageActivityWrapper: SelectImageActivityWrapper? = null

    private var calendarHelper: CalendarHelper? = null
    /**
     * Binds the statistics id and refreshes cookies for the requested URL after login.
     */
    override fun onLoginSuccess() {
        viewModel?.bindSensorsId(mReceivedUrl)
        cookieHelper.setCookie(mReceivedUrl)
    }

    override fun onResLoginNotifyH5(url: String?) {
        cookieHelper.setCookie(url)
        // A null URL is loaded as an empty string.
        delegateManager?.webViewDelegate?.loadUrlByWebView(url ?: "", null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onFragmentActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The image picker wrapper needs the activity, so it is created at attach time, before any
        // result can be delivered.
        selectImageActivityWrapper = SelectImageActivityWrapper(activity)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Arguments are read before CalendarHelper is built, so everything created later sees the
        // launch flags.
        initArguments()
        calendarHelper = CalendarHelper(this, viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.oplus.member.R.menu.actionbar_menu_icon, menu)
        // The menu delegate needs the inflated menu to show or hide the top-right items.
        delegateManager?.setMenuDelegate(this, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        // The WebView is destroyed before the delegates that reference it are removed.
        delegateManager?.webViewDelegate?.destroy()
        delegateManager?.removeAllDelegate()
        super.onDestroy()
    }

    /**
     * Drops the share callback and stops network and RxBus events, because both handlers touch the
     * view binding; the RxBus fields are cleared so initView can register again when the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mJavaCallJs = null
        NetworkUtils.unregisterNetworkStatusChangedListener(mNetworkObserver)
        if (obServable != null) {
            subscription!!.dispose()
            RxBus.get().unregister(RxBus.Event::class.java, obServable!!)
            obServable = null
            subscription = null
        }
    }

    /**
     * Each result goes to the image picker, the settings delegate and the share manager in turn;
     * each can check whether the requestCode belongs to it.
     */
    fun onFragmentActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        selectImageActivityWrapper?.handleOnActivityResult(requestCode, resultCode, data)
        delegateManager?.webViewSettingDelegate?.onFragmentActivityResult(requestCode, resultCode, data)
        //分享回调对结果处理
        OStoreShareManager.onActivityResultData(requestCode, resultCode, data)
    }

    /**
     * Calendar and location results are resolved by PermissionsResultHelper before the settings
     * delegate sees them.
     */
    fun onFragmentRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        PermissionsResultHelper.onFragmentRequestPermissionsResult(this, requestCode, permissions, grantResults, calendarHelper, mCheckLocationPermissionCb)
        delegateManager?.webViewSettingDelegate?.onFragmentRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A hidden fragment reports the page as invisible, and a shown one as visible.
        callJSVisibleChanged(!hidden)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
        // 点击其他啊按钮
            com.oplus.member.R.id.action_menu4 -> {
                try {
                    // 获取固定按钮类型
                    delegateManager?.menuDelegate?.mTRControlBean ?: return super.onOptionsItemSelected(item)
                    if (delegateManager?.menuDelegate?.mTRControlBean!!.showType == 0) return super.onOptionsItemSelected(item)
                    if (DeepLinkInterpreter(delegateManager?.menuDelegate?.mTRControlBean!!.clickAction).deepLinkCommand.deepLinkUrlType == 0) {
                        if (ConnectivityManagerProxy.checkNetworkState(requireActivity().applicationContext)) {
                            delegateManager?.webViewSettingDelegate?.webView?.loadUrl(delegateManager?.menuDelegate?.mTRControlBean!!.clickAction)
                        }
                    } else {
                        HTAliasRouter.getInstance().navigation(delegateManager?.menuDelegate?.mTRControlBean!!.clickAction, activity!!, null)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return super.onOptionsItemSelected(item)
            }
            com.oplus.member.R.id.action_menu5 -> {
                if (delegateManager?.toolBarDelegate?.rightIconTextUrl.isNullOrEmpty()){
                    delegateManager?.webViewDelegate?.notifyJsCloseEvent()
                } else {
                    val activity = activity
                    activity?.let {
                        DeeplinkHelper.navigation(it, delegateManager?.toolBarDelegate?.rightIconTextUrl)
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only a page that was visible is reported as hidden, and that is marked so onResume can undo
     * it.
     */
    override fun onPause() {
        super.onPause()
        if (mWebViewVisible) {
            mCallOnPause = true
            callJSVisibleChanged(false)
        }
        mHasBeenOnPause = true

    }

    /**
     * Shows the up arrow whenever the host is an AppCompatActivity.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if (activity is AppCompatActivity) {
            val appCompatActivity = activity as AppCompatActivity?
            val actionBar = appCompatActivity!!.supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
        }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onFragmentRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        val webView = delegateManager?.webViewSettingDelegate?.webView
        //微信支付需要重新加载页面
        if ((delegateManager?.urlOverrideDelegate?.isWinxinPay == true) &&
                (!TextUtils.isEmpty(delegateManager?.urlOverrideDelegate?.isWeixinPayUrl)) &&
                !delegateManager?.urlOverrideDelegate?.isWeixinPayUrl!!.contains("weixin://wap/pay")
                && webView != null) {
            webView.reload()
            delegateManager?.urlOverrideDelegate?.isWinxinPay = false
        } else if (delegateManager?.urlOverrideDelegate?.isLoadCredit == true &&
                !TextUtils.isEmpty(currentUrl) &&
                currentUrl.contains("taskCenter/index")) {
            webView?.reload()
            delegateManager?.urlOverrideDelegate?.isLoadCredit = false
        } else {
            if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains(mCartPath) && mHasBeenOnPause && !isNeedOpenByNewBrowser()) {
                val service: IStoreUserService? = HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
                service?.isLogin(false, object : LoginCallBack {
                    override fun loginSuccess(account: AccountInfo) {}
                    override fun loginFailed() {}
                }, false)
            }
        }
        if (activity != null && isGoto) {
            setIntegralValue("")
            isGoto = false
        }

        if (mCallOnPause && !mWebViewVisible) {
            mCallOnPause = false
            callJSVisibleChanged(true)
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returns false when no touch delegate exists, so the touch is not consumed.
        return delegateManager?.touchEventDelegate?.onTouch(v, event) ?: false
    }

    /**
     * The delegates must exist before initView, which loads through them. isHaveNet is seeded
     * before the network listener is registered, so the first callback is compared against the
     * real starting state.
     */
    @SuppressLint("MissingPermission")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        delegateManager = DelegateManager();
        delegateManager?.initAllDelegate(this, binding, viewModel, webCreator, cookieHelper)
        isHaveNet = NetworkUtils.isAvailable(requireActivity())
        initView()
        setLayoutPadding()
        NetworkUtils.registerNetworkStatusChangedListener(mNetworkObserver)
    }

    /**
     * Creates the WebView without attaching it to any layout and returns null when there is no
     * activity; the creator's registered clients and webRef are used.
     */
    fun preCreatedWebView(activity: Activity?): WebView? {
        if(activity == null) return null
        webCreator.createWebView(activity, webRef)
        return webCreator.webView
    }
}
