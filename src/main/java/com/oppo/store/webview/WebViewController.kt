/*
 * Drives the native chrome around an embedded WebView. It styles the navigation bar, status bar,
 * tabs and right-side actions from a page-supplied title bean, sends the back and close keys to
 * the page's JavaScript first and then handles them natively, and bridges login and credit
 * requests between the page and the user service. The navigation widget must be set through
 * setNavigationWidgetBean before the layout methods do anything, because each of them returns
 * early while it is null. Fields written by applyTitleBean, such as isLightBackground,
 * isBackgroundImage, isFullScreen and statusBarColor, are read later by toggleNavBar and
 * updateShareIcon. A URL history stack filled by pushHistory lets back handling skip over
 * payment-flow pages, and pendingCallback carries a JavaScript callback across the asynchronous
 * login steps.
 */
package com.oppo.store.webview

import android.content.MutableContextWrapper
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.heytap.store.apm.util.reportExceptionEvent
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.deeplink.PatternUtil
import com.heytap.store.pay.IStorePayService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.share.utils.OStoreShareManager
import com.heytap.store.platform.tools.CommonUtil
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.heytap.store.platform.tools.FirstInNotifyUtil
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.LogUtils
import com.heytap.store.platform.tools.NullObjectUtil
import com.heytap.store.platform.tools.SPUtils
import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.util.ThemeUtil.parseColorSafely
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.CreditCallBack
import com.heytap.store.usercenter.CreditEntity
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oplus.member.R
import com.oppo.store.webview.bean.ClientTitleBean
import java.util.Stack
import jscallback.JsCallback
import navigation.IntegralRequest
import navigation.NavigationWidgetBean
import org.json.JSONException
import org.json.JSONObject
import screen.ScreenUtil
import com.readystatesoftware.systembartint.SystemBarTintManager as StatusBarHelper

/**
 * 操作webview的控制器
 */
class WebViewController(private val webView: WebView?) {

    /**
     * Native record of visited URLs, newest on top, which navigateBackInHistory reads to decide
     * where back should land. It is created in init and set to null by reset; after that,
     * pushHistory and popHistory do nothing.
     */
    private var historyUrlStack: Stack<String>? = null

    /**
     * Holds the toolbar views; every method that touches the bar returns early or is skipped while
     * this is null.
     */
    private var navWidget: NavigationWidgetBean? = null

    /**
     * Set by applyTitleBean when the title or URL matches the product-page pattern or the bean
     * carries tab content. A product page hides the regular toolbar, shows the second title layout
     * instead, and makes toggleNavBar skip its toolbar padding.
     */
    var isProductPage = false
    /**
     * Created from the activity the first time a status bar colour has to be applied, then reused
     * by later calls.
     */
    private var statusBar: StatusBarHelper? = null
    /**
     * Components of the last parsed status bar colour. isLightBackground is true only when all
     * three are above 230: #F0F0F0 (240,240,240) counts as light, while #E6F0F0 has a red of
     * exactly 230 and does not.
     */
    private var red: Int = 0
    private var green: Int = 0
    private var blue: Int = 0
    /**
     * When true, the bar uses dark icons and black text. It is forced back to false when a
     * background image is shown or the activity is immersive.
     */
    private var isLightBackground: Boolean = false
    /**
     * Remembered from applyTitleBean so that toggleNavBar does not recolour the status bar on
     * full-screen pages.
     */
    private var isFullScreen: Boolean = false
    /**
     * Last status bar colour string passed to applyTitleBean; toggleNavBar reapplies it when the
     * toolbar is shown again.
     */
    private var statusBarColor: String? = null
    /**
     * Copied from the bean; while it is true, the status bar is painted black instead of in the
     * page colour.
     */
    private var hasWindowVideo: Boolean = false
    /**
     * Tab titles split from the bean's tab content on slashes.
     */
    private var tabNames: Array<String>? = null

    /**
     * True while the bar is drawn over a loaded background image. toggleNavBar then adds the
     * status bar height to the content padding and makes the activity translucent.
     */
    private var isBackgroundImage: Boolean = false
    /**
     * Receiver for login and reload notifications. While it is null, those notifications are
     * dropped.
     */
    private var listener: WebViewCallback? = null
    /**
     * Creates the stack at construction so that pushHistory works from the first page.
     */
    init {
        historyUrlStack = Stack()
    }

    /**
     * Opts the given WebView out of the system's automatic dark rendering; a null view is ignored.
     */
    private fun disableForceDark(webview: WebView?) {
        if (webview != null) {
            webview.isForceDarkAllowed = false
        }
    }

    /**
     * Shows the share button. Gradient bars get the round-background icon at a fixed 30dp size and
     * are kept out of force dark; other bars get the light or dark icon chosen by
     * isLightBackground. navWidget is dereferenced without a check, so it must already be set.
     */
    private fun updateShareIcon(bean: ClientTitleBean) {
        val nav = navWidget!!
        if (bean.isGradientNav){
            nav.shareButton.isForceDarkAllowed = false
            nav.shareButton.setImageResource(R.drawable.icon_roundbg_share)
            val dp2px = DisplayUtil.dip2px(30f)
            nav.shareButton.layoutParams.height = dp2px
            nav.shareButton.layoutParams.width  = dp2px
        }else{
            nav.shareButton.setImageResource(if (isLightBackground) R.drawable.toolbar_share else R.drawable.share_dark)
        }
        nav.shareButton.visibility = View.VISIBLE
    }

    /**
     * 登录之后需要通知h5
     */
    interface WebViewCallback {
        fun onLoginSuccess()//登录成功通知h5
        /**
         * Requested after a successful login when the page asked for a reload.
         */
        fun onReloadH5()
        /**
         * Asked to load the given URL after a login check. It receives about:blank when the user
         * is not logged in.
         */
        fun onResLoginNotifyH5(url: String)
    }

