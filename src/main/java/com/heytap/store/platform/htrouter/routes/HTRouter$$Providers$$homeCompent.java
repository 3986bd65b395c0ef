package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/**
 * Services of the store's homeCompent module: none, the home service is home_impl's. OStoreSDKInitializer
 * names the table before home_impl's, and StorePlatformInit stops at the first name it can't load.
 */
public class HTRouter$$Providers$$homeCompent implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
    }
}
