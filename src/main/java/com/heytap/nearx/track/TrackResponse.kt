/*
 * Wraps a response code, message and headers, and reads the body and content length lazily through
 * the supplied functions, caching whatever the first call returns.
 */
package com.heytap.nearx.track

data class TrackResponse(
    val code: Int,
    val message: String,
    val header: MutableMap<String, String> = LinkedHashMap(),
    private val bodyFunction: () -> ByteArray?,
    private val contentLengthFunction: () -> Long?,
    private val configs: MutableMap<String, Any> = LinkedHashMap()
) {

  private var body: ByteArray? = null

  private var contentLength: Long? = null

  fun body(): ByteArray {
    // If the supplier returns null, an empty array is cached. The same happens for the content
    // length, which then becomes 0, so after the first call it is never null.
    return body ?: (bodyFunction.invoke() ?: ByteArray(0)).also {
      body = it
    }
  }

  fun <T> config(key: String): T? {
    return configs[key] as? T
  }

  fun contentLength(): Long? {
    return contentLength ?: (contentLengthFunction.invoke() ?: 0L).also {
      contentLength = it
    }
  }

  fun isSuccess(): Boolean {
    return code == 200
  }

}
