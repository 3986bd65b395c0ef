/*
 * Lets store code use ARouter's route annotation under the store's package.
 */
package com.heytap.store.platform.htrouter.facade.annotations

typealias Route = com.alibaba.android.arouter.facade.annotation.Route
