/*
 * Lets store code use ARouter's route group interface under the store's package.
 */
package com.heytap.store.platform.htrouter.facade.template

typealias IRouteGroup = com.alibaba.android.arouter.facade.template.IRouteGroup
