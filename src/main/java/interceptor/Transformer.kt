package interceptor

import io.reactivex.ObservableTransformer

/** An [Interceptor] as RxJava's transformer, for Observable.compose (see wrap.Wrap). */
interface Transformer<T> : ObservableTransformer<T, T>
