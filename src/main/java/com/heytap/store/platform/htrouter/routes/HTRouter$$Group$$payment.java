/*
 * Fills the route map it is given with the payment group's two routes: the cashier activity at
 * /payment/pay and the pay provider at /payment/service. Each class is named by a string.
 */
package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/** Routes of the group "payment". */
public class HTRouter$$Group$$payment implements IRouteGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        RouteTables.put(atlas, "/payment/pay", RouteType.ACTIVITY, "com.heytap.store.payment.PaymentActivity", "/payment/pay", "payment");
        RouteTables.put(atlas, "/payment/service", RouteType.PROVIDER, "com.heytap.store.payment.service.StorePayServiceImpl", "/payment/service", "payment");
    }
}
