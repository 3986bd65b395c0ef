package com.heytap.store.base.core.processor

import cb.l
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.http.error.ErrorUtils
import yb.b

class HttpMallResponseErrorProcessor<T> : b<T> {

    override fun applyInterceptor(observable: l<T>): l<T> {
        // Only HttpMallResponse emissions continue past this point, and the last cast back to T is
        // unchecked.
        return observable.i { it is HttpMallResponse<*> }
            .s { it as HttpMallResponse<*> }
            .b(xb.b.d(HttpGlobalErrorProcessor()))
            .j(this::onResponseErrorInterceptor)
            .s { it as T }
    }

    private fun onResponseErrorInterceptor(mallResponse: HttpMallResponse<*>): l<HttpMallResponse<*>> {
        // Only ret == 1 counts as success. Any other value, including 0, becomes an API error
        // built from errCode and errMsg.
        return if (mallResponse.ret == SUCCESS) {
            l.r(mallResponse)
        } else {
            l.g(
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
