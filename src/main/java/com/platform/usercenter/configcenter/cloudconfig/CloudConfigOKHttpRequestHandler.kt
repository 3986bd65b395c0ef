/*
 * Serves the cloud config library's HTTP requests through a single OkHttp client, converting
 * header maps to and from OkHttp Headers. sendRequest appends the request params to the url and
 * runs the call synchronously. It then reads the whole body into memory and wraps the status,
 * headers and body in an IResponse. That response returns its content and length through lambdas
 * over the values already read.
 */
package com.platform.usercenter.configcenter.cloudconfig

import com.heytap.nearx.net.ICloudHttpClient
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse

import java.io.IOException

import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

open class CloudConfigOKHttpRequestHandler : ICloudHttpClient {
    private val client = OkHttpClient()

    companion object {
        val instance by lazy {
            CloudConfigOKHttpRequestHandler()
        }

        fun Map<String, String>.toHeaders(): Headers {
            val builder = Headers.Builder()
            for ((key, value) in this) {
                builder.add(key, value)
            }
            return builder.build()
        }

        fun Headers.toMap(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // A repeated header name keeps only one value here, because get returns a single value
            // per name.
            names().forEach { name ->
                get(name)?.let {
                    map[name] = it
                }
            }
            return map
        }
    }

    @Throws(IOException::class)
    override fun sendRequest(request: IRequest): IResponse {
        return with(client.newCall(
            Request.Builder()
                .url(UrlBuilder(request.getUrl()).addParam(request.getParams()).build())
                .headers(request.getHeader().toHeaders())
                .build()
        ).execute()) {
            val headersMap = headers().toMap()
            val bodyContent = body()
            // The body is read completely here, so the lambdas below return stored values and
            // never touch the stream.
            val content = bodyContent?.bytes()
            val contentLength = bodyContent?.contentLength()
            val getContent = {
                content
            }
            val getContentLength = {
                contentLength
            }
            IResponse( code(), "", headersMap, getContent, getContentLength, request.getConfigs() )
        }
    }
}
