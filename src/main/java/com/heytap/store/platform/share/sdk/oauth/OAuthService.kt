package com.heytap.store.platform.share.sdk.oauth

import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject

/**
 * One sign-in through an open platform's SDK: [checkException] says why the SDK can't serve (null:
 * it can), [startService] starts it and hands back [resultObserver], on which the outcome arrives.
 */
abstract class OAuthService<Result, ResultObservable> {
    val resultObserver: Subject<Result> = ReplaySubject.create<Result>().toSerialized()

    /** Drops what the service holds once the sign-in is over. */
    open fun release() {
    }

    abstract fun checkException(): Throwable?

    abstract fun startService(): ResultObservable
}
