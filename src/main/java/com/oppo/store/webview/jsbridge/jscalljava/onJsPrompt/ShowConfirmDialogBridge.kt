/*
 * Shows a confirm dialog requested by JS and reports the user's choice through the JsCallback as
 * {"confirm":"true"} or {"confirm":"false"}. With gravity "bottom", msg is parsed as a JSON array
 * and shown in a BottomSheetPanel with a single button. Any other gravity gives a COUI alert with
 * sure and cancel buttons. A one-element BooleanArray is shared between each dialog's click and
 * dismiss handlers. A button click sets it before the dialog closes, so the dismiss handler
 * reports "false" only when the dialog closed without a button. This keeps JS from getting a
 * second result after a button press.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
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

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import jscallback.JsCallback

class ShowConfirmDialogBridge : IJsBridge {

    override fun execute(mWebView: WebView, data: JSONObject, jsCallbackMethodName: String, mType: Any?) {
        try {
            if (mType != null && mType is JsPromptData) {
                val handler = mType.handler
                val context = handler.reference
                val callback = mType.jsCallback
                // When handler.reference is null, no dialog is shown and JS receives no result at
                // all.
                if (context != null) {
                    // A fresh flag is created on every call, so two dialogs never share click
                    // state.
                    var clickSureOrCancel = booleanArrayOf(false)
                    val title = data.optString("title")
                    val message = data.optString("msg")
                    val sureTitle = data.optString("sureTitle")
                    val cancelTitle = data.optString("cancelTitle")
                    val sureCallName = data.optString("sureMethod")
                    val cancelCallName = data.optString("cancelMethod")
                    val gravity = data.optString("gravity")
                    val overlayStyle = data.optString("overlayStyle")
                    // cancelable defaults to true when the key is absent. The user can then close
                    // the dialog without a button, and the dismiss handler reports false.
                    val cancelable = data.optBoolean("cancelable", true)
                    if(!TextUtils.isEmpty(gravity) && "bottom" == gravity){
                        // In bottom mode, msg must be JSON array text such as
                        // [{"subtitle":"A","contentStr":"B"}]. Anything else makes JSONArray
                        // throw, the outer catch absorbs it, and neither a dialog nor a result
                        // appears.
                        val jsonArray = JSONArray(message)
                        val stringBuilder = SpannableStringBuilder()
                        // For each element, a non-empty subtitle adds a bold, 1.2x, black line,
                        // and a non-empty contentStr adds its text followed by a blank line. For
                        // the example above, the text is "A\nB\n\n", with the spans covering "A\n"
                        // (start 0, end 2).
                        for(i in 0 until jsonArray.length()){
                            // getJSONObject throws if an element is not an object, which ends the
                            // call the same way as a bad array.
                            val bottomSheetData = jsonArray.getJSONObject(i)
                            if (bottomSheetData.has("subtitle")){
                                val subtitle = bottomSheetData.optString("subtitle")
                                if (!TextUtils.isEmpty(subtitle)){
                                    val start = stringBuilder.length
                                    stringBuilder.append(subtitle+ "\n")
                                    val end = stringBuilder.length
                                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the styling from spreading to
                                    // text appended after end.
                                    stringBuilder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    stringBuilder.setSpan(ForegroundColorSpan(ContextGetterUtils.getApp().resources.getColor(R.color.store_black)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    stringBuilder.setSpan(RelativeSizeSpan(1.2f), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                            }
                            if (bottomSheetData.has("contentStr")){
                                val content = bottomSheetData.optString("contentStr")
                                if (!TextUtils.isEmpty(content)){
                                    stringBuilder.append("$content\n\n")
                                }
                            }
                        }
                        // The sheet reports true only from its sure button; every other way of
                        // closing it reports false through the dismiss listener.
                        val panel = BottomSheetPanel.Builder(context)
                            .setTitle(title)
                            .setButtonText(sureTitle)
                            .setDetail(stringBuilder)
                            .setCanceable(cancelable)
                            .setDismissListener{onBottomSheetDismiss(clickSureOrCancel, callback, it)}
                            .setDraggable(false)
                            .setClickListener{onBottomSheetSureClick(clickSureOrCancel, callback, it)}
                            .create()
                        // Adds 8dp, converted to pixels, of extra spacing between lines, with the
                        // multiplier left at 1.
                        panel.detailTextView.setLineSpacing(DisplayUtil.dip2px(8f).toFloat(), 1f)
                        panel.show()
                        // Only the exact string "transparent" clears the outside mask of the shown
                        // sheet; any other overlayStyle keeps the default mask.
                        if ("transparent" == overlayStyle){
                            panel.dialog.outsideMaskColor = ContextCompat.getColor(context, R.color.transparent)
                        }
                    }else{
                        // Only the exact string "transparent" selects the transparent theme;
                        // anything else, including empty, uses the bottom-warning style.
                        val alertStyle = if ("transparent" == overlayStyle) {
                            R.style.TransParent_Dialog_Center
                        } else {
                            R.style.COUIAlertDialog_BottomWarning
                        }
                        // With an empty title, the message becomes the title, and the separate
                        // message line below is skipped, so the text never appears twice.
                        val alert = COUIAlertDialogBuilder(context, alertStyle)
                            .setTitle(if (TextUtils.isEmpty(title)) message else title)
                            .setPositiveButton(sureTitle) { dialog, i -> onPositiveClick(clickSureOrCancel, callback, dialog, i) }
                            .setNegativeButton(cancelTitle) { dialog, i -> onNegativeClick(clickSureOrCancel, callback, dialog, i) }

                        // This listener also fires after button clicks, because both click
                        // handlers call dismiss(); the flag they set first stops a second result.
                        alert.setOnDismissListener { onDialogDismiss(clickSureOrCancel, callback, it) }

                        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(title)) {
                            alert.setMessage(message)
                        }
                        alert.setCancelable(cancelable)
                        alert.show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reports false only for closes not caused by a button, such as a back press; otherwise the
     * click handler has already answered.
     */
    private fun onDialogDismiss(clickSureOrCancel: BooleanArray, callback: JsCallback, di: DialogInterface){
        try {
            if (!clickSureOrCancel[0]) {
                val result = JSONObject()
                // confirm is sent as the string "false", not a JSON boolean, matching the click
                // handlers.
                result.put("confirm", "false")
                callback.onResult(true, result, null)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun onNegativeClick(clickSureOrCancel: BooleanArray, callback: JsCallback, dialog: DialogInterface, i: Int){
        // The flag is set before the result and dismiss(), so the dismiss handler that dismiss()
        // triggers sends nothing more.
        clickSureOrCancel[0] = true
        try {
            val result = JSONObject()
            result.put("confirm", "false")
            callback.onResult(true, result, null)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        dialog.dismiss()
    }

    /**
     * Follows the same order as onNegativeClick, but reports the string "true".
     */
    private fun onPositiveClick(clickSureOrCancel: BooleanArray, callback: JsCallback, dialog: DialogInterface, i: Int){
        clickSureOrCancel[0] = true
        try {
            val result = JSONObject()
            result.put("confirm", "true")
            callback.onResult(true, result, null)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        dialog.dismiss()
    }

    /**
     * Mirrors onDialogDismiss for the bottom sheet: it answers false only when the sure button was
     * never clicked.
     */
    private fun onBottomSheetDismiss(clickSureOrCancel: BooleanArray, callback: JsCallback, dialog: DialogInterface){
        try {
            if (!clickSureOrCancel[0]) {
                val result = JSONObject()
                result.put("confirm", "false")
                callback.onResult(true, result, null)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Does not dismiss the sheet itself; the flag set here stops any later dismiss of the sheet
     * from adding a false result.
     */
    private fun onBottomSheetSureClick(clickSureOrCancel: BooleanArray, callback: JsCallback, view: View){
        clickSureOrCancel[0] = true
        try {
            val result = JSONObject()
            result.put("confirm", "true")
            callback.onResult(true, result, null)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
