/*
 * Twitter sharing. Each share builds a TwitterShareProvider for the activity and the TwitterEntity
 * of that share.
 */
package com.heytap.store.platform.share.channel.twitter.share

import android.app.Activity
import com.heytap.store.platform.share.channel.twitter.TwitterEntity
import com.heytap.store.platform.share.sdk.entity.OpenResult
import com.heytap.store.platform.share.sdk.share.ShareMethod
import io.reactivex.Observable

/** Tweets an entity's text, link and image, registered by TwitterShare. */
class TwitterShareMethod :
    ShareMethod<TwitterEntity, OpenResult<Unit>, Observable<OpenResult<Unit>>, TwitterShareService, TwitterShareProvider>() {

    /**
     * A fresh provider per share ties the service it builds to this share's activity and entity.
     */
    override fun newShareProvider(activity: Activity, shareParam: TwitterEntity) = TwitterShareProvider(activity, shareParam)
}
