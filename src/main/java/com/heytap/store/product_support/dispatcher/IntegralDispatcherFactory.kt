/*
 * Maps an integral sub-type number to a new dispatcher instance that handles it.
 */
package com.heytap.store.product_support.dispatcher

class IntegralDispatcherFactory {
    companion object {
        /**
         * Codes that match no IntegralType value fall back to the get dispatcher, so this always
         * returns a dispatcher.
         */
        fun createDispatcher(type: Int): BaseDispatcher {
            return when (type) {
                IntegralType.INTEGRAL_GET.value ->{
                    IntegralGetDispatcher()
                }
                IntegralType.INTEGRAL_EXCHANGE.value ->{
                    IntegralExchangeDispatcher()
                }
                IntegralType.INTEGRAL_LOGIN.value ->{
                    IntegralLoginDispatcher()
                }
                else -> {
                    IntegralGetDispatcher()
                }

            }
        }
    }
}
