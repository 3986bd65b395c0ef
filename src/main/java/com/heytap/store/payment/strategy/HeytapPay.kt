/*
 * Starts a HeyTap pay web flow, waits for its result on the RxBus, then reports the result and
 * calls checkPay. toPay parses payMsg into HeyTapPayParams and opens its jump URL. It then
 * registers a fresh RxBus observer after dropping any earlier one, so repeated calls keep one
 * subscription. The observer runs on the main thread and handles only events tagged BUS_EVENT that
 * carry a JSONObject. It unregisters itself after the first such result, and onDestroy removes any
 * subscription still held.
 */
package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.pay.PayCallBack
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.HeyTapPayParams
import com.heytap.store.payment.service.StorePayServiceImpl
import com.heytap.store.payment.utils.reportPayResult
import com.heytap.store.platform.tools.GsonUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class HeytapPay : AbstractPayService() {

  /**
   * The current RxBus registration; it is replaced on each toPay and unregistered after the first
   * matching result or in onDestroy.
   */
  private var mObservable: Observable<RxBus.Event>? = null

  override fun toPay(activity: Activity, payParams: PayParams): Boolean {
    super.toPay(activity, payParams)
    // The !! makes toPay throw when fromJson returns null.
    val heytapParams: HeyTapPayParams = GsonUtils.fromJson(payParams.payMsg, HeyTapPayParams::class.java)!!
    StorePayServiceImpl().startHeytapPayWeb(activity, heytapParams.jumpUrl, heytapParams.sdk)
    // Dropping the old registration first stops a second toPay from leaving two observers that
    // both report a result.
    mObservable?.let {
      RxBus.get().unregister(RxBus.Event::class.java, it)
    }
    mObservable = RxBus.get().register(RxBus.Event::class.java)
    mObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(object : Observer<RxBus.Event> {
      override fun onSubscribe(d: Disposable) {

      }

      override fun onNext(event: RxBus.Event) {
        // Events with another tag, a null payload or a payload that is not a JSONObject are
        // ignored, and the subscription stays active.
        if (BUS_EVENT == event.tag) {
          val paramObject: Any? = event.o
          paramObject?.let {
            if (paramObject is JSONObject) {
              val jsonEvent: JSONObject = paramObject
              if (UrlConfig.DEBUG) {
                Log.d("payTest", "heytap pay result:" + jsonEvent)
              }
              val code = jsonEvent.optString("code")
              var payStatus = false
              var msg = "支付失败"
              var payCode = PayCallBack.PAY_FIAL
              // Only "1000" is success and only "1001" is cancel; any other code keeps the failure
              // message and PAY_FIAL.
              if (code == "1000") {
                msg = "支付成功"
                payStatus = true
                payCode = PayCallBack.PAY_SUCCESS
              } else if (code == "1001") {
                msg = "用户取消"
                payCode = PayCallBack.PAY_CANCEL
              }
              // Unregistering here makes the first matching event the only one handled for this
              // payment.
              mObservable?.let {
                RxBus.get().unregister(RxBus.Event::class.java, it)
              }
              if (UrlConfig.DEBUG) {
                Log.d("payTest", "heytap pay call checkPay..")
              }
              reportPayResult(payParams, payStatus, msg)
              checkPay(payParams.serial, payCode)
            }
          }
        }
      }

      // Errors are only logged in debug builds; no result is reported and checkPay is not called.
      override fun onError(e: Throwable) {
        if (UrlConfig.DEBUG) {
          Log.d("payTest", "heytap pay callback onError:$e")
        }
      }

      override fun onComplete() {

      }
    })
    return true
  }

  override fun onResume() {
    if (isToPay) {
      // in the SDK environment the order status is checked again on return
      if (AppConfig.getInstance().sdkEnv) {
        // Unlike the observer path, this passes only the serial, with no result code.
        checkPay(payParams.serial)
      }
    }
  }

  override fun onDestroy() {
    mObservable?.let {
      RxBus.get().unregister(RxBus.Event::class.java, it)
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

  }

  companion object {
    /**
     * The observer matches on this exact tag, so results must be posted under it.
     */
    val BUS_EVENT = "heytapResponse"
  }
}
