/*
 * Router-provided service that exposes the cart fragment class and registers a listener for the
 * cart opening.
 */
package com.heytap.store.business.rn.service

import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IRNCartService : IProvider {
    fun addRnCartOpenListener(function: (Any?) -> Unit)
    fun getCartFragment(): Class<*>
}
