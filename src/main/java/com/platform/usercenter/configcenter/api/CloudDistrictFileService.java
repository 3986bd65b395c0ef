package com.platform.usercenter.configcenter.api;

import com.heytap.nearx.tangramconfig.anotation.Config;
import com.heytap.nearx.tangramconfig.observable.Observable;

import java.io.File;

/**
 * @Description F2000 全量地址文件
 */
@Config(configCode = "F2000", type = 2)
public interface CloudDistrictFileService {

    // 获取全量地址文件
    Observable<File> getFile();
}
