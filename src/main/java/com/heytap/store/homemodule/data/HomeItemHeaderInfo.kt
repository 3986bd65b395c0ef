package com.heytap.store.homemodule.data

import com.heytap.store.base.core.statistics.bean.SensorsBean

/**
 * The header of a home module: its title (shown when titleShow, in titleStyle and colorTitle, or a
 * title picture), the "more" entry with its text, link and login need, the header picture (pic,
 * with its size JSON) and the pendant advert it may carry.
 */
open class HomeItemHeaderInfo(
    var title: String? = null,
    var moreText: String? = null,
    var moreLink: String? = null
) {
    var clickReportBean: SensorsBean? = null
    var colorScroll: String? = null
    var colorTitle: String? = null
    var isShowMore: Boolean = false
    var isShowPic: Boolean = false
    var moreIsLogin: Boolean = false
    var pic: String? = null
    var picField: String? = null
    var picJson: String? = null
    var picJsonField: String? = null
    var picLink: String? = null
    var picTitle: String? = null
    var styleFillet: Int = 0
    var titleShow: Boolean = false
    var titleStyle: Int = 0
    var pendantShow: Boolean = false
    var advertPendantInfo: AdvertPendantInfo? = null
}
