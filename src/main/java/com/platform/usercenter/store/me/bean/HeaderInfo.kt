/*
 * Holds a header block's colors, title, more entry, picture and pendant settings; every field has
 * a default, so any can be omitted.
 */
package com.platform.usercenter.store.me.bean

import com.heytap.store.homemodule.data.AdvertPendantInfo

/**
 * Only pic, picLink and advertPendantInfo are var, so only they can be reassigned after
 * construction.
 */
data class HeaderInfo constructor(
    val colorScroll: String = "",
    val colorTitle: String = "",
    val isShowMore: Boolean = false,
    val isShowPic: Boolean = false,
    val moreText: String = "",
    val pendantShow: Boolean = false,
    var pic: String = "",
    val picField: String = "",
    val picJson: String = "",
    val picJsonField: String = "",
    var picLink: String = "",
    val picTitle: String = "",
    val styleFillet: Int = 0,
    val title: String = "",
    val titleShow: Boolean = false,
    val titleStyle: Int = 0,
    val moreLink: String = "",
    var advertPendantInfo: AdvertPendantInfo? = null,  //头像挂载信息
    val moreIsLogin: Boolean = false
)
