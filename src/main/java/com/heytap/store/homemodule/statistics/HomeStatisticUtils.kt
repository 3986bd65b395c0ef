/*
 * Builds the home module's analytics payloads and either reports them at once or attaches them to
 * views so that ExposureUtil reports them later. Exposure helpers fill a HomeExposureJson and
 * attach it to a view as "storeapp_ad_exp", together with a separate common-properties exposure.
 * Click and immediate-exposure helpers fill a SensorsBean and send it through
 * StatisticsUtil.sensorsStatistics. Monitoring events go as JSON through eventTrackOBus, which
 * sends them only when ApmClient allows reporting. No call order is required, and the only shared
 * mutable state is the optional exposure listener.
 */
package com.heytap.store.homemodule.statistics

import android.text.TextUtils
import android.view.View
import com.heytap.store.apm.ApmClient
import com.heytap.store.base.core.statistics.PagePathMap
import com.heytap.store.base.core.statistics.StatisticProxyManager
import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.EventData
import com.heytap.store.base.core.statistics.bean.SensorCommonPropertyJson
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.base.core.util.exposure.Exposure
import com.heytap.store.base.core.util.exposure.ExposureUtil
import com.heytap.store.platform.tools.LogUtils
import kotlin.Pair
import org.json.JSONObject

/**
 * Name of the second exposure that bindExposure and bindHotZoneExp attach next to each ad
 * exposure; it carries a freshly built SensorCommonPropertyJson.sensorCommonProperty.
 */
private const val COMMON_PROPERTIES = "common_properties"

/**
 * Set by a host page: the home holders hand it each exposed view with its report bean.
 */
var onHoneExposureInterceptorListener: ((view: View, bean: SensorsBean?) -> Unit)? = null
/**
 * Copies every argument into a new HomeExposureJson, using the same field mapping as
 * getExposureData, and attaches it to the view as "storeapp_ad_exp"; nothing is sent here. Weight
 * defaults to -999999 and is passed through unchanged.
 */
fun bindExposure(
    view: View, pageId: String = "", module: String,
    moduleCode: String, adPosition: String = "",
    adId: String = "", adName: String = "",
    pageUrl: String = "", skuId: String = "",
    omsId: String = "", weight: Int = -999999,
    itemtype: String = "", addetail: String = "",
    attach: String = "",attach2:String="", transparent: String="",others: List<Pair<String, String>>? = null
) {
    val bean = HomeExposureJson().apply {
        this.pageId = pageId
        this.module = module
        this.module_code = moduleCode
        this.adPosition = adPosition
        this.adId = adId
        this.adName = adName
        this.page_url = pageUrl
        this.sku_id = skuId
        this.code = omsId
        this.weight = weight
        this.item_type = itemtype
        this.addetail = addetail
        this.attach = attach
        this.attach2 = attach2
        this.transParent = transparent
        // A null or empty list skips setOthers, so the bean keeps its own values for those keys.
        if (others != null && others.isNotEmpty()) {
            setOthers(others)
        }
    }
    //页面基础数据
    ExposureUtil.attachExposure(view, Exposure(
        "storeapp_ad_exp", bean.getHomeExposureJson()
    ))
    //公用基础数据
    ExposureUtil.attachCommonProperties(view, Exposure(
        COMMON_PROPERTIES, SensorCommonPropertyJson().sensorCommonProperty
    ))
}

/**
 * A card pendant's exposure (HomeCardPendantView), in the grid/module/content names: the ad exposure
 * of [bindExposure] (module, module_code, adPosition, adId, adName, page_url, weight), attached to
 * the view, or reported at once when there is no view to attach it to.
 */
fun bindExposure(
    view: View?, gridName: String, moduleName: String, moduleCode: String, contentId: String,
    operationContent: String, jumpUrl: String, index: Int = -999999
) {
    // With a view, the report waits for the view's exposure. Without one, the bean is sent
    // straight away through statisticsExposure, with no common-properties exposure attached.
    if (view != null) {
        bindExposure(view, "", gridName, moduleName, moduleCode, contentId, operationContent, jumpUrl, weight = index)
        return
    }
    val bean = getExposureData("", gridName, moduleName, moduleCode, contentId, operationContent, jumpUrl, weight = index)
    ExposureUtil.getInstance().statisticsExposure(Exposure("storeapp_ad_exp", bean.getHomeExposureJson()))
}

