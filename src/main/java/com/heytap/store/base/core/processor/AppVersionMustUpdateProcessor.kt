/*
 * Reacts to a version-too-old error by asking the app service to handle it, then passes that error
 * downstream as Errors.OnePlusNotShowToastException. Errors are observed on the main thread, so
 * the handler runs there; other errors pass through unchanged.
 */
package com.heytap.store.base.core.processor

import interceptor.Interceptor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.base.core.service.IAppService
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter

class AppVersionMustUpdateProcessor<T> : Interceptor<T> {

    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        return observable.observeOn(AndroidSchedulers.mainThread())
            .doOnError { throwable ->
                if (throwable is Errors.OnePlusAppVersionException) {
                    // If no service is registered, nothing is handled and the error is only
                    // converted below.
                    HTAliasRouter.getInstance().getService(IAppService::class.java)
                        ?.handleOnePlusVersionException()
                }
            }
            .retryWhen { it.flatMap { throwable ->
                Observable.error<Any>(if (throwable is Errors.OnePlusAppVersionException) Errors.OnePlusNotShowToastException("", "") else throwable)
            }}
    }
}
