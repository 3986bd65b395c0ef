/*
 * Sends page-level error and diagnostic events under the "app_platform_apm" category: image load
 * failures, RN page errors, video errors, and a view count for a page. Each method builds its own
 * parameter map, turns null strings into "" and hands it to DataReportHelper.dataReporter. Nothing
 * is sent when that reporter is null. reportViewCount walks the view tree on the calling thread
 * and sends the result inside doAsync.
 */
package com.heytap.store.base.core.datareport.helper

import android.view.ViewGroup
import com.heytap.store.base.core.datareport.DataReportHelper
import com.heytap.store.base.core.util.doAsync

object ReportPageHelper{
    /**
     * Reported only when both the message and the url are present.
     */
    fun reportImageLoadError(errorMessage: String?, storeUrl: String?) {
        // isNullOrBlank also rejects whitespace-only strings, so "  " for either argument
        // suppresses the event.
        if (errorMessage.isNullOrBlank() || storeUrl.isNullOrBlank()) {
            return
        }
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "ui_native_error_image_load_error",
            mapOf(
                "error_message" to errorMessage.orEmpty(),
                "store_url" to storeUrl.orEmpty()
            )
        )
    }

    /**
     * Unlike the image report, this one has no guard, so null or blank values are still sent, as
     * empty strings.
     */
    fun reportRnPageError(errorMessage: String?, pageName: String?) {
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "ui_native_error_rn_page",
            mapOf(
                "page_name" to pageName.orEmpty(),
                "error_message" to errorMessage.orEmpty()
            )
        )
    }

    /**
     * errorCode defaults to null so callers can leave it out; type is required and non-null.
     */
    fun reportVideoError(errorCode: String? = null, errorMessage: String?, type: String) {
        val params = mutableMapOf<String, String>(
            "error_message" to errorMessage.orEmpty(),
            "type" to type
        )
        // err_code is added only when errorCode is non-null; an empty string is still added as an
        // empty value.
        errorCode?.let {
            params["err_code"] = it
        }
        DataReportHelper.dataReporter?.onEvent(
            "app_platform_apm",
            "ui_native_error_video_load_error",
            params
        )
    }

    /**
     * Counts all descendant views recursively.
     */
    fun countViews(viewGroup: ViewGroup): Int {
        // The root itself is not counted. For example, a root with a TextView and a LinearLayout
        // holding three views gives 1 + (3 + 1) = 5.
        var count = 0
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is ViewGroup) {
                // Recursion depth equals the nesting depth of the view hierarchy.
                count += countViews(child)
            }
            // Counts the child itself after its descendants, so every ViewGroup counts once in
            // addition to its contents.
            count++
        }
        return count
    }

    /**
     * Counts the views of the page and reports the result in the background.
     */
    fun reportViewCount(pageName: String?,
                        viewGroup: ViewGroup?,
                        type: String,
                        isDeepLink: Boolean,
                        url: String,
                        sourceFrom: String,
                        isCache: Boolean) {
        // A null viewGroup sends nothing at all.
        viewGroup?.let {
            // The tree is walked before doAsync, so the count reflects the views when this was
            // called, not when the block runs.
            val count = countViews(it)
            doAsync {
                DataReportHelper.dataReporter?.onEvent(
                    "app_platform_apm",
                    "ui_native_error_page_empty",
                    mapOf(
                        "page_name" to pageName.orEmpty(),
                        "type" to type,
                        "store_url" to url,
                        "source_from" to sourceFrom,
                        "store_isDeepLink" to isDeepLink,
                        "isCache" to isCache,
                        "count" to count
                    )
                )
            }
        }
    }
}
