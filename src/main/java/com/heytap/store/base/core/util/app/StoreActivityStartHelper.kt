/*
 * Opens store screens: search and message pages through deeplink strings passed to
 * DeeplinkHelper.navigation, and web pages through intents. All search entry points end in the
 * eleven-argument startSearchActivity. That overload drops calls that come too soon after the last
 * accepted launch, using the shared lastTime. The web helpers build intents directly: one targets
 * named browser activities, the other hands the URL to any handler of ACTION_VIEW.
 */
package com.heytap.store.base.core.util.app

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.heytap.store.base.core.util.TransformUtils
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper

object StoreActivityStartHelper {
    /**
     * Time in milliseconds of the last accepted search launch, shared by every search call in the
     * process.
     */
    private var lastTime = 0L

    fun startSearchActivity(activity: Activity?, index: Int, searchData: String?, word: String?) {
        startSearchActivity(activity, index, searchData, word, null)
    }

    fun startSearchActivity(activity: Activity?, index: Int, searchData: String?, word: String?, cat: String?) {
        startSearchActivity(activity, index, searchData, word, cat, false, null, null, null, 0, null)
    }

    fun startSearchActivity(
        activity: Activity?,
        searchIndex: Int,
        searchData: String?,
        searchWord: String?,
        searchCat: String?,
        isDpSkip: Boolean?,
        searchPlace: String?,
        activityId: String?,
        activityName: String?,
        indexSource: Int,
        attach: String?
    ) {
        // A null activity returns before the throttle check, so it does not use up the one-second
        // window.
        activity ?: return

        /* start too frequent */
        val nowTime = System.currentTimeMillis()
        val dTime = nowTime - lastTime
        // Rejected calls leave lastTime unchanged: with an accepted call at 10000, a call at 10800
        // gives dTime 800 and is dropped, while one at 11000 is accepted.
        if (dTime < 1000L) {
            return
        }
        lastTime = nowTime

        val params: MutableMap<String, Any?> = mutableMapOf()
        params["index"] = searchIndex
        params["search_hint"] = searchData
        params["wd"] = searchWord
        params["cat"] = searchCat
        params["dp_skip"] = isDpSkip
        params["cat"] = searchCat
        params["searchPlace"] = searchPlace
        params["activityId"] = activityId
        params["activityName"] = activityName
        params["index_source"] = indexSource
        params["attach"] = attach
        val link = TransformUtils.getSearchPageDpUrl(params)
        DeeplinkHelper.navigation(activity, link, null, false, 3, null, null, null)
    }

    fun startActivityWithQuickSearch(
        activity: Activity?,
        searchIndex: Int,
        searchData: String?,
        searchWord: String?,
        originUrl: String?,//unused
        searchCat: String?,
        isDpSkip: Boolean?
    ) {
        // The tag is 0 when a search hint is present and 1 otherwise. After xor 1, indexSource
        // becomes 1 with a hint such as "phone" and 0 for null or "".
        var tag = 1
        if (!searchData.isNullOrEmpty()) {
            tag = 0
        }
        startSearchActivity(activity, searchIndex, searchData, searchWord, searchCat, isDpSkip, null, null, null, tag xor 1, null)
    }

    fun startInnerWebBrowser(context: Context, url: String, isBackClose: String?, action_text_type: Int, backtohome: String?) {
        try {
            with(Intent()) {
                // The substring may appear anywhere in the URL, and either value selects the
                // transparent browser activity.
                if (url.contains("c_launch_type=popup") || url.contains("c_launch_type=transparent")) {
                    setClassName(context, "com.oppo.store.webview.TransparentWebBrowserActivity2")
                } else {
                    setClassName(context, "com.oppo.store.webview.WebBrowserActivity2")
                }
                action = "oppo.intent.action_DATA_FROM_CLICK"
                data = Uri.parse(url)
                putExtra("isBackClose", isBackClose)
                // NEW_TASK lets this start from a non-Activity context such as the application
                // context.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("action_text_type", action_text_type)
                putExtra("backtohome", backtohome)
                val bundle = Bundle()
                // The unmodified URL also travels as the original_link extra, next to the intent
                // data.
                bundle.putString("original_link", url)
                putExtras(bundle)
                context.startActivity(this)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun startMessageActivity(activity: Activity?, page_source: String) {
        activity ?: return
        val link = "store://www.shop.example/app/store/message_page?page_source=$page_source"
        DeeplinkHelper.navigation(activity, link, null, false, 3, null, null, null)
    }

    fun startOtherWebBrowserByActionView(context: Context?, url: String?): Boolean {
        var isSuccess = false
        // Returns false without building an intent when the URL is null or empty, or when the
        // context is null.
        if (TextUtils.isEmpty(url) || context == null) {
            return false
        }
        with(Intent()) {
            action = Intent.ACTION_VIEW
            data = Uri.parse(url)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(this)
                isSuccess = true
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        // True only when startActivity returned without throwing ActivityNotFoundException.
        return isSuccess
    }

}
