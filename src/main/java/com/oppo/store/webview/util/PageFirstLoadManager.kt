/*
 * Remembers which web pages have been opened during this process. Each page is keyed by its URL
 * cut down to scheme, host and path, so different query strings or fragments count as one page.
 * Every read and write of the set is synchronized on the set itself, so checkAndMarkPageAsVisited
 * tests and records in one step. Nothing is saved, and the set starts empty in each new process.
 */
package com.oppo.store.webview.util

import android.net.Uri
import androidx.annotation.Keep

@Keep
object PageFirstLoadManager {

    private val visitedUrls = mutableSetOf<String>()

    @JvmStatic
    fun checkAndMarkPageAsVisited(url: String?): Boolean {
        // A null or empty URL is reported as a first visit but never recorded, so it stays "first"
        // on every call.
        if (url.isNullOrEmpty()) {
            return true
        }

        val normalizedUrl = normalizeUrl(url)

        synchronized(visitedUrls) {
            val isFirstTime = !visitedUrls.contains(normalizedUrl)
            if (isFirstTime) {
                visitedUrls.add(normalizedUrl)
            }
            return isFirstTime
        }
    }

    @JvmStatic
    fun clearVisitedPagesCache() {
        synchronized(visitedUrls) {
            visitedUrls.clear()
        }
    }

    @JvmStatic
    fun getAllVisitedPages(): Set<String> {
        return synchronized(visitedUrls) {
            // Returns a copy, so callers can iterate it without holding the lock.
            visitedUrls.toSet()
        }
    }

    @JvmStatic
    fun getVisitedPagesCount(): Int {
        return synchronized(visitedUrls) {
            visitedUrls.size
        }
    }

    @JvmStatic
    fun hasPageBeenVisited(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        val normalizedUrl = normalizeUrl(url)
        return synchronized(visitedUrls) {
            visitedUrls.contains(normalizedUrl)
        }
    }

    @JvmStatic
    fun markPageAsVisited(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }

        val normalizedUrl = normalizeUrl(url)
        synchronized(visitedUrls) {
            visitedUrls.add(normalizedUrl)
        }
    }

    /**
     * 只保留协议、域名和路径，忽略查询参数和片段；无域名或解析失败时返回原始URL
     */
    private fun normalizeUrl(url: String): String {
        try {
            val uri = Uri.parse(url)
            val scheme = uri.scheme ?: "https"
            val host = uri.host

            return if (host != null) {
                val path = uri.path ?: "/"
                "$scheme://$host$path"
            } else {
                url
            }
        } catch (e: Exception) {
            return url
        }
    }

    @JvmStatic
    fun removePageFromCache(url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        val normalizedUrl = normalizeUrl(url)
        return synchronized(visitedUrls) {
            // True only when the normalized URL was in the set.
            visitedUrls.remove(normalizedUrl)
        }
    }
}
