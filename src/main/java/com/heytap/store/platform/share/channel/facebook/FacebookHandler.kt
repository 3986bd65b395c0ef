/*
 * Reports whether the Facebook SDK is marked as initialized: checkException returns an
 * OpenServiceException with FACEBOOK_SDK_NOT_INIT while FACEBOOK_SDK_IS_INIT is false, and null
 * otherwise.
 */
package com.heytap.store.platform.share.channel.facebook

import com.heytap.store.platform.share.sdk.exception.OpenServiceException

/**
 * Facebook 开放平台帮助类
 */
class FacebookHandler private constructor() {
    companion object {
        @JvmStatic
        fun checkException(): Throwable? =
            if (!FacebookConstants.FACEBOOK_SDK_IS_INIT) {
                OpenServiceException(
                    "face_book",
                    FacebookConstants.ErrorCode.FACEBOOK_SDK_NOT_INIT,
                    "Please initialize Facebook sdk in Application!!!"
                )
            } else {
                null
            }
    }
}
