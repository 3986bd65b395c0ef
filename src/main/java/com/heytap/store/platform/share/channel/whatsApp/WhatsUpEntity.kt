/*
 * Carries WhatsApp share text and an optional image URI, created only through the companion
 * factories.
 */
package com.heytap.store.platform.share.channel.whatsApp

import android.net.Uri

import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.bean.SharePlatform

class WhatsUpEntity private constructor(
    var text: String? = null,
    var imageFileUri: Uri? = null
) : ShareEntity(SharePlatform.WHATS_APP) {
    companion object {
        fun newShareText(text: String?) = WhatsUpEntity().apply {
            this.text = text
        }

        /**
         * Passing a null URI yields the same entity as newShareText, so WhatsAppShare takes the
         * text-only path.
         */
        fun newShareImage(text: String?, imageFileUri: Uri?) = WhatsUpEntity().apply {
            this.text = text
            this.imageFileUri = imageFileUri
        }
    }
}
