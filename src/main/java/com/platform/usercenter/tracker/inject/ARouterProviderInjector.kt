/*
 * Static hooks that record ARouter provider calls and navigations. Each hook formats a log line
 * through LogTemp, whose callback forwards it to AutoEventTracker.insertLog, and the first two
 * hooks also store a tracking event when isInsertEvent is set. Any Throwable is caught and written
 * to Log.e, so a hook never throws into its caller.
 */
package com.platform.usercenter.tracker.inject

import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object ARouterProviderInjector {

    @JvmStatic
    fun injectApiInvoke(
        result: Any?, biz: String, feature: String, clazz: String,
        name: String, methodId: String, isInsertEvent: Boolean
    ) {
        try {
            LogTemp.arouterInvokeLog(name, methodId, result) { content, isError ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isError)
            }
            // The log line is written before this check, so it is kept even when no event is
            // stored.
            if (!isInsertEvent) {
                return
            }
            // A null result is recorded as the string "none".
            val resultStr = result?.toString() ?: "none"
            val map = mutableMapOf("name" to name, "method_id" to methodId, "result" to resultStr)
            AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
        } catch (e: Throwable) {
            Log.e("Injector", "injectApiInvoke error! $e")
        }
    }

    @JvmStatic
    fun injectNavigationInvoke(
        postCard: Postcard,
        biz: String,
        feature: String,
        clazz: String, isInsertEvent: Boolean
    ) {
        try {
            LogTemp.arouterNavigationLog(postCard.path, postCard.extras) { content, isError ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isError)
            }
            if (!isInsertEvent) {
                return
            }
            val map = mutableMapOf("method_id" to "navigation", "path" to postCard.path)
            // The extras key is added only when the postcard has extras.
            postCard.extras?.let { map["extras"] = it.toString() }
            AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, map)
        } catch (e: Throwable) {
            Log.e("Injector", "injectNavigationInvoke error! $e")
        }
    }

    @JvmStatic
    fun injectProviderApis(
        result: Any?, biz: String, feature: String, clazz: String,
        methodId: String, params: List<Any>
    ) {
        try {
            LogTemp.arouterApiLog(clazz, methodId, params, result) { content, isError ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isError)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectProviderApis error! $e")
        }
    }
}
