/*
 * Pays through the WeChat SDK. toPay parses payMsg into WechatPayModel on a single-thread pool and
 * registers the app. It then either shows a toast when WeChat is missing, hands "miniPayRequest"
 * messages to WXPayMiniTransitActivity, or sends a PayReq. Results come back later as RxBus events
 * tagged "payCode" and are observed on the main thread. The subscription is kept in payDisposable
 * and released in onDestroy. A successful result calls checkPay with the serial and records the
 * latest pay order time, and every pay-type result is reported through reportPayResult.
 */
package com.heytap.store.payment.strategy

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.payment.WXPayMiniTransitActivity
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.data.WechatPayModel
import com.heytap.store.payment.utils.reportPayResult
import com.heytap.store.payment.utils.setLatestPayOrderTime
import com.heytap.store.platform.tools.ThreadUtils
import com.heytap.store.payment.utils.Util
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.platform.tools.ToastUtil
import com.oppo.store.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class WechatPay : AbstractPayService() {
    /**
     * At most one subscription is held, because each new one disposes the previous one in
     * onSubscribe.
     */
    private var payDisposable: Disposable? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

    }


    override fun onResume() {

    }

    /**
     * Results that arrive after this point are no longer reported or checked.
     */
    override fun onDestroy() {
        payDisposable?.dispose()
        payDisposable = null
    }

    override fun toPay(activity: Activity, payParams: PayParams): Boolean {


        super.toPay(activity, payParams)
       // The SDK work runs off the calling thread. The RxBus subscription below is registered
       // without waiting for this task, so toPay returns true before the request is sent.
       ThreadUtils.getSinglePool().submit {
           // Parsing runs before the install and mini-program checks, so payMsg must parse into
           // WechatPayModel on every path.
           val wechatPayModel = GsonUtils.fromJson<WechatPayModel>(payParams.payMsg, WechatPayModel::class.java)!!
           /**
            * 向微信注册appid
            */
           val api = WXAPIFactory.createWXAPI(activity, null)
           api.registerApp(WXPayEntryActivity.b)
           //判断微信是否安装
           if (!api.isWXAppInstalled) {
               // The toast is skipped when the activity is already finishing.
               if(!activity.isFinishing){
                   ToastUtil.show(activity, "未安装微信，请选择其他支付方式")
               }
               return@submit
           }
           if(Util.isSpecificPayRequest(payParams.payMsg, "miniPayRequest")){
               WXPayMiniTransitActivity.toPay(activity, payParams)
               return@submit
           }
            // The fields are copied one-to-one from the parsed model, with packageX feeding
            // packageValue.
            val request = PayReq().apply {
                this.appId = wechatPayModel.appid
                this.partnerId = wechatPayModel.partnerid
                this.prepayId = wechatPayModel.prepayid
                this.packageValue = wechatPayModel.packageX
                this.nonceStr = wechatPayModel.noncestr
                this.timeStamp = wechatPayModel.timestamp
                this.sign = wechatPayModel.sign
            }
           api.sendReq(request)
        }
       //支付结果处理
        RxBus.get().register(RxBus.Event::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<RxBus.Event> {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {

                }

                override fun onNext(t: RxBus.Event) {
                    if (t.tag == "payCode") {
                        // Every event tagged "payCode" must carry a BaseResp as its payload for
                        // this cast to succeed.
                        val resp = t.o as BaseResp
                        // Only pay responses are handled, and other response types under the same
                        // tag are ignored.
                        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                            if (UrlConfig.DEBUG) {
                                Log.d("payTest", "支付结果返回$resp")
                            }
                            var isSuccess = false
                            // Only ERR_OK counts as success and triggers checkPay. ERR_USER_CANCEL
                            // and every other code are reported as unsuccessful and differ only in
                            // the tip text.
                            val tip = when (resp.errCode) {
                                BaseResp.ErrCode.ERR_OK -> {
                                    isSuccess = true
                                    checkPay(payParams.serial)
                                    "支付成功"
                                }
                                BaseResp.ErrCode.ERR_USER_CANCEL -> "用户取消"
                                else -> "支付失败"
                            }
                            if (isSuccess) {
                                setLatestPayOrderTime()
                            }
                            reportPayResult(payParams, isSuccess, tip)
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    // Disposing the previous subscription first means repeated toPay calls leave a
                    // single listener, so one event is not reported several times.
                    payDisposable?.dispose()
                    payDisposable = d
                }

            })
        return true
    }

}
