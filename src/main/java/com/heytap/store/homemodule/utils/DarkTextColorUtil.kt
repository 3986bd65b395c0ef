package com.heytap.store.homemodule.utils

import android.os.Build
import android.widget.TextView

/** Keeps the text colours the cards set on devices whose forced dark mode recolours them. */
object DarkTextColorUtil {

    private const val XIAOMI = "xiaomi"

    /** On a Xiaomi device, stops the system's forced dark mode from recolouring [textView]. */
    @JvmStatic
    fun forceDarkXiaoMi(textView: TextView?) {
        if (textView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        if (Build.MANUFACTURER.equals(XIAOMI, ignoreCase = true)) {
            textView.isForceDarkAllowed = false
        }
    }
}
