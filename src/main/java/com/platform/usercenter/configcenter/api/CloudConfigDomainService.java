package com.platform.usercenter.configcenter.api;

import com.heytap.nearx.tangramconfig.anotation.Config;
import com.heytap.nearx.tangramconfig.observable.Observable;
import com.platform.usercenter.configcenter.data.entity.CloudConfigDomainScoreEntity;

import java.util.List;

/**
 * @Description C1001 域名评分
 */
@Config(configCode = "C1001", type = 1)
public interface CloudConfigDomainService {

    // 获取域名配置
    Observable<List<CloudConfigDomainScoreEntity>> getDomainScoreList();
}
