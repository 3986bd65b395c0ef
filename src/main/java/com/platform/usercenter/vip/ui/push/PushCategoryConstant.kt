/*
 * Shared constants for the push-notification category screens. They cover the JSON keys of a
 * switch payload, trace type ids, category names, list view types, page-state codes and a channel
 * id. The class has a private constructor and an init block that throws, so it cannot be
 * instantiated.
 */
package com.platform.usercenter.vip.ui.push

class PushCategoryConstant private constructor() {

    init {
        throw IllegalStateException("PushHelper class")
    }

    companion object {
        const val NOTIFICATION = "notification"

        /**
         * save the status of switch
         */
        const val PUSH_PARAM_SWITCHSTATUS = "switchStatus"

        /**
         * save the name of switch
         */
        const val PUSH_PARAM_CATEGORY = "category"

        const val TRACE_TYPE_ID_ONE = "1"

        const val TRACE_TYPE_ID_SIX = "6"

        const val TRACE_TYPE_ID_THREE = "3"

        const val TRACE_TYPE_ID_FIVE = "5"

        val ACCOUNT_SECURITY = "ACCOUNT_SECURITY"

        val SERVICE_NOTICE = "SERVICE_NOTICE"

        val VIP_RIGHTS = "VIP_RIGHTS"

        val PROMOTIONS = "PROMOTIONS"

        /**
         * List view types 4 and 5 do not overlap the page-state codes 1 to 3.
         */
        const val VIEW_TYPE_PUSH_TITLE = 4

        const val VIEW_TYPE_PUSH_ITEM = 5

        const val DEFAULT_VIEW = 1

        const val FAIL_VIEW = 2

        const val NORMAIL_VIEW = 3


        const val PUSH_CHANNELID = "usercenter"
    }


}
