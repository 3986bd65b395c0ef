/*
 * Runs Twitter login through TwitterAuthClient: startService passes the activity and callback to
 * authorize and returns the base class's resultObserver. release drops the activity reference, so
 * the service no longer holds the screen after use.
 */
package com.heytap.store.platform.share.channel.twitter.auth

import android.app.Activity

import io.reactivex.subjects.Subject as ResultObservable

import com.heytap.store.platform.share.channel.twitter.TwitterHandler
import com.heytap.store.platform.share.sdk.entity.OpenResult
import com.heytap.store.platform.share.sdk.oauth.OAuthService
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.identity.TwitterAuthClient
import com.twitter.sdk.android.core.TwitterSession

import java.lang.ref.WeakReference

class TwitterOAuthService(
    activity: Activity,
    private val callback: Callback<TwitterSession>
) : OAuthService<OpenResult<TwitterSession>, ResultObservable<OpenResult<TwitterSession>>>() {
    /**
     * Held weakly so a finished activity can still be collected. After release this is null, so a
     * later startService hands authorize a null activity.
     */
    private var weakActivity: WeakReference<Activity>? = WeakReference(activity)
    var authClient: TwitterAuthClient? = null
    init {
        authClient = TwitterAuthClient()
    }

    override fun release() {
        super.release()
        weakActivity?.clear()
        weakActivity = null
    }

    override fun checkException() = TwitterHandler.checkException()

    override fun startService(): ResultObservable<OpenResult<TwitterSession>> {
        authClient?.authorize(weakActivity?.get(), callback)
        return resultObserver
    }
}
