/*
 * Scales a value given in units of 304 to the screen width less dip2px(56f).
 */
package com.heytap.store.business.component.widget.assist

import android.content.Context
import com.heytap.store.platform.tools.DisplayUtil

fun getAssistCardWidthChangeValue(value: Float, context: Context): Int {
    return ((DisplayUtil.getScreenWidth(context) - DisplayUtil.dip2px(56f)) * value / 304).toInt()
}
