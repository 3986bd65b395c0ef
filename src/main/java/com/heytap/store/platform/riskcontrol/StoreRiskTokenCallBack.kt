/*
 * Receives a token with its code and online flag, or only a failing code.
 */
package com.heytap.store.platform.riskcontrol

interface StoreRiskTokenCallBack {

    /**
     * 返回结果成功
     */
    fun onResultSuccess(code: Int, isOnline: Boolean, token: String)

    /**
     * 返回失败
     */
    fun onResultFail(code: Int)
}
