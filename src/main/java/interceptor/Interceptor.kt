package interceptor

import io.reactivex.Observable

/**
 * One step of an Rx pipeline (the tree's Rx wrapper library, whose io.http/io.core pieces are in the
 * tree): it takes the upstream and hands back the stream to go on with, of the same type.
 */
interface Interceptor<T> {
    fun applyInterceptor(observable: Observable<T>): Observable<T>
}
