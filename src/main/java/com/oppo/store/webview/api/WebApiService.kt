package com.oppo.store.webview.api

import com.heytap.network.http.ResponseFormat
import com.oppo.store.bean.PreInterfaceResult
import com.oppo.store.protobuf.Operation
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The web container's store API (the older web module's WebApiService names the same call).
 */
interface WebApiService {

    /** The pre-requested interfaces of the web pages, newer than [version]. */
    @ResponseFormat("json")
    @GET("/fuxi/front/interface/v1/getFrontInterfaces")
    fun getPreInterfaces(@Query("version") version: String?): Observable<PreInterfaceResult>

    /** Reports a shared product to the daily credit task (the older web module's call). */
    @GET("/users/vi/creditsTask/pushTask?marking=daily_sharegoods")
    fun pushShareResult(): Observable<Operation>
}
