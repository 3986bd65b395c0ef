/*
 * Retrofit interface for two POST endpoints; each sends a BizConfigParam as the JSON body and
 * returns a Call typed to ApplicationConfigEntity, which runs only when the caller executes or
 * enqueues it.
 */
package com.platform.usercenter.configcenter.api;

import com.platform.usercenter.configcenter.data.entity.ApplicationConfigEntity;
import com.platform.usercenter.configcenter.data.param.BizConfigParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UCCommonApi {
    /**
     * 获取业务配置
     */
    @POST("api/client/v8.37/config/get")
    Call<ApplicationConfigEntity> getAppConfig(@Body BizConfigParam param);

    /**
     * 上报启动页的曝光
     */
    @POST("report/stat/start-scene")
    Call<ApplicationConfigEntity> reportStart(@Body BizConfigParam param);
}
