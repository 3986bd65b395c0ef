/*
 * Builds home-page analytics payloads for item exposures and clicks from a HomeItemDetail. The
 * exposure functions fill a HomeExposureJson and pass it, with the item's view, to
 * StoreExposureUtils.attachHomePageExposure. The click functions fill a SensorsBean and send it at
 * once as the "storeapp_ad_clk" event through StatisticsUtil.sensorsStatistics. When goodsForm is
 * present, both click paths also write recommendation ids into SensorsBean's static state before
 * calling attachCommonValue, so that shared state holds the values from the latest click. Wherever
 * item fields are filled from goodsForm, a skuId of -1 gives item_id "9999" and item_type
 * "others".
 */
package com.heytap.store.homemodule.statistics

import android.content.Context
import android.view.View

import com.heytap.store.base.core.statistics.StatisticsUtil
import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.homemodule.data.HomeItemDetail

/**
 * adId is the sku id as text, or empty when goodsForm or skuId is null. omsId becomes the code
 * field; pageId and extra pairs are never set here.
 */
fun exposeDataReport(
    infoBean: HomeItemDetail,
    view: View,
    position: Int,
    tabName: String,
    moduleName: String,
    id: String = "",
    omsId: String
) {
    val homeExposureJson = HomeExposureJson()
    homeExposureJson.setModule(StoreExposureUtils.getModuleName(view.getContext(), tabName, moduleName))
    homeExposureJson.setToolid("0000")
    homeExposureJson.setAdPosition(position.toString())
    homeExposureJson.setAdId(infoBean.goodsForm?.skuId?.toString()?:"")
    homeExposureJson.setAdName(infoBean.title)
    homeExposureJson.module_code = id
    homeExposureJson.setCode(omsId)
    StoreExposureUtils.attachHomePageExposure(view, homeExposureJson, null)
}

/**
 * Unlike the variant above, this one takes no omsId and sets no code. It copies pageId and the
 * extra pairs only when they are non-empty, so empty inputs leave the bean's own values untouched.
 */
fun exposeDataReport(
    infoBean: HomeItemDetail,
    view: View,
    position: Int,
    tabName: String,
    moduleName: String,
    id: String = "",
    pageId:String = "",
    others:List<Pair<String,String>>,
) {
    val homeExposureJson = HomeExposureJson()
    homeExposureJson.setModule(StoreExposureUtils.getModuleName(view.getContext(), tabName, moduleName))
    homeExposureJson.setToolid("0000")
    homeExposureJson.setAdPosition(position.toString())
    homeExposureJson.setAdId(infoBean.goodsForm?.skuId?.toString()?:"")
    homeExposureJson.setAdName(infoBean.title)
    homeExposureJson.module_code = id
    pageId.let {
        if (it.isNotEmpty()) {
            homeExposureJson.pageId = it
        }
    }
    // others cannot be null here, so let only scopes the value; an empty list leaves others unset.
    others.let {
        if(it.isNotEmpty()){
            homeExposureJson.others = others
        }
    }
    StoreExposureUtils.attachHomePageExposure(view, homeExposureJson, null)
}

fun clickDataReport(
    context: Context,
    position: Int,
    tabName: String,
    moduleName: String,
    infoBean: HomeItemDetail,
    id: String = "",
    pageId:String = "",
    others:MutableList<Pair<String?,String?>>? = null,
    adDetail: String = "",
    omsId: String = "",
    weightInt: Int = -999999
) {
    val sensorsBean = SensorsBean()
    sensorsBean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, moduleName))
    sensorsBean.setValue("adPosition", position.toString())
    sensorsBean.setValue("page_id", pageId)
    sensorsBean.setValue("module_code", id)
    // adId and adName are sent only for goodsCardType 1; other card types omit both keys.
    val type = infoBean.goodsCardType
    if (type == 1) {
        val skuId = infoBean.goodsForm?.skuId
        sensorsBean.setValue("adId", skuId?.toString() ?: "")
        sensorsBean.setValue("adName", infoBean.title)
    }
    val goodsForm = infoBean.goodsForm
    goodsForm?.let {
        // This writes static state on SensorsBean, not on this bean, so it carries over to beans
        // built later.
        SensorsBean.transparent = it.transparent
        SensorsBean.updateRecommendCommonValue(
            it.sectionId,
            it.sceneId,
            it.expId,
            it.strategyId,
            it.retrieveId,
            it.logId
        )
        sensorsBean.setValue("transparent", it.transparent)
        sensorsBean.setValue("item_id", if (it.skuId != -1) it.skuId.toString() else "9999")
        sensorsBean.setValue("item_type", if (it.skuId != -1) "goods" else "others")
        sensorsBean.attachCommonValue()
        sensorsBean.setValue("experiment_id", StatisticsUtil.experimentId)
        sensorsBean.setValue("is_recommendation", it.isRecommendation)
        // This weight is overwritten at the end by weightInt. With the default of -999999, the
        // event always reports -999999, not goodsForm's weight.
        sensorsBean.setValue("weight", it.weight)
    }
    // The pairs are applied after the goodsForm fields, so a pair keyed "item_id" or "transparent"
    // replaces those values. The pairs still come before addetail, code and weight.
    others.let {
        if(!it.isNullOrEmpty()){
            it.forEach{pair->
                sensorsBean.setValue(pair.first,pair.second)
            }
        }
    }

    // Empty adDetail or omsId leaves those keys out entirely rather than sending empty strings.
    if (adDetail.isNotEmpty()) {
        sensorsBean.setValue("addetail", adDetail)
    }
    if (omsId.isNotEmpty()) {
        sensorsBean.setValue("code", omsId)
    }
    sensorsBean.setValue("weight", weightInt)
    StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean)
}

