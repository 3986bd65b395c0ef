/*
 * Hosts a store web page in this fragment by adding a child WebBrowserFragment2, with a back
 * toolbar and a cart-count badge around it. newInstance splits an incoming link into the page URL
 * and an optional cart URL, both kept in arguments. onViewCreated then builds the child fragment,
 * the click handlers, the cart-count observer and the first cart request. When the preload manager
 * reports a preload state, a web hook is attached once the WebView exists. Each request it
 * intercepts then drives toolbar visibility, WebView registration and page-complete checks.
 */
package com.platform.usercenter.shop

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.heytap.store.base.core.fragment.StoreBaseFragment
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.platform.tools.CommonUtil
import com.heytap.store.platform.tools.FragmentUtils
import com.heytap.store.platform.tools.runOnUiThread
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.ILoginCallback
import com.oplus.member.R
import com.oppo.store.webview.WebBrowserFragment2
import com.oppo.store.webview.util.WebViewUtils
import com.oppo.store.webview.widget.BaseWebView
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.shop.common.preload.WebPreloadManager
import com.platform.usercenter.shop.common.util.CartUtil
import com.platform.usercenter.shop.common.util.MemberConstant
import com.platform.usercenter.shop.common.util.UcSensorConstant
import com.platform.usercenter.shop.common.widget.CartViewCallback
import com.platform.usercenter.shop.databinding.PfWebFragmentLayoutBinding
import com.platform.usercenter.shop.viewmodel.StoreWebViewModel
import java.net.URLDecoder
import app.webview2.BaseWebEventHandler
import app.webview2.CompositeWebHook

private const val TAG = "StoreWebFragment"
/**
 * Marker in a link passed to newInstance that separates the page URL from the encoded cart URL.
 */
private const val CART_KEY = "carturl="

/**
 * Argument key written by newInstance and read back by initWebView, onResume and
 * createTabClickTimeLog.
 */
private const val URL_KEY = "URL_KEY"
/**
 * Holds the URL-decoded cart link. When it is absent or empty, initWebView hides the cart badge.
 */
private const val CART_URL = "CART_URL"

class StoreWebFragment : StoreBaseFragment<StoreWebViewModel, PfWebFragmentLayoutBinding>() {

    override fun getLayoutId(): Int = R.layout.pf_web_fragment_layout

    override val needLoadingView: Boolean
        get() = false

    /**
     * Child web fragment created in initWebView. It is null before that and after onDestroyView,
     * and in both cases onPressBack returns false.
     */
    var webFragment: WebBrowserFragment2? = null

    /**
     * Top-level page URL, replaced by the URL_KEY argument in initWebView. It is compared with the
     * WebView's current URL to tell top-level pages from second-level ones.
     */
    var originalUrl = "https://store.oppo.com/cn/app/category/index"
    override fun createViewModel(): StoreWebViewModel {
        return StoreWebViewModel()
    }

    /**
     * Passes each intercepted resource request to handlePreloadLogic and then returns the base
     * handler's response, so it observes requests without replacing them.
     */
    private fun createPreloadWebHook() = object : BaseWebEventHandler() {
        override fun shouldInterceptRequest(webView: WebView, request: WebResourceRequest): WebResourceResponse? {
            // 在这里处理预加载相关逻辑
            handlePreloadLogic(webView, request)
            return super.shouldInterceptRequest(webView, request)
        }
    }

    /**
     * shouldInterceptRequest is invoked on a WebView background thread, so each step posts its
     * view and manager work with runOnUiThread.
     */
    private fun handlePreloadLogic(webView: WebView, request: WebResourceRequest?) {
        handleToolbarVisibility(webView)
        handleWebViewRegistration(webView)
        handlePageLoadComplete(webView, request)
    }

    /**
     * 处理页面加载完成的检查
     */
    private fun handlePageLoadComplete(webView: WebView, request: WebResourceRequest?) {
        // Only when the preload manager recognises the requested URL as the completion signal is
        // the WebView reported complete, on the UI thread.
        if (WebPreloadManager.checkPageLoadComplete(request?.url.toString())) {
            runOnUiThread {
                WebPreloadManager.registerWebViewComplete(webView)
            }
        }
    }


    /**
     * Cleared inside the posted UI task, after the WebView has been registered with the preload
     * manager.
     */
    private var isFirstRegister = true


