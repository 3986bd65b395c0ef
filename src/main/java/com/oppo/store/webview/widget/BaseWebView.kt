/*
 * A WebView that wires up its JS bridges, link interception, back-navigation limits, a loading
 * dialog and pinch zoom. Each constructor creates one JsCallJava and shares it between the
 * CMY_APP_JS_Bridge and oppo_store_native interfaces, so objects passed to dispatchToJs and
 * callbacks from callJsCallback go through both. initWebBridge then adds the credit bridge and a
 * web hook that intercepts special URLs. After setLifecycleOwner registers the view as an
 * observer, onDestroy notifies the hooks, unregisters the observer and then either destroys the
 * view or recycles it into WebViewPool. release is a separate path: it only detaches and resets
 * the view.
 */
package com.oppo.store.webview.widget

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.widget.view.DisMissTypeListener
import com.heytap.store.base.widget.view.LoadingDialog
import com.heytap.store.platform.tools.CommonUtil
import com.heytap.store.platform.tools.DeviceUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.LogUtils
import com.oppo.store.webview.jfstore.linkinfo.LinkInfo
import com.oppo.store.webview.jfstore.webbridge.CreditBridgeFactory
import com.oppo.store.webview.jfstore.webbridge.CreditWebViewManager
import com.oppo.store.webview.jsbridge.jscalljava.HeyTapCommonJSInterface
import com.oppo.store.webview.jsbridge.jscalljava.JsCallJava
import com.oppo.store.webview.jsbridge.jscalljava.JsCallJavaMessageHandler
import com.oppo.store.webview.jsbridge.jscalljava.newJsBridge.unwrapContext
import com.oppo.store.webview.manager.init.WebViewInitializer
import com.oppo.store.webview.util.WebReporter
import org.json.JSONException
import org.json.JSONObject
import ra.JsCallJavaBridge
import ua.DelegatingWebViewClient
import ua.WebChromeClientWrapper
import app.webview2.BaseWebEventHandler
import app.webview2.CompositeWebHook
import app.webview.pool.WebViewPool

/**
 * webview，负责JSBridge的构建，和生命周期监听，及其他一些手势监听
 */
public class BaseWebView : ScrollInterceptWebView, DefaultLifecycleObserver, View.OnTouchListener {
    public var webReporter: WebReporter? = null

    public var fromPool:Boolean? = null

    public var firstGetWebView:Boolean? = null

    public var webViewParams:WebViewInitializer.WebViewConfig? = null
        private set

    public var firstGetFromPool: Boolean = false  //是否首次从WebViewPool中初始化

    /**
     * Read only in onDestroy, and only when closedWebCache is false and the context is a
     * MutableContextWrapper; if it is true there, the view is neither recycled nor destroyed.
     */
    public var needCache:Boolean = false  //为true时销毁时不回收到WebViewPool

    /**
     * The default true makes onDestroy always destroy the view; it must be set to false before the
     * pool branch can be reached.
     */
    public var closedWebCache: Boolean = true

    /**
     * 信用生活SDK封装 jsbridge
     */
    public var creditBridgeManager: CreditWebViewManager? = null


    /**
     * The last finger spacing used as the zoom baseline. It is reset on each pointer-down and
     * after each zoom step.
     */
    public var dst = 1f

    private val touchModeNone = 0 //无触摸模式

    private val touchModeDrag = 1 //拖动模式

    private val touchModeZoom = 2 //缩放模式

    private var touchMode = touchModeNone

    /**
     * Receives the link-handling hook in initWebBridge. release clears its hooks, and onDestroy
     * forwards the destroy event to them.
     */
    val webHookDispatcher: CompositeWebHook = CompositeWebHook()
    /**
     * 处理jsbridge的核心类
     */
    public lateinit var heyTapJSInterfaceManager: JsCallJava
        private set

    /**
     * js调用 java的桥名  JSCallJava
     */
    private lateinit var jsCallJavaBridge: JsCallJavaBridge

    /**
     * js调用 java的桥名  CMY_APP_JS_Bridge
     */
    private lateinit var jsBridgeInterface: HeyTapCommonJSInterface

    /**
     * js调用 java的桥名  oppo_store_native
     */
    private lateinit var nativeInterface: HeyTapCommonJSInterface

