/*
 * Pairs the JsCallback used to answer the page with the weak activity handler that bridges post
 * messages to.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import com.heytap.store.base.core.util.WeakActivityHandler
import jscallback.JsCallback

data class JsPromptData(val jsCallback: JsCallback,val handler:WeakActivityHandler)
