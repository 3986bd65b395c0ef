/*
 * Init hooks with empty defaults, so implementers override only the stages they need.
 */
package com.platform.usercenter

interface DiffInit {

    /**
     * 账户sdk 初始化
     */
    fun initAccount() {}

    /**
     * 会员sdk 初始化
     */
    fun initMember() {}

    fun initInForegroundAfterCta() {}

    fun initInForegroundIgnoreCta() {}

    fun initInForegroundAfterStoreInit() {}
}
