/*
 * Holds the settings the SDK is initialized with, as a data class whose fields are all mutable and
 * have defaults, so it can be created directly or through the nested Builder. The Builder keeps a
 * private copy of each field with the same defaults. Every setter returns the builder for
 * chaining, and build passes all eleven values by position into the constructor.
 */
package com.heytap.store.sdk.core

import android.app.Application

/**
 * <p>
 * SDK初始化配置
 * </p>
 */
data class HeytapStoreSDKConfig (
    var mContext: Application? = null,
    var sAppId: String = "",
    var sAppKey: String? = null,
    var sAppChannel: String = "",
    var mIsCtaCheckPass: Boolean = false,
    var isOpenPermissionTips: Boolean = false,
    var isCloseDarkMode: Boolean = false,
    var mReportUrl: String? = null,
    var mSensorType: Int = 0,
    var oBusConfig: SDKOBusConfig? = null,
    var initSuccessListener: ((String) -> Unit)? = null
) {
    /**
     * Any field left unset keeps the constructor default: empty strings for app id and channel,
     * false for the flags, 0 for the sensor type and null for the rest.
     */
    class Builder {
        private var mContext: Application? = null
        private var sAppId: String = ""
        private var sAppKey: String? = null
        private var sAppChannel: String = ""
        private var mIsCtaCheckPass: Boolean = false
        private var isOpenPermissionTips: Boolean = false
        private var isCloseDarkMode: Boolean = false
        private var mReportUrl: String? = null
        private var mSensorType: Int = 0
        private var oBusConfig: SDKOBusConfig? = null
        private var initSuccessListener: ((String) -> Unit)? = null

        fun setContext(context: Application): Builder {
            mContext = context
            return this
        }

        fun setsAppId(appId: String): Builder {
            sAppId = appId
            return this
        }

        fun setsAppKey(appKey: String): Builder {
            sAppKey = appKey
            return this
        }

        fun setsAppChannel(channel: String): Builder {
            sAppChannel = channel
            return this
        }

        fun setCtaCheckPass(ctaCheckPass: Boolean): Builder {
            mIsCtaCheckPass = ctaCheckPass
            return this
        }

        fun isOpenPermissionTips(openTips: Boolean): Builder {
            isOpenPermissionTips = openTips
            return this
        }

        fun isCloseDarkMode(closeDarkMode: Boolean): Builder {
            isCloseDarkMode = closeDarkMode
            return this
        }

        fun setReportUrl(url: String): Builder {
            mReportUrl = url
            return this
        }

        fun setSensorType(sensorType: Int): Builder {
            mSensorType = sensorType
            return this
        }

        fun setSDKOBusConfig(config: SDKOBusConfig): Builder {
            oBusConfig = config
            return this
        }
        /**
         * This is the only setter that accepts null, so it can clear a listener; the builder's
         * other nullable fields can only be set to non-null values.
         */
        fun setInitListener(listener: ((String) -> Unit)?): Builder {
            initSuccessListener = listener
            return this
        }

        /**
         * The arguments are positional, so their order must match the constructor parameters; any
         * property added or reordered has to be changed in both places. Each call creates a new
         * config from the builder's current values.
         */
        fun build(): HeytapStoreSDKConfig {
            return HeytapStoreSDKConfig(
                mContext,
                sAppId,
                sAppKey,
                sAppChannel,
                mIsCtaCheckPass,
                isOpenPermissionTips,
                isCloseDarkMode,
                mReportUrl,
                mSensorType,
                oBusConfig,
                initSuccessListener
            )
        }
    }
}
