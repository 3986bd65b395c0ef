/*
 * Shows or hides the system navigation bar of the web view's Activity according to the page's
 * "show" flag. On API 30 and above it uses the window's insets controller; below that it sets
 * decor-view flags. The page gets no callback in any case.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.webkit.WebView
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.LogUtils
import org.json.JSONObject

class ShowNavigationBarJsBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, any: Any?) {
        LogUtils.i("showNavigationBar invoke data is $data")
        // A non-Activity context makes the method return with nothing changed.
        val activity = mWebView.unwrapContext() as? Activity ?: return
        try {
            // A missing "show" reads as false, which hides the bar.
            val show = data.optBoolean("show")
            setNavigationBarVisible(activity, show)
        } catch (e: Exception) {
        }
    }

    private fun setNavigationBarVisible(activity: Activity, isVisible: Boolean) {
        val window = activity.window ?: return
        // If the window has no insets controller, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) window.insetsController?.let {
            if (isVisible) {
                it.show(WindowInsets.Type.navigationBars())
                // When shown, bars reappear by swipe. When hidden, a swipe shows them only
                // briefly.
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_BARS_BY_SWIPE
            } else {
                it.hide(WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            // SYSTEM_UI_FLAG_VISIBLE is 0, so showing clears every flag. Hiding uses sticky
            // immersive mode so the bar slides back after a swipe.
            val visibility = if (isVisible) View.SYSTEM_UI_FLAG_VISIBLE else View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            window.decorView?.systemUiVisibility = visibility
        }
    }

}
