/*
 * Turns a Uri's query into an insertion-ordered map of decoded key-value pairs. When the query
 * carries url=, it first unwraps that nested address and reads the nested query instead.
 */
package com.platform.usercenter.shop.common.util

import android.net.Uri
import java.net.URLDecoder
import java.util.LinkedHashMap

class UcUriParse {
    /**
     * 支持解析 带url信息的uri
     */
    fun getUrlParams(url: Uri?): Map<String, String> {
        val parameters: MutableMap<String, String> = LinkedHashMap()
        if (url != null) {
            try {
                var query = url.query
                if (query != null) {
                    //解析编码过的url
                    if (query.contains("url=")) {
                        kotlin.runCatching {
                            // Strips every url= and reparses the rest. If the nested address has
                            // no query, the function returns the empty map at once; if parsing
                            // fails, the outer query is kept.
                            query = Uri.parse(query!!.replace("url=", "")).query ?: return parameters
                        }
                    }
                    val currentQuery: String = query!!
                    if (currentQuery.isNotEmpty()) {
                        for (item_string in currentQuery.split("&".toRegex()).toTypedArray()) {
                            val index = item_string.indexOf("=")
                            // Keeps only pairs with a non-empty key and value. For example, a=1 is
                            // kept, while =1, a= and a are skipped. a=b=c gives key a with value
                            // b=c, and a repeated key keeps its last value.
                            if (index > 0 && index < item_string.length - 1) {
                                parameters[decodeOrRaw(item_string.substring(0, index))] = decodeOrRaw(item_string.substring(index + 1))
                            } else {
                                continue
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return parameters
    }

    /**
     * Decodes percent escapes and plus signs as UTF-8. A malformed escape such as %zz makes
     * URLDecoder throw, so the raw text is returned instead.
     */
    private fun decodeOrRaw(s: String): String = try {
        URLDecoder.decode(s, "UTF-8")
    } catch (e: IllegalArgumentException) {
        s
    }
}
