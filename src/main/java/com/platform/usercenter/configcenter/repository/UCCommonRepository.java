/*
 * Static request builders that each return an unsent Retrofit Call for the common API. commonApi
 * is created once, when the class is first initialized, through providerApi. getWhiteList reuses
 * the app-config endpoint with the whitelist config key and calls generateSign after setting it;
 * the other two send a default parameter object.
 */
package com.platform.usercenter.configcenter.repository;

import com.platform.usercenter.configcenter.api.UCCommonApi;
import com.platform.usercenter.configcenter.data.entity.ApplicationConfigEntity;
import com.platform.usercenter.configcenter.data.param.BizConfigParam;
import com.platform.usercenter.mcbasic.annotation.Keep;

import retrofit2.Call;

@Keep
public class UCCommonRepository extends BaseCommonRepository {
    protected static UCCommonApi commonApi = providerApi(UCCommonApi.class);

    public static Call<ApplicationConfigEntity> getAppConfig() {
        BizConfigParam param = new BizConfigParam();
        return commonApi.getAppConfig(param);
    }


    public static Call<ApplicationConfigEntity> getWhiteList() {
        BizConfigParam param = new BizConfigParam();
        param.configKey = "domain.whitelist";
        param.generateSign();
        return commonApi.getAppConfig(param);
    }


    public static Call<ApplicationConfigEntity> reportStart(){
        BizConfigParam param = new BizConfigParam();
        return commonApi.reportStart(param);
    }


}
