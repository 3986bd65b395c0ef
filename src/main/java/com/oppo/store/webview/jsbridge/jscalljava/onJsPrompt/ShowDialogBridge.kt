/*
 * Shows a native dialog described by the page's request data and runs the page's JavaScript when a
 * button is pressed. execute reads texts, callback templates and options from the JSON. It builds
 * either a list-style dialog for the DELETE_ALERT_DIALOG_TWO type or a standard alert through
 * createAlertDialog. It then shows the dialog on the handler's activity unless that activity is
 * finishing, and applies the outside-touch and button typeface options. Callback templates have
 * their @ParamStr marker replaced by the quoted dialogId and are loaded into the WebView; nothing
 * goes back through JsCallback.
 */
package com.oppo.store.webview.jsbridge.jscalljava.onJsPrompt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.platform.jsbridge.template.IJsBridge
import org.json.JSONObject
import java.util.Locale

class ShowDialogBridge : IJsBridge {
    /**
     * Builds, but does not show, a COUIAlertDialogBuilder from optional parts: each null or empty
     * text leaves out its title, message or button, and a null context yields null.
     */
    private fun createAlertDialog(
        context: Context?, cancelable: Boolean,
        contentView: View?, title: String?,
        content: String?, positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnCancelListener?
    ): COUIAlertDialogBuilder? {
        if (context == null) {
            return null
        }
        val builder = COUIAlertDialogBuilder(context)
        builder.setCancelable(cancelable)
        // A cancel listener passed together with cancelable false is ignored.
        if (cancelable && cancelListener != null) {
            builder.setOnCancelListener(cancelListener)
        }
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        // A custom view takes precedence over the text message; the message is used only when no
        // view is given.
        if (contentView != null) {
            builder.setView(contentView)
        } else if (!TextUtils.isEmpty(content)) {
            builder.setMessage(content)
        }
        if (!TextUtils.isEmpty(positiveText)) {
            builder.setPositiveButton(positiveText, positiveListener)
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negativeListener)
        }
        return builder
    }

    override fun execute(
        mWebView: WebView,
        data: JSONObject,
        jsCallbackMethodName: String,
        obj: Any?
    ) {
        try {
            if (obj is JsPromptData) {
                val jsPromptData = obj
                val handler = jsPromptData.handler
                val activity: Activity? = jsPromptData.handler.reference
                val jsCallback = jsPromptData.jsCallback
                // Missing keys read as empty text, which TextUtils.isEmpty treats as not given, so
                // the matching button, text or callback is left out.
                val dialogType = data.optString("dialogType")
                val dialogId = data.optString("dialogId")
                val title = data.optString("title")
                val message = data.optString("message")
                val positiveButtonText = data.optString("PositiveButtonText")
                val negativeButtonText = data.optString("NegativeButtonText")
                val positiveButtonJSCallBack = data.optString("PositiveButtonJSCallBack")
                val negativeButtonJSCallBack = data.optString("PNegativeButtonJSCallBack")
                val buttonBoldStyle = data.optString("buttonBoldStyle")
                // Both flags default to true when their keys are missing.
                val cancelable = data.optBoolean("cancelable", true)
                val canceledOnTouchOutside = data.optBoolean("canceledOnTouchOutside", true)
                val dialogBuilder: COUIAlertDialogBuilder?
                if ("DELETE_ALERT_DIALOG_TWO".equals(dialogType, ignoreCase = true)) {
                    dialogBuilder = COUIAlertDialogBuilder(activity as Activity)
                    dialogBuilder.setNegativeButton(
                        negativeButtonText
                    ) { dialog, which -> }
                        .setCancelable(cancelable)
                        .setItems(
                            arrayOf<CharSequence?>(positiveButtonText)
                        ) { dialog, which ->
                            if (!TextUtils.isEmpty(positiveButtonJSCallBack)) {
                                // Example: the template javascript:onDelete(@ParamStr) with
                                // dialogId 12 becomes javascript:onDelete('%s') and then
                                // javascript:onDelete('12'), which loadUrl runs in the page; a
                                // template without the marker loads nothing.
                                if (positiveButtonJSCallBack.contains("@ParamStr")) {
                                    val `val` = positiveButtonJSCallBack.replace("@ParamStr","'%s'")
                                    val url = String.format(Locale.US,`val`, dialogId)
                                    mWebView.loadUrl(url)
                                }
                            }
                            // A list item click has to dismiss the dialog here, whereas
                            // AlertDialog dismisses on button clicks by itself.
                            dialog?.dismiss()
                        }
                } else {
                    // The standard dialog gets no cancel listener and no custom view, so
                    // createAlertDialog falls back to the message text.
                    dialogBuilder = createAlertDialog(
                        activity, cancelable, null,
                        title,
                        message,
                        positiveButtonText,
                        { dialog, which ->
                            if (!TextUtils.isEmpty(positiveButtonJSCallBack)) {
                                if (positiveButtonJSCallBack.contains("@ParamStr")) {
                                    val `val` = positiveButtonJSCallBack.replace("@ParamStr","'%s'")
                                    val url = String.format(Locale.US,`val`, dialogId)
                                    mWebView.loadUrl(url)
                                }
                            }
                        },
                        negativeButtonText,
                        { dialog, which ->
                            if (!TextUtils.isEmpty(negativeButtonJSCallBack)) {
                                if (negativeButtonJSCallBack.contains("@ParamStr")) {
                                    val `val` = negativeButtonJSCallBack.replace("@ParamStr","'%s'")
                                    val url = String.format(Locale.US,`val`, dialogId)
                                    mWebView.loadUrl(url)
                                }
                            }
                        },
                        null
                    )
                }
                // Skipping the dialog for a finishing activity avoids adding a window that the
                // closing activity can no longer host.
                if (!activity!!.isFinishing) {
                    var dialog: AlertDialog? = null
                    if (dialogBuilder != null) {
                        dialog = dialogBuilder.show()
                    }
                    // These settings need the shown AlertDialog, so they come after show(); a null
                    // builder leaves dialog null and the calls do nothing.
                    dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
                    // positiveButtonBold and any unknown style keep the typefaces the dialog was
                    // shown with; the other two styles set all three buttons.
                    if ("positiveButtonBold".equals(buttonBoldStyle, ignoreCase = true)) {
                    } else if ("negativeButtonBold".equals(buttonBoldStyle, ignoreCase = true)) {
                        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTypeface(Typeface.DEFAULT)
                        dialog?.getButton(AlertDialog.BUTTON_NEUTRAL)
                            ?.setTypeface(Typeface.DEFAULT)
                        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
                            ?.setTypeface(Typeface.DEFAULT_BOLD)
                    } else if ("noneBold".equals(buttonBoldStyle, ignoreCase = true)) {
                        dialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTypeface(Typeface.DEFAULT)
                        dialog?.getButton(AlertDialog.BUTTON_NEUTRAL)?.setTypeface(Typeface.DEFAULT)
                        dialog?.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTypeface(Typeface.DEFAULT)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