/** A card pendant's click (HomeCardPendantView), in the names of its [bindExposure]; traceId is the oms id. */
fun statisticAdClick(
    gridName: String, moduleName: String, moduleCode: String, contentId: String, operationContent: String,
    jumpUrl: String, traceId: String, index: Int
) = statisticAdClick("", gridName, moduleName, moduleCode, contentId, operationContent,
    page_url = jumpUrl, omsId = traceId, weight = index)

/**
 * A narrower form of bindExposure for hot-zone cells: it sets only module, module_code,
 * adPosition, adId, adName, experiment_id, code and weight. It attaches the same two exposures to
 * the view.
 */
fun bindHotZoneExp(
    view: View, module: String = "",
    moduleCode: String = "", experiment_id: String = "",
    adPosition: String = "", adId: String = "",
    adName: String = "", omsId: String = "",
    weight: Int = -999999
) {
    val bean = HomeExposureJson().apply {
        this.module = module
        this.module_code = moduleCode
        this.adPosition = adPosition
        this.adId = adId
        this.adName = adName
        this.experiment_id = experiment_id
        this.code = omsId
        this.weight = weight
    }
    ExposureUtil.attachExposure(
        view,
        Exposure("storeapp_ad_exp", bean.getHomeExposureJson())
    )

    ExposureUtil.attachCommonProperties(
        view, Exposure(
            COMMON_PROPERTIES, SensorCommonPropertyJson().sensorCommonProperty
        )
    )

}

/**
 * Keys for the four filter fields that statisticModuleClickOrExp always writes.
 */
private const val MODULE_NAME = "module_name"
private const val DEVICE_SELECT = "device_select"
private const val DEVICE_TYPE = "device_type"
private const val MODEL_SELECT = "model_select"
private const val BRAND_SELECT = "brand_select"

/**
 * Wraps eventJson in an EventData and hands it to the statistic implementation's reportByOBus
 * under eventGroup, which defaults to "monitor". The payload is logged only when
 * ApmClient.logEnable is set. Nothing is sent when reportEnable() is false or getStatisticImpl()
 * returns null. Any exception is printed and logged, so callers never see a failure.
 */
