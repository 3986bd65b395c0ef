/*
 * Router-provided service that preloads an order-detail popup for one order; its completion
 * callback is optional and defaults to null.
 */
package com.heytap.store.business.rn.service

import androidx.fragment.app.FragmentActivity
import com.heytap.store.platform.htrouter.facade.template.IProvider

interface IRNPaymentService : IProvider {
    fun preloadOrderDetailPopView(activity: FragmentActivity, orderId : String, function: ((Any?) -> Unit)? = null)
}