    /**
     * Shows or hides the toolbar and adjusts the root layout's top padding to match. When show is
     * true and the toolbar is visible, the toolbar is hidden and the padding cleared. When show is
     * false and the toolbar is gone, the toolbar is made visible again. Any other combination
     * changes nothing. The status offset is read only from WebBrowserActivity2 and is 0 for other
     * activities.
     */
    fun toggleNavBar(appCompatActivity: FragmentActivity, rootLayout: LinearLayout?, show: Boolean) {
        val nav = navWidget ?: return
        rootLayout ?: return
        val statusBarOffset = if (appCompatActivity is WebBrowserActivity2) {
            appCompatActivity.getStatusBarOffset(appCompatActivity)
        } else {
            0
        }
        val currentVisibility = nav.toolbar.visibility
        if (show && currentVisibility == View.VISIBLE) {
            rootLayout.setPadding(0, 0, 0, 0)
            nav.toolbar.visibility = View.GONE
        } else if (!show && currentVisibility == View.GONE) {
            nav.toolbar.visibility = View.VISIBLE
            if (statusBar == null) statusBar = StatusBarHelper(appCompatActivity)
            // The 50dp toolbar padding is added only when nothing has set a top padding yet and
            // the page is not a product page. For example, an offset of 0 gives exactly 50dp.
            if (!isProductPage && rootLayout.paddingTop == 0) {
                rootLayout.setPadding(0, DisplayUtil.dip2px(50f) + statusBarOffset, 0, 0)
            }
            // With a background image, the bar overlays the status bar, so a non-immersive
            // activity needs the status bar height on top of the 50dp toolbar. The activity is
            // then made translucent so the image shows behind the status bar.
            if (isBackgroundImage) {
                if (ScreenUtil.isImmersive(appCompatActivity)) {
                    rootLayout.setPadding(0, DisplayUtil.dip2px(50f), 0, 0)
                } else {
                    rootLayout.setPadding(
                        0,
                        DisplayUtil.getStatusBarHeight(appCompatActivity) + DisplayUtil.dip2px(50f) + statusBarOffset,
                        0,
                        0
                    )
                }
                SystemUiHelper.setActivityTranslucent(appCompatActivity)
            } else {
                // Without an image, the stored status bar colour is reapplied, except on
                // full-screen pages.
                if (!isFullScreen) {
                    SystemUiHelper.setStatusBarWebView(appCompatActivity, statusBar, 1f, statusBarColor)
                }
                if (!ScreenUtil.isImmersive(appCompatActivity)) {
                    SystemUiHelper.setActivityTranslucent3(appCompatActivity)
                }
            }
        }
    }

    fun setListener(listener: WebViewCallback?) {
        this.listener = listener
    }

