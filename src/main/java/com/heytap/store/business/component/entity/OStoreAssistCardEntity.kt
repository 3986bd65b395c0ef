package com.heytap.store.business.component.entity

import com.heytap.store.base.core.statistics.bean.SensorsBean

/** One ad card of the assist floor, as the advert service sends it, with its exposure report once made. */
class OStoreAssistCardEntity(
    var adId: String? = null,
    var adName: String? = null,
    var adType: String? = null,
    var adDetail: String? = null,
    var title: String? = null,
    var secondTitle: String? = null,
    var buttonDesc: String? = null,
    var pic: String? = null,
    var link: String? = null,
    var isLogin: Boolean = false,
    var transparent: String? = null
) {
    var exposureReportBean: SensorsBean? = null
}
