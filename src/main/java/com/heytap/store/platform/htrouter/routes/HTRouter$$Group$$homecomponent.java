/*
 * Fills the route map it is given with the homecomponent group's only route: the provider at
 * /homecomponent/homeservice. Its implementing class is named by a string.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the group "homecomponent". */
public class HTRouter$$Group$$homecomponent implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        RouteTables.put(atlas, "/homecomponent/homeservice", RouteType.PROVIDER, "com.heytap.store.homemodule.service.HomeServiceImpl", "/homecomponent/homeservice", "homecomponent");
    }
}
