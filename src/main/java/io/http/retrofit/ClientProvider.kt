/*
 * Function object that builds a new OkHttpClient from the service's builder on every call.
 */
package io.http.retrofit

import okhttp3.OkHttpClient

internal class ClientProvider(private val service: RetrofitService) : () -> OkHttpClient {
    override fun invoke(): OkHttpClient {
        return service.createHttpClientBuilder().build()
    }
}
