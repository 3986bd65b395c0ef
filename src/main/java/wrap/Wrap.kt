package wrap

import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtil
import interceptor.Interceptor
import interceptor.Transformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import transfer.Transfer
import transfer.TransferTransformer

/** Turns pipeline steps into transformers for Observable.compose, and holds the common steps. */
object Wrap {

    @JvmStatic
    fun <T> wrapInterceptor(interceptor: Interceptor<T>): Transformer<T> = object : Transformer<T> {
        override fun apply(upstream: Observable<T>): ObservableSource<T> = interceptor.applyInterceptor(upstream)
    }

    @JvmStatic
    fun <T, R> wrapTransfer(transfer: Transfer<T, R>): TransferTransformer<T, R> = object : TransferTransformer<T, R> {
        override fun apply(upstream: Observable<T>): ObservableSource<R> = transfer.applyTransfer(upstream)
    }

    /** The request runs on the IO threads, its result arrives on the main thread. */
    @JvmStatic
    fun <T> defaultTransformer(): Transformer<T> = wrapInterceptor(object : Interceptor<T> {
        override fun applyInterceptor(observable: Observable<T>): Observable<T> =
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    })

    /** An error's message is shown as a toast (an error without a message shows none) and passed on. */
    @JvmStatic
    fun <T> errorToastTransformer(): Transformer<T> = wrapInterceptor(object : Interceptor<T> {
        override fun applyInterceptor(observable: Observable<T>): Observable<T> =
            observable.doOnError { throwable ->
                val message = throwable.message
                if (!message.isNullOrBlank()) ToastUtil.show(ContextGetterUtils.app, message)
            }
    })
}
