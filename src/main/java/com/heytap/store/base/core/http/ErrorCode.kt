package com.heytap.store.base.core.http

/** Error codes of a failed store request (HttpException.errorCode). */
object ErrorCode {
    /** The request failed although the network is up. */
    const val UNKNOWN = 1000

    /** The request failed and there is no network. */
    const val NETWORK_ERROR = 1002
}