    /**
     * The three constructors do the same setup. The JsCallJava instance must exist before the two
     * HeyTapCommonJSInterface objects that take it. initWebBridge runs last so the credit bridge
     * and hook are added to a fully wired view.
     */
    public constructor(context: Context) : super(context) {
        this.isFocusable = true
        setLayerType(LAYER_TYPE_HARDWARE, null)
        StatisticsUtil.showUpWebView(this)
        isScrollbarFadingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalFadingEdgeEnabled = false
        setScrollbarFadingEnabled(false)
        this.isHorizontalFadingEdgeEnabled = false
        this.isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        jsCallJavaBridge = JsCallJavaBridge(null, this)
        addJavascriptInterface(jsCallJavaBridge, "JSCallJava")
        heyTapJSInterfaceManager = JsCallJava(this)
        jsBridgeInterface = HeyTapCommonJSInterface(heyTapJSInterfaceManager, this)
        addJavascriptInterface(jsBridgeInterface, "CMY_APP_JS_Bridge")
        nativeInterface = HeyTapCommonJSInterface(heyTapJSInterfaceManager, this)
        addJavascriptInterface(nativeInterface, "oppo_store_native")
        jsBridgeInterface?.setInterfaceManager(heyTapJSInterfaceManager)
        nativeInterface?.setInterfaceManager(heyTapJSInterfaceManager)
        initWebBridge()
    }

