/*
 * Configures the client session cache of an SSL context. Every method sets the cache size to 800
 * sessions and sets a session timeout. The OpenSSLContextImpl variants can also attach a
 * FileClientSessionCache directory so sessions persist on disk. Each method returns without change
 * when its first argument is null. installSSLSessionCache2 takes the directory, timeout and
 * strategy from a HeyConfig.
 */
package com.heytap.okhttp.extension.util

import android.net.SSLSessionCache
import com.heytap.conscrypt.Strategy
import com.heytap.okhttp.extension.HeyConfig
import java.io.File
import java.io.IOException
import javax.net.ssl.SSLContext
import org.conscrypt.ClientSessionContext
import org.conscrypt.FileClientSessionCache
import org.conscrypt.OpenSSLContextImpl

object SSLUtils {

    fun installSSLSessionCache(cache: SSLSessionCache?, context: SSLContext) {
        if (cache == null) {
            return
        }

        // The timeout is 7 * 24 * 60 * 60 = 604800 seconds, which is seven days.
        context.clientSessionContext.sessionCacheSize = 800
        context.clientSessionContext.sessionTimeout = 7 * 24 * 60 * 60
    }

    fun installSSLSessionCache(file: File?, context: SSLContext) {
        if (file == null) {
            return
        }

        context.clientSessionContext.sessionCacheSize = 800
        context.clientSessionContext.sessionTimeout = 7 * 24 * 60 * 60
    }


    /**
     * 安装 Session 缓存，并持久化到指定目录
     */
    fun installSSLSessionCache(
        file: File?,
        sslContext: OpenSSLContextImpl
    ) {
        if (file == null) {
            return
        }

        // If the directory cannot be used, the IOException is printed and the cache is left null.
        // The size and timeout are still applied, but sessions do not persist.
        val sslSessionCache = try {
            FileClientSessionCache.usingDirectory(file)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

        val sslContextClientSessionContext = sslContext.engineGetClientSessionContext()
        // setPersistentCache exists only on Conscrypt's ClientSessionContext, so the returned
        // context's type is checked first.
        if (sslContextClientSessionContext is ClientSessionContext && sslSessionCache != null) {
            sslContextClientSessionContext.setPersistentCache(sslSessionCache)
        }
        sslContext.engineGetClientSessionContext().sessionCacheSize = 800
        sslContext.engineGetClientSessionContext().sessionTimeout = 7 * 24 * 60 * 60
    }


    fun installSSLSessionCache2(
            config: HeyConfig?,
        sslContext: OpenSSLContextImpl,
    ) {

        if (config == null) {
            return
        }

        val moduleId = config.getSslStrategy()
        val file = config.getSslSessionCachePath()
        // A null path leaves sslSessionCache null, and so does an IOException. In both cases only
        // the in-memory settings apply.
        val sslSessionCache = try {
            file?.let { FileClientSessionCache.usingDirectory(it) }
        } catch (e: IOException) {
            null
        }

        val engineGetClientSessionContext = sslContext.engineGetClientSessionContext()
        engineGetClientSessionContext?.apply {
            sessionCacheSize = 800
            // Here the timeout comes from the config, not the fixed seven days the other overloads
            // use.
            sessionTimeout = config.sessionTimeoutSecond

            if (this is ClientSessionContext) {
                // Any Throwable from setStrategy is ignored, so the persistent cache below is
                // still attached.
                try {
                    // A strategy value of 1 selects OPEN. Every other value selects
                    // GOOGLE_RECOMMEND.
                    if (moduleId == 1) {
                        setStrategy(Strategy.OPEN)
                    } else {
                        setStrategy(Strategy.GOOGLE_RECOMMEND)
                    }
                } catch (throwable: Throwable) {
                }

                if (sslSessionCache != null) {
                    setPersistentCache(sslSessionCache)
                }
            }
        }
    }
}
