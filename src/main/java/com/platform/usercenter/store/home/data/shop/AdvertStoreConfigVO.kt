package com.platform.usercenter.store.home.data.shop

import androidx.annotation.Keep
import com.heytap.store.base.core.statistics.bean.SensorsBean

/**
 * 门店广告卡片信息
 */
@Keep
data class AdvertStoreConfigVO(
   var permissionReportBean: SensorsBean? = null,
   var clickReportBean: SensorsBean? = null,
   var exposureReportBean: SensorsBean? = null,
   var storeType: Int = 0,
   var storeTypeName: String? = null,
   // 背景图
   var cellBackgroundPic: String? = null,
   var moreStoreButton: String? = null,
   var moreStoreButtonJumpLink: String? = null,
   var nearStoreButton: String? = null,
   var storeInfo: AdvertStoreInfoVO? = null,
   var labelInfoList: List<AdvertStoreLabelInfo>? = null

)
