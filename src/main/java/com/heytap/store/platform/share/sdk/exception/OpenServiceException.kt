package com.heytap.store.platform.share.sdk.exception

/** An open platform's SDK can't serve: [platform] names it, [code] says why (-2: the SDK isn't initialized). */
class OpenServiceException(val platform: String, val code: Int, message: String) : Exception(message)
