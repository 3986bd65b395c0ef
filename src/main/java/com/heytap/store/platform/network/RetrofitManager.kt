/*
 * Caches one Retrofit per base URL, all sharing the OkHttpClient created in init. init must run
 * first, or cached lookups throw IllegalArgumentException; it also builds the default-URL Retrofit
 * and records that URL. getApiService resolves a Retrofit by explicit or default URL, while the
 * builder overload creates an uncached Retrofit with its own client.
 */
package com.heytap.store.platform.network

import adapter.ApiCallAdapterFactory
import com.heytap.store.platform.network.converter.CustomConvertFactory
import com.heytap.store.platform.network.converter.JsonOrPbConvertFactory
import converter.ConverterFactoryProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitManager {
    /**
     * Keyed by the exact base URL string; entries are never removed, so a Retrofit built earlier
     * keeps the client it was built with even after a later init.
     */
    private val retrofitMap = mutableMapOf<String, Retrofit>()
    private var okHttpClient: OkHttpClient? = null
    private var defaultBaseUrl: String = ""

    var loginAdapter: LoginAdapter? = null

    private fun buildOkHttpClient(builder: OkHttpClient.Builder?): OkHttpClient {
        return builder?.build() ?: createDefaultClient()
    }

    private fun buildRetrofit(baseUrl: String, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl((baseUrl))
            .client(okHttpClient)
            .addCallAdapterFactory(ApiCallAdapterFactory.create())
            .addConverterFactory(ConverterFactoryProvider.create())
            .addConverterFactory(
                CustomConvertFactory.getConvertFactory() ?: JsonOrPbConvertFactory.create()
            )
            .build()
    }

    fun init(
        baseUrl: String,
        builder: OkHttpClient.Builder? = null,
        loginAdapter: LoginAdapter? = null
    ) {
        //1.创建OkHttpClient
        this.okHttpClient = buildOkHttpClient(builder)
        //2.添加登录鉴权
        this.loginAdapter = loginAdapter
        //3.生成Retrofit
        getRetrofitByHostName(baseUrl)
        //4.记录默认url地址
        this.defaultBaseUrl = baseUrl
    }

    fun <T> getApiService(service: Class<T>, baseUrl: String? = ""): T {
        // A null or empty baseUrl falls back to defaultBaseUrl, so getApiService(Api::class.java)
        // uses the URL given to init.
        return if (!baseUrl.isNullOrEmpty()) {
            getRetrofitByHostName(baseUrl)
        } else {
            //使用已有的retrofit创建api
            getRetrofitByHostName(defaultBaseUrl)
        }.create(service)
    }

    private fun getRetrofitByHostName(baseUrl: String): Retrofit =
        synchronized(this) {
            retrofitMap.getOrPut(baseUrl) {
                buildRetrofit(
                    baseUrl,
                    okHttpClient
                        ?: throw IllegalArgumentException("the okHttpClient is null,RetrofitManager.init() must be called before using")
                )
            }
        }

    fun <T> getApiService(
        baseUrl: String,
        builder: OkHttpClient.Builder,
        service: Class<T>
    ): T {
        //单独构建Retrofit，不放入缓存
        return buildRetrofit(
            baseUrl,
            builder.build()
        ).create(service)
    }

}
