/*
 * Facebook link sharing. Each share builds a provider, and the service from that provider shows
 * the Facebook dialog for one FacebookShareEntity from the given activity.
 */
package com.heytap.store.platform.share.channel.facebook.share

import android.app.Activity
import android.content.Context
import com.heytap.store.platform.share.channel.facebook.FacebookShareEntity
import com.heytap.store.platform.share.sdk.entity.OpenResult
import com.heytap.store.platform.share.sdk.share.ShareMethod
import com.heytap.store.platform.share.sdk.share.ShareProvider
import io.reactivex.Observable

/** Facebook link sharing, registered by FaceBookShare under the app's Facebook [appId]. */
class FacebookShareMethod(val context: Context, val appId: String) :
    ShareMethod<FacebookShareEntity, OpenResult<Unit>, Observable<OpenResult<Unit>>, FacebookShareService,
        ShareProvider<FacebookShareService>>() {

    /**
     * A new provider per share, so the service it builds holds only this share's activity and
     * entity.
     */
    override fun newShareProvider(activity: Activity, shareParam: FacebookShareEntity) =
        object : ShareProvider<FacebookShareService> {
            // Every call builds a new service, so no state carries over between shares.
            override fun newService() = FacebookShareService(activity, shareParam)
        }
}
