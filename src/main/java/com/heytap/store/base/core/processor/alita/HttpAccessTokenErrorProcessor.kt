/*
 * Runs each response through a global error processor and the default transformer, then checks the
 * response's own error field, so only responses whose error is empty reach subscribers.
 */
package com.heytap.store.base.core.processor.alita

import io.reactivex.Observable
import com.heytap.store.base.core.bean.BaseResponse
import com.heytap.store.base.core.http.error.ErrorUtils
import com.heytap.store.base.core.processor.HttpGlobalErrorProcessor
import interceptor.Interceptor
import wrap.Wrap

/**
 * 处理服务端返回的错误
 */
class HttpAccessTokenErrorProcessor<T : BaseResponse> : Interceptor<T> {

    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        return observable.compose<T>(Wrap.wrapInterceptor<T>(HttpGlobalErrorProcessor()))
                .compose<T>(Wrap.defaultTransformer()).flatMap { t -> onResponseErrorInterceptor(t) }
    }
    private fun onResponseErrorInterceptor(t: T): Observable<T> {
        // Any non-empty error ends the stream with an error built from the error code and its
        // description, instead of emitting t.
        return if (t.error.isEmpty()) {
            Observable.just(t)
        } else Observable.error(ErrorUtils.toApiError(t.error, t.errorDescription))
    }
}
