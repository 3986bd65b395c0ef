/*
 * Holds ad display data: picture, colors, click url, guide switch and text, and close button
 * colors, each defaulting to an empty string or false.
 */
package com.heytap.store.homemodule.data.twolevel

import androidx.annotation.Keep

@Keep
data class TwoLevelBean(
    val id: String = "",
    //字体颜色
    val tipColor: String = "",
    //广告图片
    val adPic: String = "",
    //背景颜色
    val backgroundColor: String = "",
    //点击跳转地址
    val url: String = "",
    //是否展示引导效果
    val guideEffectSwitch: Boolean = false,
    //引导效果文案
    val guideEffectText: String = "",
    //关闭按钮背景颜色
    val closeBtnBackgroundColor: String = "",
    //关闭按钮字体颜色
    val closeBtnTextColor: String = "",

    var moduleCode: String = "",
    var moduleId: String = "",
    var weight: String = "",
    var adName: String = "",
)
