/*
 * Declares Retrofit endpoints that fetch files from a full URL given on each call. They return
 * either a synchronous Call or an RxJava Observable, and include Range-limited partial fetches and
 * a HEAD request that returns headers only.
 */
package com.heytap.store.base.core.util.download

import com.heytap.store.base.core.state.UrlConfig
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CommonServerApiService {

    /**
     * 下载文件 [按传入的文件地址动态获取](同步)
     *
     * @param fileUrl 文件下载地址
     * @return 文件流
     */
    @Streaming
    @GET
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Call<ResponseBody>

    /**
     * 下载文件 [按传入的文件地址动态获取](异步)
     *
     * @param fileUrl 文件下载地址
     * @return 文件流
     */
    @Streaming
    @GET
    fun downloadFileWithDynamicUrlAsync(@Url fileUrl: String): Observable<ResponseBody>

    /**
     * Range carries an HTTP byte range such as "bytes=1000-", so the body starts from that offset.
     */
    @Streaming
    @GET
    fun downloadFileWithDynamicUrlAsync(@Url fileUrl: String, @Header("Range") range: String): Observable<ResponseBody>

    @HEAD
    fun downloadFileWithDynamicUrlHead(@Url fileUrl: String): Call<Void>

    /**
     * Wrapping the body in Response exposes the status code and headers, so the caller can tell a
     * partial reply from a full one.
     */
    @Streaming
    @GET
    fun downloadPartial(@Url url: String, @Header("Range") range: String): Observable<Response<ResponseBody>>

    companion object{
        val HOST_URL: String = UrlConfig.ENV.serverApiHost
    }
}
