package com.heytap.store.platform.riskcontrol

/**
 * Settings of the risk-control device token: the product id ([appId]) and [channel] given to the
 * token SDK, whether an offline token may be used ([isNeedOfflineData]), and its request options.
 */
class StoreRiskConfig(val appId: String) {

    var channel: String? = null

    var isNeedOfflineData: Boolean = false

    var optionConfig: OptionConfig? = null
}
