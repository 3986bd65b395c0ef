/*
 * Download lifecycle callbacks with empty defaults, so implementers override only the events they
 * need.
 */
package com.heytap.store.platform.listener

interface DownloadFileListener {

    fun startDownLoad() {}

    fun fetchProgress(progress: Int, downloadByteSize: Long) {}

    fun success(path: String) {}

    fun fail(code: Any, message: String) {}
}
