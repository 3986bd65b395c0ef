/*
 * Transformers that reshape list and response streams: converting list items, unwrapping the data
 * of mall responses, and visiting list items with their index. The unwrapping functions treat
 * missing data differently. The list variants turn null data into an empty list and keep the
 * emission, while dataProcessor drops the response entirely.
 */
@file:JvmName("RxHelper")

package com.heytap.store.base.core.rx

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import com.heytap.store.base.core.bean.HttpMallResponse
import interceptor.Interceptor
import interceptor.Transformer
import transfer.Transfer
import transfer.TransferTransformer
import wrap.Wrap

fun <T, R> convertList(convert: (T) -> R): ObservableTransformer<List<T>, List<R>> {
    return Wrap.wrapTransfer(object : Transfer<List<T>, List<R>> {
        override fun applyTransfer(observable: Observable<List<T>>): Observable<List<R>> {
            // toList gathers items across the whole upstream and emits once on completion: two
            // lists of 2 and 3 items become one list of 5, and an upstream that never completes
            // never emits.
            return observable.compose<List<T>>(commonProcessor<List<T>>()).flatMapIterable { it }
                .map { convert(it) }
                .toList()
                .toObservable()
        }

    })
}

fun <T> dataListProcessor(): TransferTransformer<HttpMallResponse<List<T>>, List<T>> {
    return Wrap.wrapTransfer(object : Transfer<HttpMallResponse<List<T>>, List<T>> {
        override fun applyTransfer(observable: Observable<HttpMallResponse<List<T>>>): Observable<List<T>> {
            return observable.map {
                it.data ?: emptyList()
            }
        }
    })
}

fun <T> listNullToEmpty(): TransferTransformer<HttpMallResponse<List<T>>, List<T>> {
    return Wrap.wrapTransfer(object : Transfer<HttpMallResponse<List<T>>, List<T>> {
        override fun applyTransfer(observable: Observable<HttpMallResponse<List<T>>>): Observable<List<T>> {
            return observable.map {
                // Null and empty data both become an empty list, so the output matches
                // dataListProcessor for every input.
                if (it.data.isNullOrEmpty()) {
                    emptyList()
                } else {
                    it.data
                }
            }
        }
    })
}

fun <T> dataProcessor(): TransferTransformer<HttpMallResponse<T>, T> {
    return Wrap.wrapTransfer(object : Transfer<HttpMallResponse<T>, T> {
        override fun applyTransfer(observable: Observable<HttpMallResponse<T>>): Observable<T> {
            // Responses with null data are filtered out here, so the !! below cannot throw.
            return observable.compose<HttpMallResponse<T>>(filterResponseNotNull<T>())
                .map { it.data!! }
        }
    })
}

fun <T> forEachItem(itemFunc: (Int, T) -> Unit): Transformer<List<T>> {
    return Wrap.wrapInterceptor(object : Interceptor<List<T>> {
        override fun applyInterceptor(observable: Observable<List<T>>): Observable<List<T>> {
            // The list is passed on unchanged; an exception from itemFunc stops the loop and ends
            // the stream with that error.
            return observable.doOnNext {
                for (index in it.indices) {
                    itemFunc(index, it[index])
                }
            }
        }

    })
}
