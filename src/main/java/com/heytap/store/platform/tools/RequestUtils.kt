package com.heytap.store.platform.tools

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

/**
 * These instances act as sentinels: defaults are recognised by identity, and passing any other
 * lambda counts as a real callback.
 */
private val onSuccessStub: (Any) -> Unit = {}
private val onFailStub: (Throwable) -> Unit = {}

private fun asFailConsumer(onFail: (Throwable) -> Unit): Consumer<Throwable> {
    // With the empty consumer as error handler, RxJava swallows errors silently instead of raising
    // OnErrorNotImplementedException.
    return if (onFail == onFailStub)
        Functions.emptyConsumer()
    else
        Consumer { onFail(it) }
}

private fun <T> asSuccessConsumer(onSuccess: (T) -> Unit): Consumer<T> {
    return if (onSuccess == onSuccessStub)
        Functions.emptyConsumer()
    else
        Consumer { onSuccess(it) }
}

fun <T : Any> Observable<T>.httpSubscribe(onFail: (Throwable) -> Unit = onFailStub,
                onSuccess: (T) -> Unit = onSuccessStub): Disposable {
    return this.subscribe(asSuccessConsumer(onSuccess), asFailConsumer(onFail))
}

/**
 * 将网络响应切换到主线程中，并根据情况处理 onBackground/onFail/onSuccess 回调
 *
 * @param onBackground 在后台线程中执行（自动 map 返回原始类型），可做一些网络请求回调的预处理
 * @param onFail       调用失败回调，比如 Toast.show、error.printStackTrace
 * @param onSuccess    调用成功回调，可进行一些处理 （一般不创建）
 */
fun <T : Any> Observable<T>.request(onBackground: ((T) -> Unit)? = null,
                              onFail: (Throwable) -> Unit = onFailStub,
                              onSuccess: (T) -> Unit = onSuccessStub): Disposable {
    return this.toMain(onBackground).httpSubscribe(onFail, onSuccess)
}

/** The same request in call form: [successBlock] gets the answer, [failureBlock] the error. */
fun <T : Any> request(observable: Observable<T>, successBlock: (T) -> Unit, failureBlock: (Throwable) -> Unit): Disposable =
    observable.request(onFail = failureBlock, onSuccess = successBlock)

/**
 * The component views' call form: [error] gets the error, [success] the answer. measureStart is the
 * APM's timing start for the request; nothing here times it.
 */
fun <T : Any> request(observable: Observable<T>, measureStart: Any?, error: (Throwable) -> Unit, success: (T) -> Unit): Disposable =
    observable.request(onFail = error, onSuccess = success)

fun <T : Any> Observable<T>.toMain(onBackground: ((T) -> Unit)? = null): Observable<T> {
    return this.compose {
        // Subscription and the map below run on an io thread. An exception thrown by onBackground
        // reaches onFail as an error, and the item passes through unchanged.
        it.subscribeOn(Schedulers.io())
            .map {
                onBackground?.invoke(it)
                it
            }
            .observeOn(AndroidSchedulers.mainThread())
    }
}
