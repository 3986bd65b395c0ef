package com.store.tool.preview.api

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The store's preview service (PreViewOperateManager): checks a preview code, sets the preview
 * time, and tells whether the preview button shows. Each answer is the server's JSON text.
 */
interface PreViewApi {
    @GET("/preview/code/check")
    fun checkPreviewCode(@Query("code") code: String, @Query("time") time: String): Observable<String>

    @POST("/preview/time")
    fun setPreviewTime(@Query("time") time: Long, @Query("enable") preEnable: Boolean): Observable<String>

    @GET("/preview/button/state")
    fun getPreviewBtnState(): Observable<String>
}
