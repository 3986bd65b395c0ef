package com.platform.usercenter.configcenter.api;

import com.heytap.nearx.tangramconfig.anotation.Config;
import com.heytap.nearx.tangramconfig.observable.Observable;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;

import java.util.List;

/**
 * @Description C1002 KV键值对
 */
@Config(configCode = "C1002", type = 1)
public interface CloudConfigKeyValueService {

    // 获取键值对配置
    Observable<List<CloudConfigKeyValueEntity>> getKeyValueList();
}
