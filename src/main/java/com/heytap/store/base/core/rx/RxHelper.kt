@file:JvmName("RxHelper")

package com.heytap.store.base.core.rx

import cb.l
import cb.o_2
import com.heytap.store.base.core.bean.HttpMallResponse
import interceptor.Interceptor
import interceptor.Transformer
import io.reactivex.rxkotlin.a_2
import transfer.Transfer
import transfer.TransferTransformer
import wrap.Wrap

/**
 * commonProcessor is applied to the incoming list before convert is used.
 */
fun <T, R> convertList(convert: (T) -> R): o_2<List<T>, List<R>> {
    return Wrap.wrapTransfer(object : Transfer<List<T>, List<R>> {
        override fun applyTransfer(observable: l<List<T>>): l<List<R>> {
            return a_2.a(observable.b<List<T>>(commonProcessor<List<T>>()))
                .s { convert(it) }
                .G()
                .d()
        }

    })
}

/**
 * Null data becomes emptyList(); any other list, including an empty one, is passed on as it is.
 */
fun <T> dataListProcessor(): TransferTransformer<HttpMallResponse<List<T>>, List<T>> {
    return Wrap.wrapTransfer(object : Transfer<HttpMallResponse<List<T>>, List<T>> {
        override fun applyTransfer(observable: l<HttpMallResponse<List<T>>>): l<List<T>> {
            return observable.s {
                it.data ?: emptyList()
            }
        }
    })
}

fun <T> listNullToEmpty(): TransferTransformer<HttpMallResponse<List<T>>, List<T>> {
    return Wrap.wrapTransfer(object : Transfer<HttpMallResponse<List<T>>, List<T>> {
        override fun applyTransfer(observable: l<HttpMallResponse<List<T>>>): l<List<T>> {
            return observable.s {
                // Both null and empty data give emptyList(); otherwise it.data is returned
                // unchanged.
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
        override fun applyTransfer(observable: l<HttpMallResponse<T>>): l<T> {
            // it.data!! relies on filterResponseNotNull running first, which checks both the
            // response and its data against null.
            return observable.b<HttpMallResponse<T>>(filterResponseNotNull<T>())
                .s { it.data!! }
        }
    })
}

fun <T> forEachItem(itemFunc: (Int, T) -> Unit): Transformer<List<T>> {
    return Wrap.wrapInterceptor(object : Interceptor<List<T>> {
        override fun applyInterceptor(observable: l<List<T>>): l<List<T>> {
            // itemFunc gets each index with its element in list order, and the list is handed on
            // unchanged.
            return observable.e {
                for (index in it.indices) {
                    itemFunc(index, it[index])
                }
            }
        }

    })
}
