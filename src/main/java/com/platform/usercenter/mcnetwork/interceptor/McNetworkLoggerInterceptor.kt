/*
 * Routes each OkHttp call either through a body-level logging interceptor, whose output goes to
 * McLogUtil under the McNetworkLogger tag, or straight on down the chain. Builds that EnvManager
 * reports as debug log every request, and other builds log only requests whose encoded path
 * exactly matches an entry in LOG_PATH.
 */
package com.platform.usercenter.mcnetwork.interceptor

import com.platform.usercenter.mcbasic.provider.EnvManager
import com.platform.usercenter.mctools.log.McLogUtil
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException

class McNetworkLoggerInterceptor : Interceptor {
    companion object {
        private const val TAG: String = "McNetworkLogger"
        private val LOG_PATH = arrayListOf("/api/client/v8.35/tab/list")
        /**
         * The match is an exact string match, so a trailing slash or a differently encoded path is
         * not logged.
         */
        fun isNeedLogPath(path: String): Boolean {
            return LOG_PATH.contains(path)
        }
    }

    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor {
        McLogUtil.i(TAG, it)
    }.setLevel(HttpLoggingInterceptor.Level.BODY)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        if (EnvManager.instance.isDebugApk) {
            return loggingInterceptor.intercept(chain)
        }
        if (isNeedLogPath(chain.request().url.encodedPath)) {
            return loggingInterceptor.intercept(chain)
        }
        return chain.proceed(chain.request())
    }

}
