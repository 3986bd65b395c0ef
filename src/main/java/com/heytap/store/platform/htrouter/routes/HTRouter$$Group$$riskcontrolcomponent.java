/*
 * Fills the route map it is given with the riskcontrolcomponent group's only route: the provider
 * at /riskcontrolcomponent/riskcontrolservice. Its implementing class is named by a string.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the group "riskcontrolcomponent". */
public class HTRouter$$Group$$riskcontrolcomponent implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        RouteTables.put(atlas, "/riskcontrolcomponent/riskcontrolservice", RouteType.PROVIDER, "com.heytap.store.platform.riskcontrol.impl.service.RiskControlServiceImpl", "/riskcontrolcomponent/riskcontrolservice", "riskcontrolcomponent");
    }
}
