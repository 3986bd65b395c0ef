/*
 * Provides an OkHttp interceptor that hands each request unchanged to the rest of the chain and
 * returns its response as is; the constructor arguments, including those the Builder passes, are
 * never stored or read.
 */
package app.net

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * An interceptor that passes every request on unchanged.
 */
class PassThroughInterceptor(
    @Suppress("UNUSED_PARAMETER") context: Context,
    @Suppress("UNUSED_PARAMETER") config1: Any? = null,
    @Suppress("UNUSED_PARAMETER") config2: Any? = null,
    @Suppress("UNUSED_PARAMETER") config3: Any? = null,
    @Suppress("UNUSED_PARAMETER") config4: Any? = null
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // Pass through
        return chain.proceed(originalRequest)
    }

    class Builder(private val context: Context) {
        fun build(): PassThroughInterceptor = PassThroughInterceptor(context, null, null, null, null)
    }
}
