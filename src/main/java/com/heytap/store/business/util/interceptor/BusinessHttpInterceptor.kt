package com.heytap.store.business.util.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the business headers to each store request: the fixed ones given at build time, then the
 * ones each provider returns for this request (read per request, so they follow the login state).
 * Empty values are left out.
 */
class BusinessHttpInterceptor private constructor(
    private val headers: Map<String, String>,
    private val providers: List<() -> Map<String, String>>
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        val values = LinkedHashMap(headers)
        providers.forEach { values.putAll(it()) }
        values.forEach { (name, value) -> if (value.isNotEmpty()) builder.header(name, value) }
        return chain.proceed(builder.build())
    }

    class Builder {
        private val headers = LinkedHashMap<String, String>()
        private val providers = ArrayList<() -> Map<String, String>>()

        fun addCustomHeaders(headers: Map<String, String>) = apply { this.headers.putAll(headers) }

        fun addCustomHeaderProvider(provider: () -> Map<String, String>) = apply { providers.add(provider) }

        fun build() = BusinessHttpInterceptor(LinkedHashMap(headers), ArrayList(providers))
    }
}
