package io.http.retrofit

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Makes the HTTP client and the Retrofit instance that ClientProvider and RetrofitProvider hand out. */
interface RetrofitService {
    fun createHttpClientBuilder(): OkHttpClient.Builder

    fun createRetrofit(): Retrofit
}
