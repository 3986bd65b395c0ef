/*
 * Holds one nullable reference for each web-browser delegate. initAllDelegate builds all of them
 * except the menu delegate from the same fragment, binding and view model. setMenuDelegate creates
 * the menu delegate separately because it needs the Menu. removeAllDelegate drops every reference.
 * Other delegates reach their siblings through this object; for example, ScrollDelegate reads
 * toolBarDelegate through fragment.delegateManager, so those fields stay null until
 * initAllDelegate has run.
 */
package com.oppo.store.web.delegate

import android.view.Menu
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.helper.CookieHelper
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel

class DelegateManager {
    // webview设置相关
    var webViewSettingDelegate: WebViewSettingDelegate? = null

    //处理webview相关行为，如：加载进度，前进，后退，刷新等
    var webViewDelegate: WebViewDelegate? = null

    // 顶部阴影，Toolbar隐藏显示，标题设置
    var toolBarDelegate: ToolBarDelegate? = null

    //拦截url处理
    var urlOverrideDelegate: UrlOverrideDelegate? = null

    //滑动交互
    var scrollDelegate: ScrollDelegate? = null

    var touchEventDelegate: TouchEventDelegate? = null

    //右上：分享按钮控制
    var menuDelegate: MenuDelegate? = null

    var webVideoDelegate: WebVideoDelegate? = null

    var mFragment : WebBrowserFragment? = null


    /**
     * 创建右上角分享按钮
     */
    fun setMenuDelegate(
        fragment: WebBrowserFragment,
        menu: Menu
    ) {
        // This is kept apart from initAllDelegate because it needs the Menu. Calling it again
        // replaces the previous MenuDelegate and the bean it stored.
        menuDelegate = MenuDelegate(fragment, menu)
    }

    /**
     * 创建webview 相关的delegate
     */
    fun initAllDelegate(
        fragment: WebBrowserFragment,
        browserBinding: FragmentWebBrowserBinding?,
        viewModel: WebViewBrowserViewModel?,
        webViewCreatorDelegate: WebViewCreatorDelegate,
        cookieHelper: CookieHelper
    ) {
        // All of these share the fragment, binding and view model. Only the settings delegate gets
        // the creator, and only the WebView and URL-override delegates get the cookie helper.
        // TouchEventDelegate receives the fragment alone.
        webViewSettingDelegate = WebViewSettingDelegate(fragment, browserBinding, viewModel,webViewCreatorDelegate)
        webViewDelegate = WebViewDelegate(fragment, browserBinding, viewModel, cookieHelper)
        toolBarDelegate = ToolBarDelegate(fragment, browserBinding, viewModel)
        urlOverrideDelegate = UrlOverrideDelegate(fragment, browserBinding, viewModel, cookieHelper)
        scrollDelegate = ScrollDelegate(fragment, browserBinding, viewModel)
        touchEventDelegate = TouchEventDelegate(fragment)
        webVideoDelegate = WebVideoDelegate(fragment,browserBinding,viewModel)
    }

    fun removeAllDelegate() {
        // A null mFragment makes this comparison false, so clearing goes ahead. The method returns
        // early only when a fragment is set but not added.
        if (mFragment?.isAdded == false) {
            return
        }
        webViewSettingDelegate = null
        webViewDelegate = null
        toolBarDelegate = null
        urlOverrideDelegate = null
        scrollDelegate = null
        touchEventDelegate = null
        menuDelegate = null
        webVideoDelegate = null
        mFragment = null
    }

}
