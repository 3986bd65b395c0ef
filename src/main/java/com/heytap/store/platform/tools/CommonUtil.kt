package com.heytap.store.platform.tools

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.Locale

object CommonUtil {

    /** A viewer count as shown on live cards: "9999", "1.2万" from ten thousand up. */
    @JvmStatic
    fun formatLivePeople(count: Long): String =
        if (count < 10000) count.toString() else String.format(Locale.ROOT, "%.1f万", count / 10000.0).replace(".0万", "万")

    @JvmStatic
    fun hideKeyboard(activity: Activity?) = hideKeyboard(activity, activity?.currentFocus)

    @JvmStatic
    fun hideKeyboard(activity: Activity?, view: View?) {
        val target = view ?: activity?.window?.decorView ?: return
        val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(target.windowToken, 0)
    }

    /** Whether the app shows in night mode. */
    @JvmStatic
    fun isDarkTheme(): Boolean {
        val mode = ContextGetterUtils.getApp().resources.configuration.uiMode
        return mode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    /** Distance (px) a touch has moved between its first two pointers; 0 with one pointer. */
    @JvmStatic
    fun spacing(event: MotionEvent): Float {
        if (event.pointerCount < 2) return 0f
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.sqrt((x * x + y * y).toDouble()).toFloat()
    }
}
