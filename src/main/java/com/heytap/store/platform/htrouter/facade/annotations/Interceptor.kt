/*
 * Lets store code use ARouter's interceptor annotation under the store's package.
 */
package com.heytap.store.platform.htrouter.facade.annotations

typealias Interceptor = com.alibaba.android.arouter.facade.annotation.Interceptor
