/*
 * Lets store code use ARouter's route root interface under the store's package.
 */
package com.heytap.store.platform.htrouter.facade.template

typealias IRouteRoot = com.alibaba.android.arouter.facade.template.IRouteRoot
