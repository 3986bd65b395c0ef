/*
 * Drives the browser fragment's custom toolbar: it picks and checks the title text, applies
 * colour, padding and visibility from a ClientTitleBean, and wires click handlers that either call
 * into page JavaScript or navigate. setMenu stores the bean's share id, right-icon url, text and
 * callback id, the colour and the tab labels, and the listeners installed by
 * dynamicChangeWebViewToolbar read those fields when clicked. actionBarBinding is assigned only by
 * dynamicChangeWebViewToolbar, so until that runs, setMenu and setTitle cannot change any toolbar
 * view. Page titles arrive through setTitle(view, url), setReceivedTitle and setDefaultMenu, and
 * isTitleValid filters out URL-like text before it is shown. Layout work is handed to
 * SystemUiHelper and to the webViewNavigationMaintainer reached through fragment.delegateManager.
 */
package com.oppo.store.web.delegate

import com.readystatesoftware.systembartint.SystemBarTintManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.RelativeLayout
import com.google.android.material.tabs.TabLayout
import com.heytap.store.base.core.databinding.PfCoreBaseToolBarLayoutBinding
import com.heytap.store.base.core.http.HttpUtils
import com.heytap.store.base.core.listener.NoFastClickListener
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.deeplink.PatternUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.share.utils.OStoreShareManager
import com.oplus.member.R
import com.oppo.store.web.WebBrowserActivity
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.bean.ClientTitleBean
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJs
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.util.isH5DetailUrl
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

class ToolBarDelegate(fragment: WebBrowserFragment, binding: FragmentWebBrowserBinding?, viewModel: WebViewBrowserViewModel?) : Delegate(fragment, binding, viewModel) {

    /**
     * Set to true by setMenu, and reset to false when the bean's title is null or empty; an
     * invalid but non-empty title leaves it true.
     */
    private var isSetTitle = false
    /**
     * Last bean passed to setMenu; setTitle prefers its title over any page title, and tab
     * selection reads its isHasWindowVideo flag.
     */
    var clientTitleBean: ClientTitleBean? = null
    /**
     * False while in tab mode or on a product page, true for ordinary navigation.
     */
    var isShowNavigation = false
    var isSetMenu = false
    /**
     * Colour string built by setMenu and passed to the navigation maintainer, for example
     * "#ffffff", or "#000000" at night.
     */
    var color: String? = null
    /**
     * Last value accepted by setAppbarStatus; it is not updated when that method returns early.
     */
    var appBarStatusHide = false
    val TAG = "javaClass"
    /**
     * Target used by clickSign: http(s) values load in the web view, and any other value is routed
     * through HTAliasRouter.
     */
    var rightIconTextUrl: String? = null
    private var rightIconText: String? = null
    /**
     * The share button requests share info only when this is non-empty.
     */
    private var shareId: String? = null
    /**
     * Forwarded unchanged to the maintainer's setMenu.
     */
    var showShareBtn = false
    var startTitle: String? = null
    /**
     * Used by setTitle when the bean has no title, ahead of any page title.
     */
    var finishTitle: String? = null
    /**
     * When true, night mode applies no status-bar padding above the content.
     */
    var isHideDarkPadding = false
    var actionBarBinding: PfCoreBaseToolBarLayoutBinding? = null
    var mSystemBarTintManager: SystemBarTintManager? = null
    /**
     * Tab labels split from tabContent on "/" and indexed by tab position for click statistics.
     */
    var tabStrings = arrayOf<String>()
    /**
     * True on product pages or when the bean carries tabs; it turns the right icon into a
     * JavaScript share call.
     */
    var isShangxiang = false
    /**
     * Keeps the first tab selection from being reported to statistics.
     */
    var isFirstSelectTab = true
    var isGradientNav = false
    /**
     * Last title received from the page, used as a fallback when the WebView's own title looks
     * like a URL.
     */
    var webViewTitle = ""
    /**
     * Sent to the page as "id" when the right text or sign icon is clicked; empty when the bean
     * gives none.
     */
    var rightIconTextCallbackId = ""

