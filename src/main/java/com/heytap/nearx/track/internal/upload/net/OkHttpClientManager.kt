/*
 * Builds one lazily created, shared OkHttp client. Its TLS socket factory comes from SSLHelper,
 * with a session cache in the app's private track_sslcache directory, falling back to a plain TLS
 * context's factory. All three timeouts use the configured cWRTime in milliseconds. Every request
 * passes through an interceptor that sends the local cloud-control product versions in a header.
 * If the response carries the same header, the interceptor notifies each named product of its
 * version.
 */
package com.heytap.nearx.track.internal.upload.net

import android.content.Context
import android.net.SSLSessionCache
import com.heytap.nearx.track.internal.cloudctrl.BaseControlService
import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.getStackMsg
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext

class OkHttpClientManager {
    companion object {
        val instance: OkHttpClientManager by lazy { OkHttpClientManager() }
    }
    private class CloudCtrlUpdateInterceptor : Interceptor {
        companion object {
            private const val TAG = "CloudCtrlUpdateInterceptor"
            private const val CLOUD_CONFIG_VER = "TAP-APP-CONF-VER"
        }

        /**
         * Builds the header value from each registered product's (id, version) pair. For example,
         * versions p1→3 and p2→12 give "p1:3,p2:12". toMap keeps only the last pair for a repeated
         * id, and the order follows the map's values.
         */
        private fun getStrategy(): String = BaseControlService.productMap
            .values
            .map { it.productVersion.let { p -> p.first to p.second.toInt().toString() } }
            .toMap()
            .map { "${it.key}:${it.value}" }
            .joinToString(",")

        /**
         * The outgoing header is always replaced with the current strategy, and the response is
         * returned unchanged whether or not it carries an update.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val request: Request = chain.request()
            val builder = request.newBuilder()
            val strategy = getStrategy()
            builder.header(CLOUD_CONFIG_VER, strategy)
            val proceed = chain.proceed(builder.build())
            proceed.header(CLOUD_CONFIG_VER)?.run {
                printLogForAnalysis("gateway exists update, result=[$this]", "GatewayUpdate")
                this.split(",").forEach {
                    val split = it.split(":")
                    // Entries without a colon are skipped, and a non-numeric version becomes 0. So
                    // "p1:7,p2,p3:x" notifies p1 with 7 and p3 with 0, and ids missing from
                    // productMap are ignored by the null-safe lookup.
                    if (split.size >= 2) {
                        val productId = split.first()
                        val productVersion = split[1].toIntOrNull() ?: 0
                        // A failure in one product's notifyUpdate is only logged; it does not stop
                        // the remaining entries or the response.
                        try {
                            BaseControlService.productMap[productId]?.notifyUpdate(productVersion)
                        } catch (t: Throwable) {
                            logger.e(TAG, "Throwable error=[${t.getStackMsg()}]")
                        }
                    }
                }
            }
            return proceed
        }
    }
    /**
     * cwr超时时间
     */
    private val cwrTimeout = SDKConfigService.instance.cWRTime
    /**
     * Assigned once in init, which runs after cwrTimeout because property initializers and init
     * blocks execute in declaration order.
     */
    val okhttpClient: OkHttpClient
    init {
        val builder = OkHttpClient.Builder()
        val x509 = SSLHelper.systemDefaultTrustManager()
        var sslSocketFactory = if (x509 != null) {
            SSLHelper.createSslSocketFactory(x509, SSLSessionCache(GlobalConfigHelper.application.getDir("track_sslcache", Context.MODE_PRIVATE)))
        } else null
        // A second lookup. The socket factory is installed only when this returns a trust manager,
        // since OkHttp's builder takes the factory and the trust manager together.
        val trustManager = SSLHelper.systemDefaultTrustManager()
        val sslContext = SSLContext.getInstance("TLS")
        // Initialising with nulls makes the context use the platform's default key managers, trust
        // managers and source of randomness.
        sslContext?.init(null, null, null)
        if (trustManager != null) {
            // fall back to the default TLS socket factory when the cached one is unavailable
            val socket = sslSocketFactory ?: sslContext?.socketFactory
            if (socket != null) {
                builder.sslSocketFactory(socket, trustManager)
            }
        }
        // The cWRTime value, read once at construction, bounds write, read and connect alike.
        okhttpClient = builder
            .writeTimeout(cwrTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(cwrTimeout, TimeUnit.MILLISECONDS)
            .connectTimeout(cwrTimeout, TimeUnit.MILLISECONDS)
            .addInterceptor(CloudCtrlUpdateInterceptor())
            .build()
    }
}
