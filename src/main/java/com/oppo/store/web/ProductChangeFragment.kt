/*
 * Shows a web page inside an overlay panel, adding its own back, close and title bar and two tap
 * layers on top of WebBrowserFragment. The host passes the panel's root view to init, which binds
 * the views and click handlers. close slides the bottom sheet out and hides the layout.
 * customWebviewNavigation toggles a mantle over the navigation, and its flag decides what a tap on
 * the grey background does. Link interception reloads pages whose path matches changeUrl.
 */
package com.oppo.store.web

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.oplus.member.R
import com.oppo.store.web.bean.ClientTitleBean
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.listener.IChangeWebCallbackListener
import com.oppo.store.web.widget.ScrollInterceptWebView
import t2.ThemeUtils

class ProductChangeFragment : WebBrowserFragment(){

    private var iv_web_close: ImageView? = null
    private var back: ImageView? = null
    private var mBackTitle: TextView? = null
    private var mChangeLayout: View? = null
    private var mChangeBottom: ConstraintLayout? = null
    private var mChangeNavigationMantle: View? = null
    private var mProductChangeBgGrey: View? = null
    /**
     * Mirrors the last flag passed to customWebviewNavigation; true means the mantle is gone and a
     * grey-background tap closes the dialog.
     */
    private var vIsHidden = true
    /**
     * URL of the page currently shown, compared by path against new navigations; reset from
     * mReceivedUrl in onStart.
     */
    private var changeUrl = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Slides the bottom sheet out, then hides the whole layout 150 ms later so the animation can
     * play before the view disappears.
     */
    private fun close() {
        val aniHide = AnimationUtils.loadAnimation(
            context, R.anim.webbrowser_anim_bottom_dialog_out)
        if (mChangeBottom != null) {
            mChangeBottom?.startAnimation(aniHide)
        }
        if (mChangeLayout != null) {
            mChangeLayout?.postDelayed({
                if (mChangeLayout != null) {
                    mChangeLayout?.visibility = View.GONE
                }
            }, 150)
        }
    }

    /**
     * When vIsHidden is true, the mantle is removed and back and close are enabled; when it is
     * false, the mantle covers the navigation at bgAlpha and both buttons are disabled.
     */
    fun customWebviewNavigation(bgAlpha: Float, vIsHidden: Boolean) {
        this.vIsHidden = vIsHidden
        if (vIsHidden) {
            if (mChangeNavigationMantle != null) {
                mChangeNavigationMantle!!.alpha = bgAlpha
            }
            if (iv_web_close != null) {
                iv_web_close!!.isEnabled = true
            }
            if (back != null) {
                back!!.isEnabled = true
            }
            if (mChangeNavigationMantle != null) {
                mChangeNavigationMantle!!.visibility = View.GONE
            }
        } else {
            if (iv_web_close != null) {
                iv_web_close!!.isEnabled = false
            }
            if (mChangeNavigationMantle != null) {
                mChangeNavigationMantle!!.alpha = bgAlpha
            }
            if (back != null) {
                back!!.isEnabled = false
            }
            if (mChangeNavigationMantle != null) {
                mChangeNavigationMantle!!.visibility = View.VISIBLE
            }
        }
    }

    override fun handleShouldOverrideUrlLoading(
        webView: WebView,
        url: String,
        headers: Map<String?, String?>
    ): Boolean {
        if (!TextUtils.isEmpty(changeUrl) && !TextUtils.isEmpty(url)) {
            // Same page apart from the query string: reload instead of navigating
            val split = changeUrl.split("?").toTypedArray()
            val split2 = url.split("?").toTypedArray()
            // Example: changeUrl "/p?id=1" and url "/p?id=2" both split to "/p", so the view
            // reloads and changeUrl is left unchanged; a URL without "?" splits to itself.
            if (TextUtils.equals(split[0], split2[0])) {
                webView.reload()
                return true
            }
        }
        // Only a navigation to a different path is recorded and passed on to the parent's
        // handling.
        changeUrl = url
        return super.handleShouldOverrideUrlLoading(webView, url, headers)
    }

