/*
 * Groups the string constants used for data reporting into nested objects by role: event groups,
 * event IDs, parameter keys, parameter values and error texts. Callers see only the exact strings,
 * so a change in spelling or case changes what matches. Because these are const val, their values
 * are inlined into callers at compile time, and a module built against an old value keeps it until
 * rebuilt. ReportIntentUtil reads Params.SOURCE_FROM, MESSAGE_ID and PUSH_DATA and compares
 * against PushSourceType.PUSH_SERVICE.
 */
package com.heytap.store.base.core.datareport.constant

object Constant {

    /**
     * 应用实时监控组
     */
    object EventGroup {
        /**
         * This is the only event group value defined here.
         */
        const val APP_PLATFORM_APM = "app_platform_apm"
    }

    /**
     * 事件ID
     */
    object EventID {
        /** 下载文件埋点  */
        const val DOWNLOAD_START = "download_file_download_start" //下载开始
        /**
         * Each download event shares the prefix download_file_download_ and ends in start, succeed
         * or failed, a suffix scheme that most groups below follow.
         */
        const val DOWNLOAD_SUCCEED = "download_file_download_succeed" //下载成功
        const val DOWNLOAD_FAILED = "download_file_download_failed" // 下载失败

        /** 图片选择埋点  */
        const val PICK_START = "image_pick_pick_start" //图片选择开始
        const val PICK_SUCCEED = "image_pick_pick_succeed" //图片选择成功
        const val PICK_FAILED = "image_pick_pick_failed" //图片选择失败

        /** 分享埋点  */
        const val SHARE_START = "share_business_share_start" //分享开始
        const val SHARE_SUCCEED = "share_business_share_succeed" //分享成功
        const val SHARE_FAILED = "share_business_share_failed" //分享失败
        const val SHARE_CANCELED = "share_business_share_canceled" //分享取消
        /**
         * Unlike the start, succeed, failed and canceled events above, this one marks a display
         * step rather than an outcome.
         */
        const val SHARE_PANEL_SHOWED = "share_business_share_panel_showed" // 分享面板展示

        /** 模块加载埋点  */
        const val HOMEPAGE_START = "page_start_homePage_start" //启动首页
        /**
         * Page events follow page_start_, then a camelCase page segment, then start, resume or
         * succeed. The page segment must keep its case, for example homePage.
         */
        const val HOMEPAGE_RESUME = "page_start_homePage_resume" //首页返回
        const val COMPARE_START = "page_start_compare_start" //启动对比页
        const val COMPARE_SUCCEED = "page_start_compare_succeed" //对比页加载完成
        const val PRODUCTDETAIL_PAGE_START = "page_start_productDetailPage_start" //启动商详页
        const val PRODUCTDETAIL_PAGE_RESUME = "page_start_productDetailPage_resume" //商详页返回
        const val BANKOFFER_START = "page_start_bankOffer_start" //启动分期页
        const val BANKOFFER_SUCCEED = "page_start_bankOffer_succeed" //分期页加载完成
        const val CHECKOUT_START = "page_start_checkout_start" //启动结算页
        const val CHECKOUT_SUCCEED = "page_start_checkout_succeed" //结算页加载完成
        const val SPEC_START = "page_start_spec_start" //启动详情页
        const val SPEC_SUCCEED = "page_start_spec_succeed" //详情页加载完成

        /**
         * These two pages have a start and a succeed event but no resume event.
         */
        const val FEEDBACK_START = "page_start_feedback_start" // 启动回馈页
        const val FEEDBACK_SUCCEED = "page_start_feedback_succeed" // 回馈页加载完成
        const val ADDCART_START = "page_start_addCart_start" // 启动加购页
        const val ADDCART_SUCCEED = "page_start_addCart_succeed" // 加购页加载完成

        const val CATEGORY_PAGE_START = "page_start_categoryPage_start" //启动分类页
        const val CATEGORY_PAGE_RESUME = "page_start_categoryPage_resume" //分类页返回

        /** 以旧换新页  */
        const val TRADEIN_START = "page_start_tradeIn_start" //启动以旧换新商品列表页
        /**
         * The trade-in pair follows the same page_start_ pattern as the page events above.
         */
        const val TRADEIN_SUCCEED = "page_start_tradeIn_succeed" //以旧换新商品列表加载完成

