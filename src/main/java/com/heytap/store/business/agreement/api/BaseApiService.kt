/*
 * Retrofit service with two JSON endpoints, both returned as RxJava Observables. A GET fetches the
 * agreement configuration. A form-encoded POST records a privacy-policy event;
 * OStoreSDKPrivacyPolicyEventUtil fills it with eventType, privacyPolicyVersion and eventHappenAt
 * in seconds.
 */
package com.heytap.store.business.agreement.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.business.agreement.data.AgreementResponse
import com.heytap.store.business.agreement.data.PrivacyPolicyAddResp
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface BaseApiService {
  //-1\ 查询用户协议版本
  @ResponseFormat(value = "json")
  @GET("/configs/web/agreement")
  fun checkAgreementVersion(): Observable<AgreementResponse>

  //-2\ 增加隐私政策事件
  @ResponseFormat(value = "json")
  @FormUrlEncoded
  @POST("/users/privacy_policy/add")
  fun privacyPolicyAdd(@FieldMap params: Map<String, String>): Observable<PrivacyPolicyAddResp>
}
