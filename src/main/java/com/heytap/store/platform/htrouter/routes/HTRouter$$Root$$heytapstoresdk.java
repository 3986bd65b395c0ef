/*
 * Maps each route group of this module to the class that holds that group's routes. The router
 * loads a group's class only when a path in that group is first asked for.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Route groups of the store's heytapstoresdk module (the table arouter-compiler writes for a module). */
public class HTRouter$$Root$$heytapstoresdk implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // No service in this module's provider table uses sdkHomecomponent. The other four groups
        // are the ones named there.
        routes.put("sdkHomecomponent", HTRouter$$Group$$sdkHomecomponent.class);
        routes.put("riskcontrolcomponent", HTRouter$$Group$$riskcontrolcomponent.class);
        routes.put("usercenter", HTRouter$$Group$$usercenter.class);
        routes.put("webcomponent", HTRouter$$Group$$webcomponent.class);
        routes.put("storecomponent", HTRouter$$Group$$storecomponent.class);
    }
}
