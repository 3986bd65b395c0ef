/*
 * Holds server-environment selector codes from 0 to 4, together with the VIP app key and secret
 * strings.
 */
package com.platform.usercenter.webview

object MemberWebviewConst {
    // server cfg
    const val SERVER_NORMAL: Int = 0
    const val SERVER_TEST: Int = 1
    const val SERVER_DEV: Int = 2
    const val SERVER_NEW_DEV = 3
    const val SERVER_PRE: Int = 4

    const val VIP_APPKEY: String = "YOUR_VIP_APPKEY"
    const val VIP_APPSERCET: String = "YOUR_VIP_APPSECRET"
}
