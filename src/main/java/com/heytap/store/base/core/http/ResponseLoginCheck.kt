package com.heytap.store.base.core.http

import com.heytap.store.platform.tools.ReflectUtil

object ResponseLoginCheck {
    private const val CODE = "403"
    var needToLogin = false
    /**
     * Read-and-clear: the flag is reported once and then reset, so a second call returns false
     * until needToLogin(data) sets it again.
     */
    fun isNeedToLogin(): Boolean {
        val needToLogin = needToLogin
        this.needToLogin = false
        return needToLogin
    }

    fun needToLogin(data: Any?) {
        val meta = ReflectUtil.getFieldValue(data, "meta")
        // Any meta whose text contains "403" anywhere counts. This method only ever sets the flag.
        val hasError = meta != null && meta.toString().contains(CODE)
        if (hasError) {
            needToLogin = true
        }
    }
}
