/*
 * Lets store code use ARouter's navigation callback under the store's package.
 */
package com.heytap.store.platform.htrouter.facade.callback

typealias NavigationCallback = com.alibaba.android.arouter.facade.callback.NavigationCallback
