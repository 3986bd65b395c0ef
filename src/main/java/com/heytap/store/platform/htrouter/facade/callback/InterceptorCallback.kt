/*
 * Lets store code use ARouter's interceptor callback under the store's package.
 */
package com.heytap.store.platform.htrouter.facade.callback

typealias InterceptorCallback = com.alibaba.android.arouter.facade.callback.InterceptorCallback
