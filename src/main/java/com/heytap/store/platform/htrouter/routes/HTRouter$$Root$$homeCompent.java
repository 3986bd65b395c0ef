package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Route groups of the store's homeCompent module, the store home's pages. They are reached by class
 * (IHomeService.getHomeFragment), so the module has no group. OStoreSDKInitializer names the table,
 * and StorePlatformInit stops at the first name it can't load.
 */
public class HTRouter$$Root$$homeCompent implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    }
}
