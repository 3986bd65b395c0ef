/*
 * Lets store code use ARouter's interceptor interface under the store's package.
 */
package com.heytap.store.platform.htrouter.facade.template

typealias IInterceptor = com.alibaba.android.arouter.facade.template.IInterceptor
