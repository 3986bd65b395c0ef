/*
 * Registers the config service with the router under its interface's full name. RouteTables.put
 * skips the entry when the implementation class cannot be loaded. The group named here is the one
 * HTRouter$$Root$$config_impl maps to its group table.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/** Services of the store's config_impl module, by the interface they are asked for. */
public class HTRouter$$Providers$$config_impl implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        RouteTables.put(providers, "com.heytap.store.business.configservice.IConfigService", RouteType.PROVIDER, "com.heytap.store.business.config.service.ConfigServiceImpl", "/configcomponent/configservice", "configcomponent");
    }
}
