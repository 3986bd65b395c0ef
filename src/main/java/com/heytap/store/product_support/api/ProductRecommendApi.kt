/*
 * Declares the Retrofit calls behind the recommendation feed, a product's related items and the
 * feedback on a card. The section feed returns its body as a plain String for the caller to parse.
 * The related-products call is tagged with the "pb" response format and yields Products.
 * RecommendProductBuilderWrapper builds this service over whichever HTTP client is current.
 */
package com.heytap.store.product_support.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.payment.data.Products
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The recommendation feed's calls: the feed of a section (JSON, see recommendJsonToBean), the
 * product detail page's related products (protobuf) and the "not interested" feedback of a card.
 */
interface ProductRecommendApi {

    @GET("/goods/v1/recommend/products")
    fun getRecommendProductsData(
        @Query("showArea") showArea: String,
        @Query("sectionId") sectionId: String,
        @Query("recommendSwitch") recommendSwitch: String,
        @Query("contentSectionId") contentSectionId: String,
        @Query("infoFlowId") infoFlowId: String,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String,
        @Query("skuId") skuId: String,
        @Query("sourceType") sourceType: Int?,
        @Query("requestModuleCode") requestModuleCode: String,
        @Query("requestModuleName") requestModuleName: String,
        @Query("ssoid") ssoid: String,
        @Query("clientIp") clientIp: String,
        @Query("labelSwitch") labelSwitch: String,
        @Query("fromStayStrategy") fromStayStrategy: String,
        @Query("goodsNameType") goodsNameType: Int?,
        @Query("goodsPicType") goodsPicType: Int?,
        @Query("goodsLabelSwitch") goodsLabelSwitch: String,
        @Query("goodsFixedLabelSwitch") goodsFixedLabelSwitch: String,
        @Query("previewTime") previewTime: Long?,
        @QueryMap otherParams: Map<String, String>
    ): Observable<String>

    /**
     * Unlike the String feed above, this response is tagged "pb" and arrives already parsed as
     * Products.
     */
    @ResponseFormat("pb")
    @GET("/goods/v1/recommend/related")
    fun getNewRecommendProductsData(
        @Query("skuId") skuId: String,
        @Query("sceneCode") sceneCode: String,
        @Query("sceneName") sceneName: String,
        @Query("clientIp") clientIp: String,
        @Query("ssoid") ssoid: String,
        @Query("sectionId") sectionId: String,
        @Query("page") page: String,
        @Query("pageSize") pageSize: String
    ): Observable<Products>

    /**
     * contentId and threadId may be null, and a null one is left out of the URL.
     */
    @GET("/goods/v1/recommend/feedback")
    fun feedBackRecommendLists(
        @Query("reason") reason: String,
        @Query("contentId") contentId: String?,
        @Query("threadId") threadId: String?
    ): Observable<String>
}
