package com.heytap.store.http.api

import com.heytap.store.protobuf.UserInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/** The store API calls of the SDK's start: the app's secret and the user's open-platform profile. */
interface AdApiService {

    /** The secret of the host app (its app id, channel and package). */
    @GET("/configs/v1/app/secret")
    fun getAppSecret(
        @Query("appId") appId: String,
        @Query("channel") channel: String,
        @Query("pkg") packageName: String
    ): Observable<String>

    /** The signed-in user's profile (its oid binds the analytics user). */
    @get:GET("/users/vi/member/info")
    val openAvatar: Observable<UserInfo>
}
