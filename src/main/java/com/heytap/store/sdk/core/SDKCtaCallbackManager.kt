/*
 * Process-wide holder for one CTA callback and one pending action; registering a callback or
 * setting an action again replaces the previous one.
 */
package com.heytap.store.sdk.core

import android.util.Log

/**
 * SDK CTA回调管理器
 * 用于管理CTA授权同意的回调监听
 */
object SDKCtaCallbackManager {

    private const val TAG = "SDKCtaCallbackManager"

    // CTA授权同意的回调
    private var ctaCallback: ISDKCtaCallback? = null

    private var mNextAction: (() -> Unit)? = null

    /**
     * 注册CTA授权回调
     * @param callback - CTA回调接口
     */
    fun registerCtaCallback(callback: ISDKCtaCallback) {
        ctaCallback = callback
        Log.d(TAG, "CTA callback registered")
    }

    /**
     * 清除CTA授权回调
     */
    fun clearCallback() {
        ctaCallback = null
        Log.d(TAG, "CTA callback cleared")
    }

    /**
     * 通知CTA授权已同意
     */
    fun notifyCtaAgreed(): Boolean {
        // Returns the callback's own result, or false with a warning when no callback is
        // registered.
        return if (ctaCallback != null) {
            Log.d(TAG, "Notifying CTA agreed")
            ctaCallback!!.onCtaAgreed()
        } else {
            Log.w(TAG, "CTA callback not registered, cannot notify")
            false
        }
    }

    fun setCTAAgreeNextAction(nextAction: (() -> Unit)?) {
        mNextAction = nextAction
    }

    fun doCtaNextAction() {
        mNextAction?.invoke()
        // Cleared after running, so each stored action runs at most once until a new one is set.
        mNextAction = null
    }
}
