/*
 * Holds process-wide Twitter and Facebook credentials. Each stays null until its register function
 * sets it, so readers must check for null before use.
 */
package com.heytap.store.platform.share

class AppConstants {
    companion object {
        /**
         * Both Twitter values are set together and overwrite any earlier registration.
         */
        fun registerTwitterKey(apiCode: String, apiSec: String) {
            TWITTER_API_CODE = apiCode
            TWITTER_API_SEC_KEY = apiSec
        }

        fun registerFaceBookAppID(appId: String) {
            FACEBOOK_APP_ID = appId
        }

        var TWITTER_API_CODE: String? = null

        var TWITTER_API_SEC_KEY: String? = null

        var FACEBOOK_APP_ID: String? = null
    }
}
