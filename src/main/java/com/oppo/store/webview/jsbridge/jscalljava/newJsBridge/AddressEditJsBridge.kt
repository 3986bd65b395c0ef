/*
 * Forwards an address add, edit or delete request from the web page to the rest of the app over
 * RxBus, then closes the hosting activity. Add and edit are both posted under the "addAddress"
 * tag, so subscribers cannot tell them apart by tag.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.webkit.WebView
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject

class AddressEditJsBridge : IJsBridge {

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        value: Any?
    ) {
        try {
            val context = unwrapContext(mWebView)
            // An unknown or missing action posts nothing, but the activity is still finished
            // below.
            when (data.optString("action", "")) {
                "addAddress", "editAddress" -> {
                    RxBus.get()
                        .post(RxBus.Event("addAddress", data.optJSONObject("data")))
                }
                "deleteAddress" -> {
                    RxBus.get()
                        .post(RxBus.Event("deleteAddress", data.optJSONObject("data")))
                }
            }

            if (context is Activity) {
                context.finish();
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
