package com.heytap.store.homemodule.statistics

import org.json.JSONObject

/**
 * The properties of one home ad/module exposure event ("storeapp_ad_exp"), under the names the
 * reports send; weight -999999 = no position weight. Extra pairs go in as they are.
 */
class HomeExposureJson {
    var pageId: String = ""
    var module: String = ""
    var module_code: String = ""
    var adPosition: String = ""
    var adId: String = ""
    var adName: String = ""
    var page_url: String = ""
    var sku_id: String = ""
    var code: String = ""
    var weight: Int = -999999
    var item_type: String = ""
    var addetail: String = ""
    var attach: String = ""
    var attach2: String = ""
    var transParent: String = ""
    var experiment_id: String = ""
    private var others: List<Pair<String, String>> = emptyList()

    fun setOthers(others: List<Pair<String, String>>) {
        this.others = others
    }

    fun getHomeExposureJson(): JSONObject = JSONObject()
        .put("pageId", pageId)
        .put("module", module)
        .put("module_code", module_code)
        .put("adPosition", adPosition)
        .put("adId", adId)
        .put("adName", adName)
        .put("page_url", page_url)
        .put("sku_id", sku_id)
        .put("code", code)
        .put("weight", weight)
        .put("item_type", item_type)
        .put("addetail", addetail)
        .put("attach", attach)
        .put("attach2", attach2)
        .put("transparent", transParent)
        .put("experiment_id", experiment_id)
        .apply { others.forEach { put(it.first, it.second) } }
}
