/*
 * Chains six transformers in a fixed order onto the upstream stream; because each compose wraps
 * the previous result, errors raised by an earlier step pass through every later one, ending with
 * the Wrap error-toast transformer.
 */
package com.heytap.store.base.core.processor

import com.heytap.store.base.core.rx.accessTokenRetryProcessor
import com.heytap.store.base.core.rx.mallResProcessor
import com.heytap.store.base.core.rx.mustUpdateVersionProcessor
import com.heytap.store.base.core.rx.tokenErrorProcessor
import interceptor.Interceptor
import io.reactivex.Observable
import wrap.Wrap

class HttpCommonProcessor<T> : Interceptor<T> {

    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        return observable.compose(mallResProcessor())
            .compose(tokenErrorProcessor())
            .compose(accessTokenRetryProcessor())
            .compose(mustUpdateVersionProcessor())
            .compose(Wrap.defaultTransformer())
            .compose(Wrap.errorToastTransformer())
    }
}
