/*
 * Function object that returns the Retrofit instance the service creates, on every call.
 */
package io.http.retrofit

import retrofit2.Retrofit

internal class RetrofitProvider(private val service: RetrofitService) : () -> Retrofit {
    override fun invoke(): Retrofit {
        return service.createRetrofit()
    }
}
