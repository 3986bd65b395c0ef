package com.heytap.store.platform.share.channel.twitter.auth

import android.content.Context
import com.heytap.store.platform.share.sdk.entity.OpenResult
import com.heytap.store.platform.share.factory.method.Method
import com.twitter.sdk.android.core.TwitterSession
import io.reactivex.subjects.Subject

/** Twitter sign-in under the app's API key and secret, registered by TwitterShare. */
class TwitterOAuthMethod(val context: Context, val apiKey: String, val apiSecret: String, val debug: Boolean) :
    Method<OpenResult<TwitterSession>, Subject<OpenResult<TwitterSession>>, TwitterOAuthService, TwitterOAuthProvider>()
