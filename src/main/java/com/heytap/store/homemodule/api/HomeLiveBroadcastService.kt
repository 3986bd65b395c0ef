/*
 * Declares the home page's live broadcast reminder call, a form POST that subscribes to one stream
 * and returns a pb-decoded Operation.
 */
package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.protobuf.Operation
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 首页直播提醒功能
 */
interface HomeLiveBroadcastService {

    /**
     * The form key is the literal "steamId", not the parameter name, so renaming streamId changes
     * nothing in the request.
     */
    @ResponseFormat("pb")
    @FormUrlEncoded
    @POST("/live/app/lives/subscribe")
    fun subscribeBroadcastList(@Field("steamId")streamId:String): Observable<Operation>
}