        /** 推送埋点  */
        const val MESSAGE_LANDING_PAGE_RESUME = "message_push_message_landing_page_resume" // 消息落地页返回上报
        /**
         * Both push events share the prefix message_push_message_.
         */
        const val MESSAGE_RECEIVED = "message_push_message_received" //接收到消息

        /** 保险埋点  */
        const val INSURANCE_START = "page_start_insurance_start" //启动保险列表页
        /**
         * The insurance pair also uses the page_start_ prefix.
         */
        const val INSURANCE_SUCCEED = "page_start_insurance_succeed" //保险列表加载完成

        /** 定位业务埋点  */
        const val LOCATION_START = "location_business_location_start" //定位开始
        const val LOCATION_SUCCEED = "location_business_location_succeed" //定位成功
        /**
         * These are event IDs. The LocationMsg values further down are separate strings and do not
         * share this prefix.
         */
        const val LOCATION_FAILED = "location_business_location_failed" //定位失败

        /** 账户登录  */
        const val USER_LOGIN_FETCH_USERINFO_SUCCEED = "user_login_fetch_user_info_succeed" //获取用户信息成功
        const val USER_LOGIN_FETCH_USERINFO_FAILED = "user_login_fetch_user_info_failed" //获取用户信息失败
        /**
         * The login values use the two-word prefix user_login_ without the repeated subgroup
         * segment that other groups carry.
         */
        const val USER_LOGIN_ACCOUNT_SUCCEED = "user_login_account_succeed" //账户登录成功
        const val USER_LOGIN_ACCOUNT_FAILED = "user_login_account_failed" //账户登录失败
        const val USER_LOGIN_ACCOUNT_CANCELED = "user_login_account_canceled" //账户登录取消
        const val USER_LOGIN_START = "user_login_start" //启动登录
        const val USER_LOGIN_START_ACCOUNT_APP = "user_login_start_account_app" //启动账号应用登录
        const val USER_LOGIN_TOKEN_EMPTY = "user_login_token_empty" //token为空

        /** 原生页面加载错误  */
        const val IMAGE_LOAD_ERROR = "ui_native_error_image_load_error" //图片加载失败
        const val VIDEO_LOAD_ERROR = "ui_native_error_video_load_error" //视频加载失败
        const val PAGE_EMPTY = "ui_native_error_page_empty" //页面内容缺失
        /**
         * All four native UI errors share the prefix ui_native_error_.
         */
        const val UI_NATIVE_ERROR_RN_PAGE = "ui_native_error_rn_page" //rn页面加载埋点

        /** web页加载失败  */
        const val WEB_ERROR_WEB_ERROR = "ui_web_error_web_error" //页面加载错误
        const val WEB_ERROR_SSL_ERROR = "ui_web_error_ssl_error" //页面ssl错误
        const val WEB_ERROR_CROSS_DOMAIN = "ui_web_error_cross_domain" //页面跨域错误
        const val WEB_ERROR_NON_HTTPS = "ui_web_error_non_https" //页面非https:// 开头
        /**
         * The web errors share the prefix ui_web_error_. Each names a distinct reason a page was
         * rejected or failed.
         */
        const val WEB_ERROR_NON_WHITELIST = "ui_web_error_non_whitelist" //页面url不在白名单

        /** 请求错误上报  */
        const val RESULT_ERROR = "net_request_error_result_error" //接口200返回但errcode不为0

        /** API异常日志事件上报  */
        const val DATA_FIELD_ERROR = "mallapi_data_error_data_field_error" // 接口200返回但是data下的关键字段不在白名单内
        /**
         * Both this and its neighbours start with mallapi_data_error_data_.
         */
        const val DATA_RESULT_EMPTY = "mallapi_data_error_data_result_empty" //接口200返回但是data下的result为empty
        const val DATA_TOKEN_EXPIRED = "mallapi_data_error_data_token_expired" // 后台用户身份校验提示token失效或无效

        /** rx出错事件上报  */
        const val RX_ACTION_ERROR = "rx_action_error"
        /** SDK接口返回结果不在约定中  */
        const val SDK_GUID_INTERFACE_ERROR =
            "third_party_sdk_error_sdk_guid_interface_error" // GUID

        /**
         * The middle segment of each SDK error, such as guid or account, equals the matching
         * SDKName value. The suffix tells apart interface errors from init errors.
         */
        const val SDK_ACCOUNT_INTERFACE_ERROR =
            "third_party_sdk_error_sdk_account_interface_error" // 账户

