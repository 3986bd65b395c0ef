/*
 * Fills the route map it is given with the sdkHomecomponent group's only route: an activity at
 * /sdkHomecomponent/SDKHomeActivity. The activity class is named by a string.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the group "sdkHomecomponent". */
public class HTRouter$$Group$$sdkHomecomponent implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        RouteTables.put(atlas, "/sdkHomecomponent/SDKHomeActivity", RouteType.ACTIVITY, "com.heytap.store.splash.ui.OStoreSdkHomeActivity", "/sdkHomecomponent/SDKHomeActivity", "sdkHomecomponent");
    }
}
