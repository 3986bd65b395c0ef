/*
 * Lets store code use ARouter's provider interface under the store's package.
 */
package com.heytap.store.platform.htrouter.facade.template

typealias IProvider = com.alibaba.android.arouter.facade.template.IProvider
