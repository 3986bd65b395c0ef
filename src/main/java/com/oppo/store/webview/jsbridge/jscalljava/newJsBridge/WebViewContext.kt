/*
 * Finds the real context behind a WebView by looking through a MutableContextWrapper, so that
 * bridges can test or cast it as an Activity.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.webkit.WebView

fun WebView.unwrapContext(): Context {
    (this.context as? MutableContextWrapper)?.let {
        // Only one wrapper layer is removed, and the base context is returned as it is.
        return (this.context as MutableContextWrapper).baseContext
    }
    return this.context
}

/** The same, in the function form some bridges call. */
@JvmName("unwrapWebViewContext")
fun unwrapContext(webView: WebView): Context = webView.unwrapContext()

fun WebView.isActivityContext() = this.unwrapContext() is Activity
