/*
 * Caches one Retrofit per base URL and builds service proxies from them; all cached instances
 * share the OkHttpClient set by init. init must run first: it builds the client from the given
 * builder or the default one, stores the response adapter, gives the retry factory an application
 * context, then prepares and records the default base URL. Every Retrofit puts the retry adapter
 * ahead of the RxJava2 adapter, so Observable return types get retries. It also puts the scalars
 * converter ahead of the JSON-or-protobuf converter, so scalar bodies are handled first.
 */
package com.heytap.network

import com.heytap.network.converter.JsonOrPbConvertFactory
import com.heytap.network.converter.RetryCallAdapterFactory
import com.heytap.store.platform.network.createDefaultClient
import com.heytap.store.platform.tools.ContextGetterUtils
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitManager {
    private var okHttpClient: OkHttpClient? = null
    private val retrofitMap = mutableMapOf<String, Retrofit>()
    private var defaultBaseUrl = ""
    private var responseAdapter: ResponseAdapter? = null

    fun <T> getApiService(
        service: Class<T>,
        baseUrl: String? = ""
    ): T {
        // A null or empty baseUrl uses the default URL recorded by init.
        val retrofit = if (baseUrl.isNullOrEmpty()) {
            getRetrofitByHostName(defaultBaseUrl)
        } else {
            getRetrofitByHostName(baseUrl)
        }

        return retrofit.create(service)
    }

    /**
     * Builds a new Retrofit on every call with its own client, outside the cache and the shared
     * client, so this path does not need init.
     */
    fun <T> getApiService(baseUrl: String, builder: OkHttpClient.Builder, service: Class<T>): T {
        return buildRetrofit(baseUrl, builder.build()).create(service)
    }

    private fun buildOkHttpClient(builder: OkHttpClient.Builder?): OkHttpClient {
        return builder?.build() ?: createDefaultClient()
    }

    private fun buildRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addCallAdapterFactory(RetryCallAdapterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(JsonOrPbConvertFactory.create())
            .build()
    }

    private fun getRetrofitByHostName(baseUrl: String): Retrofit {
        // The lock stops concurrent callers from building two Retrofits for one URL; the map is
        // only touched here under it.
        synchronized(this) {
            var retrofit = retrofitMap[baseUrl]
            if (retrofit == null) {
                // Before init the client is null, so the first lookup of an uncached URL throws
                // IllegalArgumentException, while URLs already cached are still returned.
                retrofit = buildRetrofit(
                    baseUrl, okHttpClient
                        ?: throw IllegalArgumentException(
                            "the okHttpClient is null," +
                                    "RetrofitManager.init() must be called before using"
                        )
                )
                retrofitMap[baseUrl] = retrofit
            }
            return retrofit
        }
    }

    fun init(
        baseUrl: String,
        builder: OkHttpClient.Builder? = null,
        responseAdapter: ResponseAdapter? = null
    ) {
        // Calling init again replaces the client, but Retrofits already in the map keep the old
        // one.
        okHttpClient = buildOkHttpClient(builder)
        this.responseAdapter = responseAdapter
        // Retries check connectivity through this context.
        RetryCallAdapterFactory.context = runCatching { ContextGetterUtils.getApp() }.getOrNull()
        // Building the default Retrofit here makes an invalid base URL throw inside init, before
        // defaultBaseUrl is assigned.
        getRetrofitByHostName(baseUrl)
        defaultBaseUrl = baseUrl
    }

    fun isOkHttpClientIsNull(): Boolean = okHttpClient == null

    fun getResponseAdapter(): ResponseAdapter? {
        return responseAdapter
    }

    fun setResponseAdapter(responseAdapter: ResponseAdapter?) {
        this.responseAdapter = responseAdapter
    }

}
