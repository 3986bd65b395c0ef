/*
 * Builds the field maps for home page trace events, each tagged log_tag vip_home. Each function is
 * @JvmStatic, so Java callers reach it as a static method on VipHomePageTrace. Each turns every
 * null argument into an empty string, so no value is null. The maps come from Kotlin's mapOf,
 * which returns a read-only map that keeps keys in the order written.
 */
package com.platform.usercenter.vip

/**
 * Home page trace events: each function returns the read-only field map the trace uploader sends.
 */
object VipHomePageTrace {

    @JvmStatic
    fun appPushStatus(status: String?): Map<String, String> {
        return mapOf(
            "log_tag" to "vip_home",
            "event_id" to "app_push_status",
            "status" to (status ?: "")
        )
    }

    @JvmStatic
    fun clockBtn(moduleId: String?): Map<String, String> {
        return mapOf(
            "log_tag" to "vip_home",
            "event_id" to "clock_btn",
            "module_id" to (moduleId ?: "")
        )
    }

    /**
     * A successful lookup with no error still carries an error_msg key, holding an empty string
     * when errorMsg is null.
     */
    @JvmStatic
    fun getFloatGuideInfo(result: String?, errorMsg: String?, floatData: String?): Map<String, String> {
        return mapOf(
            "log_tag" to "vip_home",
            "event_id" to "float_guide_info",
            "result" to (result ?: ""),
            "error_msg" to (errorMsg ?: ""),
            "float_data" to (floatData ?: "")
        )
    }

    /**
     * Unlike the other functions, event_id comes from the eventId argument, so one builder serves
     * several events; a null eventId gives an empty event_id. Eleven arguments plus log_tag make
     * twelve keys.
     */
    @JvmStatic
    fun homeDynamicMap(moduleName: String?, trackId: String?, contentType: String?, moduleType: String?, heytapVip: String?, moduleId: String?, eventId: String?, deviceActiveTime: String?, placeId: String?, entry: String?, entryName: String?): Map<String, String> {
        return mapOf(
            "log_tag" to "vip_home",
            "module_name" to (moduleName ?: ""),
            "track_id" to (trackId ?: ""),
            "content_type" to (contentType ?: ""),
            "module_type" to (moduleType ?: ""),
            "heytap_vip" to (heytapVip ?: ""),
            "module_id" to (moduleId ?: ""),
            "event_id" to (eventId ?: ""),
            "device_active_time" to (deviceActiveTime ?: ""),
            "place_id" to (placeId ?: ""),
            "entry" to (entry ?: ""),
            "entry_name" to (entryName ?: "")
        )
    }

    /**
     * nearbyStoresBtn and nearbyStoresCard carry the same is_open_location field and differ only
     * in event_id.
     */
    @JvmStatic
    fun nearbyStoresBtn(isOpenLocation: String?): Map<String, String> {
        return mapOf(
            "log_tag" to "vip_home",
            "event_id" to "nearby_stores_btn",
            "is_open_location" to (isOpenLocation ?: "")
        )
    }

    @JvmStatic
    fun nearbyStoresCard(isOpenLocation: String?): Map<String, String> {
        return mapOf(
            "log_tag" to "vip_home",
            "event_id" to "nearby_stores_card",
            "is_open_location" to (isOpenLocation ?: "")
        )
    }

    /**
     * The only event here without variable fields: it holds just log_tag and event_id.
     */
    @JvmStatic
    fun seriesDialog(): Map<String, String> {
        return mapOf(
            "log_tag" to "vip_home",
            "event_id" to "series_dialog"
        )
    }

    /**
     * taskBtn and taskView build the same eight fields besides the tags and differ only in
     * event_id, task_btn versus task_view. index arrives as a string, so the caller turns a
     * position number into text.
     */
    @JvmStatic
    fun taskBtn(cardId: String?, cardName: String?, taskId: String?, title: String?, taskDataType: String?, taskActionStatus: String?, index: String?, btnText: String?): Map<String, String> {
        return mapOf(
            "log_tag" to "vip_home",
            "event_id" to "task_btn",
            "card_id" to (cardId ?: ""),
            "card_name" to (cardName ?: ""),
            "task_id" to (taskId ?: ""),
            "title" to (title ?: ""),
            "task_data_type" to (taskDataType ?: ""),
            "task_action_status" to (taskActionStatus ?: ""),
            "index" to (index ?: ""),
            "btn_text" to (btnText ?: "")
        )
    }

    /**
     * Carries only card_id and title, not the task fields of taskBtn and taskView.
     */
    @JvmStatic
    fun taskCard(cardId: String?, title: String?): Map<String, String> {
        return mapOf(
            "log_tag" to "vip_home",
            "event_id" to "task_card",
            "card_id" to (cardId ?: ""),
            "title" to (title ?: "")
        )
    }

    @JvmStatic
    fun taskView(cardId: String?, cardName: String?, taskId: String?, title: String?, taskDataType: String?, taskActionStatus: String?, index: String?, btnText: String?): Map<String, String> {
        return mapOf(
            "log_tag" to "vip_home",
            "event_id" to "task_view",
            "card_id" to (cardId ?: ""),
            "card_name" to (cardName ?: ""),
            "task_id" to (taskId ?: ""),
            "title" to (title ?: ""),
            "task_data_type" to (taskDataType ?: ""),
            "task_action_status" to (taskActionStatus ?: ""),
            "index" to (index ?: ""),
            "btn_text" to (btnText ?: "")
        )
    }
}
