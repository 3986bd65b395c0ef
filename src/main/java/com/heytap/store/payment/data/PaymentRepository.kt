/*
 * Fetches payment data from the server through PaymentApiServices, taken from RetrofitManager on
 * each call. Every request runs on the io scheduler and delivers its result to the caller's
 * Observer on the Android main thread. Most methods pass the response through unchanged.
 * getPaymentListFormData is the exception: it re-maps the response into a PaymentsListBean,
 * rejects a response without sub-orders, filters each sub-order's payment channels with
 * filterPaymentListData, and forwards at most one terminal event. Nothing is kept between calls.
 */
package com.heytap.store.payment.data

import android.text.TextUtils
import android.util.Log
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.payment.api.PaymentApiServices
import com.heytap.store.payment.strategy.PayType
import com.heytap.store.platform.tools.GsonUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 功能描述: 支付数据仓库
 */
object PaymentRepository {

    /**
     * 功能描述：按是否为oppo pay筛选各子单的支付渠道
     */
    private fun filterPaymentListData(
       paymentsListBean: PaymentsListBean,
        isOppoPay: Boolean
    ): PaymentsListBean {
        //new data
        val newPaymentsListBean = PaymentsListBean()
        // meta and otherParams are copied by reference, so the returned bean shares these objects
        // with the input.
        newPaymentsListBean.meta = paymentsListBean.meta
        newPaymentsListBean.otherParams = paymentsListBean.otherParams
        //data list
        val newDetailList: MutableList<PaymentsListBean.DetailsBean>? =
            java.util.ArrayList<PaymentsListBean.DetailsBean>()
        // Returns before details is assigned, so the result keeps whatever details a fresh
        // PaymentsListBean holds.
        if (paymentsListBean.details == null) {
            return newPaymentsListBean
        }

        //=========子单filter============||=========子单filter============||=========子单filter============
        for (detailsBean in paymentsListBean.details!!) {
            // Each sub-order is rebuilt field by field. Only the fields copied below carry over;
            // any other DetailsBean field keeps its default in the copy.
            val newDetails = PaymentsListBean.DetailsBean()
            //order
            newDetails.orderDetailForm = detailsBean.orderDetailForm
            newDetails.totalAmount = detailsBean.totalAmount
            newDetails.secondFee = detailsBean.secondFee
            newDetails.nowTime = detailsBean.nowTime
            newDetails.endTime = detailsBean.endTime
            newDetails.isContinuePay = detailsBean.isContinuePay

            //支付渠道筛选
            if (detailsBean.paymentListForm != null) {
                val newPayListData: MutableList<PaymentsListBean.DetailsBean.PaymentListFormBean> =
                    java.util.ArrayList<PaymentsListBean.DetailsBean.PaymentListFormBean>()
                // Any code other than the two UnionPay ones is always kept. Of those two, only
                // UNIONPAY_OPPO_PAY survives when isOppoPay is true, and only UNIONPAY_YSF_PAY
                // otherwise. Order is preserved. Example: [alipay, OPPO_PAY, YSF_PAY] with
                // isOppoPay false becomes [alipay, YSF_PAY].
                for (paymentListBean in detailsBean.paymentListForm!!) {
                    //oppo pay 过滤
                    if (TextUtils.equals(paymentListBean.paymentCode, PayType.UNIONPAY_OPPO_PAY.payMethod)
                        || TextUtils.equals(paymentListBean.paymentCode, PayType.UNIONPAY_YSF_PAY.payMethod)
                    ) {
                        if (isOppoPay) {
                            //oppo pay
                            if (TextUtils.equals(paymentListBean.paymentCode, PayType.UNIONPAY_OPPO_PAY.payMethod)) {
                                newPayListData.add(paymentListBean)
                            }
                        } else {
                            if (TextUtils.equals(paymentListBean.paymentCode, PayType.UNIONPAY_YSF_PAY.payMethod)) {
                                //云闪付
                                newPayListData.add(paymentListBean)
                            }
                        }
                    } else {
                        newPayListData.add(paymentListBean)
                    }
                }
                //添加支付渠道筛选数
                newDetails.paymentListForm = newPayListData
            }
            //添加子单
            newDetailList!!.add(newDetails)
        }
        //=========子单filter============||=========子单filter============||=========子单filter============
        newPaymentsListBean.details = newDetailList
        return newPaymentsListBean
    }


