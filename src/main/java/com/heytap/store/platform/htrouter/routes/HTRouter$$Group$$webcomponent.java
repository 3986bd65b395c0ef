/*
 * Fills the route map it is given with the webcomponent group's only route: the provider at
 * /webcomponent/webservice. Its implementing class is named by a string.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the group "webcomponent". */
public class HTRouter$$Group$$webcomponent implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        RouteTables.put(atlas, "/webcomponent/webservice", RouteType.PROVIDER, "com.oppo.store.web.component.service.WebServiceImpl", "/webcomponent/webservice", "webcomponent");
    }
}
