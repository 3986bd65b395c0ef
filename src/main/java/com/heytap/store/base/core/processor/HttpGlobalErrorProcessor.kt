package com.heytap.store.base.core.processor

import com.heytap.store.base.core.bean.BaseResponse
import com.heytap.store.base.core.http.error.ErrorUtils
import com.heytap.store.base.core.http.error.Errors
import com.heytap.store.platform.tools.GsonUtils
import interceptor.Interceptor
import io.reactivex.Observable
import retrofit2.HttpException

/**
 * The first step over a response stream: an HTTP error status becomes the project's error of the code
 * its body tells (ErrorUtils), or a response error with the status; other errors pass unchanged.
 */
class HttpGlobalErrorProcessor<T> : Interceptor<T> {

    override fun applyInterceptor(observable: Observable<T>): Observable<T> =
        observable.onErrorResumeNext { throwable: Throwable -> Observable.error<T>(toError(throwable)) }

    private fun toError(throwable: Throwable): Throwable {
        if (throwable !is HttpException) return throwable
        val body = try {
            throwable.response()?.errorBody()?.string()?.let { GsonUtils.fromJson(it, BaseResponse::class.java) }
        } catch (e: Exception) {
            null
        }
        return if (body != null && body.error.isNotEmpty()) {
            ErrorUtils.toApiError(body.error, body.errorDescription)
        } else {
            Errors.OnePlusApiResponseException(throwable.code().toString(), throwable.message(), throwable)
        }
    }
}
