/*
 * Router-provided service that exposes the service-page fragment class and registers a listener
 * for that page opening.
 */
package com.heytap.store.business.rn.service

import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IRNServicePageService : IProvider {
    fun addRnServiceOpenListener(function: (Any?) -> Unit)
    fun getServiceFragment(): Class<*>
}
