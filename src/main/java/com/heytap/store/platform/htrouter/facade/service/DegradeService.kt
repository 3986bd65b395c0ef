/*
 * Lets store code use ARouter's degrade service under the store's package.
 */
package com.heytap.store.platform.htrouter.facade.service

typealias DegradeService = com.alibaba.android.arouter.facade.service.DegradeService
