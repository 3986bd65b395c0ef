/*
 * Holds the shop statistics event names and property keys used for reporting, along with shared
 * mutable state: an init flag, the member level order and the report endpoint. Callers set the
 * level with setLeveOrder, and memberLevel then maps it to a card name.
 */
package com.platform.usercenter.shop.common.util

import com.platform.usercenter.mctools.env.EnvConstantManager

class UcSensorConstant{
    companion object{
        /**
         * 是否已初始店铺sdk的神策数据库
         */
        var isStoreSensorInit = false
        /**
         * Fallback that memberLevel returns for any order outside 1 to 4, including null. It is
         * always null, so those cases give no level.
         */
        private val defaultMemberLevel : String?=null
        /**
         * Readable from anywhere but written only through setLeveOrder; null means no level is
         * known.
         */
        var leveOrder: Int?=null
            private set

        fun setLeveOrder(order: Int?) {
            leveOrder = order
        }
        /**
         * Recomputed on every read from leveOrder, so it always follows the latest setLeveOrder
         * call. For example, order 3 gives goldcard and order 5 gives null.
         */
        val memberLevel: String?
            get() {
                return when (leveOrder) {
                    1 -> {
                        "commoncard"
                    }
                    2 -> {
                        "silvercard"
                    }
                    3 -> {
                        "goldcard"
                    }
                    4 -> {
                        "diamondcard"
                    }
                    else -> defaultMemberLevel
                }
            }
        /**
         * 取普通点击item:(包括小部件功能、导航、卡片、模块、更多)
         */
        val CLICK_FUNC_EVET = "Prod_Func_Clk"
        /**
         * 普通曝光item:(包括小部件功能、导航、卡片、模块、更多)
         */
        val EXPOSURE_FUNC_EVET = "Prod_Func_Exp"
        /**
         * 酒店 机票等卡片点击
         */
        val CLICK_REPORT_EVET = "Prod_Source_Clk"
        /**
         * 酒店 机票等卡片曝光
         */
        val EXPOSURE_REPORT_EVET = "Prod_Source_Exp"
        /**
         * 打开店铺sdk初始化店铺神策数据库耗时
         */
        val OPEN_STORE_SDK_INIT = "Myoppo_Store_Sdk_Start"
        /**
         * 分享事件
         */
        val ShareClick_EVET = "ShareClick"
        /**
         * 分享图层事件
         */
        val ShareFloatLayerView_EVET = "ShareFloatLayerView"
        /**
         * 分享图层点击事件
         */
        val ShareFloatLayerClick_EVET = "ShareFloatLayerClick"


        val share_url = "share_url"
        val page_title = "page_title"
        val share_position = "share_position"
        val share_type = "share_type"
        val share_channel = "share_channel"
        // 1.1公共参数
        // 1.页面公共参数
        val page_id = "page_id"
        val page_nm = "page_nm"
        //2.模块公共参数
        val module_nm = "module_nm"
        val module_code = "module_code"
        val module_id = "module_id"
        val adPosition = "adPosition"
        val adName = "adName"
        val adTitle = "adTitle"
        val weight = "weight"
        val code = "code"
        val adUrl = "adUrl"
        //3.商品公共参数
        val sku_id = "sku_id"
        val source_type = "source_type"
        val s_channel = "s_channel"
        //4.会员中心公共参数
        val membership_level = "membership_level" //会员等级 普卡=commoncard，银卡=silvercard，金卡=goldcard，白金卡=diamondcard，无卡=nocard，非会员=nomember
        // 9.2元素类型公共参数
        val element_id = "element_id" //元素id
        val element_nm = "element_nm" //额外字段
        //4. 账户公共参数
        val ssoid = "ssoid"
        /**
         * Evaluated once, when the companion is first loaded, so a later environment change is not
         * picked up unless this is reassigned. Environment 0 selects the mem_production project
         * and any other value selects the mem_default project.
         */
        var reportUrl = if ((EnvConstantManager.getInstance().ENV() == 0)) ("https://sa.shop.example/sa?project=mem_production") else ("https://sa.shop.example/sa?project=mem_default")

    }
}
