/*
 * Checks each response's result after running it through the global error processor. A response
 * whose ret is not 1 becomes an API error built from its code and message; a successful one
 * continues downstream unchanged.
 */
package com.heytap.store.base.core.processor

import interceptor.Interceptor
import io.reactivex.Observable
import wrap.Wrap
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.http.error.ErrorUtils

class HttpMallResponseErrorProcessor<T> : Interceptor<T> {

    override fun applyInterceptor(observable: Observable<T>): Observable<T> {
        // Items that are not HttpMallResponse are dropped, not forwarded, so a stream of other
        // types completes without emitting.
        return observable.filter { it is HttpMallResponse<*> }
            .map { it as HttpMallResponse<*> }
            .compose(Wrap.wrapInterceptor(HttpGlobalErrorProcessor()))
            .flatMap(this::onResponseErrorInterceptor)
            .map { it as T }
    }

    private fun onResponseErrorInterceptor(mallResponse: HttpMallResponse<*>): Observable<HttpMallResponse<*>> {
        // Only ret 1 counts as success; 0 and any other value, such as 2, become errors.
        return if (mallResponse.ret == SUCCESS) {
            Observable.just(mallResponse)
        } else {
            Observable.error(
                ErrorUtils.toApiError(
                    mallResponse.errCode,
                    mallResponse.errMsg
                )
            )
        }
    }

    companion object {
        private const val SUCCESS = 1
        private const val ERROR = 0
    }
}
