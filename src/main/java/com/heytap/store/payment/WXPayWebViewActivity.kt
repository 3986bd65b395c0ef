/*
 * Opens a WeChat H5 payment URL in a transparent, invisible WebView and hands the weixin pay deep
 * link it redirects to over to the system. Every page load, first or redirected, carries the
 * Referer header held in outHeaders. The screen closes through exit, which notifies the WECHAT_PAY
 * strategy, either when WeChat cannot be opened or on the second onResume after the user returns.
 */
package com.heytap.store.payment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.heytap.store.payment.strategy.PayStrategyFactory
import com.heytap.store.payment.strategy.PayType
import com.heytap.store.platform.tools.ToastUtil
import com.oplus.member.R

class WXPayWebViewActivity : AppCompatActivity() {

    /**
     * The first onResume only arms this flag; the next one, after returning from WeChat, calls
     * exit.
     */
    private var nextResumed = false //是否下个阶段回调，处理较hack的方式

    private var webView: WebView? = null

    companion object {
        const val INTENT_MSG = "paymsg"
        fun toPay(activity: Activity, payMsg: String) {
            Intent(activity, WXPayWebViewActivity::class.java).apply {
                putExtra(INTENT_MSG, payMsg)
                activity.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        setStatusBarTint(this)
        setContentView(R.layout.activity_wxpay_webview)
        // A transparent background and alpha 0 keep the page invisible, since it only serves to
        // redirect.
        webView = findViewById<WebView>(R.id.pay_web_view)?.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }
        webView?.alpha = 0f
        // The same header map is reused for every loadUrl call in this activity.
        outHeaders["Referer"] = "https://www.shop.example"
        setWebSetting()
        webView?.webViewClient = object : WebViewClient() {

            //SSL链接异常，选择取消
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // Cancelling refuses the page on any certificate error instead of loading it.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // Pay deep links go to whichever app handles ACTION_VIEW for them; when none does,
                // startActivity throws, and the catch shows a toast and exits.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtil.show(this@WXPayWebViewActivity, "没有安装微信，请选择其他支付方式")
                        exit()
                    }
                    return true
                } else {
                    // Other URLs are reloaded here so each redirect carries the Referer header
                    // from outHeaders; returning true stops the WebView's own load.
                    view.loadUrl(url, outHeaders)
                }
                return true
            }
        }
        val url = intent?.getStringExtra(INTENT_MSG)
        webView?.loadUrl(url?: "", outHeaders)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        //返回本界面两次，说明出现了取消状态
        if (nextResumed) {
            exit()
        }
        nextResumed = true
    }

    /**
     * Declared below onCreate but initialized during construction, so it already exists when
     * onCreate writes into it.
     */
    private val outHeaders: MutableMap<String, String> = HashMap()

    /**
     * strategy.onResume runs only when the WECHAT_PAY strategy exists and has a result callback;
     * finish runs in either case.
     */
    private fun exit() {
        val strategy = PayStrategyFactory.getInstance()
            .getStrategy(PayType.WECHAT_PAY.payMethod)
        if (strategy?.resultCallBack != null) {
            strategy.onResume()
        }
        finish()
    }

    /**
     * 设置状态栏字体图标颜色
     */
    private fun setStatusBarTint(context: Activity) {
        context.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val decorView = (context.window.decorView as ViewGroup)
        decorView.systemUiVisibility =
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    /**
     * 设置webview的基本信息
     */
    private fun setWebSetting() {
        // Depends on webView having been assigned in onCreate; with a layout lacking pay_web_view,
        // these !! calls throw NullPointerException.
        webView!!.settings.javaScriptEnabled = true
        //允许加载网络图片
        webView!!.settings.blockNetworkImage = false
        webView!!.settings.pluginState = WebSettings.PluginState.ON
        webView!!.settings.loadsImagesAutomatically = true
        //显示放大缩小
        webView!!.settings.setSupportZoom(true)
        webView!!.settings.builtInZoomControls = true
        webView!!.settings.domStorageEnabled = true
        //默认较远距离查看页面
        webView!!.settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        //适应屏幕显示，自由调节显示比例
        webView!!.settings.useWideViewPort = true
        //禁止文件访问
        webView!!.settings.allowFileAccess = false
        //禁止内容访问
        webView!!.settings.allowContentAccess = false
        //禁止file协议访问资源
        webView!!.settings.allowUniversalAccessFromFileURLs = false
        //禁止file协议访问file协议资源
        webView!!.settings.allowFileAccessFromFileURLs = false
        //设置不保存密码
        webView!!.settings.savePassword = false
        //支持第三方Cookies的使用
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        //MIXED_CONTENT_NEVER_ALLOW
        webView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // No caching, so each payment load fetches the page fresh.
        webView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        //设置默认字符集编码 UTF-8
        webView!!.settings.defaultTextEncodingName = "utf-8"
        //web视图有正常的大小
        webView!!.settings.textZoom = 100
        webView!!.settings.forceDark = WebSettings.FORCE_DARK_ON
    }

}
