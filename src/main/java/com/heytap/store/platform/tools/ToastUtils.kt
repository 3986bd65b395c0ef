package com.heytap.store.platform.tools

import android.widget.Toast

/**
 * The second toast entry point some screens use; it shows through [ToastUtil].
 */
object ToastUtils {

    @JvmStatic
    @JvmOverloads
    fun show(msg: String?, duration: Int = Toast.LENGTH_SHORT) = ToastUtil.show(msg, duration)

    @JvmStatic
    fun show(resId: Int) = ToastUtil.show(ContextGetterUtils.getApp(), resId)
}
