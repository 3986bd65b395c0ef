package com.platform.usercenter.configcenter.api;

import com.heytap.nearx.tangramconfig.anotation.Config;
import com.heytap.nearx.tangramconfig.observable.Observable;
import com.platform.usercenter.configcenter.data.entity.CloudConfigWhiteEntity;

import java.util.List;

/**
 * @Description C1003 常规白名单Entity
 */
@Config(configCode = "C1003", type = 1)
public interface CloudConfigNormalWhiteService {

    // 获取白名单配置
    Observable<List<CloudConfigWhiteEntity>> getWhiteList();
}
