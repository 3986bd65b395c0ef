package com.heytap.store.base.core.processor

import cb.l
import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.base.core.rxbus.RxBus
import yb.b

class HttpUserTokenErrorProcessor<T> : b<T> {

    override fun applyInterceptor(observable: l<T>): l<T> {
        // Authorization errors broadcast rx_event_token_error on RxBus as a side effect.
        return observable.d { throwable ->
            if (throwable is Errors.OnePlusAuthorizationException) {
                RxBus.get().sendEvent("rx_event_token_error", "")
            }
        }
    }
}
