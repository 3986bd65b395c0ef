package com.heytap.store.homemodule.data

import com.heytap.store.base.core.statistics.bean.SensorsBean
import com.heytap.store.homemodule.data.blackcard.BlackMemberDetailVo

/** One module (floor) of the store home page as the server sends it, with the report beans bound to it. */
open class HomeDataBean(
    var componentCode: String = "",
    var details: List<HomeItemDetail>? = null,
    var title: String = "",
    var headerInfo: HomeItemHeaderInfo? = null,
    var seq: Int = 0,
    var id: Int = 0,
    var modelCode: Int = 0,
    var moduleCode: String = "",
    var styleInfo: HomeItemStyleInfo? = null,
    var blackMemberDetailVo: BlackMemberDetailVo? = null,
    var extensionObj: Any? = null,
    var listIndex: Int = 0,
    var deviceData: DeviceDetailData? = null,
    var isPad: Boolean = false,
    var currentTime: Long = 0
) {
    var clickReportBean: SensorsBean? = null
    var exposureReportBean: SensorsBean? = null

    /** The report mark the recommend feed of this module sends along ("buryPoint"). */
    var buryPoint: String? = null
}
