/*
 * Wraps a resource file served to a WebView and times the serving from construction until end of
 * stream. When that takes over 50 ms, the duration is reported with the url.
 */
package com.braratra.offlinepkg.core

import services.ServiceLoader
import trace.TraceReporter
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class OfflinePkgResInputStream @Throws(FileNotFoundException::class) constructor(file: File?,
    private val url: String
) : BufferedInputStream(
    FileInputStream(file)
) {
    private var readFinished: Int = 0
    private val startTimeMillis = System.currentTimeMillis()

    @Throws(IOException::class)
    override fun read(b: ByteArray, off: Int, len: Int): Int {
        // After end of stream, later calls return -1 without touching the file, so the report
        // fires at most once. Only this read overload sets the flag, so reads through read() alone
        // never report.
        if (readFinished == -1) {
            return -1
        }
        val readSize = super.read(b, off, len)
        // 读取完毕
        if (readSize == -1) {
            readFinished = -1
            val timeout = System.currentTimeMillis() - startTimeMillis
            if (timeout > 50) {
                TraceReporter.report(url, timeout)
            }
            ServiceLoader.logger().d("OfflinePkgResInputStream", "read timeout, time:$timeout, url:$url, ")
        }

        return readSize
    }

    companion object
}