        const val SDK_RISK_CONTROL_INTERFACE_ERROR =
            "third_party_sdk_error_sdk_risk_control_interface_error" // 风控

        const val SDK_OPUSH_INTERFACE_ERROR =
            "third_party_sdk_error_sdk_opush_interface_error" // OPUSH

        const val SDK_OBUS_INTERFACE_ERROR =
            "third_party_sdk_error_sdk_obus_interface_error" // OBUS

        /**
         * The init errors reuse the same SDK segments as the interface errors, with the suffix
         * _init_error.
         */
        const val SDK_GUID_INIT_ERROR = "third_party_sdk_error_sdk_guid_init_error"//GUID
        const val SDK_RISK_CONTROL_INIT_ERROR = "third_party_sdk_error_sdk_risk_control_init_error"//RISK_CONTROL
        const val SDK_ACCOUNT_INIT_ERROR = "third_party_sdk_error_sdk_account_init_error"//账号
        const val SDK_OPUSH_INIT_ERROR = "third_party_sdk_error_sdk_opush_init_error"//OPUSH
        const val SDK_OBUS_INIT_ERROR = "third_party_sdk_error_sdk_obus_init_error"//OBUS

        /** 系统属性异常  */
        const val PERMISSION_ERROR = "system_property_error_permission_error" // 系统属性error错误_权限error错误
        /**
         * EventID.IMEI_ERROR and Params.IMEI_ERROR share a name but hold different strings, so
         * references must be qualified by their object.
         */
        const val IMEI_ERROR = "system_property_error_imei_error" // 系统属性error错误_imeierror错误
        const val SN_ERROR = "system_property_error_sn_error" // 系统属性error错误_snerror错误

        /** 其他信息属性异常  */
        const val OTHER_PROPERTY_ERROR = "system_property_error_other_property_error" // 系统属性error错误_其他属性异常
    }

    /**
     * 参数名
     */
    object Params {
        /**
         * Params mixes two kinds of value: key names such as whiteList, and fixed message texts
         * such as the *_ERROR strings further down.
         */
        const val WHITE_LIST = "whiteList"      // WebView访问合法性

        const val URL = "store_url"
        const val FIRST_LOAD_URL = "firstLoadUrl"
        const val ERROR_MESSAGE = "error_message" // 标准错误场景字段
        const val ERROR_CODE = "err_code" // 公共属性字段
        const val INTERFACE = "interface" // 请求接口
        const val METHOD = "method" // 请求接口方法，SDK需要额外添加方法名用作参数
        const val CONTEXT_ID = "context_id"
        const val RESPONSE_ID = "responseId"
        const val IS_CACHE = "isCache" // 是否访问缓存
        const val PROPERTY = "property" // 系统属性error错误
        const val ERROR_FIELD_LIST = "error_field_ist" // 接口错误字段
        const val TOKEN = "token" // 账号登录用户token
        const val SCHEME = "scheme" // 第三方应用scheme
        const val PLATFORM = "platform" // 三方平台
        const val SDK_NAME = "sdk_name"
        const val LANDING_PAGE = "landing_page"
        /**
         * These three keys serve as both Intent extra names and fragment argument names in
         * ReportIntentUtil. Renaming one breaks any sender that uses the old name.
         */
        const val PUSH_DATA = "push_data"
        const val MESSAGE_ID = "message_id"
        const val SOURCE_FROM = "source_from"
        /**
         * These are readable message texts containing spaces, not keys. Params.SN_ERROR differs
         * from EventID.SN_ERROR.
         */
        const val SERIAL_NUMBER_ERROR = "serialNumber is error"
        const val OS_VERSION_ERROR = "osVersion is error"
        const val VERSION_CODE_ERROR = "versionCode is error"
        const val VERSION_NAME_ERROR = "versionName is error"
        const val PERMISSIONS_ERROR = "permissions is error"
        const val IMEI_ERROR = "imei is error"
        const val DEVICE_UUID_ERROR = "device UUID is error"
        /**
         * A null Android ID and an invalid one get separate messages.
         */
        const val ANDROID_ID_NULL_ERROR = "android id is null"
        const val ANDROID_ID_ERROR = "android id is error id"
        const val SN_ERROR = "sn is error"
        /**
         * The key is named eventGroup, and EventGroup above holds the only group value defined.
         */
        const val EVENT_GROUP = "eventGroup" // 应用测量组
        const val STACK = "stack" // 堆栈
        const val TYPE = "type"
        const val PRODUCT_CODE = "product_code"
        const val FEEDBACK_URL = "feedback_url"
        const val COMPARE_URL = "compare_url"
        const val BANK_ID = "bank_id"
        const val INSURANCE_ID = "insurance_id"
        /**
         * PanelType below defines the strings system and custom.
         */
        const val PANEL_TYPE = "panelType"
        const val IS_PANEL_SHOW = "isPanelShow"
        const val IS_NEED_REPORT = "isNeedReport"
        /**
         * Like URL, this key carries the store_ prefix that most other keys lack.
         */
        const val IS_DEEP_LINK = "store_isDeepLink" // 从android H5进入RN
        const val PAGE_NAME = "page_name"
        const val IMAGE_URL = "image_url"
        const val VIDEO_URL = "video_url"
        /**
         * Keys mix camelCase and snake_case, for example currentTimeMillis beside page_name, and
         * must be written exactly.
         */
        const val CURRENT_TIME_MILLIS = "currentTimeMillis" //页面加载时间戳
        const val DEVICE_ID = "deviceId"
        const val PHONE_MODEL = "phone_model"
        const val PERMISSION_LIST = "permissionList"
        const val MESSAGE_TITLE = "message_title"
        /**
         * The key sent is count, not the constant's name.
         */
        const val VIEW_COUNT = "count" //页面打开次数
    }


