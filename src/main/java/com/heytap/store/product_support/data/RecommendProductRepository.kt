/*
 * Fetches recommended product cards as an Observable list of RecommendProductCardInfoBean,
 * choosing between two endpoints. Product-detail requests go to a dedicated API whose response is
 * converted by productsPbToBean. All other requests first encode their list and flag parameters as
 * strings, then go to the general recommend API, whose response is converted by
 * recommendJsonToBean.
 */
package com.heytap.store.product_support.data

import com.google.gson.JsonArray
import com.heytap.network.RetrofitManager
import com.heytap.store.product_support.api.ProductRecommendApi
import com.heytap.store.product_support.util.productsPbToBean
import com.heytap.store.product_support.util.recommendJsonToBean
import io.reactivex.Observable

fun getRecommendData(
    showArea: String,
    sectionId: String,
    recommendSwitch: String,
    page: String,
    pageSize: String,
    skuId: String,
    sourceType: Int? = null,
    requestModuleName: String = "",
    requestModuleCode: String = "",
    ssoid: String = "",
    clientIp: String = "",
    identityDistinct: Int? = null,
    labelSwitch: List<Int>? = null,
    isProductDetail: Boolean = false,
    contentSectionId: String = "",
    fromStayStrategy: Boolean = false,
    infoFlowId: String = "",
    goodsPicType: Int? = null,
    goodsNameType: Int? = null,
    goodsPrefix: List<Int>? = null,
    goodsLabelSwitch: List<Int>? = null,
    previewTime: Long? = null,
    otherMapParams: Map<String,String>? = null
):  Observable<List<RecommendProductCardInfoBean>>{
    // 构建 labelSwitch JSON 字符串，为空时为 "[]"
    val labelSwitchJson = JsonArray().apply {
        (labelSwitch ?: listOf()).forEach { value -> add(value) }
    }.toString()

    // 货品标签 prefix
    val goodsLabelSwitchJson = goodsPrefix?.takeIf { it.isNotEmpty() }?.let {
        // For example, goodsPrefix [1, 2, 3] becomes "1,2,3". A null or empty list gives "", and
        // so does any exception thrown while joining.
        try {
            it.joinToString(",")
        } catch (e: Exception) {
            ""
        }
    } ?: ""

    // 货品标签 fixed
    val goodsFixedLabelSwitchJson = goodsLabelSwitch?.takeIf { it.isNotEmpty() }?.let {
        // This string is sent as goodsFixedLabelSwitch, while the goodsPrefix string above is sent
        // as goodsLabelSwitch.
        try {
            it.joinToString(",")
        } catch (e: Exception) {
            ""
        }
    }?:""

    // This path uses only skuId, clientIp, ssoid, page and pageSize, with a fixed module code and
    // name. Every other parameter is ignored.
    if (isProductDetail){
        return RetrofitManager.getApiService(ProductRecommendApi::class.java).getNewRecommendProductsData(skuId,
            "rs_1727700",
            "商详-底部相关推荐",
            clientIp,
            ssoid,
            "rs_1727700",
            page,
            pageSize)
            .map {
                productsPbToBean(it)
            }
    }
    // fromStayStrategy is sent as "1" when true and "" otherwise. A null otherMapParams is
    // replaced by an empty map.
    return recommendProductBuilderWrapper.productRecommendApi.getRecommendProductsData(
        showArea,
        sectionId, recommendSwitch,
        contentSectionId,  // content section id
        infoFlowId,
        page,
        pageSize,
        skuId,
        sourceType,
        requestModuleCode,
        requestModuleName,
        ssoid,
        clientIp,
        labelSwitchJson,
        if (fromStayStrategy) { "1" } else { "" },
        goodsNameType,
        goodsPicType,
        goodsLabelSwitch = goodsLabelSwitchJson,
        goodsFixedLabelSwitch = goodsFixedLabelSwitchJson,
        previewTime,
        otherMapParams?:emptyMap()
    ).map {
        recommendJsonToBean(it)
    }
}