fun clickGoodsDataReport(
    context: Context,
    detail: HomeItemDetail?,
    tabName: String,
    moduleName: String,
    productClassId: String,
    omsId: String,
    weightInt: Int
) {
    // When detail is null, no event is sent.
    detail?.let { info ->
        val bean = SensorsBean()
        bean.setValue("module", StoreExposureUtils.getModuleName(context, tabName, moduleName))
        bean.setValue("module_code", productClassId)
        info.goodsForm?.let {
            SensorsBean.transparent = it.transparent
            SensorsBean.updateRecommendCommonValue(it.sectionId, it.sceneId, it.expId, it.strategyId, it.retrieveId, it.logId)
            bean.setValue("transparent", it.transparent)
            bean.setValue("item_id", if (it.skuId != -1) it.skuId.toString() else "9999")
            bean.setValue("item_type", if (it.skuId != -1) "goods" else "others")
            bean.setValue("is_recommendation", it.isRecommendation)
            // As in clickDataReport, this weight is replaced by weightInt further down.
            bean.setValue("weight", it.weight)
            bean.attachCommonValue()
        }
        bean.setValue("toolid", "0000")
        bean.setValue("adId", info.goodsForm?.skuId.toString())
        bean.setValue("adName", info.title)
        // Position comes from the item itself, not from a caller argument, and addetail is always
        // derived by StoreExposureUtils.getAdDetail.
        bean.setValue("adPosition", info.position.toString())
        bean.setValue("addetail", StoreExposureUtils.getAdDetail(info))
        bean.setValue("attach2", info.link)
        bean.setValue("code", omsId)
        bean.setValue("weight", weightInt)
        StatisticsUtil.sensorsStatistics("storeapp_ad_clk", bean)
    }
}

/**
 * The recommendation exposure adds the same recommendation ids that click events send, but stores
 * them on the HomeExposureJson instead of in SensorsBean's static state.
 */
fun exposeDataReportForRecommend(
    infoBean: HomeItemDetail,
    view: View,
    position: Int,
    tabName: String,
    moduleName: String,
    id: String = "",
    pageId:String = "",
    others:MutableList<Pair<String?,String?>>? = null,
    omsId:String = "",
    weightInt: Int = -999999
) {
    val homeExposureJson = HomeExposureJson()
    homeExposureJson.setModule(StoreExposureUtils.getModuleName(view.getContext(), tabName, moduleName))
    homeExposureJson.module_code = id
    homeExposureJson.setToolid("0000")
    homeExposureJson.setAdPosition(position.toString())
    homeExposureJson.setAdId(infoBean.goodsForm?.skuId?.toString()?:"")
    homeExposureJson.setAdName(infoBean.title)
    homeExposureJson.setCode(omsId)

    pageId.let {
        if (it.isNotEmpty()) {
            homeExposureJson.pageId = it
        }
    }
    others?.let {
        if(it.isNotEmpty()){
            homeExposureJson.others = it
        }
    }
    // weightInt is set before the goodsForm block, and nothing later changes it, so the caller's
    // value (default -999999) is what gets reported.
    homeExposureJson.setWeight(weightInt)
    infoBean.goodsForm?.let {
        homeExposureJson.transParent = it.transparent
        homeExposureJson.setItem_id(if (it.skuId != -1) it.skuId.toString() else "9999")
        homeExposureJson.setItem_type(if (it.skuId != -1) "goods" else "others")
        homeExposureJson.setSection_id(it.sectionId)
        homeExposureJson.setScene_id(it.sceneId)
        homeExposureJson.setExp_id(it.expId)
        homeExposureJson.setStrategy_id(it.strategyId)
        homeExposureJson.setRetrieve_id(it.retrieveId)
        homeExposureJson.setLog_id(it.logId)
        homeExposureJson.setExperiment_id(StatisticsUtil.experimentId)
        homeExposureJson.setIs_recommendation(it.isRecommendation)
        //无货的时候
        it.noStockType?.let{ stockType ->
            if(stockType==20){
                it.noStockStr?.let{ stockStr ->
                    if(stockStr.isNotEmpty()){
                        homeExposureJson.setAddetail(stockStr)
                    }
                }
            }
        }
    }
    StoreExposureUtils.attachHomePageExposure(view, homeExposureJson, null)
}
