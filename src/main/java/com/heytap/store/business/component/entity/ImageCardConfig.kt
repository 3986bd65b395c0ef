package com.heytap.store.business.component.entity

import android.graphics.drawable.GradientDrawable

/**
 * @Desc 图片卡片配置
 **/
data class ImageCardConfig(
        var showCount: Int = 3,
        // 背景圆角
        var bgRadius: Float = 16f,
        // 渐变方向
        var orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
        // 图片间距
        var itemMargin: Int = 8,
        // 边框颜色
        var borderColor: String = "#FFFFFF"
)
