/*
 * Declares the Retrofit endpoints for sharing as RxJava Observables. They look up share info by a
 * code, get a short link through a gateway POST, and read and update a nickname. Each method maps
 * one HTTP call to its bean type.
 */
package com.heytap.store.platform.share.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.platform.share.bean.ChangeNickNameBean
import com.heytap.store.platform.share.bean.GetNickNameBean
import com.heytap.store.platform.share.bean.ShareInfo
import com.heytap.store.platform.share.bean.SortLinkResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ShareNetApi {
    @GET("/orphan-ware/v2/share")
    @ResponseFormat("json")
    fun getShareInfoFromShareId(@Query("code") code:String): Observable<ShareInfo>

    /**
     * Unlike the other paths, this one has no leading slash, so Retrofit resolves it relative to
     * the base URL's path instead of the host root.
     */
    @POST("cn/oapi/third-gateway/httpRequest")
    @ResponseFormat("json")
    fun getShortUrl(@Body body:RequestBody):Observable<SortLinkResponse>

    @GET("/marketing/recommendRebate/getNickname")
    @ResponseFormat("json")
    fun getNikcName():Observable<GetNickNameBean>

    /**
     * This update is a GET that sends both the old and new nicknames as URL-encoded query
     * parameters.
     */
    @GET("/marketing/recommendRebate/updateNickname")
    @ResponseFormat("json")
    fun changeNikcName(@Query("oldNickname") oldNickname:String, @Query("newNickname") newNickname:String):Observable<ChangeNickNameBean>
}
