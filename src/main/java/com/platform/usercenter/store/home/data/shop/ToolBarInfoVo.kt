/*
 * Wraps a response: an Int code and a message around a single ToolBarData.
 */
package com.platform.usercenter.store.home.data.shop

data class ToolBarInfoVo(
    val code: Int,
    val data: ToolBarData,
    val message: String
)
