package com.heytap.store.sdk.core.cta

import android.app.Activity

/**
 * jf商店CTA检查器接口
 */
interface JfCtaChecker {

    /**
     * 检查CTA授权状态并执行相应操作
     *
     * @param activity 上下文
     * @param action 回调操作
     */
    fun checkCtaAndExecute(activity: Activity?,  ctaType: Int = 4,
                        tag: String? = "",
                        fromType: String? = "",
                        action : () -> Unit)

    /**
     * 检查CTA是否已授权
     *
     * @return true:已授权, false:未授权
     */
    fun isCtaAgreed(): Boolean


}
