/*
 * Answers a WebView request for an appId and url from the offline cache. The cached record
 * supplies the file path, MIME type and headers, and the file is opened as an
 * OfflinePkgResInputStream inside a 200 response. Returning null leaves the request uncovered,
 * either because no record matches or because opening the file failed; an open failure is reported
 * with the package id, or 0 when unknown.
 */
package com.braratra.offlinepkg.core

import android.text.TextUtils
import android.webkit.WebResourceResponse
import services.ServiceLoader
import trace.TraceReporter
import java.io.File

class OfflinePkgResInterceptor {

    companion object {
        private const val TAG = "OfflinePkgResInterceptor"
    }

    fun getWebResponse(appId: String, url: String): WebResourceResponse? {
        val resource = OfflinePkgCacheManager.getInstance().getResourceCache(appId, url) ?: return null
        if (TextUtils.isEmpty(resource.path)) {
            ServiceLoader.logger().e(TAG, "getWebResponse, file not found! resource path is null! url:$url")
            return null
        }
        return try {
            val file = resource.path?.let { File(it) }
            // Opening throws when the file is absent, which lands in the catch below.
            val resInputStream = OfflinePkgResInputStream(file, url)
            val response = WebResourceResponse(
                resource.type, "UTF-8", resInputStream
            )
            response.setStatusCodeAndReasonPhrase(200, "success")
            response.responseHeaders = resource.headers
            ServiceLoader.logger().i(TAG, "getWebResponse, intercept success! url:$url")
            response
        } catch (e: Exception) {
            TraceReporter.reportFail(url, resource.pkgId ?: 0, 1, e.toString())
            ServiceLoader.logger().w(TAG, "getWebResponse, preloadResInterceptorFailed url is $url, error is ${e.message}")
            null
        }
    }
}
