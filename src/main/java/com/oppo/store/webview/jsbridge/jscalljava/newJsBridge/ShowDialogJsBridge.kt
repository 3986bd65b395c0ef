/*
 * Shows a confirm dialog for a page and reports the choice as "confirm" set to "true" or "false".
 * With gravity "bottom", it builds a bottom sheet whose detail text comes from a JSON array in
 * msg; otherwise it shows a two-button alert dialog. All listeners of one dialog share a
 * one-element flag array. A button sets the flag when it reports, so the dismiss that follows does
 * not send a second result.
 */
package com.oppo.store.webview.jsbridge.jscalljava.newJsBridge

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.webkit.WebView
import androidx.core.content.ContextCompat
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.base.widget.view.BottomSheetPanel
import com.heytap.store.platform.jsbridge.template.IJsBridge
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.DisplayUtil
import com.oplus.member.R
import com.oppo.store.webview.widget.BaseWebView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ShowDialogJsBridge : IJsBridge {
    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, any: Any?) {
        // If the context is not an Activity, the method returns and the page gets no reply.
        val activity = mWebView.unwrapContext() as? Activity ?: return
        // Any failure, including a msg that is not a JSON array in bottom mode, is caught here
        // and the page gets "false" unless a result was already reported.
        // This flag is shared by every listener of one dialog. A button sets it after it has
        // reported, so the dismiss that follows does not send a second "false".
        val clickSureOrCancel = booleanArrayOf(false)
        try {
            val titleStr = data.optString("title")
            val contentStr = data.optString("msg")
            val sureTitle = data.optString("sureTitle")
            val cancelTitle = data.optString("cancelTitle")
            val sureMethod = data.optString("sureMethod")
            val cancelMethod = data.optString("cancelMethod")
            val gravity = data.optString("gravity")
            val overlayStyle = data.optString("overlayStyle")
            // Missing strings come back as "", and a missing "cancelable" means true.
            val cancelable = data.optBoolean("cancelable", true)
            if (!TextUtils.isEmpty(gravity) && "bottom" == gravity) {
                // Throws if msg is not a JSON array. Example: [{"subtitle":"A","contentStr":"b"}]
                // builds "A\nb\n\n", with only "A\n" bold, store_black and 1.2 times the size.
                val contentArray = JSONArray(contentStr)
                val ssb = SpannableStringBuilder()
                val length = contentArray.length()
                for (i in 0 until length) {
                    // An element that is not a JSON object throws here, which ends in the catch
                    // and sends "false".
                    val item = contentArray.getJSONObject(i)
                    if (item.has("subtitle")) {
                        val subTitle = item.optString("subtitle")
                        if (!TextUtils.isEmpty(subTitle)) {
                            val str = "$subTitle\n"
                            // The start offset is taken before appending, so the three spans cover
                            // exactly the subtitle and its newline.
                            val index = ssb.length
                            ssb.append(str)
                            ssb.setSpan(
                                StyleSpan(Typeface.BOLD),
                                index,
                                ssb.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            ssb.setSpan(
                                ForegroundColorSpan(
                                    ContextGetterUtils.getApp().resources
                                        .getColor(R.color.store_black)
                                ),
                                index,
                                ssb.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            ssb.setSpan(
                                RelativeSizeSpan(1.2f),
                                index,
                                ssb.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    // Content text is appended without styling and is followed by a blank line. An
                    // item with neither key adds nothing.
                    if (item.has("contentStr")) {
                        val subContentStr = item.optString("contentStr")
                        if (!TextUtils.isEmpty(subContentStr)) {
                            ssb.append("$subContentStr\n\n")
                        }
                    }
                }
                // The dismiss listener reports "false" unless the sure click has already set the
                // flag. Only the sure button text is set in this mode.
                val bottomSheetPanel = BottomSheetPanel.Builder(activity)
                    .setTitle(titleStr)
                    .setButtonText(sureTitle)
                    .setDetail(ssb)
                    .setCanceable(cancelable)
                    .setDismissListener { dialog: DialogInterface -> onBottomPanelDismiss(clickSureOrCancel, mWebView, jsCallbackMethodName, dialog) }
                    .setDraggable(false)
                    .setClickListener { v: View -> onBottomPanelSure(clickSureOrCancel, mWebView, jsCallbackMethodName, v) }
                    .create()
                // Adds 8dp of extra spacing between detail lines.
                bottomSheetPanel.detailTextView.setLineSpacing(DisplayUtil.dip2px(8f).toFloat(), 1f)
                bottomSheetPanel.show()
                // The transparent mask color is applied after show, on the panel's dialog.
                if ("transparent" == overlayStyle) {
                    bottomSheetPanel.dialog.setOutsideMaskColor(
                        ContextCompat.getColor(activity, R.color.transparent)
                    )
                }
                // Returning here keeps the alert-dialog path below from also running.
                return
            }
            // "transparent" picks the centered transparent style; any other value picks the bottom
            // warning style.
            val style = if ("transparent" == overlayStyle) R.style.TransParent_Dialog_Center else R.style.COUIAlertDialog_BottomWarning
            // When the title is empty, msg becomes the title. Example: title "" and msg "Delete?"
            // gives the title "Delete?" and no message body.
            val builder = COUIAlertDialogBuilder(activity, style)
                .setTitle(if (TextUtils.isEmpty(titleStr)) contentStr else titleStr)
                .setPositiveButton(sureTitle) { dialog: DialogInterface, which: Int -> onPositiveClick(clickSureOrCancel, mWebView, jsCallbackMethodName, dialog, which) }
                .setNegativeButton(cancelTitle) { dialog: DialogInterface, which: Int -> onNegativeClick(clickSureOrCancel, mWebView, jsCallbackMethodName, dialog, which) }
            val dialog = builder.setOnDismissListener { dialog1: DialogInterface -> onDialogDismiss(clickSureOrCancel, mWebView, jsCallbackMethodName, dialog1) }
            // The message is set only when both title and msg are non-empty, so msg is never shown
            // twice.
            if (!TextUtils.isEmpty(contentStr) && !TextUtils.isEmpty(titleStr)) {
                dialog.setMessage(contentStr)
            }
            dialog.setCancelable(cancelable)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            // This checks the flag so an error after a button has reported does not send "false"
            // as well. Setting the flag stops a later dismiss from adding another "false".
            if (!clickSureOrCancel[0]) {
                clickSureOrCancel[0] = true
                val result = JSONObject()
                result.put("confirm", "false")
                if (mWebView is BaseWebView) {
                    mWebView.heyTapJSInterfaceManager?.invokeCallback(jsCallbackMethodName, 0, "", result)
                }
            }
        }
    }

    /**
     * Reached when the bottom sheet closes. It reports "false" only if the sure button has not
     * reported yet.
     */
    private fun onBottomPanelDismiss(stackArray: BooleanArray, mWebView: WebView, jsCallbackMethodName: String, dialog: DialogInterface) {
        try {
            if (!stackArray[0]) {
                val result = JSONObject()
                result.put("confirm", "false")
                if (mWebView is BaseWebView) {
                    mWebView.heyTapJSInterfaceManager?.invokeCallback(jsCallbackMethodName, 0, "", result)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * The flag is set before the JSON is built, so the later dismiss stays silent even if building
     * fails. The panel itself is not dismissed here.
     */
    private fun onBottomPanelSure(stackArray: BooleanArray, mWebView: WebView, jsCallbackMethodName: String, v: View) {
        stackArray[0] = true
        try {
            val result = JSONObject()
            result.put("confirm", "true")
            if (mWebView is BaseWebView) {
                mWebView.heyTapJSInterfaceManager?.invokeCallback(jsCallbackMethodName, 0, "", result)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun onPositiveClick(
        stackArray: BooleanArray,
        mWebView: WebView,
        jsCallbackMethodName: String,
        dialog: DialogInterface,
        which: Int
    ) {
        // The flag is set before dismiss is called, so onDialogDismiss finds it set and sends
        // nothing.
        stackArray[0] = true
        try {
            val result = JSONObject()
            result.put("confirm", "true")
            if (mWebView is BaseWebView) {
                mWebView.heyTapJSInterfaceManager?.invokeCallback(jsCallbackMethodName, 0, "", result)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Closing the dialog here is what triggers the dismiss listener.
        dialog.dismiss()
    }

    private fun onNegativeClick(
        stackArray: BooleanArray,
        mWebView: WebView,
        jsCallbackMethodName: String,
        dialog: DialogInterface,
        which: Int
    ) {
        // Same order as the positive button, but the result is "false".
        stackArray[0] = true
        try {
            val result = JSONObject()
            result.put("confirm", "false")
            if (mWebView is BaseWebView) {
                mWebView.heyTapJSInterfaceManager?.invokeCallback(jsCallbackMethodName, 0, "", result)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        dialog.dismiss()
    }

    /**
     * Reached on any close. Without a prior button click, such as a back press or an outside touch
     * on a cancelable dialog, it reports "false".
     */
    private fun onDialogDismiss(
        stackArray: BooleanArray,
        mWebView: WebView,
        jsCallbackMethodName: String,
        dialog: DialogInterface
    ) {
        try {
            if (!stackArray[0]) {
                val result = JSONObject()
                result.put("confirm", "false")
                if (mWebView is BaseWebView) {
                    mWebView.heyTapJSInterfaceManager?.invokeCallback(jsCallbackMethodName, 0, "", result)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
