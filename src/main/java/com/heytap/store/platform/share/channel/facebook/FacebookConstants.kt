package com.heytap.store.platform.share.channel.facebook

import com.facebook.CallbackManager

/**
 * Facebook 相关常量类
 */
class FacebookConstants {
    object ErrorCode {
        /**
         * Negative code carried by the OpenServiceException when the SDK flag is unset.
         */
        const val FACEBOOK_SDK_NOT_INIT = -2
    }

    companion object {
        /**
         * Facebook SDK 是否已初始化，为 false 时 FacebookHandler.checkException() 返回异常
         */
        @JvmStatic
        var FACEBOOK_SDK_IS_INIT = false

        @JvmStatic
        var callbackManager: CallbackManager? = null

    }
}
