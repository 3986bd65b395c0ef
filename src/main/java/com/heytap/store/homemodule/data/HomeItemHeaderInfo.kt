package com.heytap.store.homemodule.data

import com.heytap.store.base.core.statistics.bean.SensorsBean

/** The header of a home module: its title and the "more" entry with its link. */
open class HomeItemHeaderInfo(
    var title: String? = null,
    var moreText: String? = null,
    var moreLink: String? = null
) {
    var clickReportBean: SensorsBean? = null
}
