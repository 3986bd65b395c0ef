package com.heytap.store.platform.htrouter.core

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.alibaba.android.arouter.facade.template.IRouteGroup

/**
 * The store router's route indexes. The store routes through ARouter, so these are ARouter's own
 * indexes (its Warehouse is package-private, so they are reached by reflection): route tables
 * loaded here are found by ARouter's navigation and getService.
 */
object WareHouse {

    private val warehouse: Class<*> = Class.forName("com.alibaba.android.arouter.core.Warehouse")

    @Suppress("UNCHECKED_CAST")
    private fun <T> field(name: String): T =
        warehouse.getDeclaredField(name).apply { isAccessible = true }.get(null) as T

    @JvmStatic
    val groupsIndex: MutableMap<String, Class<out IRouteGroup>> = field("groupsIndex")

    @JvmStatic
    val providersIndex: MutableMap<String, RouteMeta> = field("providersIndex")

    @JvmStatic
    val interceptorsIndex: MutableMap<Int, Class<out IInterceptor>> = field("interceptorsIndex")

    /** The interceptor instances ARouter runs, in priority order. */
    @JvmStatic
    val interceptors: MutableList<IInterceptor> = field("interceptors")
}
