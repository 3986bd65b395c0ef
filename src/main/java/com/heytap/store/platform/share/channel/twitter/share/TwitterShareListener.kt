/*
 * Reports a Twitter share's outcome: failure with its cause, or completion.
 */
package com.heytap.store.platform.share.channel.twitter.share

interface TwitterShareListener {

    fun onFailed(throwable: Throwable)

    fun onComplete()
}
