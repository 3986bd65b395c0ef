package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import java.util.Map;

/** Services of the store's htrouter_api module, by the interface they are asked for. */
public class HTRouter$$Providers$$htrouter_api implements IProviderGroup {
    @Override
    public void loadInto(Map<String, RouteMeta> providers) {
        // The tree declares no service in this module.
    }
}