    /**
     * JavaScript callback waiting for a login result. It is set by requestLogin and
     * loginAndReload, answered by notifyLoginStatus or a failed login, and cleared by reset.
     */
    private var pendingCallback: JsCallback? = null
    /**
     * 积分上传 mCurrentUrl是当前的url，mReceivedUrl是上一个的url
     */
    fun reportCredit(mCurrentUrl: String, mReceivedUrl: String) {
        var flag = true //true为积分中心页面，false为非积分中心页面
        // If either argument contains the task-center path, flag stays true. Only when neither
        // does is the WebView's own URL checked, and a null WebView also ends the method. Empty
        // strings never match.
        if (("" != mCurrentUrl && mCurrentUrl.contains("taskCenter/index")) || "" != mReceivedUrl && mReceivedUrl.contains("taskCenter/index")) {
            flag = true
        } else if (webView == null || !webView.url!!.contains("taskCenter/index")) {
            flag = false
        }

        if (!flag) {
            return
        }

        // The credit is fetched asynchronously. Nothing happens when the user service is not
        // registered, and a failed request is ignored.
        val iStoreUserService = HTAliasRouter.getInstance().getService(
            IStoreUserService::class.java)
        if (iStoreUserService != null) {
            iStoreUserService.getCredit(ContextGetterUtils.app, object : CreditCallBack {
                override fun onSuccess(creditEntity: CreditEntity) {
                    // The status sent to the page is 1 when app notifications are enabled and 2
                    // when they are not.
                    val status = if (!FirstInNotifyUtil.isNotificationEnabled(ContextGetterUtils.app)) 2 else 1
                    val iRequest = IntegralRequest()
                    iRequest.extra = null
                    iRequest.setStatus("$status")
                    // The request is serialised with Gson and then reparsed into a JSONObject, the
                    // type that callJs takes. A parse failure is only printed.
                    val gson = GsonUtils.toJsonString(iRequest)
                    try {
                        val requestJson = JSONObject(gson)//序列化
                        val anInt = creditEntity.amount
                        if (null != webView) {
                            // Calls the page's getIntegral handler with the status payload; the
                            // page's reply is ignored.
                            JsCallback.callJs(webView, "OPPO_MODULE_FN['app'].getIntegral", requestJson){
                                it->
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                override fun onFailed(s: String) {

                }

            })
        }
    }

    /**
     * Exposed to Java callers as a plain field. No method in this class reads or writes it.
     */
    @JvmField
    var url: String? = null

    /**
     * Applies a ClientTitleBean from the page to the native chrome in this order: product-page
     * detection, status bar colour, tabs, score view, toolbar versus second title layout,
     * background image or colour, share or close button, back icon, text colours, gradient bar
     * handling, and finally custom right actions. Every argument and navWidget must be non-null,
     * or the method returns without changes. It also updates the fields that toggleNavBar and
     * updateShareIcon read later.
     */
    fun applyTitleBean(
        activity: FragmentActivity?,
        currentUrl: String?,
        statusBarColorStr: String?,
        fullScreen: Boolean,
        rootLayout: LinearLayout?,
        webviewProgress: ProgressBar?,
        rlWebviewTitle2: ConstraintLayout?,
        bean: ClientTitleBean?
    ) {
        val nav = navWidget ?:return
        activity ?: return
        rootLayout ?: return
        webviewProgress ?: return
        rlWebviewTitle2 ?: return
        bean ?: return

        // The title is checked first, and the URL only if the title does not match. The pattern
        // matches /product/index followed by anything.
        isProductPage = PatternUtil.find(bean.title, "/product/index[\\s\\S]*")
        if (!isProductPage) {
            isProductPage = PatternUtil.find(
                currentUrl,
                "/product/index[\\s\\S]*"
            )
        }
        statusBarColor = statusBarColorStr
        val statusBarOffset = if (activity is WebBrowserActivity2) {
            activity.getStatusBarOffset(activity)
        } else {
            0
        }
        // Immersive activities draw under the status bar, so the nav root is pushed down by the
        // status bar height; otherwise its padding is cleared.
        val isActivityFullScreen = ScreenUtil.isImmersive(activity)
        if (isActivityFullScreen) {
            nav.rootLayout.setPadding(0, DisplayUtil.getStatusBarHeight(activity), 0, 0)
        } else {
            nav.rootLayout.setPadding(0, 0, 0, 0)
        }

        isFullScreen = fullScreen
        val defaultColor = statusBarColorStr
        // Full-screen pages always use black: fullScreen with "#FFFFFF" still gives "#000000".
        // When fullScreen is false, the page colour is used as is and may be empty, which skips
        // the whole colour block.
        val safeColor = if (fullScreen) "#000000" else defaultColor
        if (!TextUtils.isEmpty(safeColor)) {
            // Product pages stop here. The content padding is cleared, and none of the later tab,
            // icon or background styling runs.
            if (statusBar == null) statusBar = StatusBarHelper(activity)
            if (isProductPage) {
                rootLayout.setPadding(0, 0, 0, 0)
                return
            }
            hasWindowVideo = bean.hasWindowVideo//是否存在全屏播放的视频
            // A page with an inline full-screen video keeps a black status bar whatever colour it
            // asks for.
            if (hasWindowVideo) {
                SystemUiHelper.setStatusBarWebView(activity, statusBar, 1.0f, "#000000")
            } else {
                SystemUiHelper.setStatusBarWebView(activity, statusBar, 1.0f, safeColor)
            }
            // An unparsable colour is reported, and the previous red, green, blue and
            // isLightBackground values stay in place.
            try {
                red = Color.red(Color.parseColor(safeColor))
                green = Color.green(Color.parseColor(safeColor))
                blue = Color.blue(Color.parseColor(safeColor))
                isLightBackground = red > 230 && green > 230 && blue > 230
            } catch (e: Exception) {
                e.reportExceptionEvent()
            }

        }

        // Tab content is a slash-separated list. "Detail/Review" gives two tabs and hides the
        // title; "Detail" gives a single entry that is used as the title. Either way the page is
        // then treated as a product page, and trailing empty entries are dropped.
        if (bean.tabContent != null && !TextUtils.isEmpty(bean.tabContent)) {
            isProductPage = true
            tabNames = bean.tabContent!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            if (tabNames!!.size > 1) {
                nav.titleView.visibility = View.GONE
                nav.tabContainer.visibility = View.VISIBLE
            } else {
                nav.titleView.visibility = View.VISIBLE
                if (tabNames!!.size == 1) {
                    nav.setTitle(tabNames!![0])
                }
                nav.tabContainer.visibility = View.GONE
            }
            // Existing tabs are removed first so that repeated calls do not stack duplicates.
            if (nav.tabLayout.tabCount > 0) {
                nav.tabLayout.removeAllTabs()
            }
            for (tabName in tabNames!!) {
                nav.tabLayout.addTab(nav.tabLayout.newTab().setText(tabName))
            }
        } else {
            nav.titleView.visibility = View.VISIBLE
            nav.tabContainer.visibility = View.GONE
            isProductPage = false
        }
        // A right icon text replaces the share button with a score display.
        if (!TextUtils.isEmpty(bean.rightIconText)) {
            nav.shareButton.visibility = View.GONE
            nav.scoreView.visibility = View.VISIBLE
            nav.scoreView.text = bean.rightIconText
            if (!TextUtils.isEmpty(bean.rightIconUrl)) {
                // The score container and the extra title padding appear only on the task-center
                // page, and only when an icon URL is also given. The 45dp of right padding keeps
                // the title clear of the score.
                val url = webView!!.url
                if (url!!.contains("taskCenter/index")) {
                    val view = nav.titleView
                    if (null != view) {
                        val paddingLeft = view.paddingLeft
                        val paddingTop = view.paddingTop
                        val paddingBottom = view.paddingBottom
                        val dp45 = SizeUtils.dp2px(45f)
                        view.setPadding(paddingLeft, paddingTop, dp45, paddingBottom)
                    }
                    nav.scoreContainer.visibility = View.VISIBLE
                    val text = bean.rightIconText
                    // Scores above 999999 are replaced by a fixed string resource, so 1234567
                    // shows that string. Non-numeric text is reported and shown unchanged.
                    try {
                        val anInt = Integer.parseInt(text!!)
                        if (anInt > 999999) {
                            nav.scoreView.setText(R.string.webbrowser_million)
                        }
                    } catch (e: Exception) {
                        e.reportExceptionEvent()
                    }
                } else {
                    nav.scoreContainer.visibility = View.GONE
                }
            } else {
                nav.scoreContainer.visibility = View.GONE
            }
        } else {
            // Without a score, the title's right padding is reset to 0.
            val view = nav.titleView
            if (null != view) {
                val paddingLeft = view.paddingLeft
                val paddingTop = view.paddingTop
                val paddingBottom = view.paddingBottom
                view.setPadding(paddingLeft, paddingTop, 0, paddingBottom)
            }
            nav.scoreView.visibility = View.GONE
            nav.scoreContainer.visibility = View.GONE
        }

        // Product pages hide the regular toolbar, show the second title layout and put the
        // progress bar at the very top. Other pages place the progress bar below the toolbar's
        // measured height plus the status offset.
        if (isProductPage) {
            val rlWebviewProgre = webviewProgress.layoutParams as RelativeLayout.LayoutParams
            rlWebviewProgre.setMargins(0, 0, 0, 0)
            webviewProgress.layoutParams = rlWebviewProgre
            nav.toolbar.visibility = View.GONE
            rlWebviewTitle2.visibility = View.VISIBLE
        } else {
            nav.titleView.visibility = View.VISIBLE
            nav.toolbar.visibility = View.VISIBLE
            rlWebviewTitle2.visibility = View.GONE
            val rlWebviewProgress = webviewProgress.layoutParams as RelativeLayout.LayoutParams
            rlWebviewProgress.setMargins(0, nav.toolbar.measuredHeight + statusBarOffset, 0, 0)
            webviewProgress.layoutParams = rlWebviewProgress
        }

        // With a background image, the status bar tint becomes transparent, the toolbar turns
        // transparent, and the image view is sized to the status bar height plus 50dp so it fills
        // both. The content padding matches that height, or is only 50dp when immersive. For
        // example, a 72px status bar at density 3 gives 72 + 150 = 222px.
        if (!TextUtils.isEmpty(bean.backgroundImage)) {
            if (statusBar != null) {
                SystemUiHelper.setStatusBarTint(activity, statusBar, 0f)
            }
            val backVG = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val statusBarHeight = DisplayUtil.getStatusBarHeight(activity)
            backVG.height = statusBarHeight + DisplayUtil.dip2px(50f)
            nav.toolbar.setBackgroundResource(R.color.transparent)
            nav.backgroundView.layoutParams = backVG
            nav.backgroundView.visibility = View.VISIBLE
            isBackgroundImage = true
            nav.rootLayout.setPadding(0, 0, 0, 0)
            if (isActivityFullScreen) {
                rootLayout.setPadding(0, DisplayUtil.dip2px(50f), 0, 0)
            } else {
                rootLayout.setPadding(0, statusBarHeight + DisplayUtil.dip2px(50f) + statusBarOffset, 0, 0)
            }
            val backgroundImage = bean.backgroundImage
            ImageLoader.load(backgroundImage!!, nav.backgroundView)
        } else {
            // Without an image, the content sits 50dp plus the offset below the top and the
            // toolbar takes the status bar colour. An empty or invalid colour makes parseColor
            // fail, and that failure is reported.
            nav.backgroundView.visibility = View.GONE
            val initFlag = isBackgroundImage
            rootLayout.setPadding(0, DisplayUtil.dip2px(50f) + statusBarOffset, 0, 0)
            if (!isActivityFullScreen &&
                !PatternUtil.find(
                    currentUrl,
                    "/product/index[\\s\\S]*"
                )
            ) {
                SystemUiHelper.setActivityTranslucent3(activity)
            }
            isBackgroundImage = false
            try {
                nav.toolbar.setBackgroundColor(Color.parseColor(safeColor))
            } catch (e: Exception) {
                e.reportExceptionEvent()
            }
        }
        // Image and immersive modes always use white text and the icons meant for dark
        // backgrounds.
        if (isBackgroundImage || isActivityFullScreen) {
            isLightBackground = false
        }
        // When the page wants a right icon, product pages and pages with a share id get a share
        // button; in the SDK environment this happens only if sharing can be shown. Other pages
        // get a close button, which is shown only when no score occupies the slot.
        if (bean.isNeedRightIcon) {
            if (isProductPage || !TextUtils.isEmpty(bean.shareId)) {
                if (AppConfig.getInstance().sdkEnv) {
                    if (OStoreShareManager.checkCanShowShare(activity)) {
                        updateShareIcon(bean)
                    }
                } else {
                    updateShareIcon(bean)
                }
            } else {
                nav.shareButton.setImageResource(R.drawable.ic_web_close_dark)
                if (nav.scoreView.visibility == View.GONE) {
                    nav.shareButton.visibility = View.VISIBLE
                } else {
                    nav.shareButton.visibility = View.GONE
                }
            }
        } else {
            // Without a right-icon request, a page whose host is not one of the listed store hosts
            // gets a close button, a listed host gets nothing, and an empty URL also gets a close
            // button. A URL without a host hides the button.
            if (!TextUtils.isEmpty(currentUrl)) {
                val uri = Uri.parse(currentUrl)
                val host = uri.getHost()
                if (host != null && !(host.contains("store.shop.example") || host.contains("hd.shop.example") || host.contains(
                        "events.shop.example"
                    ) || host.contains("dsfs.shop.example") || host.contains("afs.shop-cn.example"))
                ) {
                    nav.shareButton.setImageResource(R.drawable.ic_web_close_dark)
                    nav.shareButton.visibility = View.VISIBLE
                } else {
                    nav.shareButton.visibility = View.GONE
                }
            } else {
                nav.shareButton.setImageResource(R.drawable.ic_web_close_dark)
                nav.shareButton.visibility = View.VISIBLE
            }
        }
        // Gradient bars use a round 30dp back icon kept out of force dark, and they hide the
        // progress bar.
        if (bean.isGradientNav) {
            nav.backButton.isForceDarkAllowed = false
            nav.backButton.setImageResource(R.drawable.icon_roundbg_back)
            val dp2px = DisplayUtil.dip2px(30f)
            nav.backButton.layoutParams.height = dp2px
            nav.backButton.layoutParams.width  = dp2px
            webviewProgress.visibility = View.INVISIBLE
        } else {
            // Otherwise the back arrow follows isLightBackground, with a different
            // light-background drawable in immersive mode.
            if (isActivityFullScreen) {
                nav.backButton.setImageResource(if (isLightBackground) R.drawable.base_back_arrow_white else R.drawable.base_back_arrow)
            } else {
                nav.backButton.setImageResource(if (isLightBackground) R.drawable.base_back_arrow_dart else R.drawable.base_back_arrow)
            }
        }
        // Titles and scores are black on light backgrounds and white otherwise. Unselected tabs
        // are grey or white to match, and the selected tab always uses the theme colour.
        if (isLightBackground) {
            nav.titleView.setTextColor(Color.parseColor("#000000"))
            nav.scoreView.setTextColor(Color.parseColor("#000000"))
            nav.tabLayout.setTabTextColors(
                Color.parseColor("#666666"),
                activity.resources.getColor(R.color.theme_color)
            )
        } else {
            nav.titleView.setTextColor(Color.parseColor("#ffffff"))
            nav.scoreView.setTextColor(Color.parseColor("#ffffff"))
            nav.tabLayout.setTabTextColors(
                Color.parseColor("#ffffff"),
                activity.resources.getColor(R.color.theme_color)
            )
        }

        // Lets the host activity adjust the app bar margin for gradient mode.
        if (activity is WebBrowserActivity2) {
            activity.updateAppBarTopMargin(bean.isGradientNav)
        }

        // Gradient mode lays the bar over the page. The app bar background is made fully
        // transparent and padded by the status bar height, the content padding is cleared, and the
        // status bar tint is removed. The views abl and base_toolbar_layout_webview must exist in
        // the activity, or the non-null assertions throw.
        if (bean.isGradientNav) {
            nav.rootLayout.setPadding(
                0,
                DisplayUtil.getStatusBarHeight(activity), 0, 0
            )
            val appBarRoot = activity.findViewById<View>(R.id.abl)!!
            // mutate() keeps the alpha change from affecting other views that share the same
            // drawable state.
            appBarRoot.background.mutate().alpha = 0
            val webviewToolbar =
                activity.findViewById<View>(R.id.base_toolbar_layout_webview)!!
            webviewToolbar.setBackgroundColor(activity.resources.getColor(R.color.transparent))
            appBarRoot.setPadding(
                0,
                DisplayUtil.getStatusBarHeight(ContextGetterUtils.app), 0, 0
            )
            rootLayout.setPadding(0, 0, 0, 0)
            if (statusBar == null) {
                statusBar = StatusBarHelper(activity)
            }
            SystemUiHelper.setStatusBarTint(activity, statusBar, 0f)
            if (ScreenUtil.isImmersive(activity)) {
                SystemUiHelper.setStatusBarTextWhite(activity)
            }
        }else{
            // When leaving gradient mode, the gradient paddings are removed and the saved defaults
            // restored, but only if the decor's system UI flags differ from the activity's saved
            // defaults.
            val systemUiVisibility = activity.window.decorView.systemUiVisibility
            if (activity is WebBrowserActivity2 && activity.defaultSystemUiVisibility != systemUiVisibility) {
                nav.rootLayout.setPadding(0, 0, 0, 0)
                val appBarRoot = activity.findViewById<View>(R.id.abl)!!
                appBarRoot.setPadding(0, 0, 0, 0)
                activity.restoreSystemUiVisibility()
            }
        }

        // Right actions are rebuilt from scratch on every call. When there are any, they replace
        // the score and the share button.
        nav.rightActionContainer.removeAllViews()
        val rightAction = bean.rightAction
        if (rightAction == null || rightAction.size <= 0) {
            nav.rightActionContainer.visibility = View.GONE
        } else {
            nav.scoreView.visibility = View.GONE
            nav.shareButton.visibility = View.GONE
            nav.scoreContainer.visibility = View.GONE
            nav.rightActionContainer.visibility = View.VISIBLE
            // Null entries in the action list are skipped.
            for (i in 0 until rightAction.size) {
                val rightButton = rightAction.get(i) ?:continue
                val padding = DisplayUtil.dip2px(6f)
                // A grey icon is used only on gradient bars; otherwise an icon needs both a light
                // and a dark URL. For example, iconLight set with iconDark empty and no gradient
                // gives no icon.
                val fromDarkIcon = bean.isGradientNav && !TextUtils.isEmpty(rightButton.iconGrey)
                val hasIcon = (!TextUtils.isEmpty(rightButton.iconLight) && !TextUtils.isEmpty(rightButton.iconDark)) || fromDarkIcon
                val hasText = !TextUtils.isEmpty(rightButton.text)
                if (hasIcon) {//右侧显示图片
                    val mContext = nav.rightActionContainer.context
                    val iconView = ImageView(mContext)
                    // Each created view carries the action's callbackId as its tag.
                    iconView.tag = rightButton.callbackId
                    // Next to a label, the icon drops its right padding: on its own it is 36dp
                    // wide plus 6dp, and before text it is exactly 36dp.
                    val leftRightPadding = if (hasText) 0 else padding
                    if (fromDarkIcon) {
                        ImageLoader.load(rightButton.iconGrey!!).into(iconView)
                    } else if (isLightBackground) {
                        ImageLoader.load(rightButton.iconLight!!).into(iconView)
                    } else {
                        ImageLoader.load(rightButton.iconDark!!).into(iconView)
                    }
                    nav.rightActionContainer.addView(iconView)
                    val dp10 = DisplayUtil.dip2px(10f)
                    iconView.setPadding(padding, dp10, leftRightPadding, dp10)
                    // Layout params are changed only after addView, which is what assigns the
                    // container's params to the view.
                    iconView.layoutParams.height = DisplayUtil.dip2px(50f)
                    iconView.layoutParams.width = DisplayUtil.dip2px(36f) + leftRightPadding
                }
                if (hasText) {//右侧显示文字
                    val mContext = nav.rightActionContainer.context
                    val textView = TextView(mContext)
                    textView.textSize = 14f
                    textView.text = rightButton.text
                    textView.gravity = Gravity.CENTER
                    textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    textView.setLines(1)
                    textView.tag  = rightButton.callbackId
                    // The label colour comes from the action's light or dark field for the current
                    // background, with black or white passed as the default.
                    if (isLightBackground) {
                        val color = parseColorSafely(
                            rightButton.colorLight,
                            Color.parseColor("#000000")
                        )
                        textView.setTextColor(color)
                    } else {
                        val color = parseColorSafely(
                            rightButton.colorDark,
                            Color.parseColor("#ffffff")
                        )
                        textView.setTextColor(color)
                    }
                    nav.rightActionContainer.addView(textView)
                    textView.layoutParams.height = DisplayUtil.dip2px(50f)
                    // Left padding is added only when no icon comes before the label.
                    textView.setPadding(if (hasIcon) 0 else padding, 0, padding, 0)
                }
            }
        }
    }

    /**
     * Turns on WebView force dark only when the app is in dark theme and the user agent's Chrome
     * major version is 77 or higher. Every other case, including a missing version or a parse
     * error, switches it off. For example, "Chrome/96.0.4664.104" yields 96 and enables it, while
     * "Chrome/70.0" disables it.
     */
    fun updateForceDark(userAgent: String) {
        if (webView == null) {
            return
        }
        if (!CommonUtil.isDarkTheme()) {
            disableForceDark(webView)
            return
        }
        var result = false//默认不打开webview黑天模式
        try {
            if (!TextUtils.isEmpty(userAgent) && userAgent.contains("Chrome/")) {
                val chromeStrs =
                    userAgent.split("Chrome/".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                if (chromeStrs.size >= 2) {
                    val chromeStr = chromeStrs[1]
                    // The text after "Chrome/" must contain a dot; the part before the first dot
                    // is taken as the major version.
                    if (!TextUtils.isEmpty(chromeStr) && chromeStr.contains(".")) {
                        val versionParts = chromeStr.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        if (versionParts.size > 0) {
                            val content = versionParts[0]
                            if (!TextUtils.isEmpty(content)) {
                                val chromeVersion = Integer.parseInt(content)
                                if (chromeVersion >= 77) {
                                    result = true
                                }
                            }
                        }
                    }
                }
            }
        }catch (e : Exception){
            e.reportExceptionEvent()
        }
        if (result) {
            webView.settings.forceDark = WebSettings.FORCE_DARK_ON
        } else {
            disableForceDark(webView)
        }

    }

    /**
     * Updates the score from the page. An empty score is ignored, and values above 999999 show the
     * fixed resource string instead of the number.
     */
    fun setScore(newScore: String) {

        val nav = navWidget ?:return
        if (nav.scoreView != null && !TextUtils.isEmpty(newScore) && nav.scoreContainer != null) {
            nav.scoreView.text = newScore
            nav.scoreContainer.visibility = View.VISIBLE
            try {
                val anInt = Integer.parseInt(newScore)
                if (anInt > 999999) {
                    nav.scoreView.setText(R.string.webbrowser_million)
                }
            } catch (e: Exception) {
                e.reportExceptionEvent()
            }
        }

    }
    /**
     * Clears only the native stack; the WebView's own back list is left as it is.
     */
    fun clearHistory() {
        historyUrlStack?.clear()
    }

    /**
     * 未登录时调起账号中心跳转登录,重新加载当前页
     *
     * @param pageReload   boolean  ture-页面重新加载
     */
    fun requestLogin(callback: JsCallback?, pageReload: Boolean) {
        pendingCallback = callback
        val userService: IStoreUserService? = HTAliasRouter.getInstance().getService(
            IStoreUserService::class.java)
        if (null != userService) {
            userService.reqLogin(object : LoginCallBack {
                override fun loginFailed() {
                    JsCallback.sendResult(callback,false,null,null)
                    if (null != pendingCallback) {
                        pendingCallback = null
                    }
                }

                override fun loginSuccess(accountInfo: AccountInfo) {
                    loginAndReload(callback, pageReload)
                }
            })
        }

    }

    /**
     * Must be called before applyTitleBean, toggleNavBar, setScore or selectTab can have any
     * effect.
     */
    fun setNavigationWidgetBean(navWidget: NavigationWidgetBean?) {
        this.navWidget = navWidget
    }

    /**
     * 网页调用登录成功后，电商应用通知网页加载指定页面
     *
     */
    fun notifyLoginStatus(url: String, skipLoginCheck: Boolean, needReload: Boolean) {
        val iStoreUserService = HTAliasRouter.getInstance().getService(
            IStoreUserService::class.java)
        if (iStoreUserService != null) {
            if (url.contains("taskCenter/index")||skipLoginCheck) {
                iStoreUserService.isLogin(true, object : LoginCallBack {
                    override fun loginFailed() {
                        if (null != listener) {
                            this@WebViewController.listener!!.onResLoginNotifyH5("about:blank")
                        }
                        if (pendingCallback != null) {
                            JsCallback.sendResult(pendingCallback,false,null, ContextGetterUtils.app.resources.getString(R.string.login_fail_get_userinfo))
                            pendingCallback = null
                        }
                    }

                    override fun loginSuccess(accountInfo: AccountInfo) {
                        if (null != listener) {
                            listener!!.onResLoginNotifyH5(url)
                        }
                        // A second login check supplies the token to whatever callback is pending
                        // when that check succeeds.
                        iStoreUserService.isLogin(true, object : LoginCallBack {
                            override fun loginFailed() {

                            }

                            override fun loginSuccess(accountInfo: AccountInfo) {
                                sendTokenToCallback(pendingCallback)
                            }
                        })
                    }
                })
                return
            }
            // Failure loads about:blank. Success loads the URL only when needReload is set, a
            // WebView exists and the URL is non-empty.
            iStoreUserService.isLogin(true, object : LoginCallBack {
                override fun loginFailed() {
                    if (null != listener) {
                        listener!!.onResLoginNotifyH5("about:blank")
                    }
                }

                override fun loginSuccess(accountInfo: AccountInfo) {
                    if (null != webView && !TextUtils.isEmpty(url)) {
                        if (needReload && null != listener) {
                            listener!!.onResLoginNotifyH5(url)
                        }
                    }
                }
            })
            // A pending callback is answered by its own login check, with either the token or a
            // failure message.
            if (null != pendingCallback) {
                iStoreUserService.isLogin(true, object : LoginCallBack {
                    override fun loginFailed() {
                        JsCallback.sendResult(pendingCallback,false,null,ContextGetterUtils.app.resources.getString(R.string.login_fail_get_userinfo))
                    }

                    override fun loginSuccess(accountInfo: AccountInfo) {
                        sendTokenToCallback(pendingCallback)
                    }
                })
                if (null != pendingCallback) {
                    pendingCallback = null
                }
            }
        }


    }

    /**
     * 发送token
     */
    private fun sendTokenToCallback(callback: JsCallback?) {
        val userService: IStoreUserService? = HTAliasRouter.getInstance().getService(
            IStoreUserService::class.java)
        var token: String? = null
        if (null != userService) {
            token = userService.getToken()
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("token", token)
            JsCallback.sendResult(callback, true, jsonObject, null)
        } catch (e: JSONException) {
            e.printStackTrace()
            JsCallback.sendResult(callback, false, null, null)
        }

    }

    /**
     * Notifies the listener and stores the callback, then confirms the login before sending the
     * token. When reload is true, it also asks the listener to reload the page. A failed check
     * sends nothing.
     */
    private fun loginAndReload(callback: JsCallback?, reload: Boolean) {
        if (null != listener) {
            listener!!.onLoginSuccess()
        }
        pendingCallback = callback
        val iStoreUserService = HTAliasRouter.getInstance().getService(
            IStoreUserService::class.java)
        if (null != iStoreUserService) {
            iStoreUserService.isLogin(true, object : LoginCallBack {
                override fun loginFailed() {

                }

                override fun loginSuccess(accountInfo: AccountInfo) {
                    sendTokenToCallback(callback)
                    if (!reload) {
                        return
                    }
                    if (null != listener) {
                        listener!!.onReloadH5()
                    }
                }

            })
        }
    }
    /**
     * Handles back on payment-flow pages using the native history stack. It returns false when the
     * stack is empty or there is no WebView, and in several other branches, so the caller falls
     * back to WebView.goBack. It returns true when it loaded an earlier stack entry, or when it
     * closed the activity from a payments page with no earlier match.
     */
    private fun navigateBackInHistory(activity: AppCompatActivity): Boolean {
        var closeWeb = false
        if (NullObjectUtil.isNullOrEmpty(historyUrlStack)) {
            return false
        }
        if (webView == null) {
            return false
        }
        // popNum starts at the index just below the top entry. A stack of 5 gives 3, and the
        // searches scan from index 3 down to 0.
        var popNum = historyUrlStack!!.size - 2
        val lastUrl = historyUrlStack!!.get(historyUrlStack!!.size - 1)
        // On a payments page, back goes to the nearest earlier order detail, order list, cart or
        // product page: the WebView's own history is cleared and that URL is loaded. If no such
        // page exists, the stack is cleared and the activity closes.
        if (PatternUtil.find(lastUrl, "/orders/[0-9]+/payments[\\s\\S]*")) {//拦截器0  支付页面
            for (i in popNum downTo 0) {
                if (PatternUtil.find(historyUrlStack!!.get(i), "/orders/[0-9]+/show[\\s\\S]*")
                    || PatternUtil.find(historyUrlStack!!.get(i), "/orders$")
                    || PatternUtil.find(
                        historyUrlStack!!.get(i),
                        "/orders\\?type=[0-9]+[\\s\\S]*"
                    )
                    || PatternUtil.find(historyUrlStack!!.get(i), "/cart$")
                    || PatternUtil.find(historyUrlStack!!.get(i), "/products/[0-9]+.html[\\s\\S]*")
                ) {
                    closeWeb = true
                    popNum = i
                    webView.clearHistory()
                    webView.loadUrl(historyUrlStack!!.get(i))
                    break
                }
            }

            if (!closeWeb){
                clearHistory()
                closeActivity(activity, webView)
                return true
            }


        } else if (PatternUtil.find(
                historyUrlStack!!.get(historyUrlStack!!.size - 1),
                "/orders/[0-9]+/processing[\\s\\S]*"
            )
        ) {//拦截器1  支付进行时
            for (i in popNum downTo 0) {
                if (PatternUtil.find(historyUrlStack!!.get(i), "/orders/[0-9]+/show[\\s\\S]*")
                    || PatternUtil.find(historyUrlStack!!.get(i), "/orders$")
                    || PatternUtil.find(
                        historyUrlStack!!.get(i),
                        "/orders\\?type=[0-9]+[\\s\\S]*"
                    )
                    || PatternUtil.find(historyUrlStack!!.get(i), "/cart$")
                    || PatternUtil.find(historyUrlStack!!.get(i), "/products/[0-9]+.html[\\s\\S]*")
                ) {
                    closeWeb = true
                    popNum = i
                    webView.clearHistory()
                    webView.loadUrl(historyUrlStack!!.get(i))
                    break
                }
            }

        } else if (PatternUtil.find(
                historyUrlStack!!.get(historyUrlStack!!.size - 1),
                "/orders/[0-9]+/show[\\s\\S]*"
            )
        ) {//拦截器 2  从支付完成页返回到支付链接页面
            for (i in popNum downTo 0) {
                if (PatternUtil.find(historyUrlStack!!.get(i), "/orders/[0-9]+/payments[\\s\\S]*")) {
                    closeWeb = true
                    popNum = i
                    webView.clearHistory()
                    webView.loadUrl(historyUrlStack!!.get(i))
                    break
                }
            }

        } else {
            PatternUtil.find(historyUrlStack!!.get(historyUrlStack!!.size - 1), "news/detail")
            // On a confirmation page, the activity is simply finished.
            if (PatternUtil.find(historyUrlStack!!.get(historyUrlStack!!.size - 1),
                    "/orders/[0-9]+/confirmation[\\s\\S]*")
            ) {//拦截器3  支付完成的页面
                activity.finish()
            } else {
                //兜底处理 退出WEB栈
                //退出ccb 支付流程 需携带 serial 重新启动支付
                val url = historyUrlStack!!.get(historyUrlStack!!.size - 1)
                // For other pages, if the top URL starts with the fixed payment-site prefix and a
                // serial is stored, the payment main page is restarted with that serial and the
                // activity finished. The lookup is asynchronous, so this happens after the method
                // has returned.
                val isCcbUrl = url.contains("https://ibsbjstar.ccb.com.cn/")
                SPUtils.getStringAsync("serial", "", object : SPUtils.SpResultSubscriber<String>() {
                    override fun onSuccess(string: String) {
                        if (isCcbUrl && !TextUtils.isEmpty(string)) {
                            Bundle().putString("serial", string)
                            val payService = HTAliasRouter.getInstance().getService(IStorePayService::class.java)
                            payService?.startPayMainPage(activity, string, "", Bundle())
                            activity.finish()
                        }
                    }
                })
            }
        }
        // Pops every entry from the top down to popNum, inclusive. With a match at index 1 in a
        // stack of 5, four entries go and only index 0 remains. With no match, popNum stays at
        // size-2, so the top two are popped. With a single entry, popNum is -1, and the extra pop
        // finds the stack empty and returns null.
        val end = historyUrlStack!!.size - 1
        if (popNum <= end) {
            for (i in historyUrlStack!!.size - 1 downTo popNum) {
                popHistory()
            }
        }
        return closeWeb
    }
    /**
     * Offers the back key to the page first by calling its onKeyEvent handler with code backKey.
     * Unless the page answers exactly "true", handleBackEvent runs. Because that decision arrives
     * asynchronously, the method returns true whenever a WebView exists; without one, it closes
     * the activity and returns false.
     */
    fun onBackKey(appCompatActivity: AppCompatActivity): Boolean {
        if (webView == null) {
            closeActivity(appCompatActivity, webView)
            return false
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("status", "success")
            jsonObject.put("code", "backKey")
            jsonObject.put("originalUrl", webView.originalUrl)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        JsCallback.callJs(webView, "OPPO_MODULE_FN['app'].onKeyEvent", jsonObject
        ) { s ->
            if (null == s || s != "true") {
                handleBackEvent(appCompatActivity)
            }
        }
        return true
    }
    /**
     * Closes the activity when the current page has no host, when the WebView cannot go back, or
     * when a popup is shown in WebBrowserActivity2. Otherwise it tries navigateBackInHistory first
     * and falls back to WebView.goBack. Any exception is printed, and the method still returns
     * true.
     */
    fun handleBackEvent(appCompatActivity: AppCompatActivity): Boolean {
        try {
            if (historyUrlStack != null) {
                LogUtils.i("WebViewHistory", "historyUrlStack.isEmpty()==" + historyUrlStack!!.isEmpty())
            }
            var host: String? = null
            // A blank current URL, or one without a host, leads to closing the activity.
            if (!TextUtils.isEmpty(webView?.originalUrl)) {
                val uri = Uri.parse(webView?.originalUrl)
                host = uri.host
            }
            if (host == null || host.isBlank()) {
                clearHistory()
                closeActivity(appCompatActivity, webView)
            } else {
                if (webView != null && webView!!.canGoBack() && (appCompatActivity as? WebBrowserActivity2)?.popupShown != true) {
                    val backList = webView.copyBackForwardList()
                    LogUtils.d("nativeHandleBackEvent", "backForwardList=$backList")
                    // When the WebView runs on a MutableContextWrapper, going back to an entry
                    // without a host closes the activity instead. For example, a previous entry of
                    // about:blank parses with a null host.
                    if (webView.context is MutableContextWrapper) {
                        val currentIndex = backList.currentIndex
                        val index = currentIndex - 1
                        var backHistoryItem: String? = null
                        if (index >= 0) {
                            val item = backList.getItemAtIndex(index)
                            if (item != null) {
                                backHistoryItem = item.originalUrl
                            }
                            var backHost: String? = null
                            if (!TextUtils.isEmpty(backHistoryItem)) {
                                // 返回上一页的host
                                backHost = Uri.parse(backHistoryItem).host
                            }
                            if (backHost == null || backHost.isBlank()) {
                                clearHistory()
                                closeActivity(appCompatActivity, webView)
                                return true
                            }
                        }
                    }
                    LogUtils.i("WebViewHistory", "backForwardList: url ")

                    // When navigateBackInHistory does not report that it handled back, the WebView
                    // steps back in its own list and the options menu is refreshed.
                    if (!navigateBackInHistory(appCompatActivity)) {
                        this.webView!!.goBack()
                        appCompatActivity.supportInvalidateOptionsMenu()
                    }
                    val size = backList.size
                    for (i in 0 until size) {
                        LogUtils.i("WebViewHistory", "backForwardList: url[" + i + "]= " + backList.getItemAtIndex(i).url)
                    }
                } else {
                    LogUtils.i("WebViewHistory", "backForwardList: url 2")
                    clearHistory()
                    closeActivity(appCompatActivity, webView)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return true
    }

    /**
     * @return the popped item on the stack.
     */
    fun popHistory(): String? {
        // Returns null when the stack is empty or has been reset.
        var item: String? = null
        if (historyUrlStack != null && !historyUrlStack!!.isEmpty()) {
            item = historyUrlStack!!.pop()
        }
        return item
    }

    /**
     * Uses the same handshake as onBackKey, with code closeKey. When the page does not take the
     * event, the history is cleared and the activity closed directly, without the payment-flow
     * handling.
     */
    fun onCloseKey(appCompatActivity: AppCompatActivity): Boolean {
        if (webView == null) {
            clearHistory()
            closeActivity(appCompatActivity, webView)
            return false
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("status", "success")
            jsonObject.put("code", "closeKey")
            jsonObject.put("originalUrl", webView.originalUrl)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        JsCallback.callJs(webView, "OPPO_MODULE_FN['app'].onKeyEvent", jsonObject
        ) { s ->
            if (null == s || s != "true") {
                clearHistory()
                closeActivity(appCompatActivity, webView)
            }
        }
        return true
    }

    /**
     * Adds a URL on top of the stack; after reset the stack is null and the URL is dropped.
     */
    fun pushHistory(url: String) {
        if (historyUrlStack != null) {
            historyUrlStack!!.push(url)
            for (i in 0 until historyUrlStack!!.size) {
            }
        }
    }

    /**
     * Clears and drops the history stack and any pending login callback. Nothing in this class
     * recreates the stack afterwards, so pushHistory, popHistory and navigateBackInHistory find
     * none.
     */
    fun reset() {
        if (historyUrlStack != null){
            historyUrlStack!!.clear()
        }

        historyUrlStack = null

        if (null != pendingCallback){
            pendingCallback = null
        }
    }

    /**
     * 根据tabIndex切换头部TAB
     * @param tabIndex  选中的tab的索引值：0/1/2...依次增加
     */
    fun selectTab(tabIndex: String) {
        LogUtils.d("WebViewTab","tabIndex" + tabIndex)
        val nav = navWidget ?:return
        if (nav.tabLayout != null) {
            try {
                val index = Integer.parseInt(tabIndex)
                if (nav.tabLayout.tabCount > index) {
                    val tab = nav.tabLayout.getTabAt(index)
                    tab!!.select()
                }
            } catch (e: Exception) {
                e.reportExceptionEvent();
            }

        }
    }

    companion object {

        var allowedUrls: List<String>


        /**
         * Filled once with two fixed host paths when the class is loaded.
         */
        init {
            val urls = ArrayList<String>()
            urls.add("support.shop.example/")
            urls.add("sit-support.shop-test.example/")
            allowedUrls = urls
        }

        /**
         * Finishes the activity, then hides the soft keyboard against the given view, which may be
         * null.
         */
        @JvmStatic
        fun closeActivity(appCompatActivity: AppCompatActivity, childView: View?) {
            appCompatActivity.finish()
            //关闭打开的键盘
            CommonUtil.hideKeyboard(appCompatActivity, childView)
        }

    }

}
