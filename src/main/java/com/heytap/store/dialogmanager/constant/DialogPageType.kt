package com.heytap.store.dialogmanager.constant

/**
 * 弹窗所属页面
 */
enum class DialogPageType(val value: String) {
    /**
     * 所有页面
     */
    ALL_PAGE("all_page"),

    /**
     * 首页
     */
    HOME("home"),

    /**
     * 商详
     */
    PRODUCT_DETAIL("product_detail"),

    /**
     * 机锦首页
     */
    JIMU("jimu"),

    /**
     * 文章详情页
     */
    ARTICLE_DETAIL("article_detail")

}
