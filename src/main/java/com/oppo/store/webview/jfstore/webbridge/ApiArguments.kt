package com.oppo.store.webview.jfstore.webbridge

import org.json.JSONObject

/** The arguments of a credit-mall JS call (a JSON object; absent keys read as empty). */
class ApiArguments(val json: JSONObject = JSONObject()) {

    fun getString(key: String): String = json.optString(key, "")

    fun getBoolean(key: String): Boolean = json.optBoolean(key, false)

    companion object {
        fun parse(arguments: String): ApiArguments =
            if (arguments.isBlank()) ApiArguments() else ApiArguments(JSONObject(arguments))
    }
}
