package com.heytap.store.base.core.statistics.api

import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/** The store's own statistics report (a JSON list of OppoStoreBuriedReportBean). */
interface StatisticsApiService {
    @POST("/statistics/v1/report")
    fun reportOppoStoreBuried(@Body body: RequestBody): Observable<ResponseBody>
}
