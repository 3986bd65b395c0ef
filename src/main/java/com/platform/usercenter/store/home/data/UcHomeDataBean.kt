/*
 * Extends the shared home module record by passing all of its constructor arguments through
 * unchanged, and adds one mutable list of store advert cards.
 */
package com.platform.usercenter.store.home.data

import androidx.annotation.Keep
import com.heytap.store.homemodule.data.DeviceDetailData
import com.heytap.store.homemodule.data.HomeDataBean
import com.heytap.store.homemodule.data.HomeItemHeaderInfo
import com.heytap.store.homemodule.data.HomeItemStyleInfo
import com.heytap.store.homemodule.data.blackcard.BlackMemberDetailVo
import com.platform.usercenter.store.home.data.shop.AdvertStoreConfigVO

@Keep
class UcHomeDataBean(
    componentCode: String,
    details: List<UcHomeItemDetail2>?,
    title: String,
    headerInfo: HomeItemHeaderInfo?,
    seq: Int, id: Int, modelCode: Int,
    moduleCode: String, styleInfo: HomeItemStyleInfo?, blackMemberDetailVo: BlackMemberDetailVo?,
    extensionObj: Any?, listIndex: Int, deviceData: DeviceDetailData?, isPad: Boolean, currentTime: Long,
    var storeList: List<AdvertStoreConfigVO>?

) : HomeDataBean(componentCode, details, title, headerInfo, seq, id, modelCode, moduleCode, styleInfo, blackMemberDetailVo, extensionObj, listIndex, deviceData, isPad, currentTime)