    /**
     * 系统属性异常：property
     */
    object Property {
        /**
         * Casing differs between entries, for example VersionCode against osVersion, so each value
         * must be matched exactly as written.
         */
        const val SN = "sn"
        const val IMEI = "imei"
        const val DEVICE_UUID = "deviceUuid"
        const val ANDROID_ID = "androidId"
        const val PERMISSIONS = "permissions"
        const val OS_VERSION = "osVersion"
        const val VERSION_CODE = "VersionCode"
        const val VERSION_NAME = "VersionName"
        const val SERIAL_NUMBER = "serialNumber"
    }

    /**
     * sdk参数：sdk_name
     */
    object SDKName {
        /**
         * Each value equals the middle segment of the third_party_sdk_error event IDs, for example
         * risk_control.
         */
        const val GUID = "guid"
        const val RISK_CONTROL = "risk_control"
        const val NAME_ACCOUNT = "account"
        const val OBUS = "obus"
        const val OPUSH = "opush"
    }

    /**
     * 定位业务参数
     */
    object LocationMsg {
        /**
         * These are plain outcome strings, not event IDs.
         */
        const val LOCATION_SUCCESS = "location_success"
        const val GET_LOCATION_FAILED = "get_location_failed"
        const val GET_ADDRESS_INFO_FAILED = "get_address_info_failed"
    }


    /**
     * These two values match the panel choice between the system panel and a custom one.
     */
    object PanelType {
        const val SYSTEM = "system" // 系统面板
        const val CUSTOM = "custom"   // 自定义面板
    }

    /**
     * 埋点上传时分享渠道平台
     */
    object Platform {
        /**
         * Unlike most values here, these are capitalized platform names.
         */
        const val Facebook = "Facebook"
        const val Instagram = "Instagram"
        const val Twitter = "Twitter"
        const val WhatsApp = "WhatsApp"
    }

    /**
     * 分享失败原因
     */
    object ShareFailedError {
        /**
         * IMG_IS_EMPTY uses spaces while the other two use underscores; each is compared as
         * written.
         */
        const val IMG_IS_EMPTY = "img is empty" // 图片分享时，获取图片为空
        const val INSTAGRAM_UN_INSTALL = "Instagram_un_install" // Instagram未安装
        const val IMAGE_LOAD_FAILED = "image_load_failed"
    }

    /**
     * push 消息来源
     */
    object PushSourceType {
        /**
         * ReportIntentUtil checks source_from against this value with case-sensitive equality, so
         * "push_service" does not match.
         */
        const val PUSH_SERVICE = "PUSH_SERVICE"
    }

    /**
     * 页面浏览计数action
     */
    object ViewCountType {
        /**
         * These are the two action values, one for activities and one for fragments.
         */
        const val ACTIVITY = "activity"
        const val FRAGMENT = "fragment"
    }

    /**
     * 视频类型
     */
    object VideoType {
        /**
         * These are short lowercase identifiers for the two video kinds.
         */
        const val YOUTUBE_PLAY = "youtube"
        const val TBL_PLAY = "tbl"
    }
}
