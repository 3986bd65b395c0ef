/*
 * Supplies the OAuth framework with a fresh TwitterOAuthService, built from the currently held
 * activity and callback, on each newService call.
 */
package com.heytap.store.platform.share.channel.twitter.auth

import android.app.Activity

import com.heytap.store.platform.share.sdk.oauth.OAuthProvider
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.TwitterSession

class TwitterOAuthProvider(
    var activity: Activity,
    var callback: Callback<TwitterSession>
) : OAuthProvider<TwitterOAuthService> {
    override fun newService() = TwitterOAuthService(activity, callback)
}
