/*
 * Wraps a response body so reads from the network pass through a forwarding source that can
 * throttle downloads and record download bytes. source() builds the wrapped, buffered source once
 * and reuses it. When the download limit is on, SpeedManager is called before each read and after
 * each read that returned data.
 */
package com.heytap.okhttp.extension.speed

import com.heytap.common.util.default
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

internal class SpeedLimitResponseBody(
    private val responseBody: ResponseBody,
    private val speedDetector: SpeedDetector,
    private val speedManager: SpeedManager
) : ResponseBody() {

    companion object {
        private const val READ_BUFFER_SIZE = 8192L
    }

    override fun contentLength(): Long = responseBody.contentLength().default()

    override fun contentType(): MediaType? = responseBody.contentType()

    private var source: BufferedSource? = null

    /**
     * Caching matters because a second buffered wrapper would miss bytes already pulled into the
     * first one's buffer.
     */
    override fun source(): BufferedSource = source ?: wrap(responseBody.source()).buffer().also {
        source = it
    }

    private fun wrap(source: Source): Source {
        return object : ForwardingSource(source) {
            override fun read(sink: Buffer, byteCount: Long): Long {

                val readSize = if (!speedManager.isDownFlowLimit()) {
                    super.read(sink, byteCount)
                } else {
                    speedManager.beforeRead()
                    // Under the limit the requested byteCount is ignored; a request for 65536
                    // bytes reads at most 8192 per call.
                    super.read(sink, READ_BUFFER_SIZE).also {
                        if (it != -1L) {
                            speedManager.afterRead(speedDetector.getDownSpeed(), it)
                        }
                    }
                }

                // A result of -1 marks end of stream and is neither passed to afterRead nor
                // recorded.
                if (readSize != -1L && speedDetector.shouldRecordFlow()) {
                    speedDetector.recordDownFlow(readSize)
                }
                return readSize
            }
        }
    }
}
