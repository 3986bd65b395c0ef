package com.oppo.store.webview.jsbridge.jscalljava

import android.app.Activity
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.util.WeakActivityHandler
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
        messageHandler = WeakActivityHandler(activity)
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
}
