package com.heytap.store.base.core.processor

import cb.l
import com.heytap.store.base.core.rx.RxFilter
import yb.b

class HttpCommonProcessor<T> : b<T> {

    override fun applyInterceptor(observable: l<T>): l<T> {
        // Each step wraps the previous one, so the retry and version steps see errors raised by
        // the mall response and token checks.
        return observable.b(RxFilter.mallResProcessor())
            .b(RxFilter.tokenErrorProcessor<Any?>())
            .b(RxFilter.accessTokenRetryProcessor<Any?>())
            .b(RxFilter.mustUpdateVersionProcessor<Any?>())
            .b(xb.b.a())
            .b(xb.b.b())
    }
}
