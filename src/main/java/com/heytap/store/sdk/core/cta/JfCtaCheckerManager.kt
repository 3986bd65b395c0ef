package com.heytap.store.sdk.core.cta

import android.app.Activity

/**
 * jf商店CTA检查器管理器
 */
object JfCtaCheckerManager {

    // jf商店CTA检查器实现
    private var ctaChecker: JfCtaChecker? = null

    /**
     * 注册jf商店CTA检查器实现
     *
     * @param checker jf商店CTA检查器实现
     */
    fun registerCtaChecker(checker: JfCtaChecker) {
        // Only one checker is held; a later registration replaces the earlier one.
        ctaChecker = checker
    }

    /**
     * 检查CTA授权状态并执行相应操作
     *
     * 逻辑：
     * 1. 如果没有注册检查器，直接调用callback
     * 2. 否则交由已注册的检查器处理
     *
     * @param activity 上下文
     * @param callback 回调操作
     */
    fun checkCtaAndExecute(
        activity: Activity?,
        ctaType: Int = 4,
        tag: String? = "",
        extra: String? = "",
        callback: () -> Unit
    ) {
        // Without a registered checker the callback runs immediately, so no CTA check happens.
        // extra is passed to the checker's fromType parameter.
        ctaChecker?.checkCtaAndExecute(activity, ctaType, tag, extra, callback) ?: callback()
    }

    /**
     * 检查CTA是否已授权
     *
     * @return true:已授权, false:未授权
     */
    fun isCtaAgreed(): Boolean {
        // With no checker registered this reports not agreed, although checkCtaAndExecute still
        // runs the action.
        return ctaChecker?.isCtaAgreed() ?: false
    }

}
