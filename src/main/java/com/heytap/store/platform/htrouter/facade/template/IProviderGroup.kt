/*
 * Lets store code use ARouter's provider group interface under the store's package.
 */
package com.heytap.store.platform.htrouter.facade.template

typealias IProviderGroup = com.alibaba.android.arouter.facade.template.IProviderGroup
