/*
 * An OkHttp interceptor that carries cloud config versions in both directions. Before each
 * request, it formats the supplied version map as "id:version" pairs joined by commas and sends
 * them in the TAP-APP-CONF-VER header. It then reads the same header from the response and invokes
 * the action for each product the server reports at a higher version.
 */
package com.platform.usercenter.net

import com.platform.usercenter.mctools.log.McLogUtil

import okhttp3.Interceptor
import okhttp3.Response

class CloudVersionCheckerInterceptor(
        private val versionChecker: () -> Map<String, String>,
        private val action: (String, Int) -> Unit = { _, _ -> }
): Interceptor {

    private fun isConfigApi(urlPath: String): Boolean {
        return urlPath.contains("api/client/v8.37/config/get")
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            val headerMap = versionChecker()
            val headerValue = headerMap.map { entry-> "${entry.key}:${entry.value}" }.joinToString(",")
            val request = chain.request().newBuilder()
                    .header(CLOUD_CONFIG_VER, headerValue)
                    .build()

            // Requests to the config get API go out as the original request, without the version
            // header, and their response headers are not checked.
            if (isConfigApi(request.url.encodedPath)) {
                chain.proceed(chain.request())
            } else {
                val response = chain.proceed(request)
                // 从响应头获取云控版本（格式示例：product1:2,product2:3）
                val responseHeader = response.header(CLOUD_CONFIG_VER)
                // For example, with local {a:"2"} and response "a:3,b:1,c", the action runs for
                // (a,3) and for (b,1), because a missing local version counts as 0. The entry "c"
                // has no colon and is skipped.
                responseHeader?.split(",")?.forEach { pair ->
                    val params = pair.split(":")
                    if (params.size >= 2) {
                        val productId = params[0]
                        // A version that is not a number becomes 0, and a non-numeric local value
                        // also becomes 0.
                        val version = params[1].toIntOrNull() ?: 0
                        val local: Int = headerMap[productId]?.toIntOrNull() ?: 0
                        if (version > local) {
                            // Errors from the action are logged per product, so one failing
                            // product does not stop the remaining pairs or the response.
                            try {
                                action.invoke(productId, version)
                            } catch (e: Exception) {
                                McLogUtil.e("CloudVersionCheckerInterceptor", e.message)
                            }
                        }
                    }
                }
                response
            }
        } catch (e: Exception) {
            McLogUtil.e("CloudVersionCheckerInterceptor", e.message)
            chain.proceed(chain.request())
        }
    }

    companion object {
        const val CLOUD_CONFIG_VER = "TAP-APP-CONF-VER"
    }
}
