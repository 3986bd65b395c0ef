/*
 * Fills the route map it is given with the ownsdkcomponent group's only route: an activity at
 * /ownsdkcomponent/RecommendSwitchActivity. The activity class is named by a string.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the group "ownsdkcomponent". */
public class HTRouter$$Group$$ownsdkcomponent implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        RouteTables.put(atlas, "/ownsdkcomponent/RecommendSwitchActivity", RouteType.ACTIVITY, "com.heytap.store.business.personal.sdk.ui.activity.RecommendSwitchActivity", "/ownsdkcomponent/RecommendSwitchActivity", "ownsdkcomponent");
    }
}
