/*
 * Turns WebView scroll changes into toolbar and status-bar updates. scrollWebView installs a
 * listener that computes dy as the change in scrollY; for a StoreBaseActivity host it passes dy to
 * scrollChangeUi, while other hosts only get fragment.scrollChangeUi. scrollChangeUi keeps a
 * running total and uses one of two modes read from the fragment's ToolBarDelegate. In gradient
 * mode, the app bar and title fade in with total distance; in the other mode, the browser toolbar
 * is swapped for the web toolbar by distance from a first recorded height. It shares
 * isShowNavigation and mSystemBarTintManager with ToolBarDelegate.
 */
package com.oppo.store.web.delegate

import android.view.View
import android.webkit.WebView
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.oplus.member.R
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel
import t2.ActivityUtils
import com.readystatesoftware.systembartint.SystemBarTintManager

/**
 * 滑动delegate
 */
class ScrollDelegate(
    fragment: WebBrowserFragment,
    browserBinding: FragmentWebBrowserBinding?,
    viewModel: WebViewBrowserViewModel?
) : Delegate(fragment, browserBinding, viewModel) {
    // 总的滑动距离
    var mTotalDy = 0f

    // 第一次滑动时的高度
    private  var firstHeight = 0f

    // 当前高度
    private var currentHeight = 0f

    //是否是第一次调用
    private var firstSet = true

    //标题完全显示所需的滑动距离
    private val mMaxTrackDy = 510f

    fun scrollChangeUi(webView: WebView, dy: Int) {
        if (!fragment.isAdded) {
            return
        }
        // dy is positive when the page moves toward its end. The fragment hook and the total
        // update run on every call, even when neither toolbar mode applies.
        fragment.scrollChangeUi(dy)
        mTotalDy += dy
        val toolBarDelegate = fragment.delegateManager?.toolBarDelegate
        if (toolBarDelegate != null && (toolBarDelegate.isShangxiang || toolBarDelegate.isGradientNav)) {
            // When the app bar is hidden in either mode, the method stops here, after the total
            // has already been updated.
            if (fragment.delegateManager?.toolBarDelegate?.appBarStatusHide == true) {
                //仿搜索栏模式
                return
            }
            //渐变显示Toolbar和顶部标题
            currentHeight = (webView.scrollY + webView.height).toFloat()
            // Only the first call that reaches this point fixes the baseline; later calls compare
            // against it.
            if (firstSet) {
                firstHeight = currentHeight
                firstSet = false
            }

            //渐变
            if (toolBarDelegate.isGradientNav) {
                val appbarLayout = activity.findViewById<View>(R.id.abl)
                // Background alpha is half the total, capped at 255. A total of 200 gives 100, and
                // 510 or more gives 255, the same total at which the title alpha below reaches 1.
                val alpha = (mTotalDy / 2).coerceAtMost(255f)
                appbarLayout.background.alpha = alpha.toInt()
                // Status-bar text colour is switched only when the status bar is not fixed. For
                // example, a total of 400 gives alpha 200, which is above 155, so the text turns
                // black.
                if (!ActivityUtils.isStatusBarFixed(activity)) {
                    if (alpha > 155f) {
                        //状态栏文字随背景透明度切换黑白
                        SystemUiHelper.setStatusBarTextBlack(activity)
                    } else {
                        SystemUiHelper.setStatusBarTextWhite(activity)
                    }
                }
                //控制标题出现
                toolBarDelegate.actionBarBinding?.webBrowerBackTitel?.alpha = (mTotalDy / mMaxTrackDy).coerceAtMost(1f)
            } else {
                // Toolbar swapping applies only when the view model's tabFlag is true; a null flag
                // counts as false.
                if (viewModel?.tabFlag != true) {
                    return
                }
                //滑动保持浏览器Toolbar和顶部标题唯一
                if (dy > 0) {
                    //处理向上滑动
                    if (currentHeight - firstHeight > 100) {
                        //Toolbar隐藏顶部显示
                        binding?.browserToolbar?.visibility = View.GONE
                        // When scrolling up puts the viewport bottom more than 100 past the
                        // baseline (for example, baseline 2000 and current 2150), the browser
                        // toolbar is hidden and the web toolbar is shown.
                        toolBarDelegate.actionBarBinding?.baseToolbarLayoutWebview?.visibility =
                            View.VISIBLE
                        //适配状态栏
                        if (!toolBarDelegate.isShowNavigation) {
                            // Because isShowNavigation is set just after, the JS notice and the
                            // status-bar colour run once per switch to the web toolbar, not on
                            // every scroll event.
                            JavaCallJsUtil.onNavStyleChange(true, webView)
                            if (toolBarDelegate.mSystemBarTintManager == null) {
                                toolBarDelegate.mSystemBarTintManager =
                                    SystemBarTintManager(activity)
                            }
                            // An empty or null colour leaves the status-bar colour unchanged.
                            if (toolBarDelegate.color?.isNotEmpty() == true) {
                                // 适配状态栏颜色
                                SystemUiHelper.setStatusBarWebView(
                                    activity,
                                    toolBarDelegate.mSystemBarTintManager,
                                    1.0f,
                                    toolBarDelegate.color!!
                                )
                            }
                        }
                        toolBarDelegate.isShowNavigation = true
                    }
                } else {
                    //向下滑动
                    if (currentHeight - firstHeight < 100) {
                        //顶部Toolbar隐藏Toolbar显示
                        binding?.browserToolbar?.visibility = View.VISIBLE
                        // When scrolling down leaves the viewport bottom less than 100 past the
                        // baseline, or below it, the browser toolbar returns. Between the two
                        // thresholds, a scroll event changes neither toolbar.
                        toolBarDelegate.actionBarBinding?.baseToolbarLayoutWebview?.visibility =
                            View.GONE
                        //适配状态栏
                        if (toolBarDelegate.isShowNavigation) {
                            //页面有窗口视频时状态栏置黑
                            if (toolBarDelegate.clientTitleBean?.isHasWindowVideo == true) {
                                if (toolBarDelegate.mSystemBarTintManager == null) {
                                    toolBarDelegate.mSystemBarTintManager =
                                        SystemBarTintManager(activity)
                                }
                                SystemUiHelper.setStatusBarWebView(
                                    activity,
                                    toolBarDelegate.mSystemBarTintManager,
                                    1.0f,
                                    "#000000"// 设置状态栏背景色
                                )
                            }
                            // This is sent only when the web toolbar was showing, matching the
                            // true notice sent on the way up.
                            JavaCallJsUtil.onNavStyleChange(false, webView)
                        }
                        toolBarDelegate.isShowNavigation = false
                    }
                }
            }
        }

    }

    fun scrollWebView(webView: WebView) {
        // dy is the difference in scrollY between one callback and the one before it.
        webView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            try {
                // An IllegalStateException raised while handling a change is caught and ignored.
                if (fragment.isAdded) {
                    if (activity is StoreBaseActivity<*,*>) {
                        //控制缩放导致的网页滑动
                        (activity as StoreBaseActivity<*,*>).startScaleRange(scrollY)
                        //滑动触发顶部toolbar变化
                        scrollChangeUi(webView, scrollY - oldScrollY)
                    } else {
                        fragment.scrollChangeUi(scrollY - oldScrollY)
                    }
                }
            } catch (e: IllegalStateException) {
            }
        }
    }
}
