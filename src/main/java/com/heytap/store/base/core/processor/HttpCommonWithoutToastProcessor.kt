/*
 * Keeps error presentation with the caller while reusing the common pipeline; the five
 * transformers run in the same order, so an error raised early still passes through each later
 * step.
 */
package com.heytap.store.base.core.processor

import com.heytap.store.base.core.rx.accessTokenRetryProcessor
import com.heytap.store.base.core.rx.mallResProcessor
import com.heytap.store.base.core.rx.mustUpdateVersionProcessor
import com.heytap.store.base.core.rx.tokenErrorProcessor
import interceptor.Interceptor
import io.reactivex.Observable
import wrap.Wrap

class HttpCommonWithoutToastProcessor<T> : Interceptor<T> {

    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        // Same chain as HttpCommonProcessor, but without the final error toast step.
        return observable.compose(mallResProcessor())
            .compose(tokenErrorProcessor())
            .compose(accessTokenRetryProcessor())
            .compose(mustUpdateVersionProcessor())
            .compose(Wrap.defaultTransformer())
    }
}
