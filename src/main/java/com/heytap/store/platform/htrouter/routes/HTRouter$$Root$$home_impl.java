package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Route groups of the store's home_impl module (the table arouter-compiler writes for a module). */
public class HTRouter$$Root$$home_impl implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("homecomponent", HTRouter$$Group$$homecomponent.class);
    }
}
