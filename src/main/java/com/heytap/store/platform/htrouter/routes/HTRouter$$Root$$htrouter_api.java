package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Route groups of the store's htrouter_api module (the table arouter-compiler writes for a module). */
public class HTRouter$$Root$$htrouter_api implements IRouteRoot {
    @Override
    public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
        // The tree declares no page in this module.
    }
}
