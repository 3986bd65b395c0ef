package com.heytap.store.homemodule.statistics

import android.content.Context
import android.view.View
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.homemodule.data.HomeItemDetail

/** Names of the home modules in the exposure and click reports, and the home exposure binding. */
object StoreExposureUtils {

    /** The sold-out stock type of a goods card (its noStockStr is then the ad detail). */
    private const val NO_STOCK_TYPE_SOLD_OUT = 20

    /**
     * The module's report name: its title, after its tab's name when it has one ("tab-title"), and
     * any further parts after it ("tab-title-part").
     */
    @JvmStatic
    fun getModuleName(context: Context?, tabName: String?, title: String? = null, vararg parts: String?): String {
        val name = if (tabName.isNullOrEmpty()) title.orEmpty() else "$tabName-${title.orEmpty()}"
        return parts.fold(name) { acc, part -> if (part.isNullOrEmpty()) acc else "$acc-$part" }
    }

    /** The report's "addetail" of an entry: the sold-out text of a sold-out goods card, else "". */
    @JvmStatic
    fun getAdDetail(detail: HomeItemDetail?): String {
        val goods = detail?.goodsForm ?: return ""
        return if (goods.noStockType == NO_STOCK_TYPE_SOLD_OUT) goods.noStockStr.orEmpty() else ""
    }

    /**
     * Binds a home ad exposure ("storeapp_ad_exp") to view, reported when the view shows, with the
     * common properties of commonExposure (when given) bound to the view as well.
     */
    @JvmStatic
    fun attachHomePageExposure(view: View?, exposureJson: HomeExposureJson, commonExposure: Exposure?) {
        ExposureUtil.attachExposure(view, Exposure("storeapp_ad_exp", exposureJson.getHomeExposureJson()))
        commonExposure?.let { ExposureUtil.attachCommonProperties(view, it) }
    }
}
