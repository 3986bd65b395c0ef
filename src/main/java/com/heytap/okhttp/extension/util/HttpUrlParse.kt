/*
 * Adapts OkHttp's URL parser and IP-address check to the IUrlParse interface. It turns a URL
 * string into a UrlInfo holding the URL's parts.
 */
package com.heytap.okhttp.extension.util

import com.heytap.common.bean.UrlInfo
import com.heytap.common.iinterface.IUrlParse
import jf.Util
import okhttp3.HttpUrl

class HttpUrlParse : IUrlParse {


    override fun parse(url: String): UrlInfo? {
        try {
            // There is no base URL, so the string alone must supply a scheme and a host. If it
            // does not, parsing or build() throws, the catch below takes the exception, and the
            // method returns null.
            val httpUrl = HttpUrl.Builder().parse(null, url).build()
            return UrlInfo(
                httpUrl.scheme(),
                httpUrl.host(),
                httpUrl.port(),
                httpUrl.encodedPath(),
                httpUrl.encodedQuery(),
                httpUrl.query(),
                httpUrl.fragment(),
                httpUrl.username(),
                httpUrl.toString()
            )
        } catch (e: Exception) {
        }
        return null
    }

    override fun verifyAsIpAddress(host: String): Boolean {
        return Util.isIpAddress(host)
    }


}
