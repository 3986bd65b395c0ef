package com.heytap.store.base.core.util.download

import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.InputStream

/** Copies a download's stream into an open file (e.g. one in the shared Downloads), with progress. */
class CommonSaveFileTask private constructor() {

    @Volatile
    private var cancelled = false

    fun cancel() {
        cancelled = true
    }

    /**
     * Copies [input] into [fd]; [progress] gets the bytes of each chunk and the bytes written so far.
     * False when there is no file, the copy was cancelled, or it failed.
     */
    fun save(input: InputStream, fd: FileDescriptor?, total: Long, progress: (Long, Long) -> Unit): Boolean {
        fd ?: return false
        return try {
            var current = 0L
            input.use {
                FileOutputStream(fd).use { output ->
                    val buffer = ByteArray(8 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read == -1) break
                        output.write(buffer, 0, read)
                        current += read
                        progress(read.toLong(), current)
                        if (cancelled) return false
                    }
                }
            }
            true
        } catch (e: java.io.IOException) {
            false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): CommonSaveFileTask = CommonSaveFileTask()
    }
}
