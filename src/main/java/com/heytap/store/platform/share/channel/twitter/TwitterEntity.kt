/*
 * Holds the text, optional link and optional image URI for a Twitter share, tagged with the
 * TWITTER platform through the ShareEntity base. Instances come only from newShare, because the
 * constructor is private.
 */
package com.heytap.store.platform.share.channel.twitter

import android.net.Uri

import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.bean.SharePlatform

class TwitterEntity private constructor(
    /**
     * text string
     */
    var text: String? = null,
    /**
     * 链接
     */
    var webPageUrl: String? = null,
    /**
     * 要分享的图片
     */
    var imageFileUri: Uri? = null
) : ShareEntity(SharePlatform.TWITTER) {

    companion object {

        /**
         * Text is required here, though the property is nullable; webPageUrl and imageFileUri
         * default to null when omitted.
         */
        fun newShare(
            text: String,
            webPageUrl: String? = null,
            imageFileUri: Uri? = null
        ): TwitterEntity {
            return TwitterEntity(text, webPageUrl, imageFileUri)
        }
    }
}
