/*
 * Wraps a request body so every write to the network passes through a forwarding sink that can
 * throttle uploads and record upload bytes. When the upload limit is on, SpeedManager is called
 * before each write and after it with the detector's current upload speed and the byte count.
 */
package com.heytap.okhttp.extension.speed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

internal class SpeedLimitRequestBody(
    private val requestBody: RequestBody,
    private val speedDetector: SpeedDetector,
    private val speedManager: SpeedManager
) : RequestBody() {
    override fun contentLength(): Long = requestBody.contentLength()

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun writeTo(sink: BufferedSink) {
        // The wrapped body writes into a buffer over the forwarding sink, so throttling applies to
        // the chunks the buffer emits, not to each small write of the body.
        val newSink = wrap(sink).buffer()
        requestBody.writeTo(newSink)
        // Without this flush, bytes still held in the buffer would never reach the caller's sink.
        newSink.flush()
    }

    private fun wrap(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                if (!speedManager.isUpFlowLimit()) {
                    super.write(source, byteCount)
                } else {
                    speedManager.beforeWrite()
                    super.write(source, byteCount)
                    speedManager.afterWritten(speedDetector.getUpSpeed(), byteCount)
                }

                if (speedDetector.shouldRecordFlow()) {
                    speedDetector.recordUpFlow(byteCount)
                }
            }
        }
    }
}
