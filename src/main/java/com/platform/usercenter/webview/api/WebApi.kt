/*
 * Retrofit interface: getShareInfo sends a GET to the share path with the code query parameter and
 * emits the parsed Shares as an RxJava Observable.
 */
package com.platform.usercenter.webview.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface WebApi {

    @GET("/orphan-ware/v2/share")
    fun getShareInfo(@Query(value = "code") code: String): Observable<Shares>

}
