package com.heytap.store.message.service

import android.content.Context
import com.heytap.store.message.service.data.entity.OnLineServiceBean
import com.heytap.store.message.service.data.entity.OnLineServiceData
import com.heytap.store.platform.htrouter.facade.template.IProvider

/**
 * The store's customer-service chat, found through the router. The tree has no chat service: the
 * router answers null and the callers carry on without it.
 */
interface IMessageService : IProvider {

    /** Whether the link is a customer-service link that the chat opens. */
    fun onlineCustomerInterceptor(url: String): Boolean

    fun openCCPChat(context: Context?, url: String)

    /** Opens the chat with the page's JSON parameters (e.g. cust_medium). */
    fun openZCChat(params: String, url: String)

    /** Opens the chat for a customer-service link's channel (cust_medium). */
    fun openZCChats(bean: OnLineServiceBean)

    /** Opens the chat SDK's channel the customer service answered with; tells whether it opened. */
    fun openZCChatsNew(zhichiSDK: OnLineServiceData, bean: OnLineServiceBean?, onOpenResult: ((Boolean) -> Unit)?)

    /** Sends an order card (the page's order JSON) into the open chat. */
    fun sendOrderCard(orderInfo: String)
}
