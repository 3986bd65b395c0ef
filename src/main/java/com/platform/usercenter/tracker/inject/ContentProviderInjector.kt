/*
 * Records ContentProvider activity: each method hands the operation's details to a matching
 * LogTemp formatter, whose callback passes the resulting content and raw values to
 * AutoEventTracker.getInstance().insertLog, tagged with biz, feature and clazz. The logging step
 * of every method is wrapped in a catch of Throwable that only writes a Log.e line under the
 * "Injector" tag, so errors from formatting or recording never reach the provider code. The object
 * holds no state, so calls may come in any order.
 */
package com.platform.usercenter.tracker.inject

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log

import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object ContentProviderInjector {

    @JvmStatic
    fun injectQuery(
        cursor: Any?,
        biz: String,
        feature: String,
        clazz: String,
        pkg: String?,
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ) {
        // The cursor arrives as Any?, so the safe cast makes rowCount null when it is null or not
        // a Cursor; a Cursor holding 3 rows gives 3.
        val rowCount = (cursor as? Cursor)?.count
        try {
            // The lambda runs with whatever content and raw values queryLog produces and forwards
            // them unchanged, along with the caller's tags.
            LogTemp.queryLog(
                clazz,
                uri.toString(),
                pkg,
                projection,
                selection,
                selectionArgs,
                sortOrder,
                rowCount
            ) { content, raw ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, raw)
            }
        } catch (e: Throwable) {
            // Catching Throwable also absorbs Errors, not only Exceptions.
            Log.e("Injector", "injectQuery error! $e")
        }
    }

    fun injectCall(
        biz: String,
        feature: String,
        clazz: String,
        pkg: String?,
        authority: String,
        method: String,
        arg: String?,
        bundle: Bundle?
    ) {
        try {
            // A call has no Uri, so the authority and method name identify the operation instead.
            LogTemp.callLog(
                clazz,
                pkg,
                authority,
                method,
                arg,
                bundle
            ) { content, raw ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, raw)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectCall error! $e")
        }
    }

    fun injectDelete(
        biz: String,
        feature: String,
        clazz: String,
        pkg: String?,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String>?
    ) {
        try {
            LogTemp.deleteLog(
                clazz,
                uri.toString(),
                pkg,
                selection,
                selectionArgs
            ) { content, raw ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, raw)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectDeletesert error! $e")
        }
    }

    fun injectInsert(
        biz: String,
        feature: String,
        clazz: String,
        pkg: String?,
        uri: Uri,
        values: ContentValues?
    ) {
        try {
            LogTemp.insertLog(
                clazz,
                uri.toString(),
                pkg,
                values
            ) { content, raw ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, raw)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectInsert error! $e")
        }
    }

    fun injectOnCreate(
        biz: String,
        feature: String,
        clazz: String,
    ) {
        try {
            // Lifecycle events carry no request data, only the fixed event name "onCreate".
            LogTemp.lifecycleLog(
                clazz,
                "onCreate"
            ) { content, raw ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, raw)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnCreate error! $e")
        }
    }

    fun injectUpdate(
        biz: String,
        feature: String,
        clazz: String,
        pkg: String?,
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ) {
        try {
            // Update is the only operation that logs both the new values and the row filter.
            LogTemp.updateLog(
                clazz,
                uri.toString(),
                pkg,
                values,
                selection,
                selectionArgs
            ) { content, raw ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, raw)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectUpdate error! $e")
        }
    }
}
