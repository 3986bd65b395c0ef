/*
 * Fills the route map it is given with the configcomponent group's only route: the provider at
 * /configcomponent/configservice. The implementing class is named by a string and handed to
 * RouteTables.put.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the group "configcomponent". */
public class HTRouter$$Group$$configcomponent implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        RouteTables.put(atlas, "/configcomponent/configservice", RouteType.PROVIDER, "com.heytap.store.business.config.service.ConfigServiceImpl", "/configcomponent/configservice", "configcomponent");
    }
}
