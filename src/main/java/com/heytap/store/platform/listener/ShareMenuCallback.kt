/*
 * Share-menu result callback; success defaults its payload to an empty JSONObject, and both
 * methods are no-ops.
 */
package com.heytap.store.platform.listener

import org.json.JSONObject

/**
 * 分享菜单回调
 */
interface ShareMenuCallback {
    fun success(obj: JSONObject = JSONObject()) {}
    fun fail(code: Any, message: String) {}
}
