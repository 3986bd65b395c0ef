/*
 * Handler callback for poster-related messages that forwards each message to realHandleMessage and
 * keeps a NoClassDefFoundError from escaping the handler.
 */
package com.oppo.store.web

import android.os.Handler
import android.os.Message

class PosterHandlerCallback(private val mWebBrowserFragment: WebBrowserFragment?):
    Handler.Callback {
    private var mPosterRequestCount = 0

    /**
     * If a NoClassDefFoundError is thrown, it is swallowed and the message is reported as handled
     * (true); otherwise the result of realHandleMessage is returned.
     */
    override fun handleMessage(message: Message): Boolean {
        try {
            return realHandleMessage(message)
        } catch (ignored: NoClassDefFoundError) {
        }
        return true
    }

    // Only touches the host activity; no message is consumed here.
    fun realHandleMessage(message: Message): Boolean {
        // The safe call also smart-casts mWebBrowserFragment to non-null for the next line.
        if (mWebBrowserFragment?.activity != null) {
            mWebBrowserFragment.activity
        }
        return false
    }

    companion object {
        val TAG: String = PosterHandlerCallback::class.java.simpleName
        private const val MAX_REQUEST_POSTER = 6
        const val MSG_RETURN_POSTER = 0x01
        const val MSG_REQUEST_POSTER_COUNT = 0x02
        const val MSG_REQUEST_POSTER_ERROR = 0x03
    }

}
