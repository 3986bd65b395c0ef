package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Route groups of the store's config_impl module (the table arouter-compiler writes for a module). */
public class HTRouter$$Root$$config_impl implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        routes.put("configcomponent", HTRouter$$Group$$configcomponent.class);
    }
}
