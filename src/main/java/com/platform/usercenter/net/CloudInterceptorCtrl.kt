/*
 * Builds the cloud version interceptor for the config center. It supplies the local product
 * version as the request header map. When the server reports a newer version for the configured
 * product id, it tells the config control about the update and refreshes all config.
 */
package com.platform.usercenter.net

import com.platform.usercenter.configcenter.UcConfigManager
import com.platform.usercenter.mctools.log.McLogUtil

class CloudInterceptorCtrl {
    private var mProductId: String = "mdp_291"

    fun interceptorCtrl(): CloudVersionCheckerInterceptor {
        return CloudVersionCheckerInterceptor(
            {
                val headerMap = mutableMapOf<String, String>()
                // The map holds at most one entry: the product version pair, keyed by its first
                // value. It stays empty when any link in the config chain is null or the key is
                // null.
                UcConfigManager.getInstance().cloudConfigCtrlWrapper?.cloudConfigCtrl?.productVersion()?.let { pair->
                    val key : String? = pair.first
                    key?.let { key ->
                        headerMap[key] = pair.second.toString()
                    }

                }
                out("push config request header: $headerMap")
                headerMap
            }
        ) { productId, newVersion ->
            if (productId == mProductId) {
                UcConfigManager.getInstance().cloudConfigCtrlWrapper.cloudConfigCtrl.notifyProductUpdated(newVersion)
                UcConfigManager.getInstance().updateAllConfig()
            }
        }
    }

    private fun out(string: String) {
        McLogUtil.d("ConfigCenter", string)
    }

}
