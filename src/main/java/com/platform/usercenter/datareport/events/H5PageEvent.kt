/*
 * Sends events whose name and parameters come from the caller and adds the shared device
 * parameters. A null or empty name, or a null map, sends nothing.
 */
package com.platform.usercenter.datareport.events

import com.platform.usercenter.datareport.analytics.AnalyticsHelper

object H5PageEvent {

    fun onEvent(event:String?, vararg params: Pair<String, Any?>) {
        if (event.isNullOrEmpty()) {
            return
        }
        AnalyticsHelper.onEvent(event, homePageGeneralParameters(*params))
    }

    fun onEvent(event:String?, params: Map<String, Any?>?) {
        if (event.isNullOrEmpty() || params == null) {
            return
        }
        // The map is turned into pairs so both overloads go through one path. Caller pairs replace
        // shared keys of the same name.
        val map = params.map { Pair(it.key, it.value) }.toTypedArray()
        onEvent(event, *map)
    }

    private fun homePageGeneralParameters(vararg params: Pair<String, Any?>): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {

            putAll(FbEventManager.generalParameters())

            params.forEach {
                put(it.first, it.second)
            }

        }
    }
}
