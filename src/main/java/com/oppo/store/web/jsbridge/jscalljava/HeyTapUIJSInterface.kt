/*
 * Implements UI bridge handlers that pages reach through the manager: a confirm dialog and a
 * toast, each answering a named JavaScript callback. showDialog reads its texts from the params
 * JSON and chooses one of two forms by "gravity". "bottom" builds a BottomSheetPanel whose detail
 * text is styled from a JSON array in "msg". Any other value builds a two-button alert dialog.
 * Both forms report the choice to sureCallback as {"confirm": "true"/"false"} with code 0.
 * showToast always calls back with code 0, whether or not it showed anything.
 */
package com.oppo.store.web.jsbridge.jscalljava

import android.app.Activity
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.Toast
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.view.BottomSheetPanel
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtils
import com.oplus.member.R
import com.platform.usercenter.jsbridge.JSBridgeInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HeyTapUIJSInterface(private val mHeyTapJSInterfaceManager: HeyTapJSInterfaceManager) {

    @JSBridgeInterface
    fun showDialog(params: JSONObject?, sureCallback: String?) {
        // Without a WebView, or when the context is not an Activity, the method returns before any
        // callback is sent.
        val context = mHeyTapJSInterfaceManager.webView?.context ?: return
        if (context !is Activity) {
            return
        }
        try {
            params?.run {
                val title: String = this.optString("title")
                val msg: String = this.optString("msg")
                val sureTitle: String = this.optString("sureTitle")
                val cancelTitle: String = this.optString("cancelTitle")
                val sureMethod: String = this.optString("sureMethod")
                val cancelMethod: String = this.optString("cancelMethod")
                val gravity: String = this.optString("gravity")
                // Only the exact value "bottom" selects the sheet. A missing or different gravity
                // falls through to the alert dialog.
                if (!TextUtils.isEmpty(gravity) && "bottom" == gravity) {
                    // In bottom mode "msg" is a JSON array of subtitle/content entries
                    val subtitleContentArray = JSONArray(msg)
                    val spanBuilder = SpannableStringBuilder()
                    val size = subtitleContentArray.length()
                    for (i in 0 until size) {
                        val subtitleContent =
                            subtitleContentArray.getJSONObject(i)
                        var subtitle: String? = ""
                        var content: String? = ""
                        if (subtitleContent.has("subtitle")) {
                            subtitle = subtitleContent.optString("subtitle")
                            if (!TextUtils.isEmpty(subtitle)) {
                                subtitle += "\n"
                                // The start is taken before appending so the spans cover exactly
                                // the subtitle and its newline. For
                                // {"subtitle":"Fees","contentStr":"None"}, the text is "Fees\n"
                                // (bold, black, 1.2x) followed by plain "None\n\n".
                                val onSpanStart = spanBuilder.length
                                spanBuilder.append(subtitle)
                                // EXCLUSIVE_EXCLUSIVE keeps the style from growing onto content
                                // appended after the subtitle.
                                spanBuilder.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    onSpanStart, spanBuilder.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                spanBuilder.setSpan(
                                    ForegroundColorSpan(
                                        ContextGetterUtils.getApp()
                                            .resources.getColor(R.color.store_black)
                                    ),
                                    onSpanStart, spanBuilder.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                spanBuilder.setSpan(
                                    RelativeSizeSpan(1.2f),
                                    onSpanStart, spanBuilder.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                        }
                        if (subtitleContent.has("contentStr")) {
                            content = subtitleContent.optString("contentStr")
                            if (!TextUtils.isEmpty(content)) {
                                // The two newlines leave a blank line before the next entry's
                                // subtitle. Entries with empty text add nothing.
                                content += "\n\n"
                                spanBuilder.append(content)
                            }
                        }
                    }
                    val mBottomSheetPanel =
                        BottomSheetPanel.Builder(context).setTitle(title)
                            .setButtonText(sureTitle)
                            .setDetail(spanBuilder)
                            .setDraggable(false)
                            .setClickListener {
                                // The sheet has a single button, so it only ever reports confirm
                                // "true".
                                try {
                                    val jsObj = JSONObject()
                                    jsObj.put("confirm", "true")
                                    mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                                        sureCallback,
                                        0,
                                        "",
                                        jsObj
                                    )
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                            .create()
                    // This adds 8dp of extra space between detail lines on top of normal spacing
                    // (multiplier 1).
                    mBottomSheetPanel.detailTextView?.run {
                        setLineSpacing(
                            DisplayUtil.dip2px(8f).toFloat(),
                            1f
                        )
                    }
                    mBottomSheetPanel.show()
                } else {
                    val builder = COUIAlertDialogBuilder(context)
                    // With an empty title, msg is promoted to the title; for title "" and msg
                    // "Delete?", the dialog shows "Delete?" as its title with no body.
                    builder.setTitle(if (TextUtils.isEmpty(title)) msg else title)
                    // Cancel reports confirm "false" through the same sureCallback used by the
                    // positive button.
                    builder.setNegativeButton(cancelTitle) { dialog, which ->
                        try {
                            val jsObj = JSONObject()
                            jsObj.put("confirm", "false")
                            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                                sureCallback,
                                0,
                                "",
                                jsObj
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        dialog.dismiss()
                    }
                    builder.setPositiveButton(sureTitle) { dialog, which ->
                        try {
                            val jsObj = JSONObject()
                            jsObj.put("confirm", "true")
                            mHeyTapJSInterfaceManager.invokeJavaScriptCallback(
                                sureCallback,
                                0,
                                "",
                                jsObj
                            )
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        dialog.dismiss()
                    }
                    val dialog = builder.create()
                    // The body is set only when both texts exist, so msg never appears twice once
                    // it has been promoted to the title.
                    if (!TextUtils.isEmpty(msg) && !TextUtils.isEmpty(title)) {
                        dialog.setMessage(msg)
                    }
                    // Touching outside dismisses the dialog without running either button
                    // listener, so the page receives no callback in that case.
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                }
            }
        } catch (e: Exception) {
        }
    }

    @JSBridgeInterface
    fun showToast(params: JSONObject?, callback: String?) {
        if (params != null) {
            val message: String = params.optString("message")
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message, Toast.LENGTH_SHORT)
            }
        }
        // This runs even when params is null or the message is empty, so the page cannot tell
        // whether a toast appeared.
        mHeyTapJSInterfaceManager.invokeJavaScriptCallback(callback, 0, "")
    }

    companion object {
        private val TAG = HeyTapUIJSInterface::class.java.simpleName
    }
}
