/*
 * Adapts an OkHttp Response to the HttpResponse interface. Body accessors go through the nullable
 * body and fall back to an IOException, the UTF-8 charset or a length of zero when no body exists.
 * bodyString and isSuccessful defer to the interface defaults.
 */
package com.platform.usercenter.webofflinepkg

import http.HttpResponse
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets

class OfflinePkgHttpResponse(response: Response) : HttpResponse {

    private val mResponse: Response = response

    @Throws(IOException::class)
    override fun bodyStream(): InputStream {
        return mResponse.body?.byteStream() ?: throw IOException("http response failed!")
    }

    override fun bodyString(): String {
        return super.bodyString()
    }

    override fun charset(): String {
        // Uses the charset from the Content-Type header, or UTF-8 when there is no body, content
        // type or charset.
        return mResponse.body?.contentType()?.charset()?.name() ?: StandardCharsets.UTF_8.name()
    }

    @Throws(IOException::class)
    override fun close() {
        // Without a body, close returns early and the response is left unclosed.
        if (mResponse.body == null) {
            return
        }
        mResponse.close()
    }

    fun contentLength(): Long {
        // OkHttp reports -1 when the body length is unknown, so callers can see -1 as well as 0.
        return if (mResponse.body == null) 0 else mResponse.body!!.contentLength()
    }

    fun contentType(): String? {
        return mResponse.body?.contentType()?.toString()
    }

    fun header(name: String): String? {
        return mResponse.header(name)
    }

    fun headers(): MutableMap<String, String> {
        val resultMap: MutableMap<String, String?> = HashMap()

        // header(name) returns the last value of a repeated header, so a multi-valued header keeps
        // only its final value in the map.
        for (name in mResponse.headers.names()) {
            resultMap[name] = header(name)
        }

        return resultMap as MutableMap<String, String>
    }

    override fun isSuccessful(): Boolean {
        return super.isSuccessful()
    }

    override fun statusCode(): Int {
        return mResponse.code
    }

    override fun statusMessage(): String {
        return mResponse.message
    }

}