    /**
     * 功能描述：获取支付方式
     */
    fun getPaymentListFormData(
        serial: String,
        walletVersion: String,
        userCenterVersion: String,
        channel: String,
        observer: Observer<PaymentsListBean>
    ) {
        // The channel argument is sent under the key "sourceChannel"; the other keys match their
        // parameter names.
        val request: Map<String, String> = mapOf(
            "serial" to serial,
            "sourceChannel" to channel,
            "walletVersion" to walletVersion,
            "userCenterVersion" to userCenterVersion
        )
        // The service is looked up again on every call rather than cached in this object.
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        apiService.getPaymentLists(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<NewPaymentListResponse> {

                // Set by the first terminal event, so the caller gets at most one onError or
                // onComplete. This matters because onNext can itself raise onError, and the
                // upstream's later onComplete must then be dropped.
                private var done = false

                // The Disposable is handed straight to the caller, so disposing it there cancels
                // this request.
                override fun onSubscribe(d: Disposable) {
                    observer.onSubscribe(d)
                }

                // The response is serialized to JSON and parsed back as PaymentsListBean, so the
                // conversion works only where field names match between the two types.
                override fun onNext(data: NewPaymentListResponse) {
                    //经json转换为PaymentsListBean, DEBUG下打印数据
                    val result = GsonUtils.toJson(data)
                    if (UrlConfig.DEBUG) {
                        Log.d("payTest", "getPaymentLists result:$result")
                    }
                    // The !! throws a NullPointerException if parsing yields null.
                    val newPaymentsListBean = GsonUtils.fromJson(result, PaymentsListBean::class.java)!!
                    // A response with null or empty details counts as a failure. The caller gets
                    // an onError with a bare Throwable and no onNext, and because done is now set,
                    // the following onComplete is swallowed.
                    if (newPaymentsListBean.details.isNullOrEmpty()) {
                        onError(Throwable())
                        return
                    }
                    //data filter
                    val filterPaymentListData: PaymentsListBean =
                        PaymentRepository.filterPaymentListData(newPaymentsListBean, false)
                    //return data
                    observer.onNext(filterPaymentListData)
                }

                // Errors from the network and from the empty-details check both arrive here. Only
                // the first one is forwarded.
                override fun onError(e: Throwable) {
                    if (done) return
                    done = true
                    observer.onError(e)
                }

                override fun onComplete() {
                    if (done) return
                    done = true
                    observer.onComplete()
                }
            })
    }


    /**
     * 功能描述：检测用户支付状态
     */
    fun checkPay(serial: String, observer: Observer<CheckPayStatus>) {
        // serial is the only form field sent.
        val request: Map<String, String> = mapOf(
            "serial" to serial
        )
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        // The caller's observer subscribes directly, so every event, including errors and
        // completion, reaches it unfiltered. This applies to all the methods below as well.
        apiService.checkPay(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 功能描述：ome端上报支付结果
     */
    fun notifyHeytapPay(serial: String, observer: Observer<Operation>) {
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        // serial is passed to the API as a plain argument, not wrapped in a map.
        apiService.notifyHeytapPay(serial).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 功能描述：手机预下单
     */
    fun getPrepayOrder(map: Map<String, Any>, observer: Observer<Operation>) {
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        // The caller's map is sent as given; this method adds no keys and no checks.
        apiService.getPrepayOrder(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 功能描述：云闪付支付上报
     */
    fun notifyUnionPay(serial: String, observer: Observer<Operation>) {
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        // Like notifyHeytapPay, the serial goes to the API as a bare argument.
        apiService.notifyUnionPay(serial).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }


    /**
     * 功能描述：支付宝支付上报
     */
    fun notifyAlipay(resultInfo: String, observer: Observer<Operation>) {
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        // resultInfo is forwarded as given, without parsing.
        apiService.notifyAlipay(resultInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * oppo pay query channel
     * @param channel
     * @param observer
     */
    fun queryChannel(channel: String, observer: Observer<Operation>) {
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        // The channel string is passed straight through to the API.
        apiService.queryChannel(channel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 功能描述：支付成功
     */
    fun paySuccess(serial: String, observer: Observer<PaySuccess>) {
        // The request carries only the order serial.
        val request: Map<String, String> = mapOf(
            "serial" to serial
        )
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        apiService.paySuccess(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 功能描述：支付成功广告位
     */
    fun getPaySuccessAd(skuId: String, observer: Observer<Products>) {
        // The ad request is keyed by skuId, not by the order serial.
        val request: Map<String, String> = mapOf(
            "skuId" to skuId
        )
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        apiService.paySuccessAd(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 功能描述：支付成功更多按钮
     */
    fun getMoreLink(serial: String, observer: Observer<PaySuccessMoreLink>) {
        // The request carries only the serial.
        val request: Map<String, String> = mapOf(
            "serial" to serial
        )
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        apiService.getApiPayMoreLink(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 功能描述：订单按钮
     */
    fun getOrderLink(observer: Observer<Icons>) {
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        // No parameters are sent; the result does not depend on any order.
        apiService.getOrderLink().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /**
     * 功能描述：给好友请客
     */
    fun clickTieButton(serial: String, observer: Observer<String>) {
        val apiService = RetrofitManager.getApiService(PaymentApiServices::class.java)
        // The serial goes straight through, and the observer receives the response as a String.
        apiService.clickTieButton(serial).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
