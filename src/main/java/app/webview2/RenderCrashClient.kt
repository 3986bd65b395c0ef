package app.webview2

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView

/**
 * Only the crash hook is overridden; all other events keep the base defaults.
 */
class RenderCrashClient : BaseWebEventHandler() {
    // Reports the render process crash as handled, so the app is not killed with it.
    override fun onRenderProcessGone(
        webView: WebView,
        detail: RenderProcessGoneDetail
    ): Boolean = true
}
