/*
 * Reports whether the Twitter SDK setup flag is set, returning an OpenServiceException when it is
 * not.
 */
package com.heytap.store.platform.share.channel.twitter

import com.heytap.store.platform.share.sdk.exception.OpenServiceException

class TwitterHandler {
    companion object {
        /**
         * 检查Twitter SDK是否已初始化，未初始化时返回异常，否则返回null
         */
        @JvmStatic
        fun checkException(): OpenServiceException? {
            // Null means the SDK is ready; otherwise the caller gets code -2 with a message asking
            // for setup in Application.
            return if (!TwitterConstants.TWITTER_SDK_IS_INIT) {
                OpenServiceException(
                    "com/heytap/store/platform/channel/twitter",
                    -2,
                    "Please initialize Twitter sdk in Application!!!"
                )
            } else null
        }
    }
}
