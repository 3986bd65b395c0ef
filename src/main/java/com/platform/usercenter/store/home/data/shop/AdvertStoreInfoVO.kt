/*
 * Describes one advertised store: its ID, name and code, distance and opening time kept as text,
 * an Int cloud-shop flag, two links and a list of map info entries. Every property is mutable and
 * has a default.
 */
package com.platform.usercenter.store.home.data.shop

import androidx.annotation.Keep
import com.platform.usercenter.store.home.util.AdvertStoreMapInfo

@Keep
data class AdvertStoreInfoVO(var shopId: String? = null,
                             var shopName: String? = null,
                             var shopCode: String? = null,
                             var shopDistance: String? = null,
                             var openTime: String? = null,
                             var isCloudShop: Int = 0,
                             var link: String? = null,
                             var navigationDefaultLink: String? = null,
                             var mapInfoList: List<AdvertStoreMapInfo>? = null,
)
