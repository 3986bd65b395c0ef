/*
 * Posts a token-error event on RxBus when an authorization exception passes by; doOnError only
 * observes, so the error still travels downstream unchanged.
 */
package com.heytap.store.base.core.processor

import interceptor.Interceptor
import io.reactivex.Observable
import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.base.core.rxbus.RxEvent
import com.heytap.store.base.core.util.RxBus

class HttpUserTokenErrorProcessor<T> : Interceptor<T> {

    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        return observable.doOnError { throwable ->
            if (throwable is Errors.OnePlusAuthorizationException) {
                RxBus.get().post(RxEvent("rx_event_token_error", ""))
            }
        }
    }
}
