/*
 * Contract for loading app configuration from the server. The result is a tab response, delivered
 * as LiveData wrapped in CoreResponse.
 */
package com.platform.usercenter.vip.repository;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.vip.data.response.GetTabResponse;

public interface IAppConfigRepository {

    /**
     * 加载远程数据
     */
    LiveData<CoreResponse<GetTabResponse>> loadRemoteAppConfigs();
}
