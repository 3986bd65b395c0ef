package com.heytap.store.payment.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.heytap.store.payment.data.Operation
import com.heytap.store.payment.data.PaySuccess
import com.heytap.store.payment.data.PaymentRepository
import com.heytap.store.payment.data.ProductDetailInfos
import com.heytap.store.payment.data.Products
import com.heytap.store.platform.mvvm.BaseViewModel
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The pay result page's data: the paid order (its page and credit message), the product it
 * recommends (null when there is none or the request fails) and the name of the back button
 * for the channel the order came from.
 */
class PaySuccessModel : BaseViewModel() {
    private val adData = MutableLiveData<ProductDetailInfos?>()
    private val linkButtonText = MutableLiveData<String>()
    private val paySuccess = MutableLiveData<PaySuccess?>()

    fun getADData(): LiveData<ProductDetailInfos?> = adData

    fun getLinkButtonText(): LiveData<String> = linkButtonText

    fun getPaySuccess(): LiveData<PaySuccess?> = paySuccess

    fun getPaySuccessAd(skuId: String) {
        PaymentRepository.getPaySuccessAd(skuId, observer<Products>({ adData.value = null }) { products ->
            adData.value = products.details.firstOrNull()?.infos?.firstOrNull()
        })
    }

    fun paySuccess(serial: String) {
        PaymentRepository.paySuccess(serial, observer<PaySuccess>({ paySuccess.value = null }) { paySuccess.value = it })
    }

    fun queryChannel(channel: String) {
        PaymentRepository.queryChannel(channel, observer<Operation>({ }) { operation ->
            operation.msg?.takeIf { it.isNotEmpty() }?.let { linkButtonText.value = it }
        })
    }

    private fun <T : Any> observer(onError: () -> Unit, onNext: (T) -> Unit): Observer<T> = object : Observer<T> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: T) {
            onNext.invoke(t)
        }

        override fun onError(e: Throwable) {
            onError.invoke()
        }

        override fun onComplete() {
        }
    }
}