fun eventTrackOBus(eventGroup: String = "monitor", event: String, eventJson: JSONObject) {
    try {
        if (ApmClient.logEnable) {
            LogUtils.i("HomeStatisticUtils", "eventTrackOBus eventJson: $eventJson")
        }

        val eventData = EventData<JSONObject>()
        eventData.data = eventJson
        if (ApmClient.reportEnable()) {
            StatisticProxyManager.getStatisticImpl()?.reportByOBus(eventGroup, event, eventData)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtils.i("HomeStatisticUtils", "eventTrackOBus error: $e")
    }
}

//返回曝光埋点数据
fun getExposureData(
    pageId: String = "", module: String,
    moduleCode: String, adPosition: String = "",
    adId: String = "", adName: String = "",
    pageUrl: String = "", skuId: String = "",
    omsId: String = "", weight: Int = -999999,
    itemtype: String = "", addetail: String = "",
    attach: String = "",attach2:String="", transparent: String="",others: List<Pair<String, String>>? = null
): HomeExposureJson {
    // Same field mapping as the view-bound bindExposure, but the bean is returned instead of
    // attached. This lets a caller report it directly, as the view-less pendant bindExposure does.
    return HomeExposureJson().apply {
        this.pageId = pageId
        this.module = module
        this.module_code = moduleCode
        this.adPosition = adPosition
        this.adId = adId
        this.adName = adName
        this.page_url = pageUrl
        this.sku_id = skuId
        this.code = omsId
        this.weight = weight
        this.item_type = itemtype
        this.addetail = addetail
        this.attach = attach
        this.attach2 = attach2
        this.transParent = transparent
        if (others != null && others.isNotEmpty()) {
            setOthers(others)
        }
    }
}

//获取曝光index
fun getStatisticsPosition(pos: Int): String {
    // Pads single digits to two characters: 3 gives "03", while 12 gives "12". Any value up to 9
    // takes the prefix, so -1 gives "0-1".
    return if (pos <= 9) {
        "0$pos"
    } else {
        pos.toString()
    }
}

/**
 * Event name sent by reportPageSwipeTrip.
 */
private const val PAGE_SWIPE_TRIP = "Page_swipe_trip"

/**
 * Sends "storeapp_ad_clk" at once with path, module, ad and adUrl fields. Every key is written
 * even when its value is the empty default.
 */
fun placardContentClk(
    firstPath: String = "",
    secondPath: String = "",
    code: String = "",
    moduleName: String = "",
    moduleId: String = "",
    adPosition: String = "",
    weight: String = "",
    adName: String = "",
    adTitle: String = "",
    adUrl: String = ""
) {
    val bean = SensorsBean()
    bean.setValue("first_lvl_path", firstPath)
    bean.setValue("second_lvl_path",secondPath)
    bean.setValue("code",code)
    bean.setValue("module",moduleName)
    bean.setValue("module_id",moduleId)
    bean.setValue("adPosition",adPosition)
    bean.setValue("weight",weight)
    bean.setValue("adName",adName)
    bean.setValue("adTitle",adTitle)
    bean.setValue("adUrl",adUrl)
    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
}

/**
 * The exposure counterpart of placardContentClk. It has no adUrl, and it is reported immediately
 * as "storeapp_ad_exp" rather than attached to a view.
 */
fun placardContentExp(
    code: String = "",
    firstPath: String = "",
    secondPath: String = "",
    moduleName: String = "",
    moduleId: String = "",
    adPosition: String = "",
    weight: String = "",
    adName: String = "",
    adTitle: String = ""
) {
    val bean = SensorsBean()
    bean.setValue("first_lvl_path",firstPath)
    bean.setValue("second_lvl_path",secondPath)
    bean.setValue("code",code)
    bean.setValue("module",moduleName)
    bean.setValue("module_id",moduleId)
    bean.setValue("adPosition",adPosition)
    bean.setValue("weight",weight)
    bean.setValue("adName",adName)
    bean.setValue("adTitle",adTitle)
    StatisticsUtil.sensorsStatistics("storeapp_ad_exp", bean)
}
/**
 * Event name sent by reportDropDynamicExp.
 */
private const val DROP_DYNAMIC_EXP = "Drop_dynamic_exp"
fun reportDropDynamicExp(
    code:String = "",
    moduleCode: String = "",
    moduleId: String = "",
    weight:String = "",
    adName: String ="",
    adUrl: String =""
){
    // module_nm is always a fixed literal here, whatever the caller passes; the other six keys are
    // written even when empty.
    val bean = SensorsBean()
    bean.setValue("code",code)
    bean.setValue("module_nm","首页下拉楼层")
    bean.setValue("module_code",moduleCode)
    bean.setValue("module_id",moduleId)
    bean.setValue("weight",weight)
    bean.setValue("adName", adName)
    bean.setValue("adUrl", adUrl)
    StatisticsUtil.sensorsStatistics(DROP_DYNAMIC_EXP, bean)
}
/**
 * Sends a "custom_monitor" event in the default "monitor" group, with c1 fixed to
 * "home_performance", c2 set to the tab name and c3 set to the oms id. JSONObject.put declares
 * JSONException, which is caught here.
 */
fun reportHomeScrollStop(tabName:String,omsId: String){
    try {
        var jsonObject = JSONObject()
        jsonObject.put("c1","home_performance")
        jsonObject.put("c2",tabName)
        jsonObject.put("c3",omsId)
        eventTrackOBus(event = "custom_monitor", eventJson = jsonObject)
    }catch (e:Exception){
        e.printStackTrace()
    }

}
/**
 * The caller picks the event name, so one function serves both click and exposure. module is used
 * only to look up first and second level paths in PagePathMap and is not written itself.
 * element_nm is added only when non-empty. Any exception is discarded without logging.
 */
fun reportNearShopClickOrExp(event:String,module: String = "",
                            omsId:String ="",moduleCode:String = "",
                             moduleId:String="",moduleName:String="",
                             element_nm: String = ""
){
    try {
        val bean = SensorsBean()
        bean.setValue("module_nm",moduleName)
        val pathInfo = PagePathMap.getPathInfo(module)
        bean.setValue("first_lvl_path",pathInfo.fistPath)
        bean.setValue("second_lvl_path",pathInfo.secondPath)
        bean.setValue("module_code",moduleCode)
        bean.setValue("module_id",moduleId)
        bean.setValue("code",omsId)
        if (element_nm.length>0){
            bean.setValue("element_nm",element_nm)
        }
        StatisticsUtil.sensorsStatistics(event, bean)
    }catch (e:Exception){

    }

}
/**
 * Writes the same seven keys as reportDropDynamicExp, including the same fixed module_nm. It adds
 * swipe_config, copywriting and swipe_deep and sends Page_swipe_trip.
 */
fun reportPageSwipeTrip(
    code:String = "",
    moduleCode: String = "",
    moduleId: String = "",
    weight:String = "",
    adName: String ="",
    adUrl: String ="",
    swipeConfig: String="",
    copyWriting: String="",
    swipeDeep: String=""
){
    val bean = SensorsBean()
    bean.setValue("code",code)
    bean.setValue("module_nm","首页下拉楼层")
    bean.setValue("module_code",moduleCode)
    bean.setValue("module_id",moduleId)
    bean.setValue("weight",weight)
    bean.setValue("adName", adName)
    bean.setValue("adUrl", adUrl)
    bean.setValue("swipe_config", swipeConfig)
    bean.setValue("copywriting", copyWriting)
    bean.setValue("swipe_deep", swipeDeep)
    StatisticsUtil.sensorsStatistics(PAGE_SWIPE_TRIP, bean)
}
/**
 * 广告位点击上报
 * @param pageId 页面id
 * @param module 楼层/模块id
 * @param moduleCode 楼层/模块编码
 * @param adPosition 广告位置(顺序)
 * @param adId 广告id
 * @param adName 广告名称
 * @param couponId 优惠券id
 * @param skuId 商品id
 * @param weight 加权标识
 */
fun statisticAdClick(pageId: String = "", module: String,
                     moduleCode: String, adPosition: String,
                     adId: String = "", adName: String = "",
                     attach: String = "",
                     attach2:String="", couponId: String = "",
                     page_url: String = "", skuId: String?=null,
                     omsId: String = "", weight: Int = 0, itemtype: String = "", addetail: String = "",transparent: String="", list: List<Pair<String, String>>? = null) {
    // Fields from page_id to addetail are always written. The rest are conditional: sku_id only
    // when non-null (an empty string still counts), coupon_ID and page_url only when not blank
    // (whitespace-only is skipped), and code and transparent whenever the length is non-zero,
    // whitespace included.
    val bean = SensorsBean()
    bean.setValue("page_id", pageId)
    bean.setValue("module", module)
    bean.setValue("module_code", moduleCode)
    bean.setValue("adPosition", adPosition)
    bean.setValue("adId", adId)
    bean.setValue("adName", adName)
    bean.setValue("attach", attach)
    bean.setValue("attach2", attach2)
    bean.setValue("weight", weight)
    bean.setValue("item_type", itemtype)
    bean.setValue("addetail", addetail)
    skuId?.let {
        bean.setValue("sku_id", skuId)
    }
    if (couponId.isNotBlank()) {
        bean.setValue("coupon_ID", couponId)
    }
    if (page_url.isNotBlank()) {
        bean.setValue("page_url", page_url)
    }
    if (omsId.length > 0) {
            bean.setValue("code", omsId)
    }
    if (transparent.length>0){
        bean.setValue("transparent", transparent)
    }
    // Extra pairs are written after all fixed fields, and their keys are whatever the caller
    // passes.
    if (list != null && list.isNotEmpty()) {
        list?.forEach {
            bean.setValue(it.first, it.second)
        }
    }

    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
}

/**
 * 优惠券领取上报
 * @param couponSource 优惠券来源
 * @param couponId 优惠券Id
 */
fun statisticGetCoupon(couponSource: String, couponId: String) {
    // Both keys are always written, even when empty.
    val bean = SensorsBean()
    bean.setValue("coupon_source", couponSource)

    bean.setValue("coupon_ID", couponId)
    StatisticsUtil.sensorsStatistics("coupon_get", bean)
}

/**
 * UXI热区广告位点击上报
 * @param module 楼层/模块id
 * @param moduleCode 楼层/模块编码
 * @param adPosition 广告位置(顺序)
 * @param adId 广告id
 * @param adName 广告名称
 * @param experiment_id 实验id
 * @param weight 加权标识
 */
fun statisticHotZoneAdClick(module: String, moduleCode: String,
                            adPosition: String, adId: String = "",
                            adName: String = "", experiment_id: String = "",
                            weight: String = "", omsId: String = "", item_id: String = "") {
    // Unlike statisticAdClick, weight is a String here and there is no page_id. code and item_id
    // are added only when non-empty.
    val bean = SensorsBean()
    bean.setValue("module", module)
    bean.setValue("module_code", moduleCode)
    bean.setValue("adPosition", adPosition)
    bean.setValue("adId", adId)
    bean.setValue("adName", adName)
    bean.setValue("experiment_id", experiment_id)
    bean.setValue("weight", weight)

    if (omsId.length > 0) {
        bean.setValue("code", omsId)
    }
    if (item_id.length > 0) {
        bean.setValue("item_id", item_id)
    }
    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
}

/**
 * 模块点击上报
 * @param module 模块id
 * @param moduleName 模块名称
 * @param code 模块所属活动的编码
 * @param eventId 需要上报的神策的事件id
 */
fun statisticModuleClickOrExp(
    module: String = "",
    moduleName: String = "",
    code: String? = "",
    module_code:String? ="",
    attach: String? = "",
    deviceSelect: String = "",
    deviceType: String = "",
    moduleSelect: String = "",
    brandSelect: String = "",
    eventId: String = "",
    element_id: String? = "",
    element_nm: String? = "",list: List<Pair<String, String>>? = null) {
    // code, module_code and attach may be null and are passed to setValue unchecked.
    val bean = SensorsBean()
    bean.setValue("module", module)
    bean.setValue(MODULE_NAME, moduleName)
    bean.setValue("code", code)
    bean.setValue("module_code", module_code)
    bean.setValue("attach", attach)

    // TextUtils.isEmpty is true for both null and "", so either one omits the key. element_nm is
    // stored under "element_name".
    if (!TextUtils.isEmpty(element_id)){
        bean.setValue("element_id", element_id)
    }
    if (!TextUtils.isEmpty(element_nm)){
        bean.setValue("element_name", element_nm)
    }
    //设备分类筛选
    bean.setValue(DEVICE_SELECT, deviceSelect)
    //手机类型筛选
    bean.setValue(DEVICE_TYPE, deviceType)
    //新机型筛选
    bean.setValue(MODEL_SELECT, moduleSelect)
    //品牌筛选
    bean.setValue(BRAND_SELECT, brandSelect)

    // Paths come from PagePathMap keyed by module. With the default module of "", the lookup uses
    // the empty key.
    val pathInfo = PagePathMap.getPathInfo(module)
    bean.setValue("first_lvl_path", pathInfo.fistPath)
    bean.setValue("second_lvl_path", pathInfo.secondPath)
    if (list != null && list.isNotEmpty()) {
        list?.forEach {
            bean.setValue(it.first, it.second)
        }
    }
    // eventId is used as given; with its default it is the empty string.
    StatisticsUtil.sensorsStatistics(eventId, bean)
}