    /**
     * Records whether the WebView is away from originalUrl, so the back button is toggled only
     * when that state changes.
     */
    private var isTurnToSecondPage = false

    /**
     * 处理 Toolbar 的显示/隐藏逻辑
     */
    private fun handleToolbarVisibility(webView: WebView) {
        // Example: with originalUrl A, loading B while the flag is false shows the back button and
        // sets the flag. Returning to A while it is true hides the button again. Repeated requests
        // on the same page change nothing.
        runOnUiThread {
            when {
                // 跳转到二级页面且之前未标记为二级页面
                webView.url != originalUrl && !isTurnToSecondPage -> {
                    isTurnToSecondPage = true
                    binding?.toolbarBack?.visibility = View.VISIBLE
                }
                // 返回到一级页面且之前标记为二级页面
                webView.url == originalUrl && isTurnToSecondPage -> {
                    isTurnToSecondPage = false
                    binding?.toolbarBack?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Registers the WebView with the preload manager against this fragment on the first
     * intercepted request. Requests after the flag is cleared skip this step.
     */
    private fun handleWebViewRegistration(webView: WebView) {
        if (isFirstRegister) {
            runOnUiThread {
                WebPreloadManager.registerWebViewToFragment(webView, this@StoreWebFragment)
                isFirstRegister = false
            }
        }
    }

    /**
     * 初始化点击事件
     */
    private fun initClick() {
        // 购物车点击
        binding?.cartCountView?.callback = object : CartViewCallback, com.heytap.store.base.widget.view.CartViewCallback {
            override fun onClick() {
                activity?.let {
                    // Opens the cart with the CART_URL argument, which is null when the link
                    // carried no cart part.
                    CartUtil.checkCtaAndOpenCart(it, arguments?.getString(CART_URL, null))
                }
            }
        }

        // Toolbar 返回按钮点击
        binding?.toolbarBack?.setOnClickListener {
            // The back button returns to the top-level page by loading originalUrl rather than
            // going back in history. handleToolbarVisibility hides the button on a later
            // intercepted request.
            CommonUtil.hideKeyboard(activity)
            // 跳转一级页面
            webFragment?.mWebView?.loadUrl(originalUrl)
        }
    }


    /**
     * 初始化观察者
     */
    private fun initObservable() {
        // The cart count is observed against the activity's lifecycle. With a host that is not an
        // AppCompatActivity, the badge is never updated from the view model.
        val smartConsumer = activity
        if (smartConsumer !is AppCompatActivity) {
            return
        }
        // Null counts are ignored, so the previous badge value stays.
        viewModel.storeCartCount.observe(smartConsumer, Observer { cartCount ->
            if (cartCount != null) {
                binding?.cartCountView?.setData(cartCount.toLong(), false)
            }
        })
    }


    private fun initWebView() {

        // Must run before the child fragment is built, because the child's url argument is taken
        // from here.
        originalUrl =
            arguments?.getString(URL_KEY, null) ?: "https://store.oppo.com/cn/app/category/index"

        val fragment = WebBrowserFragment2()
        val bundle = Bundle()
        bundle.putString("url", originalUrl)
        bundle.putBoolean("reserveToolbarHeight", true)
        fragment.arguments = bundle
        // The child is placed in this fragment's own container view, so the view must already
        // exist; onViewCreated calls this after super.
        FragmentUtils.add(childFragmentManager, fragment, R.id.pf_web_container_layout)
        webFragment = fragment

        // 处于预加载状态时，在 WebView 创建后挂载预加载拦截器
        if (WebPreloadManager.checkFragmentIsPreloadStatus(this) || WebPreloadManager.isReportTabClickShowTime()) {
            webFragment?.setIsPreload(true)
            // The hook can only be attached once the child has created its WebView. The lambda
            // always yields null.
            webFragment?.onWebViewCreated = { webView ->
                if (webView != null) {
                    setupWebViewHooks(webView)
                }
                null
            }
        }

        val carUrl = arguments?.getString(CART_URL, null)
        if (carUrl.isNullOrEmpty()) {
            binding?.cartCountView?.setVisibility(View.GONE)
        }
    }

    /**
     * Any exception while reaching the hook dispatcher is swallowed, and the WebView is then left
     * without the preload hook.
     */
    private fun setupWebViewHooks(webView: BaseWebView) {
        try {
            val dispatcher: CompositeWebHook? = webView.webHookDispatcher
            dispatcher?.addWebHook(createPreloadWebHook())
        } catch (_: Exception) {
        }
    }

    companion object {
        /**
         * Example: for a link X?carturl=Y%2FZ, URL_KEY becomes X and CART_URL becomes Y/Z. With
         * &carturl=, the earlier query parameters stay in URL_KEY. The ?carturl= form is checked
         * first.
         */
        fun newInstance(linkUrl: String): Fragment {
            val fragment = StoreWebFragment()
            val bundle = Bundle()
            if (linkUrl.contains(CART_KEY)) {
                val urls = if (linkUrl.contains("?$CART_KEY")) {
                    linkUrl.split("?$CART_KEY")
                } else {
                    linkUrl.split("&$CART_KEY")
                }
                bundle.putString(URL_KEY, urls[0])
                bundle.putString(CART_URL, URLDecoder.decode(urls[1], "UTF-8"))
            } else {
                bundle.putString(URL_KEY, linkUrl)
            }
            fragment.arguments = bundle

            return fragment
        }
    }


    /**
     * 购物车请求
     */
    private fun requestData() {
        // Logged-in users get a fresh count from the view model; otherwise the badge is reset to
        // zero.
        OStoreUserCenterProxy.getInstance().isLogin(false, object : ILoginCallback<String?> {
            override fun onLoginSuccessed(userInfo: String?) {
                viewModel.getCartCount()
            }

            override fun onLoginFailed() {
                binding?.cartCountView?.setData(0L, false)
            }
        })

        // requestData runs from both onViewCreated and onResume. This flag keeps the login and
        // logout observers from being added more than once per instance.
        if (!isAccountEventObserved) {
            isAccountEventObserved = true
            LiveEventBus.get<Boolean>("usercenter_account_login_event", Boolean::class.java)
                .observe(context as LifecycleOwner, Observer { viewModel.getCartCount() })

            LiveEventBus.get<Boolean>("usercenter_account_logout_event", Boolean::class.java)
                .observe(context as LifecycleOwner, Observer { binding?.cartCountView?.setData(0L, false) })
        }
    }

    private var isAccountEventObserved = false

    /**
     * Notifies the child fragment of the tab click. The SDK-init statistic is reported only when
     * the link lacks the app's own source_type value.
     */
    fun createTabClickTimeLog() {
        webFragment?.preloadWebClickTab()
        val linkUrl = arguments?.getString(URL_KEY, null) ?: "https://store.oppo.com/cn/app/category/index"
        if (!linkUrl.contains("source_type=" + MemberConstant.appSourceType)) {
            val bean = SensorsBean()
            bean.setValue("is_success", "true")
            StatisticsUtil.sensorsStatistics(UcSensorConstant.OPEN_STORE_SDK_INIT, bean)
        }
    }

    /**
     * The WebView is stopped and destroyed before the child fragment is removed.
     * commitAllowingStateLoss lets the removal proceed after state has been saved. The finally
     * block clears webFragment even if the release throws.
     */
    override fun onDestroyView() {
        try {
            webFragment?.let { fragment ->
                // 释放 WebView 资源
                fragment.mWebView?.let { webView ->
                    try {
                        webView.stopLoading()
                        webView.clearHistory()
                        webView.removeAllViews()
                        webView.destroy()
                    } catch (e: Exception) {
                    }
                }
                // 移除 Fragment
                childFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            }
        } catch (e: Exception) {
        } finally {
            webFragment = null
        }
        super.onDestroyView()
    }

    /**
     * Returns true only when the web page handled the back event. On the top-level page, or with
     * no child fragment, it returns false so the host handles back.
     */
    fun onPressBack(): Boolean {
        val fragment = webFragment ?: return false
        val webView = fragment.mWebView
        // Web 一级页面，禁止拦截跳转分类页的操作
        if (originalUrl == webView?.url) {
            return false
        }
        return fragment.notifyJsBackEvent()
    }

    override fun onResume() {
        val linkUrl = arguments?.getString(URL_KEY, null) ?: "https://store.oppo.com/cn/app/category/index"
        // Page resume is reported with the argument URL, not the WebView's current URL.
        activity?.let { WebViewUtils.onPageResume(it, linkUrl) }
        super.onResume()
        // Refreshes the cart count on every resume.
        requestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initWebView runs first because it sets originalUrl and may hide the badge before the
        // click handlers and observer are attached.
        initWebView()
        initClick()
        initObservable()
        requestData()


    }
}
