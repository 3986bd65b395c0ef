/*
 * Fills the route map it is given with the storecomponent group's only route: the provider at
 * /storecomponent/StoreGlobalDegradeService. Its implementing class is named by a string.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the group "storecomponent". */
public class HTRouter$$Group$$storecomponent implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        RouteTables.put(atlas, "/storecomponent/StoreGlobalDegradeService", RouteType.PROVIDER, "com.platform.usercenter.store.home.router.StoreDegradeService", "/storecomponent/StoreGlobalDegradeService", "storecomponent");
    }
}
