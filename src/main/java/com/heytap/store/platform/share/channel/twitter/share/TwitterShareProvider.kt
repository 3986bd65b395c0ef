/*
 * Builds a new TwitterShareService from the current activity and entity on each newService call.
 * Reassigning either property affects only services built afterwards.
 */
package com.heytap.store.platform.share.channel.twitter.share

import android.app.Activity

import com.heytap.store.platform.share.channel.twitter.TwitterEntity
import com.heytap.store.platform.share.sdk.share.ShareProvider

class TwitterShareProvider(
    var activity: Activity,
    var shareEntity: TwitterEntity
) : ShareProvider<TwitterShareService> {
    override fun newService() = TwitterShareService(activity, shareEntity)
}
