package com.heytap.store.platform.share.channel.twitter

/** Twitter 相关常量类 */
class TwitterConstants {
    companion object {
        /** Set by the app once it has initialized Twitter Kit; while false, TwitterHandler.checkException() answers an error. */
        @JvmStatic
        var TWITTER_SDK_IS_INIT = false
    }
}
