/*
 * IOException for QUIC failures, built from a message or a nullable cause.
 */
package okhttp3.internal.http3

import java.io.IOException

open class QuicIOException : IOException {
    constructor(msg: String) : super(msg)

    constructor(cause: Throwable?) : super(cause)
}
