package com.oppo.store.webview.jsbridge.jscalljava

import android.app.Activity
import android.os.Message
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.util.WeakActivityHandler
import com.oppo.store.webview.WebBrowserActivity2
import com.oppo.store.webview.bean.ClientTitleBean
import topright.TopRightBtnConfig
import java.lang.ref.WeakReference

/**
 * The page side of the JS bridges: the main-thread handler of the page's activity that the
 * bridges post their messages to, held for the page's fragment until [release].
 */
class JsCallJavaMessageHandler {

    var messageHandler: WeakActivityHandler? = null
        private set

    private var fragment: WeakReference<Fragment>? = null

    fun setActivity(activity: Activity?) {
        messageHandler = PageMessageHandler(activity)
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = WeakReference(fragment)
    }

    fun getFragment(): Fragment? = fragment?.get()

    /** Drops the pending messages and the page references. */
    fun release() {
        messageHandler?.removeCallbacksAndMessages(null)
        messageHandler = null
        fragment = null
    }

    /**
     * Hands the bridges' title-bar messages to the browser screen: the page's title config
     * (SetTitleBridge, the bean under "clientTitle") and its top-right button (controlTopRightBtn).
     */
    private class PageMessageHandler(activity: Activity?) : WeakActivityHandler(activity) {
        override fun handleMessage(msg: Message) {
            val screen = reference as? WebBrowserActivity2 ?: return
            when (msg.what) {
                MSG_SET_CLIENT_TITLE -> (msg.data.getSerializable("clientTitle") as? ClientTitleBean)?.let { screen.setClientTitle(it) }
                MSG_CONTROL_TOP_RIGHT -> (msg.obj as? TopRightBtnConfig)?.let { screen.controlTopRight(it) }
            }
        }
    }

    private companion object {
        const val MSG_SET_CLIENT_TITLE = 2147483645
        const val MSG_CONTROL_TOP_RIGHT = 2147483646
    }
}
