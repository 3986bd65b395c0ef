/*
 * Binds config code C1002 with type 1, the same code CloudConfigKeyValueService uses, and returns
 * that config's key-value rows as an Observable list.
 */
package com.platform.usercenter.configcenter.api;

import com.heytap.nearx.tangramconfig.anotation.Config;
import com.heytap.nearx.tangramconfig.observable.Observable;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;

import java.util.List;

@Config(configCode = "C1002", type = 1)
public interface CloudConfigService {

    // 获取键值对配置
    Observable<List<CloudConfigKeyValueEntity>> getKeyValueList();
}
