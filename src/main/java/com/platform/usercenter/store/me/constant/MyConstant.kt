/*
 * Holds the shared keys of the me page module: floor config codes, the member grade numbers that
 * GradeUtils switches on, entry codes, event keys and cache identifiers. FLOOR_CODE_027200 is the
 * default path segment of UcMeApiService.getFloorInfo and the code sent by
 * UcMeReportUtil.bindUserCenterViewClick.
 */
package com.platform.usercenter.store.me.constant

object MyConstant {

    /**
     * 我的页模块接口配置code
     */
    const val ME_DEFAULT_OMS_ID: String = "027101" //我的页
    const val FLOOR_CODE_027200: String = "027200"//我的页个人中心,
    const val FLOOR_CODE_027201: String = "027201"
    const val FLOOR_CODE_027202: String = "027202"

    /**
     * GradeUtils gives only grades 2 to 4 their own color and icon; NORMAL and any other value
     * land in its else branch.
     */
    const val VIP_GRADE_CODE_NORMAL = 1 //普通
    const val VIP_GRADE_CODE_SILVER = 2 //银卡
    const val VIP_GRADE_CODE_GOLD = 3 //金卡
    const val VIP_GRADE_CODE_DRILL = 4//钻卡

    const val MESSAGE_CODE: String = "HomeTab_MsgCenter" //消息
    const val COINABLE_CODE: String = "coinable" //个人资产
    const val GOODSCAR_CODE: String = "goodsCar" //购物车
    const val SETTING_CODE: String = "setting" //设置
    const val CREDIT_CODE: String = "credit" //ATM积分
    const val COUPON_CODE: String = "coupon" //个人卡券

    const val REFRESH_DATA = "refreshData"

    /**
     * event Key
     */
    const val VIP_CTA_FUNCTION_MODEL_CHANGE_EVENT = "cta_function_model_change_event"
    const val VIP_ACCOUNT_LOGIN_EVENT = "usercenter_account_login_event"
    const val VIP_ACCOUNT_LOGOUT_EVENT = "usercenter_account_logout_event"

    // 缓存标识
    val USER_EXTRA_CACHE_CODE: String = "user_extra_cache_code"
    /**
     * Like the key above, these cache keys are plain val, not const, so they are not compile-time
     * constants and cannot be used as annotation arguments.
     */
    val USER_INFO_DETAIL_CODE: String = "user_info_detail_code"
    val MEMBER_DETAIL_CACHE_CODE: String = "member_detail_cache_code"
    val RESERVE_INFO_CACHE_CODE: String = "reserve_info_cache_code"
    val FLOOR_INFO_CACHE_CODE: String = "floor_info_cache_code"
    val FLOOR_EQUITY_INFO_CACHE_CODE: String = "floor_equity_info_cache_code"


}
