/*
 * Picks the dispatcher for a product action. The action type chooses the family. subType is passed
 * on to the purchase, preorder or integral factories, or is used as the go-link button type.
 */
package com.heytap.store.product_support.dispatcher

class ProductDispatcherFactory {
    companion object {
        fun createDispatcher(type: ProductActionType, subType: Int): BaseDispatcher {
            // subType is ignored for shop cart, contract and pre-sell actions.
            return when (type) {
                ProductActionType.SHOP_CART -> {
                    ShopCartDispatcher()
                }
                ProductActionType.PREORDAIN -> {
                    SubscribeDispatcherFactory.createDispatcher(subType)
                }
                ProductActionType.PURCHASE -> {
                    PurchaseDispatcherFactory.createDispatcher(subType)
                }
                ProductActionType.CONTRACT -> {
                    ContractDispatcher()
                }
                ProductActionType.INTEGRAL -> {
                    IntegralDispatcherFactory.createDispatcher(subType)
                }
                ProductActionType.GO_LINK -> {
                    GoLinkDispatcher(subType)
                }
                ProductActionType.PRE_SELL -> {
                    PreSellPurchaseDispatcher()
                }
            }
        }
    }
}
