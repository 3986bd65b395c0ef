package transfer

import io.reactivex.Observable

/** One step of an Rx pipeline that turns a stream of T into a stream of R. */
interface Transfer<T, R> {
    fun applyTransfer(observable: Observable<T>): Observable<R>
}
