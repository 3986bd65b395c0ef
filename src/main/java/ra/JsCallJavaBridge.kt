package ra

import android.webkit.WebView
import com.heytap.store.base.core.util.WeakActivityHandler
import com.oppo.store.webview.jsbridge.jscalljava.JsCallJavaMessageHandler

/**
 * The page's "JSCallJava" object: holds the web view and the page's message handler that the
 * bridges post to (set by the page through BaseWebView.setJsCallJavaMessageHandler).
 */
class JsCallJavaBridge(private var handler: WeakActivityHandler?, private val webView: WebView?) {

    private var messageHandler: JsCallJavaMessageHandler? = null

    fun setMessageHandler(messageHandler: JsCallJavaMessageHandler?) {
        this.messageHandler = messageHandler
        handler = messageHandler?.messageHandler
    }

    fun getHandler(): WeakActivityHandler? = handler
}