    /**
     * Shows the cart text and the divider; it does nothing once the fragment is detached.
     */
    fun setTitle() {
        if (!isAdded) {
            return
        }
        binding?.webCartText?.visibility = View.VISIBLE
        binding?.dividerLine?.visibility = View.VISIBLE

    }


    fun setTitle(view: WebView?, url: String?) {
        var title = ""
        if (view != null && view.title != null) {
            title = view.title
        }
        // A null or empty url becomes "", so the url!! below cannot fail.
        var url = url
        if (TextUtils.isEmpty(url)) {
            url = ""
        }
        var newTitle: String? = ""
        if (actionBarBinding != null) {
            if (clientTitleBean == null || clientTitleBean!!.title == null || clientTitleBean!!.title.isEmpty()) {
                if (!TextUtils.isEmpty(finishTitle)) {
                    newTitle = finishTitle
                } else {
                    if (actionBarBinding != null && !TextUtils.isEmpty(url)) {
                        if (url!!.startsWith("http") || url.startsWith("https")) {
                            if (view != null && !TextUtils.isEmpty(title) && !title.startsWith("https") && !title.startsWith("http")) {
                                newTitle = view.title
                            } else if (webViewTitle.isNotEmpty() && !HttpUtils.isHttpUrl(webViewTitle)) {
                                newTitle = webViewTitle
                            }
                        }
                    }
                }
            } else {
                newTitle = clientTitleBean!!.title
            }
            // Customer-service hosts always get the localized online-service label, whatever title
            // was chosen above.
            if (url!!.contains("https://livechat.vendor.example") || url.contains("https://www.sobot.com") || url.contains("https://www.echatsoft.com") || url.contains("https://helpdesk-tenant.example")) {
                actionBarBinding?.webBrowerBackTitel?.text = activity.getString(R.string.webbrowser_online_service)
            } else if (newTitle != null && isTitleValid(newTitle)) {
                actionBarBinding?.webBrowerBackTitel?.text = newTitle
            }
        }
    }

