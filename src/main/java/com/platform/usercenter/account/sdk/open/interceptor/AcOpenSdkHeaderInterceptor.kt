/*
 * Rewrites account headers before an OkHttp call and builds a response log summary after it.
 * Country, brand and language, plus an export flag from AcOpenAppUtil, go into fixed headers.
 * Existing X-Context and X-APP headers hold URL-encoded JSON; each is decoded, gets one field
 * replaced and is re-encoded. After chain.proceed, it times the call, lists the sent request
 * headers, and describes the response body as absent, encoded, binary or plain text. It then
 * passes the text to upload.
 */
package com.platform.usercenter.account.sdk.open.interceptor

import android.content.Context

import com.platform.usercenter.account.sdk.open.AcOpenAccountManager
import com.platform.usercenter.account.sdk.open.utils.AcOpenAppUtil
import com.platform.usercenter.account.sdk.open.utils.AcOpenDeviceInfoUtil
import com.platform.usercenter.account.sdk.open.utils.AcOpenRequestUtil
import com.platform.usercenter.common.util.AcLogUtil

import java.io.EOFException
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.nio.charset.UnsupportedCharsetException
import java.util.concurrent.TimeUnit

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

import okio.Buffer

import org.json.JSONObject

/**
 * 网络请求拦截器，增加额外的请求头
 *
 */
class AcOpenSdkHeaderInterceptor(val mContext: Context) : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()
    // Any failure while building headers is only logged, and the original request proceeds
    // unchanged.
    try {
      val country = AcOpenAccountManager.getInstance().config.country
      val brand = AcOpenAccountManager.getInstance().config.brand
      val isExp = AcOpenAppUtil.isExp()
      val xContext = request.headers["X-Context"]
      // set replaces any existing value for each name instead of adding a second header.
      val headers = request.headers.newBuilder()
        .set("X-Client-Country", country)
        .set("Ext-Mobile", createExtMobile(country, isExp))
        .set("X-BusinessSystem", brand)
        .set("accept-language", AcOpenDeviceInfoUtil.getLanguageTag(mContext))
        .set("country", country)
      // X-Context and X-APP are only rewritten when the caller already sent them.
      if (xContext != null) {
        headers.set("X-Context", createXContext(xContext, country))
      }
      val xApp = request.headers["X-APP"]
      if (xApp != null) {
        headers.set("X-APP", createXApp(xApp, isExp.toString()))
      }
      request = request.newBuilder().headers(headers.build()).build()
    } catch (e: Exception) {
      e.message?.let { AcLogUtil.e("AcOpenSdkHeaderInterceptor", it) }
    }
    val logString = StringBuilder()
    val requestBody = ""
    val startNs = System.nanoTime()
    val response = chain.proceed(request)
    // toMillis truncates, so, for example, 1_500_000 ns elapsed gives 1 ms. The time covers the
    // rest of the chain, including the network.
    val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)
    val responseBody = response.body!!
    responseBody.contentLength()
    logString.append("<-- ")
      .append(response.code)
      .append(' ')
      .append(response.message)
      .append(' ')
      .append(response.request.url)
      .append(" (")
      .append(tookMs)
      .append("ms")
      .append(requestBody)
      .append(')')
    val headers = response.headers
    logString.append("<--request head ")
    // These are the headers of the rewritten request that was sent, not the response headers.
    val header = request.headers
    var i = 0
    val count = header.size
    while (i < count) {
      try {
        logString.append(header.name(i)).append(": ").append(header.value(i))
      } catch (e: Exception) {
      }
      i++
    }
    logString.append(" request head -->")
    if (!AcOpenRequestUtil.hasBody(response)) {
      logString.append("<-- END HTTP")
    } else if (bodyEncoded(response.headers)) {
      logString.append("<-- END HTTP (encoded body omitted)")
    } else {
      val source = responseBody.source()
      // Loads the whole body into the source's buffer. Reading that buffer through a copy does not
      // consume the body, so the caller can still read it.
      source.request(Long.MAX_VALUE) // Buffer the entire body.
      val buffer = source.buffer
      val contentType = responseBody.contentType()
      contentType?.let {
        try {
          // The returned charset is unused. The call only checks that the declared charset is
          // supported, and an unsupported one ends the log early.
          it.charset(StandardCharsets.UTF_8)
        } catch (e: UnsupportedCharsetException) {
          logString.append(requestBody)
            .append("Couldn't decode the response body; charset is likely malformed.")
            .append("<-- END HTTP")
          upload(logString.toString())
          return response
        }
      }
      if (!isPlaintext(buffer)) {
        logString.append(requestBody)
          .append("<-- END HTTP (binary ")
          .append(buffer.size)
          .append("-byte body omitted)")
        upload(logString.toString())
        return response
      }
      logString.append("<-- END HTTP (")
        .append(buffer.size)
        .append("-byte body)")
    }
    logString.append("toString ").append(request.toString())
    upload(logString.toString())
    return response
  }

  /**
   * Any Content-Encoding other than identity, such as gzip, counts as encoded, so the body is not
   * inspected.
   */
  private fun bodyEncoded(headers: Headers): Boolean {
    val contentEncoding = headers["Content-Encoding"]
    return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
  }

  private fun upload(logString: String) {}
  /**
   * Checks at most 16 code points from a copy of the first 64 bytes. A body starting with a NUL
   * byte returns false, while tabs and newlines pass as whitespace. An empty body returns true.
   */
  private fun isPlaintext(buffer: Buffer): Boolean {
    try {
      val prefix = Buffer()
      val byteCount = if (buffer.size < 64L) buffer.size else 64L
      buffer.copyTo(prefix, 0, byteCount)
      for (i in 0..15) {
        if (prefix.exhausted()) {
          break
        }
        val codePoint = prefix.readUtf8CodePoint()
        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false
        }
      }
      return true
    } catch (e: EOFException) {
      return false // Truncated UTF-8 sequence.
    }
  }

  /**
   * 拼接Ext-Mobile字段
   *
   * @param model 国家
   */
  private fun createExtMobile(model: String, isExp: Boolean): String {
    // For example, country "IN" gives "///0/IN" when isExp is true and "///1/IN" otherwise.
    return "///" + (if (isExp) "0" else "1") + '/' + model
  }

  private fun createXApp(xApp: String, isExp: String): String {
    // 在 X-APP 请求头中写入 overseaClient 字段
    return try {
      // If decoding, parsing or encoding fails, the original header value is returned unchanged.
      // isExp is written as the string "true" or "false", not as a JSON boolean.
      var decodeXApp = URLDecoder.decode(xApp, "utf-8")
      val xAppObj = JSONObject(decodeXApp)
      xAppObj.put("overseaClient", isExp)
      decodeXApp = URLEncoder.encode(xAppObj.toString(), "utf-8")
      decodeXApp
    } catch (e: Exception) {
      xApp
    }
  }

  private fun createXContext(xContext: String, country: String): String {
    // 将账号配置的国家写入 X-Context 请求头
    return try {
      // put overwrites any existing country. URLEncoder uses form encoding, so a space in any
      // value comes back as '+'.
      var decodeXContext = URLDecoder.decode(xContext, "utf-8")
      val xContextObj = JSONObject(decodeXContext)
      // 替换原有的 country
      xContextObj.put("country", country)
      decodeXContext = URLEncoder.encode(xContextObj.toString(), "utf-8")
      decodeXContext
    } catch (e: Exception) {
      xContext
    }
  }
}
