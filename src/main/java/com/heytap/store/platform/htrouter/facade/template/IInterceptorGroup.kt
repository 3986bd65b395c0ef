/*
 * Lets store code use ARouter's interceptor group interface under the store's package.
 */
package com.heytap.store.platform.htrouter.facade.template

typealias IInterceptorGroup = com.alibaba.android.arouter.facade.template.IInterceptorGroup