    /**
     * One click does two separate things: it fires the page's right-icon event with the callback
     * id, then, if a url is set, it navigates and records a statistics event.
     */
    private fun clickSign(view: WebView?) {
        if (!isAdded) {
            return
        }
        if (view != null) {
            val js = JavaCallJs.newInstance(view, "'onTitleRightIconTextClick'")
            val data = JSONObject()
            try {
                data.put("id", this.rightIconTextCallbackId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            js.call(true, data, "0")
        }
        if (!rightIconTextUrl.isNullOrEmpty()) {
            if (HttpUtils.isHttpUrl(rightIconTextUrl)) {
                // Loads in the delegate's current WebView rather than the view passed in.
                val webview = fragment.delegateManager?.webViewSettingDelegate?.webView
                webview?.loadUrl(rightIconTextUrl ?: "")
            } else {
                HTAliasRouter.getInstance().navigation(rightIconTextUrl!!, activity, null)
            }

            // Credit-history targets are reported under a fixed label, and all others under
            // rightIconText.
            if (rightIconTextUrl!!.contains("store/credit-history")) {
                StatisticsUtil.nagvationClk("积分", "")
            } else {
                StatisticsUtil.nagvationClk(rightIconText ?: "", "")
            }
        }
    }

    /**
     * Matches host-like text: letters, digits, '-' and '.', then a dot and at least two letters,
     * with an optional path. "shop.example.com" matches, but "Sale 50" does not because of the
     * space.
     */
    val pattern: Pattern = Pattern.compile("^[a-zA-Z0-9\\-\\.]+\\.[a-zA-Z]{2,}(\\/\\S*)?$")
    /**
     * Rejects null, empty and http(s) or "shop.example" prefixes. For text containing "/", the
     * part before the first "/" must not look like a host: "example.com/list" is invalid and "Sale
     * 50/50" is valid. Text without "/" always passes.
     */
    private fun isTitleValid(titleText: String?): Boolean {
        if (titleText == null || titleText.isEmpty() || titleText.startsWith("https") || titleText.startsWith("http") || titleText.startsWith("shop.example")) {
            return false
        }
        try {
            if (titleText.contains("/")) {
                val titleStr = titleText.substring(0, titleText.indexOf("/"))
                val matcherResult = pattern.matcher(titleStr)
                return !matcherResult.matches()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * Each child of webCustomLl gets a listener that passes the child's String tag, or "" if the
     * tag is not a String, to webCallBack. The WebView is looked up at click time, and calling
     * this again replaces the earlier listeners.
     */
    private fun setCustomClick() {
        if (actionBarBinding == null || actionBarBinding?.webCustomLl == null) {
            return
        }
        val viewGroup: ViewGroup? = actionBarBinding?.webCustomLl
        if (viewGroup != null) {
            val childCount = viewGroup.childCount
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val view = viewGroup.getChildAt(i)
                    if (view != null) {
                        var tag = if (view.tag is String) view.tag.toString() else ""
                        val finalTag = tag
                        view.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
                            override fun onNoFastClick(v: View) {
                                if (!fragment.isAdded) {
                                    return
                                }
                                val webView = fragment.delegateManager
                                    ?.webViewSettingDelegate
                                    ?.webView
                                JavaCallJsUtil.webCallBack(finalTag, webView)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Copies webViewTitle into the activity title, only when the host is a WebBrowserActivity.
     */
    private fun setToolbarTitle() {
        if (!isAdded) {
            return
        }
        if (activity is WebBrowserActivity) {
            activity.title = webViewTitle
        }
    }

    /**
     * Binds the toolbar and installs every click handler. The right text and sign icon use the
     * webview argument, while tab, share and close calls use the delegate manager's WebView, which
     * is captured once here.
     */
    fun dynamicChangeWebViewToolbar(actionBarBinding: PfCoreBaseToolBarLayoutBinding?, webview: WebView?) {
        this.actionBarBinding = actionBarBinding
        shareId = clientTitleBean?.shareId
        val webView = fragment.delegateManager
            ?.webViewSettingDelegate
            ?.webView
        // At night the status bar is painted black; the tint manager is created once and reused by
        // the tab handler.
        if (com.garberex.appcompat.darkmode.COUIDarkModeUtil.isNightMode(fragment.requireActivity())) {
            if (mSystemBarTintManager == null) {
                mSystemBarTintManager = SystemBarTintManager(activity)
            }
            SystemUiHelper.setStatusBarWebView(activity, mSystemBarTintManager, 1f, "#000000")
        }
        isShangxiang = false
        // An empty received url leaves isShowNavigation and the layout as they were. A
        // "/product/index" url hides the webview toolbar. Any other url shows it and pushes the
        // progress bar and content down by 50dp so they sit below it.
        if (fragment.mReceivedUrl.isNotEmpty()) {
            isShangxiang = PatternUtil.find(fragment.mReceivedUrl, "/product/index[\\s\\S]*")
            isShowNavigation = !isShangxiang
            if (isShangxiang) {
                actionBarBinding?.baseToolbarLayoutWebview?.visibility = View.GONE
            } else {
                //设置进度条的上边距
                val lp = binding?.progressBarBrowser?.layoutParams as RelativeLayout.LayoutParams
                lp.setMargins(0, DisplayUtil.dip2px(fragment.requireActivity(), 50f), 0, 0)
                binding?.progressBarBrowser?.layoutParams = lp
                actionBarBinding?.webBrowerBackTitel?.visibility = View.VISIBLE
                actionBarBinding?.baseToolbarLayoutWebview?.visibility = View.VISIBLE
                binding?.browserToolbar?.visibility = View.GONE
                binding?.browserLayout?.setPadding(0, DisplayUtil.dip2px(fragment.requireActivity(), 50f), 0, 0)
            }
        }
        actionBarBinding?.tab?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!fragment.isAdded) {
                    return
                }
                val position = tab.position
                // Tab 0 shows the browser toolbar, hides the webview toolbar and removes the top
                // padding. Other tabs pad the top by the webview toolbar's measured height. Both
                // run in post so they act after the pending layout pass.
                if (position == 0) {
                    viewModel?.setTabFlag(true)
                    binding?.browserToolbar?.visibility = View.VISIBLE
                    this@ToolBarDelegate.actionBarBinding?.baseToolbarLayoutWebview?.visibility = View.GONE
                    isShowNavigation = false
                    binding?.browserLayout?.post {
                        if (fragment.isAdded) {
                            // Pages with a window video get the black status bar again when the
                            // first tab is selected.
                            if (clientTitleBean != null && clientTitleBean!!.isHasWindowVideo && activity != null) {
                                SystemUiHelper.setStatusBarWebView(activity, mSystemBarTintManager, 1f, "#000000")
                            }
                            binding.browserLayout?.setPadding(0, 0, 0, 0)
                        }
                    }
                } else {
                    viewModel?.setTabFlag(false)
                    binding?.browserLayout?.post {
                        if (fragment.isAdded) {
                            binding.browserLayout?.setPadding(0, this@ToolBarDelegate.actionBarBinding?.baseToolbarLayoutWebview!!.measuredHeight, 0, 0)
                        }
                    }
                }
                // The page is told the selected index as a string, for example "1".
                JavaCallJsUtil.clickTab("" + position, "success", webView)

                // Statistics need a label for the position and a toolbar title view, and are
                // skipped on the first selection; the flag is cleared on every selection.
                if (tabStrings.size > position) {
                    if (this@ToolBarDelegate.actionBarBinding?.webBrowerBackTitel != null) {
                        if (!isFirstSelectTab) {
                            StatisticsUtil.nagvationClk(tabStrings[position], webView?.url ?: "",
                                this@ToolBarDelegate.actionBarBinding?.webBrowerBackTitel?.text?.toString() ?: "")
                        }
                    }
                }
                isFirstSelectTab = false

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
        actionBarBinding?.webBrowerRightText?.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(view: View) {
                clickSign(webview)
            }
        })
        actionBarBinding?.webBrowerRightSignIcon?.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(view: View) {
                clickSign(webview)
            }
        })
        // If notifyJsBackEvent returns null, the activity handles back; any non-null result leaves
        // the back press to the page.
        actionBarBinding?.webBrowerBack?.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(view: View) {
                if (!fragment.isAdded) {
                    return
                }
                val backNotify = fragment.notifyJsBackEvent()
                if (backNotify == null) {
                    fragment.requireActivity().onBackPressed()
                }

            }
        })

        // In tab or product mode the page is asked to share. Otherwise share info is fetched when
        // a shareId exists and sharing is available, with miniProgram defaulting to -1; failing
        // that, the icon sends the close event.
        actionBarBinding?.webBrowerRightIcon?.setOnClickListener(object : NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(v: View) {
                if (!fragment.isAdded) {
                    return
                }
                if (isShangxiang) {
                    JavaCallJsUtil.navShare("success", webView)
                } else {
                    if (!TextUtils.isEmpty(shareId) && OStoreShareManager.checkCanShowShare(fragment.requireActivity())) {
                        StatisticsUtil.nagvationClk("分享", "")
                        viewModel?.getShareInfo(fragment, shareId, clientTitleBean?.miniProgram ?: -1)
                    } else {
                        fragment.delegateManager?.webViewDelegate?.notifyJsCloseEvent()
                    }
                }
            }
        })
    }

    /**
     * Empty unless the host activity is a WebBrowserActivity.
     */
    val toolBarTitleText: String
        get() {
            var text = ""
            if (activity is WebBrowserActivity) {
                text = (activity as WebBrowserActivity).getToolBarTitleText()
            }
            return text
        }

    /**
     * Stores the flag and lets the navigation maintainer show or hide the app bar, only while
     * attached and with both layouts present.
     */
    fun setAppbarStatus(isHide: Boolean) {
        if (!isAdded) {
            return
        }
        if (binding?.browserLayout == null || binding?.browserToolbar == null) {
            return
        }
        appBarStatusHide = isHide
        val webViewNavigationMaintainer = fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer
        webViewNavigationMaintainer?.setAppbarStatu(activity, binding?.browserLayout, isHide)
    }

    /**
     * Changes only the top padding and keeps the other three sides.
     */
    fun setContentPadding(top: Int) {
        binding?.rlContent?.let {
            it.setPadding(it.paddingLeft, top, it.paddingRight, it.paddingBottom)
        }
    }

    /**
     * Builds a bean with a back icon for pages that sent no menu. Customer-service urls get the
     * localized label, which is also stored in webViewTitle. Otherwise the view title is used, or
     * webViewTitle, skipping URL-like values; if both look like URLs, the title stays unset. The
     * result goes to setMenu with showBack false.
     */
    fun setDefaultMenu(view: WebView?) {
        if (view == null) {
            return
        }
        val clientTitleBean = ClientTitleBean()
        clientTitleBean.setNeedBackIcon(true)
        val url = view.url;
        if (url == null || !url.startsWith("https://livechat.vendor")) {
            if (view.url == null || !view.url.startsWith("https://helpdesk-tenant.example")) {
                if (!HttpUtils.isHttpUrl(view.title)) {
                    clientTitleBean.setTitle(view.title)
                } else {
                    if (!HttpUtils.isHttpUrl(webViewTitle)) {
                        clientTitleBean.setTitle(webViewTitle)
                    }
                }

            } else {
                webViewTitle = getActivity().getResources().getString(R.string.webbrowser_online_service)
                clientTitleBean.setTitle(webViewTitle);
            }

        } else {
            webViewTitle = getActivity().getResources().getString(R.string.webbrowser_online_service)
            clientTitleBean.setTitle(webViewTitle);

        }
        setMenu(false, clientTitleBean, isH5DetailUrl(view.url), view.url);
    }

    /**
     * Order matters: the bean fields, colour, title and tab mode are set first, then the
     * maintainer updates the toolbar and menu, then custom clicks are bound and the padding is
     * chosen.
     */
    fun setMenu(showBack: Boolean, clientTitleBean: ClientTitleBean, isH5Detail: Boolean = false, url: String? = null) {
        if (getActivity() == null) {
            return
        }
        this.clientTitleBean = clientTitleBean
        this.shareId = clientTitleBean.shareId
        isGradientNav = clientTitleBean.isGradientNav

        //如果默认不是透明面板，隐藏监听
        if (!isGradientNav && fragment.isAdded && fragment.requireActivity() is WebBrowserActivity) {
            (fragment.requireActivity() as WebBrowserActivity).removeOnGlobalLayoutListener()
        }
        rightIconTextUrl = clientTitleBean.rightIconUrl
        rightIconText = clientTitleBean.rightIconText
        this.rightIconTextCallbackId = clientTitleBean.rightIconTextCallbackId ?: ""
        isSetTitle = true
        isSetMenu = true

        // Builds the color as "#" plus the trimmed value; ' ' and control characters are stripped.
        // "  ffffff " gives "#ffffff". The swap to "#000000" in night mode (COUIDarkModeUtil.isNightMode) compares the
        // exact text, so "#FFFFFF" is kept as is.
        val bc = clientTitleBean.backgroundColor
        if (bc != null && bc.isNotEmpty()) {
            var rgbColor = "#ffffff"
            try {
                rgbColor = "#" + clientTitleBean.backgroundColor.trim { it <= ' ' }
            } catch (_: Exception) {

            }
            this.color = rgbColor
            if (com.garberex.appcompat.darkmode.COUIDarkModeUtil.isNightMode(activity!!) && TextUtils.equals("#ffffff", this.color)) {
                this.color = "#000000"
            }
        } else {
            // With no background colour the toolbar is white by day and black at night.
            this.color = if (com.garberex.appcompat.darkmode.COUIDarkModeUtil.isNightMode(activity!!)) "#000000" else "#ffffff"
        }
        if (clientTitleBean.title == null || clientTitleBean.title.isEmpty()) {
            isSetTitle = false
        } else if (isTitleValid(clientTitleBean.title)) {
            actionBarBinding?.webBrowerBackTitel?.text = clientTitleBean.title
        }
        // tabContent "A/B/C" gives tabStrings ["A","B","C"] and turns on tab mode; without tabs,
        // ordinary navigation is shown.
        if (clientTitleBean.tabContent != null && clientTitleBean.tabContent.isNotEmpty()) {
            isShangxiang = true
            isShowNavigation = false
            tabStrings = clientTitleBean.tabContent.split("/").toTypedArray()
        } else {
            isShangxiang = false
            isShowNavigation = true
        }
        val webViewNavigationMaintainer = fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer
        webViewNavigationMaintainer?.dynamicChangeWebviewToolbar(actionBarBinding)
        // When no url is passed, the fragment's current url is used.
        webViewNavigationMaintainer?.setMenu(activity, url
            ?: fragment.currentUrl, this.color, showBack, binding?.browserLayout, binding?.progressBarBrowser, binding?.browserToolbar, clientTitleBean, showShareBtn)
        // Runs after the maintainer update, so it binds whatever children webCustomLl holds at
        // that point.
        setCustomClick()
        // A gradient bar removes the top padding and starts the title fully transparent.
        if (isGradientNav) { //渐变
            synchronized(WebBrowserFragment::class.java) {
                setContentPadding(0)
            }
            actionBarBinding?.webBrowerBackTitel?.alpha = 0F
        } else {//普通样式
            actionBarBinding?.webBrowerBackTitel?.alpha = 1F
            // Status-bar padding is applied only in night mode (COUIDarkModeUtil.isNightMode) and the activity is not
            // ProductDetailActivity or MainActivity. These are simple-name string checks, so
            // renaming those classes changes this behaviour silently.
            if (com.garberex.appcompat.darkmode.COUIDarkModeUtil.isNightMode(fragment.requireActivity()) && activity.javaClass.simpleName != "ProductDetailActivity" && activity.javaClass.simpleName != "MainActivity") {
                // The lock is the fragment class, shared by every instance. The padding is 0 for a
                // TCAudienceActivity without toolbar, for H5 detail pages or when
                // isHideDarkPadding is set, and the status-bar height otherwise.
                synchronized(WebBrowserFragment::class.java) {
                    if (activity.javaClass.simpleName == "TCAudienceActivity" && fragment.isNoToolbar) {
                        setContentPadding(0)
                    } else if (isH5Detail || isHideDarkPadding) {
                        setContentPadding(0)
                    } else {
                        setContentPadding(DisplayUtil.getStatusBarHeight(activity))
                    }
                }
            }
        }
        // The WebBrowserActivity layout refresh runs last, after the padding has been set.
        if (activity is WebBrowserActivity) { //OS15.0适配
            (activity as WebBrowserActivity).upDataOS15Layout()
        }
    }

    /**
     * Stores the title, using "" for null. A pending JS-back flag is consumed and the title is
     * copied to the activity; otherwise the article host copies it. Brand-support pages also show
     * a valid title on the toolbar.
     */
    fun setReceivedTitle(title: String?) {
        webViewTitle = title ?: ""
        val delegateWebView = fragment.delegateManager?.webViewDelegate
        if (delegateWebView?.isJsBack == true) {
            delegateWebView?.isJsBack = false
            setToolbarTitle()
        } else {
            if (fragment.currentUrl.contains("https://mp.weixin.qq.com/")) {
                setToolbarTitle()
            } else if (fragment.mReceivedUrl.contains("https://mp.weixin.qq.com/")) {
                setToolbarTitle()
            }
            if (actionBarBinding?.webBrowerBackTitel != null) {
                if (title != null && title.isNotEmpty()) {

                    if (fragment.currentUrl.contains("https://brand-support.example")) {
                        if (isTitleValid(title)) {
                            actionBarBinding?.webBrowerBackTitel?.text = title
                        }
                    }
                }
            }
        }

        if (title != null && title.isNotEmpty() && title.contains("https")) {
            if (fragment.mReceivedUrl.contains("helpdesk-tenant.example")) {
                if (this.clientTitleBean?.title == null || this.clientTitleBean?.title?.isEmpty() == true) {
                    if (isTitleValid(title)) {
                        actionBarBinding?.webBrowerBackTitel?.text = title
                    }
                }
            }
        }
    }


}
