package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;

import java.util.Map;

/**
 * Interceptors of the member app's store home module, the table the host adds to the store's
 * route tables by name. Its interceptor (StoreDpInterceptor) carries the store's @Interceptor,
 * which is ARouter's: arouter-compiler's own table registers it when ARouter starts, and ARouter
 * takes one interceptor per priority, so this table adds none.
 */
public class HTRouter$$Interceptors$$UserCenter_storeHome implements IInterceptorGroup {
    @Override
    public void loadInto(Map<Integer, Class<? extends IInterceptor>> interceptors) {
    }
}
