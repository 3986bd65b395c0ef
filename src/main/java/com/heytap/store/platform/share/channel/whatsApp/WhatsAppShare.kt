/*
 * Shares text, or an image with an optional caption, to WhatsApp through an ACTION_SEND intent.
 * share checks the entity type and that the WhatsApp package is installed, then picks a text or
 * image intent, pins it to that package and opens it in a chooser. Failed checks and
 * ActivityNotFoundException reach the listener as a message instead of throwing.
 */
package com.heytap.store.platform.share.channel.whatsApp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

import com.heytap.store.platform.share.IShare
import com.heytap.store.platform.share.IShareListener
import com.heytap.store.platform.share.ShareEntity
import com.heytap.store.platform.share.utils.AppUtils

class WhatsAppShare : IShare {

    override fun share(activity: Activity, entity: ShareEntity, listener: IShareListener?) {
        if (entity !is WhatsUpEntity) {
            listener?.onFailure("params error, WhatsUpEntity needed")
            return
        }
        if (!AppUtils.checkPackage(activity, WHATS_APP_PACKAGE)) {
            listener?.onFailure("error, whatsUp client is not available")
            return
        }

        // With no URI (as newShareText builds it) the intent carries text only; otherwise the
        // image is sent with the text as its caption.
        val shareIntent = when (entity.imageFileUri) {
            null -> getShareTextIntent(entity.text)
            else -> getShareImageIntent(entity.text, entity.imageFileUri!!)
        }
        shareIntent.setPackage(WHATS_APP_PACKAGE)
        try {
            activity.startActivity(Intent.createChooser(shareIntent, ""))
            // Success here only means the chooser opened, not that the user sent anything.
            listener?.onSuccess()
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            listener?.onFailure(ex.message)
        }
    }

    private fun getShareTextIntent(content: String?): Intent {
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, content ?: "")
        return getIntent(intent, true)
    }

    private fun getShareImageIntent(content: String?, image: Uri): Intent {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, content ?: "")
            putExtra(Intent.EXTRA_STREAM, image)
            type = "image/*"
        }
        return getIntent(intent, true)
    }

    private fun getIntent(intent: Intent, isNewTask: Boolean): Intent {
        // Both callers pass true, so every intent built here gets FLAG_ACTIVITY_NEW_TASK.
        return if (isNewTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) else intent
    }

    companion object {
        const val WHATS_APP_PACKAGE = "com.whatsapp"
    }
}
