/*
 * Holds the key names used for network request parameters. The keys are grouped as common and
 * signing fields, device and locale details, paging, comment and topic queries, store site,
 * messages, topics and users. Callers share these constants, so renaming a value changes what
 * every request sends.
 */
package com.heytap.store.base.core.http

/**
 * 网络请求参数键名
 */
object ParameterKey {

    const val BIZ_CONTENT = "biz_content"
    const val METHOD = "method"
    const val APP = "app"
    const val TOKEN = "token"
    /**
     * A different key from IMEI_SIGN ("imeiSignature"), so the two must not be swapped.
     */
    const val IMEI_WITH_SIGNATURE = "imeiWithSignature"
    const val VERSION = "version"
    const val CHARSET = "charset"
    const val CLIENT_ID = "client_id"
    const val SIGN = "sign"
    const val SIGN_TYPE = "sign_type"
    const val CURRENT_TIME = "currentTime"
    const val ACCESS_TOKEN = "access_token"
    const val DEVICE_TYPE = "deviceType"
    /**
     * The value is "deviceMode", not a model key. Keep it exactly as the server expects.
     */
    const val DEVICE_MODE = "deviceMode"
    const val ROM_VERSION = "romVersion"
    const val ANDROID_VERSION = "androidVersion"
    const val DEVICE_NAME = "deviceName"
    const val LANG = "lang"
    const val REGION = "region"
    const val IMEI = "imei"
    const val IMEI_SIGN = "imeiSignature"
    const val DEVICE_STRING = "deviceString"
    /**
     * Written with a lowercase "p" in "oneplusPhone", unlike the constant's name.
     */
    const val ONE_PLUS_PHONE = "oneplusPhone"
    const val THEME_MODE = "themeMode"
    const val MODULE_KEY = "moduleKey"
    const val FILTER_GROUP_QUERY = "filterGroupQuery"
    const val COUNTRY_CODE = "countryCode"
    const val DEVICE_ID = "deviceId"
    const val PACKAGE_NAME = "packageName"
    const val LAT = "lat"
    const val LNG = "lng"

    /**
     * 客户端
     */
    const val CLIENT = "client"

    /**
     * 页码
     */
    const val LAST_INDEX = "lastIndex"
    /**
     * Used with LAST_INDEX for cursor-style paging.
     */
    const val PAGE_SIZE = "pageSize"

    /**
     * 评论请求常量
     */
    const val LAST_TOPIC_ID = "lastTopicId"
    const val ACTIVITY_ID = "activityId"
    const val ACTIVITY_TYPE = "activityType"
    const val CATEGORY_ID = "categoryId"
    const val TOPIC_MODULE_TYPE = "topicModuleType"

    /**
     * 站点标识
     */
    const val STORE_TYPE = "storeType"

    /**
     * 商城地址
     */
    const val STORE_VIEW_CODE = "storeViewCode"

    /**
     * 内容详情Url
     */
    const val TOPIC_CONTENT_URL = "topicContentUrl"

    /**
     * 消息
     */
    const val ID = "id"
    /**
     * Holds a list of IDs, unlike the single-message ID key above.
     */
    const val MESSAGE_IDS = "messageIds"
    const val LAST_MESSAGE_ID = "lastMessageId"
    const val RECEIVE_MESSAGE = "receiveMessage"

    /**
     * 话题
     */
    const val TOPIC_ID = "topicId"
    const val THUMBS_UP_COUNT = "thumbsUpCount"
    const val VIEW_COUNT = "viewCount"
    const val STATUS = "status"

    /**
     * 用户
     */
    const val USER_ID = "userId"
    const val USER_NAME = "userName"
    const val SETTLE_CHANNEL = "settleChannel"
    /**
     * All lowercase "pincode". Matching is case-sensitive, so the spelling matters.
     */
    const val PIN_CODE = "pincode"

}
