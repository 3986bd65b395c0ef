/*
 * Fills the route map it is given with the usercenter group's only route: the provider at
 * /usercenter/service. Its implementing class is named by a string.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the group "usercenter". */
public class HTRouter$$Group$$usercenter implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        RouteTables.put(atlas, "/usercenter/service", RouteType.PROVIDER, "com.heytap.store.usercenter.StoreUserServiceImpl", "/usercenter/service", "usercenter");
    }
}
