/*
 * Mirrors part of WebChromeClient's callbacks with every argument nullable, so an implementation
 * can follow a hosted page's title, progress, console messages, custom views, new windows and
 * icons.
 */
package com.oppo.store.web.component.service

import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebView

/** The browser-side events of a web fragment that [IWebService.registerIWebChromeClient] hands to another module. */
interface IWebChromeClient {
    fun onHideCustomView()

    fun onReceivedTitle(view: WebView?, title: String?)

    fun onShowCustomView(view: View?, callback: CustomViewCallback?)

    fun onCreateWindow(view: WebView?, isDialog: Boolean?, isUserGesture: Boolean?, resultMsg: Message?): Boolean

    /**
     * WebServiceImpl returns this result as its own hook's answer for the console message.
     */
    fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean

    fun onProgressChanged(view: WebView?, progress: Int?)

    fun onReceivedIcon(view: WebView?, icon: Bitmap?)
}
