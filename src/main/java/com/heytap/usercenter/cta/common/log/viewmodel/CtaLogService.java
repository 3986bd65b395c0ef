package com.heytap.usercenter.cta.common.log.viewmodel;

import com.heytap.usercenter.cta.common.log.bean.RemoteCtaLogBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Records a consent given or withdrawn on the member server.
 */
public interface CtaLogService {

    @POST("api/client/privacy/authorize-record")
    Call<RemoteCtaLogBean.Result> uploadRemoteCtaLog(@Body RemoteCtaLogBean.Request request);
}
