package com.heytap.store.base.core.statistics.bean

import org.json.JSONObject

/**
 * The properties of one analytics event, filled with setValue and sent by
 * StatisticsUtil.sensorsStatistics. Every new bean starts with the current recommendation values
 * (updateRecommendCommonValue).
 */
class SensorsBean : Cloneable {

    private val jsonObject = JSONObject()

    /** The event name this bean is sent under (set by the code that builds it, read by the view that reports it). */
    var reportEvent: String? = null

    init {
        attachCommonValue()
    }

    /** Puts the current recommendation values (updateRecommendCommonValue) into this bean. */
    fun attachCommonValue() {
        recommendCommonValue.keys().forEach { jsonObject.put(it, recommendCommonValue.opt(it)) }
    }

    fun setValue(key: String?, value: Any?): SensorsBean {
        if (key != null) jsonObject.put(key, value ?: "")
        return this
    }

    fun getValue(key: String): Any? = jsonObject.opt(key)

    fun getJsonObject(): JSONObject = jsonObject

    override fun toString(): String = jsonObject.toString()

    /** A copy with the same properties and event name (holders stamp a position on a copy of a module's bean). */
    public override fun clone(): SensorsBean = SensorsBean().also { copy ->
        jsonObject.keys().forEach { copy.jsonObject.put(it, jsonObject.opt(it)) }
        copy.reportEvent = reportEvent
    }

    companion object {
        /** Recommendation pass-through value of the last feed response; also sent as a web cookie. */
        var transparent: String? = null

        /** The ad id the app was opened from; also sent as a web cookie. */
        var adid: String? = null

        private val recommendCommonValue = JSONObject()

        fun updateRecommendCommonValue(
            sectionId: String?,
            sceneId: String?,
            expId: String?,
            strategyId: String?,
            retrieveId: String?,
            logId: String?
        ) {
            recommendCommonValue.put("section_id", sectionId ?: "")
            recommendCommonValue.put("scene_id", sceneId ?: "")
            recommendCommonValue.put("exp_id", expId ?: "")
            recommendCommonValue.put("strategy_id", strategyId ?: "")
            recommendCommonValue.put("retrieve_id", retrieveId ?: "")
            recommendCommonValue.put("log_id", logId ?: "")
        }
    }
}
