/*
 * Turns the feed's sources into RecommendProductCardInfoBean entries and banner pages: JSON
 * answers are parsed with Gson, protobuf related products are flattened detail by detail, and
 * banner pages are copied field by field. getSsoId reads the account through the router's user
 * service. Each converter returns an empty list on null input.
 */
package com.heytap.store.product_support.util

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.heytap.store.business.component.entity.BannerDetail
import com.heytap.store.payment.data.Products
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.DecimalFormatUtils
import com.heytap.store.product_support.data.BannerInfoVo
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.usercenter.IStoreUserService

/** The signed-in account's ssoid ("" when signed out or without a user service). */
fun getSsoId(): String =
    HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.account?.ssoid.orEmpty()

/**
 * The feed's JSON answer to entries: its "data" is the list of entries, either directly or under
 * "data.list" (each entry in RecommendProductCardInfoBean's field names).
 */
fun recommendJsonToBean(json: String?): List<RecommendProductCardInfoBean> {
    // Null or empty input gives no entries before the parser runs.
    if (json.isNullOrEmpty()) return emptyList()
    val root = JsonParser.parseString(json)
    // An answer that is a bare array or primitive has no "data" to read.
    if (!root.isJsonObject) return emptyList()
    // A missing "data" key gives no entries.
    val data = root.asJsonObject.get("data") ?: return emptyList()
    val list: JsonArray = when {
        data.isJsonArray -> data.asJsonArray
        // Example: {"data":{"list":[...]}} takes the inner array; {"data":{}} or a "list" that is
        // not an array falls to the else branch and gives no entries.
        data.isJsonObject && (data as JsonObject).get("list")?.isJsonArray == true -> data.getAsJsonArray("list")
        else -> return emptyList()
    }
    val gson = Gson()
    // Elements that are not objects (nulls, numbers) are dropped, so they never reach Gson.
    return list.filter { it.isJsonObject }.map { gson.fromJson(it, RecommendProductCardInfoBean::class.java) }
}

/** The product detail page's related products (protobuf) as product entries of the feed. */
fun productsPbToBean(products: Products?): List<RecommendProductCardInfoBean> {
    val result = mutableListOf<RecommendProductCardInfoBean>()
    products?.details?.forEach { detail ->
        detail?.infos?.forEach { info ->
            if (info != null) {
                // skuId falls back to id, then 0; prices are formatted only when present and stay
                // null otherwise; transparent, sceneId, expId, strategyId and logId come from the
                // detail, so all infos of one detail share them.
                result.add(
                    RecommendProductCardInfoBean(
                        recommendType = 1,
                        skuId = info.skuId ?: info.id ?: 0,
                        title = info.title.orEmpty(),
                        secondTitle = info.secondTitle,
                        link = info.link.orEmpty(),
                        picUrl = info.url.orEmpty(),
                        leftPrice = info.price?.let { DecimalFormatUtils.priceFormat(it, false) },
                        rightPrice = info.originalPrice?.let { DecimalFormatUtils.priceFormat(it, false) },
                        prefix = info.pricePrefix,
                        suffix = info.priceSuffix,
                        nameLabel = info.nameLabel,
                        transparent = detail.transparent,
                        sceneId = detail.sceneId,
                        expId = detail.expId,
                        strategyId = detail.strategyId,
                        retrieveId = info.retrieveId,
                        logId = detail.logId,
                        weight = info.weight
                    )
                )
            }
        }
    }
    return result
}

/** A banner entry's pages as the component banner's pages, each [viewWidth] wide. */
fun bannerInfoVOPbTpBean(bannerInfo: List<BannerInfoVo?>?, viewWidth: Int): List<BannerDetail> =
    bannerInfo.orEmpty().filterNotNull().map { info ->
        BannerDetail().apply {
            title = info.title
            link = info.link
            pic = info.pic
            video = info.video
            // Every page gets the same width, the caller's view width.
            this.viewWidth = viewWidth
        }
    }