    override fun onStart() {
        super.onStart()
        changeUrl = mReceivedUrl
    }
    /**
     * Must be called with the panel's root view before any button works; the webView is read once
     * here, so the click handlers keep that instance.
     */
    fun init(mChangeLayout: View) {
        val webView: ScrollInterceptWebView? = getDelegateManager()?.webViewSettingDelegate?.webView
        this.mChangeLayout = mChangeLayout
        back = mChangeLayout.findViewById<View>(R.id.iv_web_back) as ImageView?
        iv_web_close = mChangeLayout.findViewById<View>(R.id.iv_web_close) as ImageView?
        mBackTitle = mChangeLayout.findViewById<View>(R.id.web_back_title) as TextView?
        mChangeBottom = mChangeLayout.findViewById<View>(R.id.product_change_bottom) as ConstraintLayout?
        mProductChangeBgGrey = mChangeLayout.findViewById<View>(R.id.product_change_bg_grey)
        mChangeNavigationMantle = mChangeLayout.findViewById<View>(R.id.change_navigation_mantle)
        // The close icon is chosen to contrast with the current theme: the light drawable in dark
        // mode, the dark one otherwise.
        if (ThemeUtils.isDarkMode(requireActivity())) {
            if (iv_web_close != null) {
                iv_web_close!!.setImageResource(R.drawable.webbrowser_close_light)
            }
        } else {
            if (iv_web_close != null) {
                iv_web_close!!.setImageResource(R.drawable.close_dark)
            }
        }
        if (back != null) {
            // Back walks the page history first and closes the panel only when there is nothing to
            // go back to.
            back!!.setOnClickListener { view ->
                if (webView != null && webView!!.canGoBack()) {
                    if (webView != null) {
                        webView!!.goBack()
                    }
                } else {
                    close()
                }
            }
        }
        if (iv_web_close != null) {
            iv_web_close!!.setOnClickListener(View.OnClickListener { view -> close() })
        }
        if (mChangeNavigationMantle != null) {
            mChangeNavigationMantle!!.setOnClickListener { view ->
                if (!isHidden){
                    JavaCallJsUtil.notifyCloseAlert(webView)
                }
            }
        }
        if (mProductChangeBgGrey != null) {
            mProductChangeBgGrey!!.setOnClickListener { view ->
                if (vIsHidden) {
                    if (activity != null && activity is IChangeWebCallbackListener) {
                        var listener: IChangeWebCallbackListener? =
                            activity as IChangeWebCallbackListener?
                        if (listener != null) {
                            listener.closecustomWebviewDialog(view)
                        }
                    }
                } else {
                    JavaCallJsUtil.notifyCloseAlert(webView)
                }
            }
        }
    }

    override fun setReceivedTitle(view: WebView?, title: String?) {
        super.setReceivedTitle(view, title)
        // Titles containing "https" are skipped, leaving the previous back-title text in place.
        if (title != null && !title.contains("https") && mBackTitle != null) {
            mBackTitle!!.text = title
        }
    }

    fun load(url: String?) {
        if (url == null) {
            return
        }
        // Loads the URL, then injects a forced JavaScript reload on the same view; both are
        // skipped if no webView is available.
        val webView = getDelegateManager()?.webViewSettingDelegate?.webView
        if (webView != null) {
            webView.loadUrl(url)
        }
        if (webView != null) {
            webView.loadUrl("javascript:window.location.reload(true)")
        }

    }

    override fun setMenu(isShowMenu: Boolean, clientTitleBean: ClientTitleBean) {
        super.setMenu(isShowMenu, clientTitleBean)
        // A non-empty client-supplied menu title also overrides the back title.
        if (!TextUtils.isEmpty(clientTitleBean.title) && mBackTitle != null) {
            mBackTitle!!.text = clientTitleBean.title
        }
    }
}
