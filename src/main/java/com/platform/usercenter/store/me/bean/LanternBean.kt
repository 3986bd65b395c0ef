/*
 * Pairs a result code with a list of LanternData entries.
 */
package com.platform.usercenter.store.me.bean

data class LanternBean(
    val code: Int,
    val data: List<LanternData>
)
