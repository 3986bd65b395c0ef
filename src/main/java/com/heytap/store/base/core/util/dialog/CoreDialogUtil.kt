/*
 * Builds and shows an alert dialog from a loosely typed option map, then reports the user's choice
 * through a string callback. Values are read with getString, so a key holding the wrong type falls
 * back to its default instead of failing. The dialog is built on the UI thread. Nothing is shown
 * when the activity is null or finishing.
 */
package com.heytap.store.base.core.util.dialog

import android.app.Activity
import android.text.TextUtils
import android.view.Gravity
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder
import com.heytap.store.platform.tools.ThreadUtils

object CoreDialogUtil {
    /**
     * These three values serve as option keys for the button labels (positive, negative). They are
     * also the values passed to the callback.
     */
    const val TYPE_POSITIVE = "positive"
    const val TYPE_NEGATIVE = "negative"
    const val TYPE_CANCEL   = "cancel"

    @Suppress("SameParameterValue")
    fun getString(options: Map<String, Any?>, key: String, defValue: String = ""): String {
        // Returns defValue for a missing key or for any value that is not a String. For example, a
        // title stored as the number 5 yields an empty string.
        return if (options[key] is String) options[key] as String else defValue
    }

    /**
     * @param activity Context对象
     * @param option [title, content, positive, negative, cancelable, style, gravity]
     * @param callback 回调
     */
    fun showAlertDialog(
        activity: Activity?,
        option: MutableMap<String, Any>,
        callback: ((String) -> Unit)? = null
    ) {
        if (activity != null && !activity.isFinishing) {
            ThreadUtils.runOnUiThread {
                val title = getString(option, "title")
                val message = getString(option, "content")
                val confirm = getString(option, TYPE_POSITIVE)
                val cancel = getString(option, TYPE_NEGATIVE)
                // A missing or non-Boolean value leaves the dialog cancelable.
                val cancelable = if (option["cancelable"] is Boolean) option["cancelable"] as Boolean else true
                val style = getString(option, "style")
                val gravity = getString(option, "gravity")

                val builder = COUIAlertDialogBuilder(activity)

                if (!TextUtils.isEmpty(title)) {
                    builder.setTitle(title)
                }
                if (!TextUtils.isEmpty(message)) {
                    // Without a title, the message gets a leading line break, so content Hi
                    // becomes a newline followed by Hi.
                    builder.setMessage(if (title.isEmpty()) "\n$message" else message)
                }
                // A button with an empty label is not added, so that button's type is never passed
                // to the callback.
                if (!TextUtils.isEmpty(confirm)) {
                    builder.setPositiveButton(confirm) { _, _ ->
                        callback?.invoke(TYPE_POSITIVE)
                    }
                }
                if (!TextUtils.isEmpty(cancel)) {
                    builder.setNegativeButton(cancel) { _, _ ->
                        callback?.invoke(TYPE_NEGATIVE)
                    }
                }

                // Android calls this on a back press or an outside touch when the dialog is
                // cancelable, not when a button dismisses it.
                builder.setOnCancelListener {
                    callback?.invoke(TYPE_CANCEL)
                }

                builder.setCancelable(cancelable)
                // Only the exact value BOTTOM changes the dialog's placement; any other value
                // keeps the builder's default.
                if (!TextUtils.isEmpty(gravity) && "BOTTOM" == gravity) {
                    builder.setWindowGravity(Gravity.BOTTOM)
                }

                builder.show()
            }
        }
    }
}
