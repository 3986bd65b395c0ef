package com.oppo.store.webview.api

import com.heytap.network.http.ResponseFormat
import com.oppo.store.bean.PreInterfaceResult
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
}
