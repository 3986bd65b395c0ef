/*
 * Wraps a config service, looked up once through the router, in a singleton of typed getters and
 * request forwarders. Each getter asks the service when it exists and otherwise falls back to the
 * caller's default or an Android resource. Request calls go to the service's view model and do
 * nothing when it is null.
 */
package com.heytap.store.business.util.config

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.heytap.store.business.configservice.IConfigService
import com.heytap.store.business.configservice.IConfigViewModel
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import org.json.JSONObject

object CommonGlobalConfigViewModel {

    const val COMMON_CONFIG_NAME = "common_config"

    const val WEB_CONFIG_NAME = "web_config"

    var configService: IConfigService? = null

    var configViewModel: IConfigViewModel? = null

    /**
     * The lookup runs on first access to the object; if the router returns null, both fields stay
     * null and every call takes its fallback.
     */
    init {
        configService = HTAliasRouter.getInstance().getService(IConfigService::class.java)
        configViewModel = configService?.configViewModel
    }


    fun getStringConfig(config: String, key: String, defaultString: String): String {
       return configService?.getStringConfig(config, key, defaultString) ?: defaultString
    }

    fun getStringConfig(context: Context?, config: String, key: String, @StringRes resId: Int): String {
        return if (configService != null) {
            // A null from the service falls back to the resource string, or to an empty string
            // when there is no context.
            configService?.getStringConfig(config, context, key, resId) ?: (context?.getString(resId) ?: "")
        } else {
            context?.getString(resId)?: ""
        }
    }

    fun getIntConfig(config: String, key: String, defaultInt: Int): Int {
       // "-1" is treated as absent: a stored "5" returns 5, while "abc" (fails toInt) or an actual
       // stored "-1" returns defaultInt.
       return configService?.getStringConfig(config, key, "-1")?.takeIf {
           it != "-1"
       }?.takeIf {
           runCatching { it.toInt() }.isSuccess
       }?.toInt() ?: defaultInt
    }

    fun getSwitchConfig(config: String, key: String, defaultValue: Boolean): Boolean {
        return configService?.getSwitchConfig(config, key, defaultValue) ?: defaultValue
    }

    fun requestData(config: String) {
        configViewModel?.requestConfig(config)
    }

    fun getColorConfig(context: Context?, config: String, key: String, @ColorRes resId: Int): Int {
        return if (configService != null) {
             configService!!.getColorConfig(config, context, key, resId)
        } else {
            // With neither a service nor a context, resId is not resolved and 0 is returned.
            if (context == null) {
                0
            } else {
                ContextCompat.getColor(context, resId)
            }
        }
    }

    /**
     * When no view model exists, nothing is requested and task is never called.
     */
    fun requestMultiData(configNames: List<String>, allSuccess: Boolean = true, task: Function2<Boolean?, Throwable?, Unit>? = null) {
        configViewModel?.requestMultiConfig(configNames, allSuccess, task)
    }

    fun requestRemoteMultiConfig(configNames: List<String>, allSuccess: Boolean = true, animCheck: Boolean = false, task: Function2<Boolean?, Throwable?, Unit>? = null) {
        configViewModel?.requestRemoteMultiConfig(configNames, allSuccess, animCheck, task)
    }

    fun requestLocalMultiConfig(configNames: List<String>, task: Function2<Boolean?, Throwable?, Unit>? = null) {
        configViewModel?.requestLocalMultiConfig(configNames, task)
    }
}
