/*
 * Holds string constants for RN routing: deep-link prefixes built by joining the scheme and host,
 * activity route paths, web page addresses, and the key names used in launch bundles and event
 * messages. Composed values are compile-time concatenations, so changing a base constant changes
 * every link built from it.
 */
package com.heytap.store.business.rn.service

/**
 * The constants sit in a companion object, so they are read as RnConstant.NAME without creating an
 * instance.
 */
class RnConstant {
    companion object {
        /**
         * Scheme
         */
        const val DEEP_LINK_SCHEME = "mallapp://"

        /**
         * Domain
         */
        const val DEEP_LINK_HOST = "www.mall.example/app/store/"

        /**
         * DEEP_LINK_ROOT writes the host text out literally, without the trailing slash, so it has
         * to be kept in step with DEEP_LINK_HOST by hand. DEEP_LINK_FOR_APP, by contrast, joins
         * both constants and ends with a slash, so suffixes like "rn" are appended with no leading
         * slash.
         */
        const val DEEP_LINK_ROOT = "${DEEP_LINK_SCHEME}www.mall.example/app/store"

        // app端跳转Deep Link前缀
        const val DEEP_LINK_FOR_APP = "${DEEP_LINK_SCHEME}${DEEP_LINK_HOST}"
        /**
         *  RNActivity DeepLink
         */
        const val RN_ACTIVITY_DP = "${DEEP_LINK_FOR_APP}rn"

        /**
         * RNActivity Path
         */
        const val RN_ACTIVITY_PATH = "/rncomponent/RNActivity"

        /**
         * 透明 RNActivity PATH
         */
        const val RN_TRANSPARENT_ACTIVITY_PATH = "/rncomponent/RNTransparentActivity"

        /**
         * 底部弹窗Path
         */
        const val RN_BOTTOM_POP_ACTIVITY_PATH = "/rncomponent/BottomPopViewActivity"

        /**
         *  底部弹窗的DeepLink
         */
        const val RN_BOTTOM_POP_ACTIVITY_DP = "${DEEP_LINK_FOR_APP}bottom_pop_rn"

        /**
         *   商品详情页面-选规格弹窗
         */
        const val RN_PRODUCT_ATTRIBUTE_POPUP_DP = "${DEEP_LINK_FOR_APP}rn/product/attribute"

        //订单支付成功页
        const val RN_PAYMENT_SUCCESS_DP = "${DEEP_LINK_FOR_APP}rn/payment/success"

        //商品搜索发现页
        const val RN_PRODUCT_SEARCH_DISCOVER_DP = "${DEEP_LINK_FOR_APP}rn/product/search?componentName=Search&bundleName=product"
        /**
         * 购物车页面 rn的web
         */
        const val RN_CART_URL="https://web.mall.example/cn/app/cart/index?pageSource=main"

        /**
         * 首页服务 rn的web
         */
        const val RN_HOME_SERVICE_URL = "https://web.mall.example/cn/rn/service/index"

        /**
         * KEY_COMPONENT_NAME RN模块名称
         */
        const val KEY_COMPONENT_NAME = "componentName"

        /**
         * KEY_BUNDLE_NAME RN bundle 名称
         */
        const val KEY_BUNDLE_NAME = "bundleName"

        /**
         * KEY KEY_COMMON_BUNDLE
         */
        const val KEY_COMMON_BUNDLE = "commonBundle"

        /**
         * KEY KEY_BUSINESS_BUNDLE
         */
        const val KEY_BUSINESS_BUNDLE = "businessBundle"
        /**
         * KEY RN 流水号字段
         */
        const val KEY_SERIAL = "serial"

        /**
         *  用于RN 端进行埋点区分的页面唯一标识符
         */
        const val KEY_EVENT_TAG = "event_tag"


        //会员黑卡开卡
        const val RN_BLACK_CARD_PAY_DP = "${DEEP_LINK_FOR_APP}local_rn/member/blackCardPay?transparentBg=true"
        /**
         * This path is the pay deep link with the DEEP_LINK_FOR_APP prefix and the
         * transparentBg=true query removed, plus a leading slash.
         */
        const val RN_BLACK_CARD_PAY_PATH = "/local_rn/member/blackCardPay"

        //会员权益
        const val RN_BLACK_CARD_RIGHTS_DP = "${DEEP_LINK_FOR_APP}local_rn/member/blackCardRights"
        /**
         * The rights path relates to its deep link in the same way, and that link carries no
         * query.
         */
        const val RN_BLACK_CARD_RIGHTS_PATH = "/local_rn/member/blackCardRights"

        // 全局通用的三大模块的bundle名称
        const val KEY_BUNDLE_NAME_ORDER = "order"
        const val KEY_BUNDLE_NAME_COMMON = "common"
        const val KEY_BUNDLE_NAME_WIDGET = "widget"

        // NCRN 订单详情页面-弹框
        const val KEY_ORDER_DETAIL_POP_VIEW = "OrderDetailPopView"
        // NCRN 支付完成通知
        const val KEY_RN_NOTIFY_PAY_RESULT = "notifyPayResult"
        /**
         * Like the two keys above it, this value is a bare event or view name, not a URL.
         */
        const val KEY_NCRN_searchDefaultRefresh = "searchDefaultRefresh"

        // KEY_PAGE RN page key
        const val KEY_PAGE = "page"

        // KEY_INIT_OPTIONS 初始弹窗的属性
        const val KEY_INIT_OPTIONS = "param"

        /**
         * The value is exactly the constant's own name.
         */
        const val EVENT_TYPE_RECOMMEND_SWITCH_CHANGE = "EVENT_TYPE_RECOMMEND_SWITCH_CHANGE"
    }
}