    /**
     * Same setup as the single-argument constructor, for views inflated from XML attributes.
     */
    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.isFocusable = true
        setLayerType(LAYER_TYPE_HARDWARE, null)
        StatisticsUtil.showUpWebView(this)
        isScrollbarFadingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalFadingEdgeEnabled = false
        setScrollbarFadingEnabled(false)
        this.isHorizontalFadingEdgeEnabled = false
        this.isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        jsCallJavaBridge = JsCallJavaBridge(null, this)
        addJavascriptInterface(jsCallJavaBridge, "JSCallJava")
        heyTapJSInterfaceManager = JsCallJava(this)
        jsBridgeInterface = HeyTapCommonJSInterface(heyTapJSInterfaceManager, this)
        addJavascriptInterface(jsBridgeInterface, "CMY_APP_JS_Bridge")
        nativeInterface = HeyTapCommonJSInterface(heyTapJSInterfaceManager, this)
        addJavascriptInterface(nativeInterface, "oppo_store_native")
        jsBridgeInterface?.setInterfaceManager(heyTapJSInterfaceManager)
        nativeInterface?.setInterfaceManager(heyTapJSInterfaceManager)
        initWebBridge()
    }

    /**
     * Same setup again, with a default style attribute.
     */
    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.isFocusable = true
        setLayerType(LAYER_TYPE_HARDWARE, null)
        StatisticsUtil.showUpWebView(this)
        isScrollbarFadingEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalFadingEdgeEnabled = false
        setScrollbarFadingEnabled(false)
        this.isHorizontalFadingEdgeEnabled = false
        this.isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        jsCallJavaBridge = JsCallJavaBridge(null, this)
        addJavascriptInterface(jsCallJavaBridge, "JSCallJava")
        heyTapJSInterfaceManager = JsCallJava(this)
        jsBridgeInterface = HeyTapCommonJSInterface(heyTapJSInterfaceManager, this)
        addJavascriptInterface(jsBridgeInterface, "CMY_APP_JS_Bridge")
        nativeInterface = HeyTapCommonJSInterface(heyTapJSInterfaceManager, this)
        addJavascriptInterface(nativeInterface, "oppo_store_native")
        jsBridgeInterface?.setInterfaceManager(heyTapJSInterfaceManager)
        nativeInterface?.setInterfaceManager(heyTapJSInterfaceManager)
        initWebBridge()
    }

    /**
     * WebView的context可能是MutableContextWrapper，此时取其baseContext，
     * 以便拿到activity finish页面
     */
    private val compactContext: Context
        /**
         * Used by the dbback handling so that finish reaches the real Activity when the view was
         * created with a wrapper context, as pooled views are.
         */
        private get() {
            val context = context
            return if (context is MutableContextWrapper) context.baseContext else context
        }

    private fun initWebBridge() {
        // userAgent here is the companion's shared string, so the contains check means the package
        // name is added only once for all instances, not once per view.
        if (!userAgent.contains("appPackageName")) {
            //H5可以通过该packageName判断跳转哪家商店
            userAgent += " appPackageName/" + context.packageName + "  "
        }
        addJavascriptInterface(CreditBridgeFactory.createWebViewManager(this).also { creditBridgeManager = it }, "HeytapNativeApi")
        webHookDispatcher.addWebHook(object :BaseWebEventHandler(){
            // The flag belongs to this hook instance and becomes true on the first finished page.
            // Before that, dbnewopen URLs get no special treatment.
            private var pageFinished = false
            override fun onPageFinished(view: WebView, url: String) {
                pageFinished = true
                super.onPageFinished(view, url)
            }
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // After a page has finished, a dbnewopen URL in this view is tried as a UC link
                // first, then opened as a deeplink. The load is consumed either way.
                if (pageFinished && url.contains("dbnewopen") && view == this@BaseWebView) {
                    if (!LinkInfo.handleUcLink(
                            view.context,
                            url,
                            null
                        )
                    ) {
                        LinkInfo.openDeeplink(view.context, url)
                    }
                    return true
                }

                if (LinkInfo.handleUcLink(view.context, url, null)) {
                    return true
                }
                // The load is consumed even when the context is not an Activity, in which case
                // nothing else happens.
                if (url.contains("dbback")) { //关闭当前所在的Activity
                    val context = compactContext
                    if (context is Activity) {
                        context.finish()
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        })

    }

    /**
     * 是否可以后退，上一条记录的host为空时不可后退
     */
    public override fun canGoBack(): Boolean {
        try {
            val backForward = this.copyBackForwardList()
            if (backForward.currentIndex - 1 >= 0) {
                val item = backForward.getItemAtIndex(backForward.currentIndex - 1)
                //后退验证url合法
                if (item != null && !TextUtils.isEmpty(item.url)) {
                    val url = item.url
                    val uri = Uri.parse(url)
                    val host = uri.host
                    val shouldStay = host == null || host.isBlank()
                    if (shouldStay) {
                        return false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.canGoBack()
    }

    /**
     * 注册API到JS映射持有对象
     * @param apis
     */
    public fun dispatchToJs(apis: Any?) {
        heyTapJSInterfaceManager?.registerObject(apis)
    }

    /**
     * Returns the URL the current page was first requested with, before any redirects, and falls
     * back to the current URL when none is recorded.
     */
    override fun getUrl(): String? {

            val originUrl = super.getOriginalUrl()

            if (originUrl == null) {
                return super.getUrl()
            }
            return originUrl

    }

    public fun hideLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.hideLoading()
        }
    }

    public fun callJsCallback(jsCallbackMethodName: String, code: Int, msg: String, data: JSONObject) {
        heyTapJSInterfaceManager?.invokeCallback(jsCallbackMethodName, code, msg, data)
    }

    /**
     * Detaches the view and resets it without destroying it: it stops loading, shows an empty HTML
     * page, clears history, puts back the plain default clients and drops the reporter.
     */
    public fun release() {
        webHookDispatcher.clearWebHooks() //清除WebHook回调
        val group = this.parent as ViewGroup?
        if (group != null) {
            group.removeView(this)
        }

        this.stopLoading()
        this.loadData("", "text/html", "UTF-8")

        this.clearHistory()
        LogUtils.d("WhitePageWebHook.clearHistory", "BaseWebView.release，调用clearHistory")
        setCustomWebViewClient(null)
        setCustomWebChromeClient(null)

        webReporter = null
    }

    private var loadingDialog: LoadingDialog? = null

    /**
     * H5调用显示加载弹窗，弹窗取消时通过jsCallbackMethodName回调H5
     */
    public fun showLoading(
        titleContent: String?, textContent: String?, cancelContent: String?,
        hideBg: Int, canCanceled: Boolean, jsCallbackMethodName: String
    ) {
        // The dialog is created once, with the unwrapped context, and reused. Later calls update
        // its text, cancelability and finish listener, and show it only if it is not already
        // showing.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this.unwrapContext())
        }
        if (loadingDialog != null) {
            loadingDialog!!.setText(titleContent, textContent, cancelContent, hideBg)
        }
        if (loadingDialog != null) {
            loadingDialog!!.setCancelable(canCanceled)
        }
        if (loadingDialog != null) {
            // On dismissal the page's callback receives code 0, an empty message and {"canceled":
            // <value passed by the listener>}. A JSON error skips the callback.
            loadingDialog!!.setFinishListener(DisMissTypeListener {
                try {
                    val data = JSONObject()
                    data.put("canceled", it)
                    callJsCallback(jsCallbackMethodName, 0, "", data)
                } catch (e: JSONException) {
                }
            })
        }
        if (loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog?.let { it.show() }
        }
    }


    /**
     * 生命周期相关
     */
    public override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    public override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    public override fun onResume(owner: LifecycleOwner) {
    }

    public override fun onPause(owner: LifecycleOwner) {
    }

    public override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    /**
     * The steps run in order: notify the hooks, stop observing, disable JavaScript, then detach
     * from the parent. After that, closedWebCache true stops and destroys the view. Otherwise a
     * MutableContextWrapper context sends it to WebViewPool unless needCache is set, and any other
     * context destroys it.
     */
    public override fun onDestroy(owner: LifecycleOwner) {
        webHookDispatcher.onDestroy(this)
        owner.lifecycle.removeObserver(this)
        settings.setJavaScriptEnabled(false)
        (parent as? ViewGroup)?.removeView(this)
                    if(closedWebCache){
                        stopLoading();
                        removeAllViews();
                        destroy();
                    }else if(context is MutableContextWrapper) {
                        if(!needCache){
                            WebViewPool.getInstance().recycle(this);
                        }
                    }else{
                        destroy();
                    }

    }


    /**
     * 缩放事件
     */
    public override fun onTouch(v: View, event: MotionEvent): Boolean {
        try {
            // ACTION_MASK removes the pointer index bits so that multi-touch actions such as
            // ACTION_POINTER_DOWN can be compared directly.
            when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                touchMode = touchModeDrag
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                dst = CommonUtil.spacing(event)
                // Zoom mode starts only when the second finger is more than 10 pixels from the
                // first, as measured by CommonUtil.spacing.
                if (dst > 10f) {
                    touchMode = touchModeZoom
                }
            }
            MotionEvent.ACTION_MOVE -> if (touchMode == touchModeZoom) {
                val newDst = CommonUtil.spacing(event)
                // With dst 100, a new spacing of 125 differs by more than 20, so zoomIn runs and
                // dst becomes 125. A later spacing of 110 differs by only 15 and is ignored.
                if (newDst > 10f && Math.abs(newDst - dst) > 20) {
                    if (newDst > dst) {
                        zoomIn()
                    } else {
                        zoomOut()
                    }
                    dst = CommonUtil.spacing(event)
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                    touchMode = touchModeNone
            }
          }
        } catch (e: Exception) {
        }
        // Returning false leaves the event unconsumed, so the WebView still handles scrolling and
        // taps after this listener runs.
        return false
    }

    public fun setJsCallJavaMessageHandler(handler: JsCallJavaMessageHandler? ) {
        // Sets the handler on the bridge registered as JSCallJava; the HeyTap interfaces are not
        // affected.
        jsCallJavaBridge?.setMessageHandler(handler)
    }

    public fun setLifecycleOwner(owner: LifecycleOwner) {
        // Registering makes this view receive onDestroy, which is where it is destroyed or
        // recycled.
        owner.lifecycle.addObserver(this)
    }

    public fun setWebViewConfig(config: WebViewInitializer.WebViewConfig?) {
        webViewParams = config
    }



    /**
     * 自定义WebChromeClient
     */
    public fun setCustomWebChromeClient(chrome: WebChromeClientWrapper?) {
        // Passing null installs a plain WebChromeClient instead of leaving none; release relies on
        // this to reset the view.
        if (chrome == null) {
            super.setWebChromeClient(WebChromeClient())
        } else {
            super.setWebChromeClient(chrome)
        }
    }

    /**
     * 自定义WebViewClient
     */
    public fun setCustomWebViewClient(client: DelegatingWebViewClient?) {
        // Passing null likewise installs a default WebViewClient, so the view always has a client.
        if (client == null) {
            super.setWebViewClient(WebViewClient())
        } else {
            super.setWebViewClient(client)
        }
    }

    public companion object {
        /**
         * The foldable check runs before the tablet check, so a device for which both are true
         * reports foldPhone.
         */
        private val deviceType: String
            get() = if (DisplayUtil.isFoldDevice()) {
                "foldPhone" //折叠屏
            } else if (DisplayUtil.isPad()) {
                "pad" //平板
            } else {
                "Mobile" //其他
            }

        /**
         * Built once when the companion is initialised and shared by every BaseWebView;
         * initWebBridge appends the package name to it later.
         */
        private var userAgent = " hardwareType/" + deviceType +
                " IsExp/0  appVersion/" + DeviceUtils.getAppVersionCode()+
                "  country/CN  uwsVer/8.70.0 WebFitMethod/1 JSExt/5 Business/credit ClientType/UserCenter JSBridge/1 OppoRetail/1"

        public fun getUserAgent(): String {
            return userAgent
        }
    }
}
