package com.heytap.store.base.core.util.deeplink

import com.heytap.store.base.core.statistics.StatisticsUtil

/** Keeps the marketing source (utm) a link opened the app with, for the store's requests and web cookies. */
object DeepLinkParamsUtil {

    /**
     * Stores the utm values of a link's query [params] in StatisticsUtil's LATEST_UTM_* fields.
     * A link that carries none of them leaves the last ones; one that carries any replaces all four,
     * [defaultSource] standing for a missing utm_source.
     */
    @JvmStatic
    fun parse(params: Map<String, String>?, defaultSource: String?) {
        if (params == null) return
        val source = params["utm_source"]
        val medium = params["utm_medium"]
        val campaign = params["utm_campaign"]
        val term = params["utm_term"]
        if (source == null && medium == null && campaign == null && term == null) return
        StatisticsUtil.LATEST_UTM_SOURCE = source ?: defaultSource ?: ""
        StatisticsUtil.LATEST_UTM_MEDIUM = medium ?: ""
        StatisticsUtil.LATEST_UTM_CAMPAIGN = campaign ?: ""
        StatisticsUtil.LATEST_UTM_TERM = term ?: ""
    }
}
