/*
 * Maps a purchase sub-type number to a new PurchaseDispatcher for normal, CROWD_FUNDING, GROUP_BUY
 * or SEC_KILL buying.
 */
package com.heytap.store.product_support.dispatcher

class PurchaseDispatcherFactory {
    companion object {
        fun createDispatcher(type: Int): PurchaseDispatcher {
            return when (type) {
                PurchaseType.NORMAL.value -> {
                    NormalPurchaseDispatcher()
                }
                PurchaseType.CROWD_FUNDING.value -> {
                    CrowdFundingPurchaseDispatcher()
                }
                PurchaseType.GROUP_BUY.value -> {
                    GroupBuyPurchaseDispatcher()
                }
                PurchaseType.SEC_KILL.value -> {
                    SecKillPurchaseDispatcher()
                }
                else -> {
                    NormalPurchaseDispatcher()
                }
            }
        }
    }
}
