/*
 * Holds LanternDetailBean items, starting from an empty list, and a per-line field count that
 * defaults to three.
 */
package com.platform.usercenter.store.me.bean

import androidx.annotation.Keep

@Keep
data class CommonToolListBean(
    var commonToolListBean: ArrayList<LanternDetailBean> = ArrayList(),
    var fieldNumPerLine: Int = 3
)
