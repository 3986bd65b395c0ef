/*
 * Runs a UnionPay payment passed in as serialized PayParams. It picks between the UnionPay app SDK
 * and a WeChat mini program based on the last recommended method, which apps are installed, and
 * whether payMsg holds an appPayRequest or a miniPayRequest object. onCreate chooses one of two
 * routing methods. Each routing method can fall back to the other channel unless onlyOne is set,
 * and the WeChat route may first fetch a prepay order from the server. Exit paths report to the
 * UP_PAY strategy from PayStrategyFactory, through its onResume or its onActivityResult, before
 * the activity closes. Window transitions are suppressed on entry and exit.
 */
package com.heytap.store.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.payment.api.PayParams
import com.heytap.store.payment.api.PaymentApiServices
import com.heytap.store.payment.data.Operation
import com.heytap.store.payment.strategy.PayStrategyFactory
import com.heytap.store.payment.strategy.PayType
import com.heytap.store.payment.utils.Util
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtil
import com.unionpay.UPPayAssistEx
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class UPPPayActivity: AppCompatActivity() {

    private val WX_UPP_SOURCE_ID = "YOUR_WX_SOURCE_ID"
    private var payParams: PayParams? = null

    /**
     * Starts false, so the first onResume right after onCreate only arms it. The next onResume
     * comes when the user returns from the UnionPay app or WeChat without this screen having
     * closed, and it is treated as a cancel.
     */
    private var nextResumed = false //是否下个阶段回调，处理较hack的方式

    private var isWebJump: Boolean = false //主进程是否是H5页面
    private var isJumpToWXMini: Boolean = false //是否跳到微信小程序

    companion object {
        private const val INTENT_PAY_PARAMS = "payParams"
        private const val INTENT_PAY_JUMP_FOR_WEB = "payJumpForWeb" //从H5跳
        /**
         * The launch counts as coming from web content unless the caller is a PaymentActivity;
         * onCreate reads this flag into isWebJump.
         */
        fun toPay(activity: Activity, params: PayParams) {
            Intent(activity, UPPPayActivity::class.java).apply {
                putExtra(INTENT_PAY_PARAMS, params)
                if(activity is PaymentActivity) {
                    putExtra(INTENT_PAY_JUMP_FOR_WEB, false)
                }else{
                    putExtra(INTENT_PAY_JUMP_FOR_WEB, true)
                }
                activity.startActivity(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // A missing extra, or one that is not a PayParams, gives null; the run block below then
        // still notifies the strategy through payResumeAndFinish.
        payParams = intent?.getSerializableExtra(INTENT_PAY_PARAMS) as? PayParams
        isWebJump = intent.getBooleanExtra(INTENT_PAY_JUMP_FOR_WEB, false)
        payParams?.let {
            // onlyOne only matters when a last recommended method exists. With none, goNormalPay
            // gets false, so onlyOne = true with an empty lastRecommendPayMethod still allows the
            // WeChat fallback.
            val isOnlyOne = it.onlyOne ?: false
            val lastRecommendPayMethod = it.lastRecommendPayMethod
            if (lastRecommendPayMethod.isNullOrEmpty()) {
                //无上次支付，走普通流程
                goNormalPay(it, false)
            } else {
                // Only the exact value miniprogram puts WeChat first; any other non-empty value
                // takes the UnionPay-first route.
                if (lastRecommendPayMethod == "miniprogram") {
                    goWXMinProgramPay(it, isOnlyOne)
                } else {
                    goNormalPay(it, isOnlyOne)
                }
            }
        } ?: run {
            payResumeAndFinish()
        }
    }

    /**
     * 普通流程
     *
     * @param params    支付参数
     * @param isOnlyOne isOnlyOne
     */
    private fun goNormalPay(params: PayParams, isOnlyOne: Boolean) {
        // The order of preference here is the UnionPay app first, then WeChat as a fallback when
        // onlyOne is false.
        val isInstallUP = Util.checkUPPayAppIsInstall(this)
        val isInstallWX = Util.checkWXAppIsInstall(this)
        val payMsg = params.payMsg
        if (UrlConfig.DEBUG){
            Log.d("payTest", "UP pay get params:$payMsg")
        }
        try {
            // A null or malformed payMsg, or a missing appPayRequest or miniPayRequest object,
            // throws into the catch below and finishes through payResumeAndFinish.
            val j = JSONObject(payMsg)
            if (Util.isSpecificPayRequest(payMsg, "appPayRequest")) {
                val tn = j.getJSONObject("appPayRequest").optString("tn")
                if (isInstallUP) {
                    // After this launch the screen waits for onActivityResult or the second
                    // onResume to close it.
                    UPPayAssistEx.startPay(this, null, null, tn, "00")
                } else {
                    if (isOnlyOne) {
                        noInstallUPFinish()
                    } else {
                        //无云闪付APP
                        if (isInstallWX) {
                            //降级支付，走小程序支付
                            getWebPrePayData(params, false)
                        } else {
                            noInstallFinish()
                        }
                    }
                }
            } else if (Util.isSpecificPayRequest(payMsg, "miniPayRequest")) {
                //小程序支付请求
                val miniRequest = j.getJSONObject("miniPayRequest")
                // In this branch the mini program path comes straight from payMsg, so no server
                // call is needed; an empty path finishes without a jump.
                val wxMinProgramPath = miniRequest.optString("cqpMpPath")
                val tn = miniRequest.optString("tn")
                val storeWxAppId = miniRequest.optString("oppoWxAppId")
                if (isInstallUP) {
                    //如果用户有UPP，走UPP支付
                    UPPayAssistEx.startPay(this, null, null, tn, "00")
                } else {
                    if (isOnlyOne) {
                        noInstallUPFinish()
                    } else {
                        //跳转微信小程序
                        if (isInstallWX) {
                            //小程序URL
                            if (wxMinProgramPath == null || wxMinProgramPath.isEmpty()) {
                                payResumeAndFinish()
                            } else {
                                goWXMinProgram(wxMinProgramPath, storeWxAppId)
                            }
                        } else {
                            noInstallFinish()
                        }
                    }
                }
            } else {
                payResumeAndFinish()
            }
        } catch (e: Exception) {
            payResumeAndFinish()
        }
    }

    private fun goWXMinProgramPay(
        params: PayParams,
        isOnlyOne: Boolean
    ) {
        // Works like goNormalPay with the preference reversed: WeChat first, and the UnionPay app
        // only when WeChat is missing and onlyOne is false.
        val isInstallWX = Util.checkWXAppIsInstall(this)
        val isInstallUP = Util.checkUPPayAppIsInstall(this)
        val payMsg = params.payMsg
        if (UrlConfig.DEBUG){
            Log.d("payTest", "UP pay get params:$payMsg")
        }
        try {
            val j = JSONObject(payMsg)
            if (Util.isSpecificPayRequest(payMsg, "appPayRequest")) {
                //UPP支付，继续尝试UPP支付
                val tn = j.getJSONObject("appPayRequest").optString("tn")
                // An appPayRequest has no mini program path, so one is requested from the server;
                // isHBPay is passed on to choose the jump style.
                if (isInstallWX) {
                    //如果用户有微信，唤起微信小程序
                    getWebPrePayData(params, params.isHBPay)
                } else {
                    //没有微信
                    if (isOnlyOne) {
                        noInstallWXFinish()
                    } else {
                        //无微信,降级到UPP支付
                        if (isInstallUP) {
                            //降级支付，走UPP流程
                            UPPayAssistEx.startPay(this, null, null, tn, "00")
                        } else {
                            noInstallUPFinish()
                        }
                    }
                }
            } else if (Util.isSpecificPayRequest(payMsg, "miniPayRequest")) {
                val miniRequest = j.getJSONObject("miniPayRequest")
                val wxMinProgramPath = miniRequest.optString("cqpMpPath")
                val tn = miniRequest.optString("tn")
                val wxAppId = miniRequest.optString("cqpMpAppId")
                val storeWxAppId = miniRequest.optString("oppoWxAppId")
                if (isInstallWX) {
                    //如果用户有微信，唤起微信小程序
                    if (wxMinProgramPath == null || wxMinProgramPath.isEmpty()) {
                        payResumeAndFinish()
                    } else {
                        // isHBPay selects goWXHBMinProgram, which opens the mini program with the
                        // cqpMpAppId value instead of oppoWxAppId.
                        if(params.isHBPay){
                            //化合宝支付
                            goWXHBMinProgram(params, wxMinProgramPath, wxAppId, storeWxAppId)
                        }else{
                            goWXMinProgram(wxMinProgramPath, storeWxAppId)
                        }
                    }
                } else {
                    if (isOnlyOne) {
                        noInstallWXFinish()
                    } else {
                        //降级支付，走UPP流程
                        if (isInstallUP) {
                            //降级支付，走UPP流程
                            UPPayAssistEx.startPay(this, null, null, tn, "00")
                        } else {
                            noInstallUPFinish()
                        }
                    }
                }
            } else {
                payResumeAndFinish()
            }
        } catch (e: Exception) {
            payResumeAndFinish()
        }
    }

    /**
     * 获取H5预下单
     *
     * @param params  支付参数
     * @param isHBPay 是否以化合宝方式跳转小程序
     */
    private fun getWebPrePayData(params: PayParams, isHBPay: Boolean) {
        // The request body comes from params.toWebMiniPryMap(). The call runs on the io scheduler
        // and its callbacks on the main thread, so the toasts and finish run on the UI thread.
        val apis: PaymentApiServices = RetrofitManager.getApiService(PaymentApiServices::class.java, )
        apis.getPrepayOrder(params.toWebMiniPryMap())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Operation> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Operation) {
                    val code = t.meta.code
                    // A 403 in meta.code is reported as an expired login; any other code,
                    // including null, goes on to check msg.
                    if (code != null && code == 403) {
                        ToastUtil.show(this@UPPPayActivity, "登录态失效，请重新登录")
                        payResumeAndFinish()
                    } else {
                        if (t.msg.isNullOrEmpty()) {
                            payResumeAndFinish()
                        } else {
                            // Only a msg that contains a miniPayRequest leads to a jump; an empty
                            // msg, another payload or a JSON error finishes the screen.
                            val body = Util.isSpecificPayRequest(t.msg, "miniPayRequest")
                            if (body) {
                                try {
                                    val miniRequest = JSONObject(t.msg).getJSONObject("miniPayRequest")
                                    val wxMinProgramPath = miniRequest.optString("cqpMpPath")
                                    val wxAppId = miniRequest.optString("cqpMpAppId")
                                    val storeWxAppId = miniRequest.optString("oppoWxAppId")
                                    if(isHBPay){
                                        goWXHBMinProgram(params, wxMinProgramPath, wxAppId, storeWxAppId)
                                    }else{
                                        goWXMinProgram(wxMinProgramPath, storeWxAppId)
                                    }
                                } catch (e: Exception) {
                                    payResumeAndFinish()
                                }
                            } else {
                                payResumeAndFinish()
                            }
                        }
                    }
                }

                // Network or mapping errors end the flow the same way as a bad response, so the
                // strategy is still notified.
                override fun onError(e: Throwable) {
                    payResumeAndFinish()
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Example: launch, then onResume one sets nextResumed; the SDK or WeChat opens on top; the
     * user comes back, and onResume two notifies the UP_PAY strategy and closes.
     */
    override fun onResume() {
        super.onResume()
        //返回本界面两次，说明出现了取消状态
        if (nextResumed) {
            //取消支付
            PayStrategyFactory.getInstance()
                .getStrategy(PayType.UP_PAY.payMethod)?.let {
                if (it.resultCallBack != null) {
                    it.onResume()
                }
            }
            // finish runs here even when no strategy or result callback is registered.
            finish()
        }
        nextResumed = true
    }

    private fun goWXMinProgram(miniProgramPath: String, storeWxAppId: String = "") {
        isJumpToWXMini = true
        // After a successful jump the screen stays open until the second onResume closes it; a
        // failed jump (callback false) ends at once through payResumeAndFinish.
        Util.sdkJumpWXMinProgram(this, miniProgramPath, storeWxAppId) {
            if(!it){
                payResumeAndFinish()
            }
        }
    }

    private fun goWXHBMinProgram(params: PayParams, miniProgramPath: String, wxAppId: String, storeWxAppId: String = "") {
        isJumpToWXMini = true
        // Passes wxAppId (cqpMpAppId) to the jump helper, whereas goWXMinProgram passes the store
        // app id.
        Util.sdkJumpWXMinProgram(this, miniProgramPath, wxAppId) {
            if(!it){
                payResumeAndFinish()
            }
        }
    }

    /**
     * 无UP客户端
     */
    private fun noInstallUPFinish() {
        ToastUtil.show(this, "请安装云闪付APP")
        payResumeAndFinish()
    }

    /**
     * 无微信
     */
    private fun noInstallWXFinish() {
        // Outside the store app the message tells users to use the store app or the mini program
        // instead of asking them to install WeChat.
        if (!Util.isStoreAPP(ContextGetterUtils.app)){
            ToastUtil.show(this, "请打开Example商城APP或微信小程序进行下单支付")
        }else{
            ToastUtil.show(this, "请安装微信APP")
        }
        payResumeAndFinish()
    }

    /**
     * 无客户端
     */
    private fun noInstallFinish() {
        ToastUtil.show(this, "请安装云闪付APP或微信APP")
        payResumeAndFinish()
    }

    /**
     * Shared exit: strategy.onResume runs only when a result callback is registered, and the
     * screen closes in either case.
     */
    private fun payResumeAndFinish() {
        PayStrategyFactory.getInstance()
            .getStrategy(PayType.UP_PAY.payMethod)?.let {
            if (it.resultCallBack != null) {
                it.onResume()
            }
        }
        finish()
    }

    /**
     * Clearing the animation after super.finish makes the close match the zero-animation entry in
     * onCreate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 10 is forwarded to the UP_PAY strategy, and any exception it throws is
        // swallowed; the activity closes for every request code.
        if (requestCode == 10) {
            //交给支付策略处理回调，无论成功或者失败
            try {
                PayStrategyFactory.getInstance()
                    .getStrategy(PayType.UP_PAY.payMethod)?.onActivityResult(requestCode, resultCode, data)
            }catch (e: Exception){
                //nothing to do
            }
        }
        finish()
    }
}
