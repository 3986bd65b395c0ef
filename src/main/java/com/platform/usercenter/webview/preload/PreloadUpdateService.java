/*
 * Declares the cloud config source for config code P001, which yields the key-value entries that
 * CouldPreloadHelper reads.
 */
package com.platform.usercenter.webview.preload;

import com.heytap.nearx.tangramconfig.anotation.Config;
import com.heytap.nearx.tangramconfig.observable.Observable;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;

@Config(configCode = "P001",type = 1)
public interface PreloadUpdateService {

    public Observable<CloudConfigKeyValueEntity> getPreloadResCheckCode();
}
