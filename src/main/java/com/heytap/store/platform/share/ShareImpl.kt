/*
 * Routes a share request to the Facebook, Twitter or WhatsApp channel based on the entity's
 * platform, and forwards credential registration to AppConstants. A single ShareImpl and one
 * object per channel are each created lazily under synchronization and kept for the life of the
 * process. Any state a channel holds therefore carries across calls, such as FaceBookShare's init
 * flag. Credentials must be registered before the first share reaches a channel that reads them.
 */
package com.heytap.store.platform.share

import android.app.Activity

import com.heytap.store.platform.share.bean.SharePlatform
import com.heytap.store.platform.share.channel.facebook.FaceBookShare
import com.heytap.store.platform.share.channel.twitter.TwitterShare
import com.heytap.store.platform.share.channel.whatsApp.WhatsAppShare

class ShareImpl private constructor() : IShare {
    companion object {
        val instance: ShareImpl by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareImpl()
        }

        /**
         * The channel objects live in the companion, so every caller shares the same
         * FaceBookShare, TwitterShare and WhatsAppShare.
         */
        private val faceBookShare by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FaceBookShare()
        }

        private val twitterShare by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            TwitterShare()
        }

        private val whatsAppShare by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WhatsAppShare()
        }
    }

    override fun share(
        activity: Activity,
        entity: ShareEntity,
        listener: IShareListener?
    ) {
        // Only the matching channel is created; the other lazies stay uninitialized until their
        // platform is used.
        when(entity.sharePlatform) {
            SharePlatform.FACEBOOK -> {
                faceBookShare.share(activity, entity, listener)
            }
            SharePlatform.TWITTER -> {
                twitterShare.share(activity, entity, listener)
            }
            SharePlatform.WHATS_APP -> {
                whatsAppShare.share(activity, entity, listener)
            }
            else -> {
                // An unrecognized or null platform is reported as a failure; with a null listener
                // the request is dropped silently.
                listener?.onFailure("error, unknown SharePlatform ${entity.sharePlatform}")
            }
        }
    }

    /**
     * @param appId 初始化 Facebook 分享时使用
     */
    fun registerFaceBookAppID(appId: String) {
        // Only stores the ID; it takes effect when the Facebook channel next tries to initialize.
        AppConstants.registerFaceBookAppID(appId)
    }

    /**
     * @param apiCode 初始化 Twitter 分享时使用
     * @param apiSec 初始化 Twitter 分享时使用
     */
    fun registerTwitterKey(apiCode: String, apiSec: String) {
        AppConstants.registerTwitterKey(apiCode, apiSec)
    }
}
