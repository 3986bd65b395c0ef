/*
 * Factory functions wrap interceptors into transformers for compose, so a stream can be run
 * through a response processor or a filter in one call. Each processor factory builds a new
 * processor instance per call. The filters drop unwanted items rather than failing: null items,
 * empty lists and responses without data produce no emission, so a stream made only of such items
 * completes without onNext.
 */
@file:JvmName("RxFilter")

package com.heytap.store.base.core.rx

import io.reactivex.Observable
import com.heytap.store.base.core.bean.BaseResponse
import com.heytap.store.base.core.bean.HttpMallResponse
import com.heytap.store.base.core.processor.AppVersionMustUpdateProcessor
import com.heytap.store.base.core.processor.HttpAccessTokenRetryProcessor
import com.heytap.store.base.core.processor.HttpCommonProcessor
import com.heytap.store.base.core.processor.HttpCommonWithoutToastProcessor
import com.heytap.store.base.core.processor.HttpMallResponseErrorProcessor
import com.heytap.store.base.core.processor.HttpUserTokenErrorProcessor
import com.heytap.store.base.core.processor.alita.HttpAccessTokenErrorProcessor
import interceptor.Interceptor
import interceptor.Transformer
import wrap.Wrap

fun <T> accessTokenRetryProcessor() : Transformer<T>{
    return Wrap.wrapInterceptor(HttpAccessTokenRetryProcessor())
}

fun <T> commonProcessor(): Transformer<T> {
    return Wrap.wrapInterceptor(HttpCommonProcessor())
}

fun <T> commonProcessorWithoutToast(): Transformer<T> {
    return Wrap.wrapInterceptor(HttpCommonWithoutToastProcessor())
}

fun <T> tokenErrorProcessor(): Transformer<T> {
    return Wrap.wrapInterceptor(HttpUserTokenErrorProcessor())
}

/**
 * T must be a BaseResponse because the wrapped processor reads the error and errorDescription
 * fields.
 */
fun <T : BaseResponse> accessTokenExpiredProcessor(): Transformer<T> {
    return Wrap.wrapInterceptor(HttpAccessTokenErrorProcessor())
}
fun <T> mallResProcessor(): Transformer<T> {
    return Wrap.wrapInterceptor(HttpMallResponseErrorProcessor())
}

fun <T> mustUpdateVersionProcessor(): Transformer<T> {
    return Wrap.wrapInterceptor(AppVersionMustUpdateProcessor())
}

fun <T> filterNotNull(): Transformer<T> {
    return Wrap.wrapInterceptor(object : Interceptor<T> {

        override fun applyInterceptor(observable: Observable<T>): Observable<T> {
            // The map only narrows the type to non-null and cannot throw, because the filter has
            // already removed every null.
            return observable.filter { it != null }.map { it!! }
        }

    })
}

fun <T> filterListNotEmpty(): Transformer<List<T>> {
    return Wrap.wrapInterceptor(object : Interceptor<List<T>> {

        override fun applyInterceptor(observable: Observable<List<T>>): Observable<List<T>> {
            // Empty lists are dropped rather than replaced with a default, so subscribers never
            // receive an empty list from this step.
            return observable.filter { it.isNotEmpty() }
        }

    })
}

fun <T> filterResponseNotNull(): Transformer<HttpMallResponse<T>> {
    return Wrap.wrapInterceptor(object : Interceptor<HttpMallResponse<T>> {

        override fun applyInterceptor(observable: Observable<HttpMallResponse<T>>): Observable<HttpMallResponse<T>> {
            // Nulls are removed first so reading it.data cannot fail; the surviving responses
            // still have nullable data, which is why dataProcessor unwraps with !!.
            return observable.compose<HttpMallResponse<T>>(filterNotNull<HttpMallResponse<T>>())
                .filter { it.data != null}
        }

    })
}
