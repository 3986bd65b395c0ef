/*
 * Retrofit service that fetches a splash advert for a path code, parsed as JSON and returned as an
 * RxJava Observable.
 */
package com.heytap.store.splash.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.splash.data.SplashAdData

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Path

interface SplashApiService {

    @GET("/configs/web/advert/{code}")
    @ResponseFormat("json")
    fun getSplashAd(
        @Path("code") code: String
    ): Observable<SplashAdData>
}
