/*
 * Retrofit interface with one POST call. It sends the document-type parameter as the JSON body and
 * returns the wrapped response as LiveData.
 */
package com.heytap.usercenter.cta.common.useragreement.repository;

import androidx.lifecycle.LiveData;

import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.useragreement.params.UserAgreementParam;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserAgreementService {

    /**
     * The relative path is resolved against the base URL that UserAgreementRepository passes to
     * the network builder.
     */
    @POST("api/client/privacy/document")
    LiveData<ApiResponse<CoreResponse<UserAgreementDto>>> getUserAgreement(@Body UserAgreementParam userAgreementParam);
}
