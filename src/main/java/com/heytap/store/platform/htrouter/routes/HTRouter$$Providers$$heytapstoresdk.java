/*
 * Registers four services of this module with the router, each keyed by its interface's full name.
 * Every entry goes through RouteTables.put, so an implementation that cannot be loaded is skipped
 * and the remaining entries are still added.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/** Services of the store's heytapstoresdk module, by the interface they are asked for. */
public class HTRouter$$Providers$$heytapstoresdk implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // Each entry's group matches a group that HTRouter$$Root$$heytapstoresdk maps, so its path
        // can be resolved.
        RouteTables.put(providers, "com.heytap.store.platform.riskcontrol.IRiskControlService", RouteType.PROVIDER, "com.heytap.store.platform.riskcontrol.impl.service.RiskControlServiceImpl", "/riskcontrolcomponent/riskcontrolservice", "riskcontrolcomponent");
        RouteTables.put(providers, "com.heytap.store.usercenter.IStoreUserService", RouteType.PROVIDER, "com.heytap.store.usercenter.StoreUserServiceImpl", "/usercenter/service", "usercenter");
        RouteTables.put(providers, "com.oppo.store.web.component.service.IWebService", RouteType.PROVIDER, "com.oppo.store.web.component.service.WebServiceImpl", "/webcomponent/webservice", "webcomponent");
        // This is keyed by ARouter's own DegradeService interface, so the router finds this class
        // as its global handler when a path has no route.
        RouteTables.put(providers, "com.alibaba.android.arouter.facade.service.DegradeService", RouteType.PROVIDER, "com.platform.usercenter.store.home.router.StoreDegradeService", "/storecomponent/StoreGlobalDegradeService", "storecomponent");
    }
}
