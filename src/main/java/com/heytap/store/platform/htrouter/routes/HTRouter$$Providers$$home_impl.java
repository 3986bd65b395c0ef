package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/** Services of the store's home_impl module, by the interface they are asked for. */
public class HTRouter$$Providers$$home_impl implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        RouteTables.put(providers, "com.heytap.store.homeservice.IHomeService", RouteType.PROVIDER, "com.heytap.store.homemodule.service.HomeServiceImpl", "/homecomponent/homeservice", "homecomponent");
    }
}
