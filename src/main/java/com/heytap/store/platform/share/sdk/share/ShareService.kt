package com.heytap.store.platform.share.sdk.share

import com.heytap.store.platform.share.sdk.entity.OpenResult
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject

/**
 * One share through an open platform's SDK. [share] hands back [resultObserver] at once; the
 * outcome arrives on it later (replayed, so a result sent before subscribing is not lost).
 */
abstract class ShareService<Result : OpenResult<*>, ResultObservable> {
    val resultObserver: Subject<Result> = ReplaySubject.create<Result>().toSerialized()

    abstract fun share(): ResultObservable
}
