/*
 * Sends the outcome of the tweet composer as an OpenResult on resultObserver through a private
 * listener. Success is sent as soon as show() returns, so it marks the composer opening, not a
 * posted tweet.
 */
package com.heytap.store.platform.share.channel.twitter.share

import android.app.Activity
import com.heytap.store.platform.share.channel.twitter.TwitterEntity
import com.heytap.store.platform.share.channel.twitter.TwitterHandler
import com.heytap.store.platform.share.sdk.entity.OpenResult
import com.heytap.store.platform.share.sdk.share.ShareService
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import io.reactivex.Observable
import java.net.URL

/** Opens Twitter Kit's tweet composer with the entity's text, link and image. */
class TwitterShareService(private val activity: Activity, private val shareEntity: TwitterEntity) :
    ShareService<OpenResult<Unit>, Observable<OpenResult<Unit>>>() {

    private val listener = object : TwitterShareListener {
        override fun onFailed(throwable: Throwable) = resultObserver.onNext(OpenResult(OpenResult.FAILED, throwable.message))

        override fun onComplete() = resultObserver.onNext(OpenResult(OpenResult.SUCCESS))
    }

    override fun share(): Observable<OpenResult<Unit>> {
        val exception = TwitterHandler.checkException()
        // When the SDK can't serve, it fails at once, and the replayed subject keeps that result
        // for a subscriber that comes later.
        if (exception != null) {
            listener.onFailed(exception)
            return resultObserver
        }
        try {
            // A link that isn't a valid URL, such as "abc", makes URL() throw and ends in a FAILED
            // result through the catch below.
            TweetComposer.Builder(activity)
                .text(shareEntity.text)
                .url(shareEntity.webPageUrl?.let { URL(it) })
                .image(shareEntity.imageFileUri)
                .show()
            listener.onComplete()
        } catch (e: Exception) {
            listener.onFailed(e)
        }
        return resultObserver
    }
}
