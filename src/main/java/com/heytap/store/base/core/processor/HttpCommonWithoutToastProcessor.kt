package com.heytap.store.base.core.processor

import cb.l
import com.heytap.store.base.core.rx.RxFilter
import yb.b

class HttpCommonWithoutToastProcessor<T> : b<T> {

    override fun applyInterceptor(observable: l<T>): l<T> {
        // Same chain as HttpCommonProcessor, but without the final xb.b.b() step.
        return observable.b(RxFilter.mallResProcessor())
            .b(RxFilter.tokenErrorProcessor<Any?>())
            .b(RxFilter.accessTokenRetryProcessor<Any?>())
            .b(RxFilter.mustUpdateVersionProcessor<Any?>())
            .b(xb.b.a())
    }
}
