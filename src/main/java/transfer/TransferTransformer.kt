package transfer

import io.reactivex.ObservableTransformer

/** A [Transfer] as RxJava's transformer, for Observable.compose (see wrap.Wrap). */
interface TransferTransformer<T, R> : ObservableTransformer<T, R>
