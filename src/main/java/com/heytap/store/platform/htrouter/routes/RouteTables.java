package com.heytap.store.platform.htrouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Helps the store's route tables register a page or service by class name: a target that is not
 * part of this build is left out of the table instead of breaking the loading of the others.
 */
final class RouteTables {

    private RouteTables() {
    }

    static void put(Map<String, RouteMeta> table, String key, RouteType type, String className, String path,
                    String group) {
        try {
            Class<?> destination = Class.forName(className);
            table.put(key, RouteMeta.build(type, destination, path, group, null, -1, Integer.MIN_VALUE));
        } catch (ClassNotFoundException e) {
            // Not in this build.
        }
    }
}
