package com.heytap.store.business.component.entity

/**
 * @Desc 图片卡片
 **/
data class ImageCardEntity(
        var title: String = "",
        var subTitle: String = "",
        var bgImage: String = "",
        var iconImage: String = "",
        var startColor: String = "",
        var endColor: String = "",
        var deepLink: String = ""
)
