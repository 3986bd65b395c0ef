/*
 * Holds the cashier page's state in LiveData fields that the page observes. Each request method
 * passes a PaymentRepository call an observer built by observer, whose onNext fills one field and
 * whose onError writes the failure's message to error, so every request reports failures in the
 * same place. getPrepayOrder splits its answer between prepareOrder and tokenIsAvailable by the
 * answer's meta code. getLocation works apart from the requests and fills locationData from the
 * location service's listener.
 */
package com.heytap.store.payment.viewmodels

import androidx.lifecycle.MutableLiveData
import com.heytap.store.payment.data.Icons
import com.heytap.store.payment.data.Operation
import com.heytap.store.payment.data.PaymentRepository
import com.heytap.store.payment.data.PaymentsListBean
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.location.base.ILocation
import com.heytap.store.platform.location.base.entity.LocationInfo
import com.heytap.store.platform.location.base.listener.LocationListener
import com.heytap.store.platform.location.config.LocationConfig
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.tools.ContextGetterUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * The cashier page's data: the order's pay methods, the prepay answer of the method picked, the
 * order list link and the device's location (sent with the prepay request).
 */
class PaymentModel : BaseViewModel() {
    val payListData = MutableLiveData<PaymentsListBean>()
    val error = MutableLiveData<String?>()
    val tokenIsAvailable = MutableLiveData<String>()
    val orderLink = MutableLiveData<String>()
    val prepareOrder = MutableLiveData<Operation>()
    /**
     * Two items, latitude first and longitude second. For example, a fix at 22.5, 113.9 gives
     * [22.5, 113.9].
     */
    val locationData = MutableLiveData<List<Double>>()

    fun getPaymentListFormData(serial: String, userCenterVersion: String, walletVersion: String, channel: String) {
        PaymentRepository.getPaymentListFormData(serial, walletVersion, userCenterVersion, channel,
            observer<PaymentsListBean> { payListData.value = it })
    }

    fun getPrepayOrder(map: Map<String, Any>) {
        PaymentRepository.getPrepayOrder(map, observer<Operation> {
            // The server refuses an expired sign-in with 403.
            if (it.meta?.code == TOKEN_EXPIRED) {
                // A missing error message becomes an empty string, so observers of
                // tokenIsAvailable still learn that the sign-in expired.
                tokenIsAvailable.value = it.meta?.errorMessage ?: ""
            } else {
                prepareOrder.value = it
            }
        })
    }

    fun clickTieButton(serial: String) {
        // A success answer is dropped. A failure still reaches error through the shared observer.
        PaymentRepository.clickTieButton(serial, observer<String> { })
    }

    fun getOderLink() {
        // Only the first detail's link is used. A missing or empty link leaves orderLink at its
        // earlier value.
        PaymentRepository.getOrderLink(observer<Icons> { icons ->
            icons.details?.firstOrNull()?.link?.takeIf { it.isNotEmpty() }?.let { orderLink.value = it }
        })
    }

    /** Asks the store's location service (when the host has one) for one fix. */
    fun getLocation() {
        // Without a registered location service the method returns here, and locationData is never
        // set.
        val location = HTAliasRouter.getInstance().getService(ILocation::class.java) ?: return
        // onceLocation asks for a single fix rather than a stream of updates.
        location.initLocation(ContextGetterUtils.getApp(), LocationConfig().apply { onceLocation = true })
        location.startLocation(object : LocationListener<LocationInfo> {
            override fun onSuccess(result: LocationInfo?) {
                // postValue rather than value, because the listener's thread is not known. A null
                // result leaves locationData unchanged.
                result?.let { locationData.postValue(listOf(it.latitude, it.longitude)) }
            }

            // Failures are ignored, so observers only ever see successful fixes.
            override fun onFailed(code: Int, message: String) {
            }
        })
    }

    /**
     * Shared by every request method. onError stores the throwable's message, which may be null,
     * hence error's nullable type.
     */
    private fun <T : Any> observer(onNext: (T) -> Unit): Observer<T> = object : Observer<T> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onNext(t: T) {
            onNext.invoke(t)
        }

        override fun onError(e: Throwable) {
            error.value = e.message
        }

        override fun onComplete() {
        }
    }

    companion object {
        private const val TOKEN_EXPIRED = 403
    }
}
